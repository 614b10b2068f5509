/*
 * Holds one static dn1, built once at class load from the string key type, the message value type
 * and the value returned by pp.o().
 */
package app.core;

import ads_mobile_sdk.cs3;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.pp;

public abstract class DefaultSchema {
    public static final dn1 defaultSchema;

    static {
        StringFieldType keyType = cs3.STRING;
        MessageFieldType valueType = cs3.MESSAGE;
        pp defaultValue = pp.o();
        defaultSchema = new dn1(keyType, valueType, defaultValue);
    }
}
