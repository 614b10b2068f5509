/*
 * Asynchronous transform whose result depends only on the mk2 source; the input is merely cast. Id
 * 1 expects a vl3 input and asks the FutureSupplier in source.c, while ids 0, 2 and every other id
 * expect a Boolean and ask the FutureProducer in source.b. The provider is fetched again on every
 * call, and an input of the wrong type makes the cast throw.
 */
package app.core;

import ads_mobile_sdk.mk2;
import ads_mobile_sdk.vl3;

import app.futures.AsyncTransform;

import com.google.common.util.concurrent.ListenableFuture;

public final class ResultMapper implements AsyncTransform {
    public final int id;
    public final mk2 source;

    public ResultMapper(mk2 source, int id) {
        this.id = id;
        this.source = source;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.id) {
            case 0:
                Boolean flag1 = (Boolean) obj;
                return ((FutureProducer) this.source.b.get()).produce();
            case 1:
                vl3 value = (vl3) obj;
                return ((FutureSupplier) this.source.c.get()).supply();
            case 2:
                Boolean flag2 = (Boolean) obj;
                return ((FutureProducer) this.source.b.get()).produce();
            default:
                Boolean flag3 = (Boolean) obj;
                return ((FutureProducer) this.source.b.get()).produce();
        }
    }
}
