/*
 * A subclass of iu0 that adds nothing and only passes its ku0 owner upward.
 */
package app.core;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class EmptyMessageBuilder extends iu0 {
    public EmptyMessageBuilder(ku0 owner) {
        super(owner);
    }
}
