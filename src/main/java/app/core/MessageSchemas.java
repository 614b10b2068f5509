package app.core;

import ads_mobile_sdk.cs3;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.pp;

/**
 * Holds a shared {@link dn1} entry schema with string keys and message values.
 */
public abstract class MessageSchemas {

    /**
     * One instance shared by every caller, built once at class load.
     */
    public static final dn1 stringMessageSchema = new dn1(cs3.STRING, cs3.MESSAGE, pp.o());
}
