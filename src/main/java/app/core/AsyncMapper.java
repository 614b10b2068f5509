/*
 * Asynchronous transform that picks one of three behaviours by the id given at construction,
 * casting the stored owner and argument to the types that branch expects. Ids 0 and 1 both pass
 * the stored event to the owner's a field, hand the resulting future with a fixed event id to the
 * owner's d field, and return that same future. They differ only in whether the input is cast to
 * List or to Void. Any other id loads through a ContextLoader taken from the owner's provider,
 * using the stored Context.
 */
package app.core;

import ads_mobile_sdk.cb3;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.h7_2;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.th3;

import android.content.Context;

import app.futures.AsyncTransform;
import app.futures.FluentResult;
import app.futures.FutureResult;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class AsyncMapper implements AsyncTransform {
    public final int id;
    public final Object owner;
    public final Object argument;

    public AsyncMapper(Object owner, int id, Object argument) {
        this.id = id;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        switch (this.id) {
            case 0:
                cb3 store = (cb3) this.owner;
                jl2 logEvent = (jl2) this.argument;
                List list = (List) input;
                th3 tracer = store.d;
                fl0 eventId = fl0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                // The result depends only on the stored event, not on the list passed in, so the
                // future that is traced is also the one returned.
                FutureResult result = store.a.a(logEvent);
                tracer.a(eventId, (FluentResult) result);
                return result;
            case 1:
                cb3 store2 = (cb3) this.owner;
                jl2 logEvent2 = (jl2) this.argument;
                Void unused = (Void) input;
                th3 tracer2 = store2.d;
                fl0 eventId2 = fl0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                FutureResult result2 = store2.a.a(logEvent2);
                tracer2.a(eventId2, (FluentResult) result2);
                return result2;
            // Every id other than 0 and 1 lands here, so the owner must be an h7_2 and the
            // argument a Context, or the casts throw.
            default:
                h7_2 holder = (h7_2) this.owner;
                Context context = (Context) this.argument;
                Void unused2 = (Void) input;
                return ((ContextLoader) holder.b.f.get()).load(context);
        }
    }
}
