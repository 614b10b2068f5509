package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import app.dispatch.RunnableTask;

import i1.DrawerListener;

import k1.DrawerPresenter;

import q6.DrawerCloseCallback;

import x1.EventBroadcaster;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * Drawer listener with two behaviours. Mode 0 broadcasts open and close as "drawer-event" intents
 * and needs an IndexActivity target. Other modes need a NavigationView target. A wrong target type
 * fails with ClassCastException.
 */
public final class DrawerEventListener implements DrawerListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public DrawerEventListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void onSlideEnd(float slideOffset) {
        int mode = this.mode;
        switch (mode) {
        }
    }

    private final void onSlideStart(float slideOffset) {
        int mode = this.mode;
        switch (mode) {
        }
    }

    @Override
    public final void onSlide(float slideOffset) {
        // Slide offsets are ignored in every mode.
        int mode = this.mode;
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
    public final void onOpened(View drawerView) {
        switch (mode) {
            case 0:
                Intent intent = new Intent("drawer-event");
                // Receivers read "open" to learn the new state: true here, false in onClosed.
                intent.putExtra("open", true);
                EventBroadcaster.of((IndexActivity) this.target).send(intent);
                return;
            default:
                NavigationView navigationView = (NavigationView)target;
                // Reacts only when the drawer view is the NavigationView itself.
                if (drawerView == navigationView) {
                    DrawerPresenter presenter = navigationView.x;
                    presenter.getClass();
                    // Posted to the view's queue rather than run inline, so it runs after this
                    // callback returns.
                    drawerView.post(new RunnableTask(29, presenter));
                }
        }
    }

    @Override
    public final void onClosed(View drawerView) {
        switch (mode) {
            case 0:
                Intent intent = new Intent("drawer-event");
                intent.putExtra("open", false);
                EventBroadcaster.of((IndexActivity)this.target).send(intent);
                return;
            default:
                NavigationView navigationView = (NavigationView)this.target;
                if (drawerView == navigationView) {
                    DrawerPresenter presenter = navigationView.x;
                    DrawerCloseCallback callback = (DrawerCloseCallback)presenter.drawerListener;
                    // drawerListener may be null; the close notification is then skipped.
                    if (callback != null) {
                        callback.onDrawerClosed((View)presenter.drawerView);
                    }
                    // Runs only when t is set and s is non-zero. s is reset to 0 before g runs
                    // with the current size, so a second close does nothing here.
                    if (!(!navigationView.t || navigationView.s == 0)) {
                        navigationView.s = 0;
                        navigationView.g(navigationView.getWidth(), navigationView.getHeight());
                    }
                }
                return;
        }
    }
}
