/*
 * Builder for an h6_2 message that sets one long field and edits a repeated list of long values.
 */
package app.core;

import ads_mobile_sdk.am2;
import ads_mobile_sdk.h6_2;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.j;
import ads_mobile_sdk.ku0;

import java.util.Collections;
import java.util.List;

public final class LongFieldBuilder extends iu0 {
    public final void setValue(long value) {
        b$1();
        h6_2 message = (h6_2) this.b_3;
        // The field is marked present by OR-ing bit 1 into the message's flag word before the
        // value itself is stored.
        h6_2.f(message, h6_2.c(message) | 1);
        h6_2.g(message, value);
    }

    public final void addAllValues(List values) {
        b$1();
        h6_2 message = (h6_2) this.b_3;
        RepeatedField list = h6_2.d(message);
        // An immutable list is replaced by a mutable copy before adding.
        if (!((j) list).a) {
            h6_2.h(message, FieldLists.mutableCopy(list));
        }
        // The list is read from the message again because the copy above may have replaced it;
        // values are appended only to a mutable list.
        iu0.a(values, h6_2.d(message));
    }

    public final void clear() {
        b$1();
        h6_2 message = (h6_2) this.b_3;
        message.getClass();
        // Clearing swaps in am2.e instead of emptying the current list in place.
        h6_2.h(message, am2.e);
    }

    public final List getValues() {
        return Collections.unmodifiableList(h6_2.d((h6_2) this.b_3));
    }

    public LongFieldBuilder(ku0 prototype) {
        super(prototype);
    }
}
