/*
 * Final ov subclass built from a CallbackSource that is passed unchanged to ov.
 */
package app.core;

import ads_mobile_sdk.ov;

public final class CallbackWrapper extends ov {
    public CallbackWrapper(CallbackSource source) {
        super(source);
    }
}
