/*
 * Wraps an owner cg0 so load outcomes become coroutine launches on the owner's scope b_3.
 */
package app.core;

import ads_mobile_sdk.cg0;

import app.ads.LoadOutcome;
import app.ads.OutcomeListener;
import app.continuation.EmptyContext;
import app.guard.GuardedBlock;
import app.internal.Strings;
import app.scope.Launchers;

// Launches follow-up work on the owner's scope when a non-null outcome arrives
public final class ResultCallback implements OutcomeListener {
    public final cg0 owner;

    public ResultCallback(cg0 owner) {
        this.owner = owner;
    }

    @Override // OutcomeListener
    public final void onOutcome(LoadOutcome outcome) {
        // The owner is checked before the outcome, so a null owner fails even when the outcome is
        // null.
        Strings.checkParameter(owner, "this$0");
        if (outcome != null) {
            Launchers.launch(owner.b_3, EmptyContext.INSTANCE, null, new GuardedBlock(new app.coroutine.SuspendBlock(owner, outcome, null, 10), null, 1), 2);
        }
    }
}
