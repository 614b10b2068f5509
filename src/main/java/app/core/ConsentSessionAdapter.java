/*
 * Final bl1 subclass whose constructor hands its five arguments, the TaskScope included, unchanged
 * to bl1 in the same order.
 */
package app.core;

import ads_mobile_sdk.ax0;
import ads_mobile_sdk.bl1;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.qr0;
import ads_mobile_sdk.ux2;

import scope.TaskScope;

public final class ConsentSessionAdapter extends bl1 {
    public ConsentSessionAdapter(ux2 first, kh3 second, ax0 third, TaskScope scope, qr0 fifth) {
        super(first, second, third, scope, fifth);
    }
}
