/*
 * A suspend block whose type selects a branch, though both branches of each method act alike.
 * invoke passes ra.l_2.a to u8.t1_2.O and returns it. invokeSuspend passes its argument to
 * u8.t1_2.O and then returns ra.l_2.a.
 */
package app.core;

public final class SuspendLambda extends xa.h_2 implements eb.l_2 {
    public final int type;

    public SuspendLambda(int input, va.c_2 cont, int type) {
        super(input, cont);
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (type) {
            case 0:
                va.c_2 continuation = (va.c_2) obj;
                new SuspendLambda(1, continuation, 0);
                ra.l_2 result = ra.l_2.a;
                u8.t1_2.O(result);
                return result;
            default:
                va.c_2 continuation2 = (va.c_2) obj;
                new SuspendLambda(1, continuation2, 1);
                ra.l_2 result2 = ra.l_2.a;
                u8.t1_2.O(result2);
                return result2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (type) {
            case 0:
            default: {
                u8.t1_2.O(obj);
                return ra.l_2.a;
            }
        }
    }
}
