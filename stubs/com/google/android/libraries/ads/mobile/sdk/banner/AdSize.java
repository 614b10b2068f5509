// Stand-in for the Mobile Ads SDK's banner AdSize: a plain stand-in, not the library. An anchored
// adaptive banner is the given width and the usual anchored-banner height for it.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width in dp; the height is about a sixth of it, between 50 and 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }
}
