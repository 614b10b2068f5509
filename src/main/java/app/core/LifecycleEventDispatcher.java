/*
 * For each of eight lifecycle callbacks, walks the String-keyed map read from the inherited field
 * b_3. For every entry it wraps a cf event in a g1.c_2 task and passes that task, with the qb.c0_2
 * read from field a, to qb.e0_2.s. The callbacks share this body and differ only in the integer
 * code given as cf's last argument, so a new callback needs an unused code and the same steps. An
 * empty map makes a callback do nothing.
 */
package app.core;

import ads_mobile_sdk.cf;

import java.util.Iterator;
import java.util.Map;

// Launches one event task per registered entry for each lifecycle callback.
public final class LifecycleEventDispatcher extends i.z_2 implements LifecycleListener {

    /**
     * Both arguments go straight to i.z_2; this class stores nothing of its own.
     */
    public LifecycleEventDispatcher(qb.c0_2 coroutineScope, Map map) {
        super(coroutineScope, map);
    }

    @Override
    public final void onCreate() {
        // Keys are cast to String one entry at a time, so a non-String key throws
        // ClassCastException partway through, after earlier entries' tasks have already been
        // passed on.
        Iterator it = ((Map) b_3).entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Field a is re-read and cast for every entry and must hold a qb.c0_2.
            qb.c0_2 scope = (qb.c0_2) this.a;
            // Code 6 identifies onCreate; the other callbacks use 9, 8, 4, 1, 3, 5 and 2.
            cf event = new cf(key, value, null, 6);
            g1.c_2 task = new g1.c_2(event, null, 1);
            fb.i_2.e(scope, "<this>");
            // va.i_2.a, null and 2 are the same in every callback; only the task differs.
            qb.e0_2.s(scope, va.i_2.a, null, task, 2);
        }
    }

    @Override
    public final void onStart() {
        Iterator it = ((Map) b_3).entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            qb.c0_2 scope = (qb.c0_2) this.a;
            // Code 9 identifies onStart.
            cf event = new cf(key, value, null, 9);
            g1.c_2 task = new g1.c_2(event, null, 1);
            fb.i_2.e(scope, "<this>");
            qb.e0_2.s(scope, va.i_2.a, null, task, 2);
        }
    }

    @Override
    public final void onStop() {
        Iterator it = ((Map) b_3).entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            qb.c0_2 scope = (qb.c0_2) this.a;
            // Code 8 identifies onStop.
            cf event = new cf(key, value, null, 8);
            g1.c_2 task = new g1.c_2(event, null, 1);
            fb.i_2.e(scope, "<this>");
            qb.e0_2.s(scope, va.i_2.a, null, task, 2);
        }
    }

    @Override 
    public final void onRestart() {
        Iterator it = ((Map) b_3).entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            qb.c0_2 scope = (qb.c0_2) this.a;
            // Code 4 identifies onRestart.
            cf event = new cf(key, value, null, 4);
            g1.c_2 task = new g1.c_2(event, null, 1);
            fb.i_2.e(scope, "<this>");
            qb.e0_2.s(scope, va.i_2.a, null, task, 2);
        }
    }

    @Override
    public final void onRelease() {
        Iterator it = ((Map) b_3).entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            qb.c0_2 scope = (qb.c0_2) this.a;
            // Code 1 identifies onRelease.
            cf event = new cf(key, value, null, 1);
            g1.c_2 task = new g1.c_2(event, null, 1);
            fb.i_2.e(scope, "<this>");
            qb.e0_2.s(scope, va.i_2.a, null, task, 2);
        }
    }

    @Override
    public final void onPause() {
        Iterator it = ((Map) b_3).entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            qb.c0_2 scope = (qb.c0_2) this.a;
            // Code 3 identifies onPause.
            cf event = new cf(key, value, null, 3);
            g1.c_2 task = new g1.c_2(event, null, 1);
            fb.i_2.e(scope, "<this>");
            qb.e0_2.s(scope, va.i_2.a, null, task, 2);
        }
    }

    @Override
    public final void onResume() {
        Iterator it = ((Map) b_3).entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            qb.c0_2 scope = (qb.c0_2) this.a;
            // Code 5 identifies onResume.
            cf event = new cf(key, value, null, 5);
            g1.c_2 task = new g1.c_2(event, null, 1);
            fb.i_2.e(scope, "<this>");
            qb.e0_2.s(scope, va.i_2.a, null, task, 2);
        }
    }

    @Override
    public final void onDestroy() {
        Iterator it = ((Map) b_3).entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            qb.c0_2 scope = (qb.c0_2) this.a;
            // Code 2 identifies onDestroy.
            cf event = new cf(key, value, null, 2);
            g1.c_2 task = new g1.c_2(event, null, 1);
            fb.i_2.e(scope, "<this>");
            qb.e0_2.s(scope, va.i_2.a, null, task, 2);
        }
    }
}
