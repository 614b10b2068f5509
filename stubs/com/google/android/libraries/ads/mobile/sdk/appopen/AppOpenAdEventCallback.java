// Stand-in for the Mobile Ads SDK's AppOpenAdEventCallback: a plain stand-in, not the library.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public interface AppOpenAdEventCallback extends FullScreenContentCallback {
}
