/*
 * Runs one of several actions picked by caseId when invoked with no arguments, acting on the
 * receiver passed to the FullyDrawnNotifier constructor. Cases 0 and 1 read a boolean flag from a
 * qr0, cases 2 and 3 refresh a BackDispatcher, and the remaining ids, including any outside 0 to
 * 6, drive a ProgressStateHolder's button and its current state.
 */
package app.core;

import ads_mobile_sdk.ao;
import ads_mobile_sdk.qr0;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import app.activity.BackDispatcher;
import app.button.ProgressState;
import app.button.ProgressStateHolder;
import app.dispatch.RunnableTask;
import app.functions.Producer;
import app.internal.FullyDrawnNotifier;
import app.internal.Strings;
import app.result.NoValue;
import app.snapshot.ButtonSnapshot;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

/**
 * A no-argument function reference whose work is chosen by {@code caseId}: reading feature
 * flags, refreshing dispatcher callbacks, or moving a progress button between states such as
 * IDLE, MORPHING, PROGRESS, STOPPED and DONE.
 */
public final class StateTransitionTask extends FullyDrawnNotifier implements Producer {

	public StateTransitionTask(int arity, Object receiver, Class owner,
	                           String name, String signature, int flags, int extraFlags, int caseId) {
		super(arity, receiver, owner, name, signature, flags, extraFlags);
		this.caseId = caseId;
	}

	@Override
	public final Object invoke() {
		switch (caseId) {
			case 0: {
				Boolean bool = (Boolean) ((qr0) receiver).a(
						"gads:attribution_reporting:enabled", false, ao.a$7);
				// getClass throws NullPointerException if the lookup returned null, so a non-null
				// Boolean is returned; false is the default handed to the lookup.
				bool.getClass();
				return bool;
			}
			case 1: {
				Boolean bool = (Boolean) ((qr0) receiver).a(
						"gads:topics_signal:enabled", false, ao.a$7);
				bool.getClass();
				return bool;
			}
			case 2:
				((BackDispatcher) receiver).refreshCallbacks();
				return NoValue.INSTANCE;
			case 3:
				((BackDispatcher) receiver).refreshCallbacks();
				return NoValue.INSTANCE;
			case 4: {
				ProgressStateHolder state = (ProgressStateHolder) receiver;
				CircularProgressButton button = state.button;
				// Text, clicks and drawables are all cleared before the state becomes MORPHING, so
				// the button takes no taps while in that state.
				button.setText(null);
				button.setClickable(false);
				button.setCompoundDrawables(null, null, null, null);
				state.current = ProgressState.MORPHING;
				return NoValue.INSTANCE;
			}
			case 5: {
				ProgressStateHolder state = (ProgressStateHolder) receiver;
				int ordinal = state.current.ordinal();
				ProgressState nextState;
				// Ordinal 6 posts RunnableTask 27 to a Handler on the current thread's looper
				// after 50 ms and moves to DONE; ordinal 8 moves to STOPPED; any other ordinal,
				// for example 0, moves to PROGRESS.
				if (ordinal != 6) {
					nextState = ordinal != 8 ? ProgressState.PROGRESS : ProgressState.STOPPED;
				} else {
					new Handler().postDelayed(new RunnableTask(27, state), 50L);
					nextState = ProgressState.DONE;
				}
				state.current = nextState;
				return NoValue.INSTANCE;
			}
			case 6: {
				ProgressStateHolder state = (ProgressStateHolder) receiver;
				CircularProgressButton button = state.button;
				// Unlike case 4, text and drawables are kept; only clicks are disabled before
				// MORPHING.
				button.setClickable(false);
				state.current = ProgressState.MORPHING;
				return NoValue.INSTANCE;
			}
			default: {
				ProgressStateHolder state = (ProgressStateHolder) receiver;
				CircularProgressButton button = state.button;
				button.setClickable(true);
				ButtonSnapshot initialState = button.i;
				// The snapshot in button.i is read and null-checked twice; a missing snapshot
				// raises through throwUninitialized, so the throw null after it is not reached
				// when that call throws.
				if (initialState == null) {
					Strings.throwUninitialized("initialState");
					throw null;
				}
				button.setText(initialState.text);
				ButtonSnapshot initialState2 = button.i;
				if (initialState2 == null) {
					Strings.throwUninitialized("initialState");
					throw null;
				}
				// The four drawables are restored by position from the snapshot array, which must
				// hold at least four entries, before the state returns to IDLE with clicks
				// re-enabled.
				Drawable[] compoundDrawables = initialState2.drawables;
				button.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
						compoundDrawables[2], compoundDrawables[3]);
				state.current = ProgressState.IDLE;
				return NoValue.INSTANCE;
			}
		}
	}

	/**
	 * Values 0 to 6 get their own case, and every other value, negative ones included, restores
	 * the button to IDLE.
	 */
	public final int caseId;
}
