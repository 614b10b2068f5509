/*
 * Builder subclass that maps an enum input to a stored number and then marks it. Inputs 1, 2 and 3
 * become 0, 1 and 2, input 4 throws IllegalArgumentException, and any other input throws
 * NullPointerException.
 */
package app.core;

import ads_mobile_sdk.c6_2;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;
import ads_mobile_sdk.yb1;

public final class EnumFieldSetter extends iu0 {
    public final void setNumber(int value) {
        int number;
        b$1();
        c6_2 message = (c6_2) b_3;
        message.getClass();
        if (value == 4) {
            byte[] empty = yb1.a;
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        switch (value) {
            case 1:
                number = 0;
                break;
            case 2:
                number = 1;
                break;
            case 3:
                number = 2;
                break;
            case 4:
                number = -1;
                break;
            default:
                throw null;
        }
        c6_2.g(number, message);
        // After storing, bit 8 is ORed into c6_2.c(message); for example, a value of 3 becomes 11.
        c6_2.d(c6_2.c(message) | 8, message);
    }

    public EnumFieldSetter(ku0 defaultInstance) {
        super(defaultInstance);
    }
}
