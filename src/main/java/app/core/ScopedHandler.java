/*
 * Marker interface that extends HandlerBase without adding any methods.
 */
package app.core;

public interface ScopedHandler extends HandlerBase {}
