// Stand-in for the Mobile Ads SDK's MediaContent: a plain stand-in, not the library. The media
// (image or video) of a native ad.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface MediaContent {
}
