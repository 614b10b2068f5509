/*
 * Extends ContentLoader with a default that runs a block on getSource(). It passes
 * COROUTINE_SUSPENDED through unchanged and otherwise returns ra.l_2.a.
 */
package app.core;

import ads_mobile_sdk.cy0;

public interface SuspendingAction extends ContentLoader {
    default Object invokeWith(eb.p_2 block, xa.c_2 continuation) {
        Object result = block.invoke(this.getSource(), continuation);

        if (result == wa.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return ra.l_2.a;
    }

    cy0 getSource();
}
