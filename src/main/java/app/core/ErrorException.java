/*
 * An s6_2 subclass that only forwards its message to the superclass.
 */
package app.core;

import ads_mobile_sdk.s6_2;

public final class ErrorException extends s6_2 {
    public ErrorException(String message) {
        super(message);
    }
}
