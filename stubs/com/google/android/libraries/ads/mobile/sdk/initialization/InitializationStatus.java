// Stand-in for the Mobile Ads SDK's InitializationStatus: a plain stand-in, not the library. No
// mediation adapters are present.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
}
