/*
 * Wraps one of two deferred jobs behind Callable, chosen by the constructor used and recorded in
 * type. Type 0 forwards a jl2 request and two byte arrays to the ab3 handler's a.a and returns
 * null. Type 1 gathers view signals into a map, turns the map into bytes through an e0_2 handle,
 * and returns the resulting string. If the handle or the string is null, it instead reports an
 * event id through engine.d and returns an empty string. The four generic fields hold the
 * constructor arguments in order, and call() casts them back by position.
 */
package app.core;

import ads_mobile_sdk.ab3;
import ads_mobile_sdk.dj0;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.g43;
import ads_mobile_sdk.ia3;
import ads_mobile_sdk.jl2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.common.api.internal.e0_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SignalCallable implements Callable {
    public final int type;
    public final Object o1;
    public final Object o2;
    public final Object o3;
    public final Object o4;

    public SignalCallable(ab3 handler, jl2 request, byte[] data, byte[] extra) {
        this.type = 0;
        this.o1 = handler;
        this.o2 = request;
        this.o3 = data;
        this.o4 = extra;
    }

    public SignalCallable(g43 engine, Context context, String s, View view, Activity activity) {
        this.type = 1;
        this.o1 = engine;
        this.o2 = context;
        this.o3 = view;
        this.o4 = activity;
    }

    @Override
    public final Object call() {
        // Any type other than 0 takes the view-signal path.
        switch (this.type) {
            case 0:
                ab3 handler = (ab3) this.o1;
                jl2 request = (jl2) this.o2;
                byte[] data = (byte[]) this.o3;
                byte[] extra = (byte[]) this.o4;
                handler.a.a(request, data, extra);
                return null;
            case 1:
            default:
                g43 engine = (g43) this.o1;
                Context context = (Context) this.o2;
                View view = (View) this.o3;
                Activity activity = (Activity) this.o4;
                e0_2 handle = engine.a.a();
                if (handle != null) {
                    String result;
                    // Collection, serialization and the optional clear all run while holding the
                    // handle's monitor, so concurrent calls that share a handle perform these
                    // steps one at a time.
                    synchronized (handle) {
                        dj0 signals = (dj0) handle.c;
                        HashMap map = new HashMap();
                        ia3 collectors = signals.b;
                        Context appContext = signals.a;

                        // Every SignalCollector in the set writes its entries into the fresh map,
                        // given the signals' stored context and null.
                        Iterator iter = ((Set<SignalCollector>) collectors.a).iterator();
                        while (iter.hasNext()) {
                            ((SignalCollector) iter.next()).collect(map, appContext, null);
                        }

                        signals.a(map);
                        // These fixed keys are written after the collectors and signals.a, so they
                        // replace any same-named entries those produced.
                        map.put("f", "v");
                        map.put("ctx", context);
                        map.put("aid", null);
                        map.put("view", view);
                        map.put("act", activity);
                        byte[] bytes = handle.a(map);
                        // When handle.a is true, the map is emptied after serialization, dropping
                        // its references to the context, view and activity.
                        if (handle.a) {
                            map.clear();
                        }

                        result = e0_2.a(bytes);
                    }

                    // A null string and a null handle are reported with different event ids, but
                    // both return "" to the caller.
                    if (result == null) {
                        engine.d.b(fl0.EVENT_ID_DG_ENGINE_NULL_VIEW_SIGNALS);
                        return "";
                    } else {
                        return result;
                    }
                } else {
                    engine.d.b(fl0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
                    return "";
                }
        }
    }
}
