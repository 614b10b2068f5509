/*
 * Returns an Empty state for a boolean flag through one method.
 */
package app.core;

import values.Empty;

public interface AsyncStateProvider {
    Empty getState(boolean flag);
}
