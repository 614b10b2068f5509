/*
 * Runnable that delivers one stored int to a stored target chosen by kind. Kind 0 passes value
 * plus one to wl3.c, 1 calls onStatus, 2 calls onValue, and any other kind hands value to the
 * SideSheetBehavior's z along with the view from p.
 */
package app.core;

import ads_mobile_sdk.wl3;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import listeners.IntListener;

import status.StatusListener;

public final class DeferredCallback implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    public DeferredCallback(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((wl3) this.target).c(this.value + 1);
                break;
            case 1:
                ((StatusListener) this.target).onStatus(this.value);
                break;
            case 2:
                ((IntListener) this.target).onValue(this.value);
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.p.get();
                // Nothing runs when p.get() returns null.
                if (view != null) {
                    sideSheetBehavior.z(view, this.value, false);
                }
                break;
        }
    }
}
