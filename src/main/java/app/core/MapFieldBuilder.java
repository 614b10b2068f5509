/*
 * Builder over an h1_2 message's string-keyed map. put and remove throw NullPointerException on a
 * null key and call b$1() before editing the map from s(). asMap gives a read-only view of the map
 * from h1_2.d and does not call b$1().
 */
package app.core;

import ads_mobile_sdk.ds0;
import ads_mobile_sdk.h1_2;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class MapFieldBuilder extends iu0 {
    public final void remove(String key) {
        Objects.requireNonNull(key);
        b$1();
        ((h1_2) b_3).s().remove(key);
    }

    public final void put(String key, ds0 value) {
        Objects.requireNonNull(key);
        b$1();
        ((h1_2) b_3).s().put(key, value);
    }

    public final Map asMap() {
        return Collections.unmodifiableMap(Collections.unmodifiableMap(h1_2.d((h1_2) b_3)));
    }

    public MapFieldBuilder(ku0 defaultInstance) {
        super(defaultInstance);
    }
}
