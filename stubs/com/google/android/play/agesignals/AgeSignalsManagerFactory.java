// Stand-in for Play Age Signals (com.google.android.play:age-signals): a plain stand-in, not the
// library. The manager it creates answers that no age signal is available.
package com.google.android.play.agesignals;

import android.content.Context;

public final class AgeSignalsManagerFactory {
    private AgeSignalsManagerFactory() {
    }

    public static AgeSignalsManager create(Context context) {
        return new AgeSignalsManager();
    }
}
