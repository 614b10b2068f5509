/*
 * Single-method check answering whether the given integer type is enabled.
 */
package app.core;

public interface FlagChecker {
    boolean isEnabled(int type);
}
