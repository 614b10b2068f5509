/*
 * Suspending store interface that fetches or removes entries by long id.
 */
package app.core;

import app.suspend.SuspendFrame;

public interface Store {
    Object fetch(long id, SuspendFrame frame);

    Object remove(long id, SuspendFrame frame);
}
