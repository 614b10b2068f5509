// Stand-in for the Mobile Ads SDK's BannerAdRequest: a plain stand-in, not the library.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

/**
 * A banner request: the ad unit id and extras of AdRequest, plus the banner size.
 */
public final class BannerAdRequest extends AdRequest {
    private final AdSize adSize;

    private BannerAdRequest(String adUnitId, AdSize adSize, Bundle extras) {
        super(adUnitId, extras);
        this.adSize = adSize;
    }

    public static final class Builder extends AdRequest.Builder {
        private final AdSize adSize;

        public Builder(String adUnitId, AdSize adSize) {
            super(adUnitId);
            this.adSize = adSize;
        }

        @Override
        public BannerAdRequest build() {
            return new BannerAdRequest(adUnitId, adSize, googleExtrasBundle);
        }
    }
}
