/*
 * A single-method callback that receives one boolean flag value.
 */
package app.core;

public interface FlagCallback {
    void onValueChanged(boolean flag);
}
