/*
 * Runs one of twenty-two small coroutine bodies, chosen by caseIndex, against a captured payload
 * object. create rebuilds the same body with a new continuation, invoke builds a fresh instance
 * and (for most cases) runs invokeSuspend, and invokeSuspend switches on caseIndex to do the work.
 * The bodies include ending a session, starting a package connection, wrapping a view in a
 * container, hiding an overlay, launching an inspector when a shake or flick count matches a flag,
 * one-time registration of app-wide observers, test-device logging, choosing a cookie manager by
 * process uid, counted early web view setup, attaching an ad view and cancelling rendering jobs.
 * The only state is the immutable caseIndex and payload pair.
 */
package app.ads.internal;

import ads_mobile_sdk.ao;
import ads_mobile_sdk.ax0;
import ads_mobile_sdk.b90;
import ads_mobile_sdk.bz0;
import ads_mobile_sdk.cy0;
import ads_mobile_sdk.d90;
import ads_mobile_sdk.d91;
import ads_mobile_sdk.ev;
import ads_mobile_sdk.fv2;
import ads_mobile_sdk.g03;
import ads_mobile_sdk.gk;
import ads_mobile_sdk.h01;
import ads_mobile_sdk.ho3;
import ads_mobile_sdk.i72;
import ads_mobile_sdk.ia1;
import ads_mobile_sdk.kr0;
import ads_mobile_sdk.l23;
import ads_mobile_sdk.l81;
import ads_mobile_sdk.m6_2;
import ads_mobile_sdk.oi3;
import ads_mobile_sdk.ov;
import ads_mobile_sdk.pb1;
import ads_mobile_sdk.qf2;
import ads_mobile_sdk.rf1;
import ads_mobile_sdk.rp3;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.s52;
import ads_mobile_sdk.t70;
import ads_mobile_sdk.td1;
import ads_mobile_sdk.u30;
import ads_mobile_sdk.ur0;
import ads_mobile_sdk.v62;
import ads_mobile_sdk.v82;
import ads_mobile_sdk.vy0;
import ads_mobile_sdk.vz;
import ads_mobile_sdk.wy0;
import ads_mobile_sdk.xa2;
import ads_mobile_sdk.xi;
import ads_mobile_sdk.xu0;
import ads_mobile_sdk.zi0;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;

import app.core.d8_2;
import app.core.e7_2;
import app.core.ib;
import app.core.u6_2;

import com.google.android.gms.internal.measurement.ke;
import com.google.android.gms.internal.measurement.tc_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import p5.b0_2;

import qb.e0_2;
import qb.e1_2;
import qb.m0;
import qb.n0_2;

import sa.w_2;

import u7.p0_2;

import u8.t1_2;

/** Several suspend lambdas sharing one class; caseIndex selects the body that runs. */
public final class BackgroundTaskContinuation extends xa.h_2 implements eb.p_2 {
    /**
     * Read by create, invoke and invokeSuspend. Values 0 to 20 have their own case and any other
     * value falls to the default body. create passes 21 for that body, so an index of 30 is
     * normalized to 21 on the next create.
     */
    public final int caseIndex;
    /**
     * The runtime type must match the cast in the case for caseIndex. Otherwise create, invoke or
     * invokeSuspend throws ClassCastException.
     */
    public final Object payload;

