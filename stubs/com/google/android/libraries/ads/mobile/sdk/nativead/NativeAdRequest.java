// Stand-in for the Mobile Ads SDK's NativeAdRequest: a plain stand-in, not the library.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A native request: the ad unit id and extras, plus the ad types, copied into a new list when
 * built.
 */
public final class NativeAdRequest extends AdRequest {
    private final List<NativeAd.NativeAdType> nativeAdTypes;

    private NativeAdRequest(String adUnitId, List<NativeAd.NativeAdType> nativeAdTypes, Bundle extras) {
        super(adUnitId, extras);
        this.nativeAdTypes = new ArrayList<>(nativeAdTypes);
    }

    public static final class Builder extends AdRequest.Builder {
        private final List<NativeAd.NativeAdType> nativeAdTypes;

        public Builder(String adUnitId, List<NativeAd.NativeAdType> nativeAdTypes) {
            super(adUnitId);
            this.nativeAdTypes = nativeAdTypes;
        }

        @Override
        public NativeAdRequest build() {
            return new NativeAdRequest(adUnitId, nativeAdTypes, googleExtrasBundle);
        }
    }
}
