// Stand-in for the Mobile Ads SDK's LoadAdError: a plain stand-in, not the library. Every load
// through the stand-in ends with NO_FILL.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {
    private final ErrorCode code;
    private final String message;

    public LoadAdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }

    public enum ErrorCode { NO_FILL }
}
