// Stand-in for the Mobile Ads SDK's OnAdapterInitializationCompleteListener: a plain stand-in, not
// the library.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public interface OnAdapterInitializationCompleteListener {
    void onAdapterInitializationComplete(InitializationStatus status);
}
