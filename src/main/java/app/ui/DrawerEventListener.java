/*
 * Forwards drawer open and close to other parts of the app through a local broadcast instead of
 * direct calls. Receivers registered for the "drawer-event" action read the boolean "open" extra
 * to learn the new state. Slide movements and state changes produce nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * Drawer listener with two behaviours. Mode 0 broadcasts open and close as "drawer-event" intents
 * and needs an IndexActivity target. Other modes do nothing.
 */
public final class DrawerEventListener implements DrawerLayout.DrawerListener {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback, which activities implement, so mode 0 must cast it back. A
     * target that is not an IndexActivity throws ClassCastException on open or close.
     */
    public final KeyEvent.Callback target;

    public DrawerEventListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void onSlideEnd(float slideOffset) {
        switch (mode) {
        }
    }

    private final void onSlideStart(float slideOffset) {
        switch (mode) {
        }
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // Every branch returns at once, so sliding produces no events in any mode.
        switch (mode) {
            case 0:
            {
                return;
            }
            case 1:
            {
                return;
            }
            case 2:
            {
                return;
            }
            default:
            {
                return;
            }
        }
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        switch (mode) {
            case 0:
                Intent intent = new Intent("drawer-event");
                intent.putExtra("open", true);
                // LocalBroadcastManager delivers only within this app's process; getInstance takes
                // the activity as its Context.
                LocalBroadcastManager.getInstance((IndexActivity) this.target).sendBroadcast(intent);
                return;
            // Other modes leave the switch without broadcasting.
            default:
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        switch (mode) {
            case 0:
                Intent intent = new Intent("drawer-event");
                // False here pairs with true on open, so a receiver can tell the drawer's state
                // from the last event alone.
                intent.putExtra("open", false);
                LocalBroadcastManager.getInstance((IndexActivity)this.target).sendBroadcast(intent);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        // Drawer states are ignored in every mode.
    }
}
