/*
 * Window focus listener that re-reads focus from the shared m6_2.d tracker instead of using the
 * hasFocus argument.
 */
package app.core;

import ads_mobile_sdk.i72;
import ads_mobile_sdk.m6_2;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The value from i72.a() is only checked for null and is otherwise discarded.
        i72.a().getClass();
        m6_2 tracker = m6_2.d;
        // The state comes from tracker.a(), so hasFocus has no effect on what is stored or
        // reported.
        boolean current = tracker.a();
        // Only a changed state is stored and, while the tracker is active, passed on.
        if (tracker.b != current) {
            tracker.b = current;
            if (tracker.a) {
                tracker.a(current);
                // The optional listener in tracker.c is notified after the tracker's own
                // a(boolean) call, and only when it is non-null.
                FocusStateListener listener = tracker.c;
                if (listener != null) {
                    listener.onFocusStateChanged(current);
                }
            }
        }
    }
}
