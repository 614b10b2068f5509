/*
 * Builder that edits a string-keyed map inside the ds0 message held in b_3.
 */
package app.core;

import ads_mobile_sdk.ds0;
import ads_mobile_sdk.h6_2;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class InnerMapFieldBuilder extends iu0 {
    public final void remove(String key) {
        // A null key is rejected before b$1 runs, and b$1 runs before every change to the map.
        Objects.requireNonNull(key);
        b$1();
        ((ds0) this.b_3).q().remove(key);
    }

    public final void put(String key, h6_2 value) {
        Objects.requireNonNull(key);
        b$1();
        ((ds0) this.b_3).q().put(key, value);
    }

    public final Map getMap() {
        // Returns a read-only view of the message's map, so callers cannot change it without going
        // through put or remove.
        return Collections.unmodifiableMap(Collections.unmodifiableMap(ds0.c((ds0) this.b_3)));
    }

    public InnerMapFieldBuilder(ku0 prototype) {
        super(prototype);
    }
}