    public BackgroundTaskContinuation(Object payload, va.c_2 continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final va.c_2 create(Object value, va.c_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                return new BackgroundTaskContinuation((StateValue) this.payload, continuation, 0);
            case 1:
                return new BackgroundTaskContinuation((bz0) this.payload, continuation, 1);
            case 2:
                return new BackgroundTaskContinuation((u6_2) this.payload, continuation, 2);
            case 3:
                return new BackgroundTaskContinuation((d90) this.payload, continuation, 3);
            case 4:
                return new BackgroundTaskContinuation((td1) this.payload, continuation, 4);
            case 5:
                return new BackgroundTaskContinuation((h01) this.payload, continuation, 5);
            case 6:
                return new BackgroundTaskContinuation((ia1) this.payload, continuation, 6);
            case 7:
                return new BackgroundTaskContinuation((l23) this.payload, continuation, 7);
            case 8:
                return new BackgroundTaskContinuation((s52) this.payload, continuation, 8);
            case 9:
                return new BackgroundTaskContinuation((rf1) this.payload, continuation, 9);
            case 10:
                return new BackgroundTaskContinuation((vz) this.payload, continuation, 10);
            case 11:
                return new BackgroundTaskContinuation((qf2) this.payload, continuation, 11);
            case 12:
                return new BackgroundTaskContinuation((kr0) this.payload, continuation, 12);
            case 13:
                return new BackgroundTaskContinuation((Application) this.payload, continuation, 13);
            case 14:
                return new BackgroundTaskContinuation((d.o_2) this.payload, continuation, 14);
            case 15:
                return new BackgroundTaskContinuation((v82) this.payload, continuation, 15);
            case 16:
                return new BackgroundTaskContinuation((u30) this.payload, continuation, 16);
            case 17:
                return new BackgroundTaskContinuation((ur0) this.payload, continuation, 17);
            case 18:
                return new BackgroundTaskContinuation((xa2) this.payload, continuation, 18);
            case 19:
                return new BackgroundTaskContinuation((t70) this.payload, continuation, 19);
            case 20:
                return new BackgroundTaskContinuation((b90) this.payload, continuation, 20);
            default:
                return new BackgroundTaskContinuation((xi) this.payload, continuation, 21);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (this.caseIndex) {
            case 0:
                // The receiver reaches create only to be ignored there. The result is the
                // StateValue payload returned by the body.
                return ((BackgroundTaskContinuation) create(receiver, (va.c_2) completion)).invokeSuspend(ra.l_2.a);
            case 1: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((bz0) this.payload, continuation, 1);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((u6_2) this.payload, continuation, 2);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((d90) this.payload, continuation, 3);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((td1) this.payload, continuation, 4);
                ra.l_2 unit = ra.l_2.a;
                // Returns the fv2 container built by the body rather than ra.l_2.a.
                return task.invokeSuspend(unit);
            }
            case 5: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((h01) this.payload, continuation, 5);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                ia1 state = (ia1) this.payload;
                // The new instance is discarded. Only the payload is returned.
                new BackgroundTaskContinuation(state, (va.c_2) completion, 6);
                t1_2.O(ra.l_2.a);
                return state;
            }
            case 7: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((l23) this.payload, continuation, 7);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((s52) this.payload, continuation, 8);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((rf1) this.payload, continuation, 9);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 10: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((vz) this.payload, continuation, 10);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 11: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((qf2) this.payload, continuation, 11);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 12: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((kr0) this.payload, continuation, 12);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 13: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((Application) this.payload, continuation, 13);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 14: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((d.o_2) this.payload, continuation, 14);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 15: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((v82) this.payload, continuation, 15);
                ra.l_2 unit = ra.l_2.a;
                // Returning the body's result lets the caller see null when the ad view has no
                // placement.
                return task.invokeSuspend(unit);
            }
            case 16: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((u30) this.payload, continuation, 16);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 17: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((ur0) this.payload, continuation, 17);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 18: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((xa2) this.payload, continuation, 18);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 19: {
                t70 state = (t70) this.payload;
                new BackgroundTaskContinuation(state, (va.c_2) completion, 19);
                t1_2.O(ra.l_2.a);
                return state;
            }
            case 20: {
                va.c_2 continuation = (va.c_2) completion;
                BackgroundTaskContinuation task = new BackgroundTaskContinuation((b90) this.payload, continuation, 20);
                ra.l_2 unit = ra.l_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            default: {
                xi state = (xi) this.payload;
                new BackgroundTaskContinuation(state, (va.c_2) completion, 21);
                t1_2.O(ra.l_2.a);
                return state;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Only case 10 assigns this. It stays null unless the uid check there passes.
        CookieManager cookieManager = null;
        switch (this.caseIndex) {
            case 0: {
                t1_2.O(result);
                StateValue state = (StateValue) this.payload;
                return state;
            }
            case 1: {
                t1_2.O(result);
                final bz0 session = (bz0) this.payload;
                // The read of m, the state swap and the launch all happen under session.f. The
                // inner synchronized block on the same monitor does not block because Java
                // monitors are reentrant.
                synchronized (session.f) {
                    vy0 endedState = vy0.ENDED;
                    boolean flag;
                    synchronized (session.f) {
                        flag = session.m;
                    }
                    // The old state is captured before it is overwritten, so wy0 receives both the
                    // previous state and ENDED. The flag value is passed in two argument
                    // positions.
                    final vy0 previousState = session.i;
                    session.i = endedState;
                    e0_2.s(session.a, null, null, new wy0(session, previousState, endedState, flag, flag, null), 3);
                    return ra.l_2.a;
                }
            }
            case 2:
                t1_2.O(result);
                ((u6_2) this.payload).a(ev.CUSTOM);
                return ra.l_2.a;
            case 3: {
                t1_2.O(result);
                final b90 connection = ((d90) this.payload).c;
                // Unlike case 20, this path sets f to true before checking for a connection. The
                // earlier value returned by getAndSet is discarded.
                connection.f.getAndSet(true);
                Context context = connection.a;
                // p0_2.f is called only when e is null and p0_2.n gives a non-null package name
                // that differs from this app's own. A null name or this app's own name leaves
                // nothing to do.
                if (connection.e == null) {
                    String packageName = p0_2.n(context);
                    if (packageName != null && !packageName.equals(context.getPackageName())) {
                        p0_2.f(context, packageName, connection);
                    }
                    return ra.l_2.a;
                }
                return ra.l_2.a;
            }
            case 4: {
                t1_2.O(result);
                td1 host = (td1) this.payload;
                o5.a_2 options = host.l();
                View view = host.m;
                // The container takes the view's own context and the host's options. addView
                // throws IllegalStateException if the view already has a parent.
                fv2 container = new fv2(view.getContext(), options);
                container.addView(view);
                return container;
            }
            case 5: {
                t1_2.O(result);
                h01 controller = (h01) this.payload;
                // The value held in controller.b.d may be null, in which case the visibility
                // change is skipped.
                View overlay = (View) ((cy0) controller.b.d.get());
                if (overlay != null) {
                    // The overlay is hidden and takes no layout space.
                    overlay.setVisibility(View.GONE);
                }
                // h is cleared whether or not an overlay was found.
                controller.c.h.getAndSet(false);
                return ra.l_2.a;
            }
            case 6: {
                t1_2.O(result);
                ia1 state = (ia1) this.payload;
                return state;
            }
            case 7: {
                t1_2.O(result);
                l23 shakeDetector = (l23) this.payload;
                d91 inspector = shakeDetector.i;
                // When no inspector is set, nothing is launched.
                if (inspector != null) {
                    int shakes = shakeDetector.h;
                    ov flags = inspector.i;
                    // The launch happens only on an exact match. With the default of 3, the third
                    // shake launches and a fourth does not, because 4 is not equal to 3.
                    if (shakes == ((Number) flags.a("gads:inspector:shake_count", Integer.valueOf(3), ao.a$15)).intValue()) {
                        // The shake path passes 1 to l81, and the flick path in case 17 passes 0
                        // with the same launch shape.
                        e0_2.s(inspector.d, va.i_2.a, null, new g1.c_2(new l81(inspector, null, 1), null, 1), 2);
                        return ra.l_2.a;
                    }
                    return ra.l_2.a;
                }
                return ra.l_2.a;
            }
            case 8: {
                t1_2.O(result);
                Context context = ((s52) this.payload).c;
                tc_2 activation = e7_2.l;
                Context applicationContext = context.getApplicationContext();
                // A null application context skips all setup and ends in the
                // IllegalArgumentException below.
                if (applicationContext != null) {
                    // activation.a is set before any registration. Later runs with the same
                    // activation object skip the whole block, so receivers and callbacks are
                    // registered once.
                    if (!activation.a) {
                        activation.a = true;
                        i72 registry = i72.a();
                        ib registryObserver = registry.c;
                        d8_2 callback = new d8_2(8);
                        Handler handler = new Handler();
                        // new Handler() binds to the calling thread's Looper. On a thread without
                        // a Looper the constructor throws, and activation.a is then already true.
                        registry.d = new zi0(handler, applicationContext, callback, registry);
                        m6_2 lifecycleCallbacks = m6_2.d;
                        // Lifecycle callbacks can only be registered on an Application. Any other
                        // context type gets none.
                        if (applicationContext instanceof Application) {
                            ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                        }
                        rc.d_2.a = (UiModeManager) applicationContext.getSystemService("uimode");
                        WindowManager windowManager = v62.a;
                        // The display density is cached statically before the window manager is
                        // fetched.
                        v62.c = applicationContext.getResources().getDisplayMetrics().density;
                        v62.a = (WindowManager) applicationContext.getSystemService("window");
                        IntentFilter intentFilter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                        // Registers a receiver for the HDMI audio plug broadcast on the
                        // application context.
                        applicationContext.registerReceiver(new ke(1), intentFilter);
                        pb1.b.a = applicationContext.getApplicationContext();
                        ads_mobile_sdk.p_2 tracker = ads_mobile_sdk.p_2.f;
                        gk lifecycleTracker = tracker.d;
                        // tracker.c is a second guard, separate from activation.a, so the
                        // tracker's setup also runs at most once.
                        if (!tracker.c) {
                            if (applicationContext instanceof Application) {
                                ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleTracker);
                            }
                            lifecycleTracker.c = tracker;
                            lifecycleTracker.a = true;
                            // tracker.e and lifecycleTracker.b are set to the same value from one
                            // call to lifecycleTracker.a().
                            tracker.e = lifecycleTracker.b = lifecycleTracker.a();
                            tracker.c = true;
                        }
                        // A WeakReference lets the context be collected while g03.d still points
                        // at it.
                        g03.d.a = new WeakReference<>(applicationContext);
                        // One receiver handles both screen-off and screen-on broadcasts.
                        IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
                        screenFilter.addAction("android.intent.action.SCREEN_ON");
                        applicationContext.registerReceiver(new f3.c_2(), screenFilter);
                        // A new single-thread executor is created for this run to execute oi3 off
                        // the calling thread.
                        Executors.newSingleThreadExecutor().execute(new oi3(1, applicationContext));
                    }
                    return ra.l_2.a;
                }
                throw new IllegalArgumentException("Application Context cannot be null");
            }
            case 9: {
                t1_2.O(result);
                rf1 loader = (rf1) this.payload;
                b0_2 requestConfiguration = loader.p.a();
                Context context = loader.a;
                // Both branches log at level argument 6. The else branch embeds the value from
                // w6.f_2.h(context) in the suggested builder call.
                if (requestConfiguration.a(context)) {
                    xu0.a("This RequestConfiguration is configured as a test device.", null, 6);
                } else {
                    com.google.android.gms.common.api.internal.n_2 logger = xu0.a;
                    w6.f_2 deviceIds = ax0.f;
                    xu0.a("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"" + w6.f_2.h(context) + "\")) to get test ads on this device.", null, 6);
                }
                return ra.l_2.a;
            }
            case 10: {
                t1_2.O(result);
                vz webViewHost = (vz) this.payload;
                int myUid = android.os.Process.myUid();
                // For example, uid 10123 gets the shared CookieManager, while uid 1000 leaves
                // cookieManager null.
                if (myUid != 0 && myUid != 1000 && myUid != 1001 && myUid != 1002 && myUid != 1027) {
                    cookieManager = CookieManager.getInstance();
                }
                // E is always overwritten, possibly with null.
                webViewHost.E = cookieManager;
                return ra.l_2.a;
            }
            case 11:
                t1_2.O(result);
                qf2.a((qf2) this.payload);
                return ra.l_2.a;
            case 12:
                t1_2.O(result);
                ((kr0) this.payload).a();
                return ra.l_2.a;
            case 13: {
                t1_2.O(result);
                ru0 initializer = ru0.a;
                Context context = (Application) this.payload;
                // Reads the count and profile list from the private preferences file named
                // GoogleMobileAds.
                SharedPreferences sharedPreferences = context.getSharedPreferences("GoogleMobileAds", Context.MODE_PRIVATE);
                int remainingInits = sharedPreferences.getInt("early_webview_init_count", 0);
                String string = sharedPreferences.getString("early_webview_init_profiles", "");
                // The null check makes profileList non-null for the parsing below.
                String profileList = string != null ? string : "";
                // When ob.i_2.v0 holds for the list, the set is just Default. Otherwise w_2.S
                // combines Default with the pieces ob.i_2.B0 splits out using the comma delimiter.
                Set profiles = ob.i_2.v0(profileList) ? j4.a_2.D("Default") : w_2.S(j4.a_2.D("Default"), sa.j.q0(ob.i_2.B0(profileList, new String[]{","}, 6)));
                // The stored count limits how many launches run ho3.a. A stored 2 runs now and on
                // the next launch, and then 0 stops it.
                if (remainingInits > 0) {
                    AtomicBoolean initFlag = ho3.a;
                    xb.e_2 dispatchers = n0_2.a;
                    xb.d_2 dispatcher = xb.d_2.c;
                    Executor executor;
                    if (dispatcher != null) {
                        executor = dispatcher;
                    } else {
                        executor = null;
                    }
                    // ho3.a gets xb.d_2.c directly when that is non-null. Otherwise it gets an m0
                    // built from it.
                    ho3.a(context, executor == null ? new m0(dispatcher) : executor, true, profiles, null);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("early_webview_init_count", remainingInits - 1);
                    // The decrement is written only after ho3.a returns, so if ho3.a throws the
                    // count is unchanged. apply writes the change asynchronously.
                    editor.apply();
                    return ra.l_2.a;
                }
                return ra.l_2.a;
            }
            case 14:
                t1_2.O(result);
                ((d.o_2) this.payload).finish();
                return ra.l_2.a;
            case 15: {
                t1_2.O(result);
                v82 adView = (v82) this.payload;
                rp3 placement = adView.R;
                // With no placement, the body returns null instead of ra.l_2.a.
                if (placement != null) {
                    ViewGroup viewGroup = placement.c;
                    ((cy0) adView.H.getValue()).n.set(false);
                    // The view is added only when it is not already a child of the group, so
                    // repeated runs do not add it twice.
                    if (viewGroup.indexOfChild(adView.g()) == -1) {
                        viewGroup.addView(adView.g(), placement.b_3, placement.a);
                        return ra.l_2.a;
                    }
                    return ra.l_2.a;
                }
                // Without a placement there is nothing to attach.
                return null;
            }
            case 16:
                t1_2.O(result);
                ((u30) this.payload).c();
                return ra.l_2.a;
            case 17: {
                t1_2.O(result);
                ur0 flickDetector = (ur0) this.payload;
                d91 inspector = flickDetector.m;
                if (inspector != null) {
                    int flicks = flickDetector.j;
                    ov flags = inspector.i;
                    // Mirrors case 7 but uses the flick count, the flick_count flag with a default
                    // of 2, and variant 0 of l81.
                    if (flicks == ((Number) flags.a("gads:inspector:flick_count", Integer.valueOf(2), ao.a$15)).intValue()) {
                        e0_2.s(inspector.d, va.i_2.a, null, new g1.c_2(new l81(inspector, null, 0), null, 1), 2);
                        return ra.l_2.a;
                    }
                    return ra.l_2.a;
                }
                return ra.l_2.a;
            }
            case 18: {
                t1_2.O(result);
                ArrayList renderingJobs = ((xa2) this.payload).g;
                // A null list goes to fb.i_2.i with the field name, and the throw null after it
                // raises NullPointerException.
                if (renderingJobs != null) {
                    // Every job in the list receives the same CancellationException. The list
                    // itself is left unchanged.
                    for (e1_2 job : (ArrayList<e1_2>) renderingJobs) {
                        job.e(new CancellationException("Best possible ad config has been rendered, cancelling inflight renderers."));
                    }
                    return ra.l_2.a;
                }
                fb.i_2.i("renderingJobs");
                throw null;
            }
            case 19: {
                t1_2.O(result);
                t70 state = (t70) this.payload;
                return state;
            }
            case 20: {
                t1_2.O(result);
                // Same check as case 3, but the b90 payload is used directly and its f flag is
                // left alone.
                b90 connection = (b90) this.payload;
                Context context = connection.a;
                if (connection.e == null) {
                    String packageName = p0_2.n(context);
                    if (packageName != null && !packageName.equals(context.getPackageName())) {
                        p0_2.f(context, packageName, connection);
                    }
                    return ra.l_2.a;
                }
                return ra.l_2.a;
            }
            default: {
                t1_2.O(result);
                xi state = (xi) this.payload;
                return state;
            }
        }
    }
}
