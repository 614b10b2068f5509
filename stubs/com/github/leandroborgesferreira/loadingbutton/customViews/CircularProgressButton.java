// Stand-in for loading-button-android's CircularProgressButton
// (com.github.leandroborgesferreira:loading-button-android): a plain stand-in, not the library.
// A Button that shows its states simply: a ring while in progress, a filled circle with the
// done icon when done, and its own background again when reverted.
package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.github.leandroborgesferreira.loadingbutton.presentation.State;

public class CircularProgressButton extends Button {
    private State state = State.IDLE;
    private Drawable idleBackground;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public State getState() {
        return state;
    }

    /** Shows the progress ring. */
    public void startAnimation() {
        if (state == State.IDLE) {
            idleBackground = getBackground();
        }
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(Math.max(2, getWidth() / 10), getCurrentTextColor());
        setBackground(ring);
        state = State.PROGRESS;
    }

    /** Shows a circle of fillColor with the bitmap in its middle. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (state == State.IDLE) {
            idleBackground = getBackground();
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(fillColor);
        BitmapDrawable icon = new BitmapDrawable(getResources(), bitmap);
        icon.setGravity(Gravity.CENTER);
        setBackground(new LayerDrawable(new Drawable[]{circle, icon}));
        state = State.DONE;
    }

    /** Back to the button's own look. */
    public void revertAnimation() {
        if (state != State.IDLE) {
            setBackground(idleBackground);
            state = State.IDLE;
        }
    }
}
