/*
 * Holds DEFAULT_VALUE, fixed to ru0.a when the interface initializes.
 */
package app.core;

import ads_mobile_sdk.ru0;

public interface RuntimeConstants {
    public static final ru0 DEFAULT_VALUE = ru0.a;
}
