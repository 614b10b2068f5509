/*
 * Maps a string key to a ResourceEntry through one lookup method.
 */
package app.core;

public interface ResourceLookup {
    ResourceEntry lookup(String key);
}
