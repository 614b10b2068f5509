// Stand-in for the Mobile Ads SDK's FullScreenContentError: a plain stand-in, not the library.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class FullScreenContentError {
    private final String message;

    public FullScreenContentError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "FullScreenContentError{message=" + message + "}";
    }
}
