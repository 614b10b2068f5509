/*
 * Holds one shared dn1 built at class load from cs3.STRING, cs3.MESSAGE and dp1.p().
 */
package app.core;

import ads_mobile_sdk.cs3;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.dp1;

public abstract class StringMessageSchema {
    public static final dn1 schema;

    static {
        schema = new dn1(cs3.STRING, cs3.MESSAGE, dp1.p());
    }
}
