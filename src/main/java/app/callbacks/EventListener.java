/*
 * Single-method callback that receives each Event delivered to it.
 */
package app.callbacks;

import r8.Event;

public interface EventListener {
  void onEvent(Event event);
}
