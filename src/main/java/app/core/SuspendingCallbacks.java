/*
 * Lifecycle callbacks with no-op defaults: each suspending variant returns the Done marker at once
 * and onStop does nothing, so implementers override only the hooks they need.
 */
package app.core;

import app.continuations.Continuation;
import app.results.Done;

public interface SuspendingCallbacks {
    default Object onStartWithFlag(boolean flag, Continuation continuation) {
        return Done.INSTANCE;
    }

    default Object onStart(Continuation continuation) {
        return Done.INSTANCE;
    }

    default void onStop() {
    }

    default Object onStopWithFlag(boolean flag, Continuation continuation) {
        return Done.INSTANCE;
    }
}
