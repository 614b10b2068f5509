// Stand-in for the Mobile Ads SDK's BannerAd: a plain stand-in, not the library. The stand-in
// never fills a banner, so none is ever made.
package com.google.android.libraries.ads.mobile.sdk.banner;

public interface BannerAd {
}
