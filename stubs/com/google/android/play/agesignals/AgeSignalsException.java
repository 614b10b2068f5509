// Stand-in for Play Age Signals' AgeSignalsException: a plain stand-in, not the library. The
// error a check reports when no age signal is available.
package com.google.android.play.agesignals;

public class AgeSignalsException extends Exception {
    /** The Age Signals API is not available on this device. */
    public static final int API_NOT_AVAILABLE = -1;

    private final int errorCode;

    public AgeSignalsException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
