/*
 * Action that takes a boolean and a Resumable continuation and returns an Object.
 */
package app.core;

import async.Resumable;

public interface SuspendBooleanAction {
    Object perform(
            boolean flag,
            Resumable continuation);
}
