// Stand-in for Play Age Signals' AgeSignalsManager: a plain stand-in, not the library. There is no
// Play service behind it, so every check fails with an AgeSignalsException.
package com.google.android.play.agesignals;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AgeSignalsManager {
    AgeSignalsManager() {
    }

    public Task<AgeSignalsResult> checkAgeSignals(AgeSignalsRequest request) {
        return Tasks.forException(new AgeSignalsException(AgeSignalsException.API_NOT_AVAILABLE,
                "No age signal is available."));
    }
}
