/*
 * k61 subclass whose no-argument constructor passes null and false upward.
 */
package app.core;

import ads_mobile_sdk.k61;

public abstract class BaseCompanionAdapter extends k61 {
    public BaseCompanionAdapter() {
        super(null, false);
    }
}
