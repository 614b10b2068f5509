// Stand-in for Play Age Signals' AgeSignalsRequest: a plain stand-in, not the library. It carries
// no options.
package com.google.android.play.agesignals;

public final class AgeSignalsRequest {
    private AgeSignalsRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        Builder() {
        }

        public AgeSignalsRequest build() {
            return new AgeSignalsRequest();
        }
    }
}
