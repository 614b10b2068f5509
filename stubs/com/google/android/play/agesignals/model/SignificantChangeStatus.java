// Stand-in for Play Age Signals' SignificantChangeStatus: a plain stand-in, not the library. The
// status the app checks for.
package com.google.android.play.agesignals.model;

public final class SignificantChangeStatus {
    /** A supervising parent declined a significant change. */
    public static final int DECLINED = 2;

    private SignificantChangeStatus() {
    }
}
