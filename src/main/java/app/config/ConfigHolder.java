/*
 * Keeps a DataCodec and an initially empty HashMap cache; the Context argument is accepted but not
 * stored.
 */
package app.config;

import android.content.Context;

import data.DataCodec;

import java.util.HashMap;

public final class ConfigHolder {

    public final DataCodec codec;

    public final HashMap cache = new HashMap();

    public ConfigHolder(Context context, DataCodec codec) {
        this.codec = codec;
    }
}
