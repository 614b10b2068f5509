/*
 * Supplies a dd1 value through its single getSignal method.
 */
package app.core;

import ads_mobile_sdk.dd1;

public interface SignalProvider {
    dd1 getSignal();
}
