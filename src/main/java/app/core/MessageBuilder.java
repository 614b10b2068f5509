/*
 * Builder for a ta_2 message that appends a set of values to its repeated list.
 */
package app.core;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.j;
import ads_mobile_sdk.ku0;
import ads_mobile_sdk.ta_2;

import java.util.Set;

public final class MessageBuilder extends iu0 {
    public final void addAll(Set values) {
        b$1();
        ta_2 message = (ta_2) this.b_3;
        RepeatedField list = ta_2.c(message);
        // An immutable list is replaced by a mutable copy before adding.
        if (!((j) list).a) {
            ta_2.d(message, FieldLists.mutableCopy(list));
        }
        // The list is read again after the copy, so values land in the mutable list the message
        // now holds.
        iu0.a(values, ta_2.c(message));
    }

    public MessageBuilder(ku0 prototype) {
        super(prototype);
    }
}
