// Stand-in for the Mobile Ads SDK's NativeAd: a plain stand-in, not the library. The stand-in
// never fills a native ad, so none is ever made; these are the assets the app shows.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.ads.mobile.sdk.common.MediaContent;

public interface NativeAd {
    String getHeadline();

    String getBody();

    String getCallToAction();

    Image getIcon();

    MediaContent getMediaContent();

    interface Image {
        Drawable getDrawable();
    }

    enum NativeAdType { NATIVE }
}
