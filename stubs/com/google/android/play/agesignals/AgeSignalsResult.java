// Stand-in for Play Age Signals' AgeSignalsResult: a plain stand-in, not the library. The
// stand-in manager never produces one; it has the values the app reads.
package com.google.android.play.agesignals;

public final class AgeSignalsResult {
    private final Integer ageLower;
    private final Integer ageUpper;
    private final String installId;
    private final Integer ageRangeSource;
    private final Integer significantChangeStatus;

    AgeSignalsResult(Integer ageLower, Integer ageUpper, String installId, Integer ageRangeSource,
            Integer significantChangeStatus) {
        this.ageLower = ageLower;
        this.ageUpper = ageUpper;
        this.installId = installId;
        this.ageRangeSource = ageRangeSource;
        this.significantChangeStatus = significantChangeStatus;
    }

    public Integer ageLower() {
        return ageLower;
    }

    public Integer ageUpper() {
        return ageUpper;
    }

    public String installId() {
        return installId;
    }

    public Integer ageRangeSource() {
        return ageRangeSource;
    }

    public Integer significantChangeStatus() {
        return significantChangeStatus;
    }
}
