/*
 * Lets callers delay a change of button state by posting this task to a Handler.
 * ButtonAnimationRunnable uses action 1 to revert a button after its done animation.
 */
package app.ui2;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

/**
 * Deferred button call: action 0 runs startAnimation() and any other value runs revertAnimation().
 */
public final class ButtonStateRunnable implements Runnable {
    public final int action;
    public final CircularProgressButton button;

    public ButtonStateRunnable(CircularProgressButton button, int action) {
        this.action = action;
        this.button = button;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.button.startAnimation();
                return;
            default:
                this.button.revertAnimation();
                return;
        }
    }
}
