/*
 * Age bands that decide the child-directed ad setting, stored in preferences by name.
 */
package app.support;

public enum AgeCategory {
    CHILD,
    ADULT,
    NO_SIGNAL,
    UNKNOWN
}
