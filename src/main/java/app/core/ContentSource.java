/*
 * ContentNode that exposes a loader; by default, resolve returns Empty.INSTANCE at once.
 */
package app.core;

import frames.SuspendFrame;

import values.Empty;

public interface ContentSource extends ContentNode {
    default Object resolve(SuspendFrame frame) {
        return Empty.INSTANCE;
    }

    ContentLoader getLoader();
}
