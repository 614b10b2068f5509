/*
 * One class that plays many unrelated callback and helper roles over a single untyped delegate
 * field, with kind recording which role an instance was built for. Each constructor picks a kind
 * and fills delegate, and each method casts delegate to the type it expects, so calling a method
 * meant for another role fails with ClassCastException. Only onAdLoaded, onAdFailedToLoad and
 * toString branch on kind; the other methods rely on the caller pairing the right instance with
 * the right interface. Several analytics methods share state through the tracker's preference
 * fields, with startSession as their common end point.
 */
package app.versioning;

import ads_mobile_sdk.lw2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import c8.i_2;

import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.common.api.internal.n_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.itipton.englishverbs.pro.R;

import d0.e_2;

import f2.l1_2;
import f2.n0_2;

import g7.m_2;

import h7.h_2;

import app.ui2.VerbListFragment;
import app.ui2.ConjugationsPagerAdapter;
import app.ui.RewardAdRunnable;
import app.ui.RewardedAdLogger;

import i.c0_2;
import i.k0_2;

import i5.c2_2;
import i5.f1_2;
import i5.g0_2;
import i5.h2_2;
import i5.r1_2;
import i5.u2_2;
import i5.v0_2;
import i5.w3_2;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

import m.j;

import mc.d_2;

import n.e3_2;
import n.o_2;

import nc.k_2;

import p5.g_2;

import q4.y_2;

import r0.t_2;
import r0.u0_2;
import r0.u1_2;
import r0.x1_2;

import s0.r_2;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.MoreAppsActivity;
import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

import z6.f_2;

public final class ComponentDelegate implements
        w3.b_2,
        i_2,
        t_2,
        r_2,
        f2.l1_2,
        g_2,
        m_2,
        z6.i_2,
        i.a_2,
        e3_2,
        j
 {

    /**
     * Chooses the branch in onAdLoaded, onAdFailedToLoad and toString: 10 and 11 are ad callbacks
     * for the two activities, any other kind there means a VerbListFragment; 20 means delegate is
     * an EnumMap for toString.
     */
    public final int kind;
    /**
     * Static and volatile, so a write from one thread is seen by reads on any other thread.
     */
    public static volatile ComponentDelegate instance;
    /**
     * Not final; every method casts it afresh, and kind 12 leaves it null, so a method that
     * dereferences it then throws NullPointerException.
     */
    public Object delegate;

    /**
     * Stores both values as given with no check that delegate suits the methods this kind will be
     * used with.
     */
    public ComponentDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Allocates a starting delegate from kind: 2 gives AtomicInteger(0), 14 gives h_2.a(), 20
     * gives an empty EnumMap keyed by c2_2, 12 gives none, and every other kind gives an empty
     * HashSet.
     */
    public ComponentDelegate(int kind){
        this.kind = kind;
        switch (kind){
            case 2:{
                delegate = new AtomicInteger(0);
                break;
            }
            case 14:{
                delegate = h_2.a();
                break;
            }
            case 20:{
                delegate = new EnumMap(c2_2.class);
                break;
            }
            case 12:{
                break;
            }
            default:{
                delegate = new HashSet();
            }
        }
    }

    /**
     * Kind is fixed at 26 whatever the arguments; size and number are passed unchanged into k_2
     * together with d_2.h.
     */
    public ComponentDelegate(int size, long number){
        this.kind = 26;
        fb.i_2.e(TimeUnit.MINUTES, "timeUnit");
        delegate = new k_2(d_2.h, size, number);
    }

    public ComponentDelegate(l_2 gseApiAvailability, com.google.android.gms.common.api.internal.i_2 dummyMap) {
        kind=4;
        delegate=gseApiAvailability;
    }

    public ComponentDelegate(h2_2 cacheProvider, r1_2 builder) {
        kind=22;
        delegate= builder;
    }

    /**
     * Copies the entries into a fresh EnumMap, so later setSource or setSourceCode calls do not
     * change the caller's map.
     */
    public ComponentDelegate(EnumMap appVersions) {
        kind=20;
        delegate = new EnumMap<>(c2_2.class);
        ((EnumMap) delegate).putAll(appVersions);
    }

    /**
     * Keeps getApplicationContext() of the argument rather than the argument itself.
     */
    public ComponentDelegate(Context applicationContext) {
        kind=24;
        y_2.g(applicationContext);
        Context appContext = applicationContext.getApplicationContext();
        y_2.g(appContext);
        delegate = appContext;
    }

    /**
     * Delegate's n less its right padding; for example n 1080 and padding 16 give 1064.
     */
    @Override
    public int d(){
        return ((androidx.recyclerview.widget.a_2)delegate).n - ((androidx.recyclerview.widget.a_2)delegate).getPaddingRight();
    }

    /**
     * Adds the right margin to a_2.O(view), the counterpart of i(view), which subtracts the left
     * margin.
     */
    @Override
    public int p(View view) {
        return androidx.recyclerview.widget.a_2.O(view) + ((n0_2) view.getLayoutParams()).rightMargin;
    }

    /**
     * True only when o is non-null after C() and bit 4 of v() is set; v() of 6 gives 6 & 4 = 4, so
     * true, while 3 gives false.
     */
    @Override
    public boolean f(){
        c0_2 appCompatDelegate = (c0_2)delegate;

        appCompatDelegate.C();
        w4.a_2 supportActionBar = appCompatDelegate.o;
        return supportActionBar != null && (supportActionBar.v() & 4) != 0;
    }

    /**
     * Checks the logger with r1_2.l before use, then asks Log whether the tag from q() is enabled
     * at DEBUG level.
     */
    public boolean isDebugLogging(){
        v0_2 logger = ((r1_2)delegate).f;
        r1_2.l(logger);
        return Log.isLoggable(logger.q(), Log.DEBUG);
    }

    /**
     * Does nothing unless service.a() is true. sessionId is treated as milliseconds: it is stored
     * in prefs.p, divided by 1000 for the "_sid" value (123456 gives 123), that value goes to
     * prefs.q, and the l flag is cleared so updateSession will not start the session again. An
     * "_s" event is then sent, plus an "_ssr" event only when prefs.v holds a non-empty string.
     */
    public void startSession(long sessionId, long timestamp) {
        w3_2 tracker = (w3_2) delegate;
        tracker.g();
        r1_2 service = (r1_2) tracker.a;
        if (service.a()) {
            f1_2 prefs = service.e;
            r1_2.j(prefs);
            prefs.p.b(sessionId);
            // The getClass() result is discarded; the call throws if k is null.
            service.k.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            v0_2 logger = service.f;
            r1_2.l(logger);
            logger.n.c(elapsedRealtime, "Session started, time");
            long seconds = sessionId / 1000;
            u2_2 analytics = service.m;
            r1_2.k(analytics);
            analytics.r(sessionId, Long.valueOf(seconds), "auto", "_sid");
            r1_2.j(prefs);
            prefs.q.b(seconds);
            prefs.l.b(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", seconds);
            r1_2.k(analytics);
            analytics.o(sessionId, timestamp, bundle, "auto", "_s");
            String s = prefs.v.c();
            if (!TextUtils.isEmpty(s)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", s);
                r1_2.k(analytics);
                analytics.o(sessionId, timestamp, bundle2, "auto", "_ssr");
            }
        }
    }

    /**
     * prefs.p(timeMillis) is checked before prefs.p is overwritten with timeMillis. The l flag is
     * then tested, so a flag left set by an earlier onForeground call also starts a session here,
     * while startSession clears it again.
     */
    public void updateSession(long timeMillis, long elapsedRealtime) {
        w3_2 tracker = (w3_2) delegate;
        tracker.g();
        tracker.k();
        r1_2 service = (r1_2) tracker.a;
        f1_2 prefs = service.e;
        r1_2.j(prefs);
        if (prefs.p(timeMillis)) {
            r1_2.j(prefs);
            prefs.l.b(true);
            service.q().l();
        }
        r1_2.j(prefs);
        prefs.p.b(timeMillis);
        if (prefs.l.a()) {
            startSession(timeMillis, elapsedRealtime);
        }
    }

    /**
     * When prefs.p(now) is true, sets the l flag first; only if the process is at foreground
     * importance does it start a session at once. Otherwise the flag stays set for the next
     * updateSession call.
     */
    public void onForeground() {
        w3_2 tracker = (w3_2) delegate;
        tracker.g();
        r1_2 service = (r1_2) tracker.a;
        f1_2 prefs = service.e;

        r1_2.j(prefs);
        u4.a_2 clock = service.k;
        clock.getClass();

        if (prefs.p(System.currentTimeMillis())) {
            f1_2 prefs2 = service.e;
            r1_2.j(prefs2);
            prefs2.l.b(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                v0_2 logger = service.f;
                r1_2.l(logger);
                logger.n.b("Detected application was in foreground");
                clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // Stays 0 unless service.d.r(null, g0_2.e1) returns true.
                long elapsedRealtime = 0;
                if (service.d.r(null, g0_2.e1)) {
                    clock.getClass();
                    elapsedRealtime = SystemClock.elapsedRealtime();
                }
                startSession(currentTimeMillis, elapsedRealtime);
            }
        }
    }

    /**
     * A child that exists is passed to recyclerView.r and has its animation cleared before
     * removal; removeViewAt runs even when getChildAt returned null.
     */
    public void removeChildAt(int childIndex) {
        RecyclerView recyclerView = (RecyclerView) delegate;
        View childAt = recyclerView.getChildAt(childIndex);
        if (childAt != null) {
            recyclerView.r(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(childIndex);
    }

    /**
     * Returns false and leaves the view alone when behavior.w(view) is false. Otherwise it moves
     * the view by its full width, left when e is 0 in RTL or 1 in LTR and right in every other
     * case. For example, width 300 with e 1 in LTR gives an offset of -300. It then makes the view
     * transparent and notifies behavior.b.
     */
    @Override
    public boolean b(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) delegate;
        int direction = 0;
        if (behavior.w(view)) {
            boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = behavior.e;
            if ((swipeDirection == 0 && rtl) || (swipeDirection == 1 && !rtl)) {
                direction = -1;
            }
            WeakHashMap weakHashMap = u0_2.a;
            int width = view.getWidth();
            if (direction != 0) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            nc.l_2 listener = behavior.b;
            if (listener != null) {
                listener.k(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Titles come from the fragment's pager adapter; a position past the titles list throws from
     * get.
     */
    @Override
    public void c(f_2 builder, int position) {
        ConjugationsPagerAdapter adapter = (ConjugationsPagerAdapter) ((ConjugationsFragment) delegate).T.getAdapter();
        if (adapter != null) {
            builder.b((CharSequence) adapter.titles.get(position));
        }
    }

    /**
     * Each call builds a new g7.i_2 over pattern and input, with this instance passed in.
     */
    @Override
    public Iterator a(n_2 pattern, CharSequence input) {
        return new g7.i_2(this, pattern, input);
    }

    /**
     * Like k(i), but also passes view to O before N(i); nothing happens when o is null after C().
     */
    @Override
    public void q(k.a_2 view, int i) {
        c0_2 activity = (c0_2) delegate;
        activity.C();
        w4.a_2 supportActionBar = activity.o;
        if (supportActionBar != null) {
            supportActionBar.O(view);
            supportActionBar.N(i);
        }
    }

    /**
     * Resolves homeAsUpIndicator against the context from z(); the drawable is read with u(0)
     * before J() is called.
     */
    @Override
    public Drawable g() {
        k1.n_2 obtainStyledAttributes = k1.n_2.F(((c0_2) delegate).z(), null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawable = obtainStyledAttributes.u(0);
        obtainStyledAttributes.J();
        return drawable;
    }

    @Override
    public void k(int i) {
        c0_2 activity = (c0_2) delegate;
        activity.C();
        w4.a_2 supportActionBar = activity.o;
        if (supportActionBar != null) {
            supportActionBar.N(i);
        }
    }

    /**
     * Work is skipped when the insets equal the stored n, which avoids repeated layout requests
     * for unchanged insets. On a change it stores the insets, sets o when d() > 0, and lets the
     * layout draw when it has such insets or a background. It always requests layout and returns
     * the insets unchanged.
     */
    @Override
    public x1_2 h(View v, x1_2 insets) {
        u1_2 impl = insets.a;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) delegate;
        if (!Objects.equals(coordinatorLayout.n, insets)) {
            coordinatorLayout.n = insets;
            boolean draws = false;
            boolean hasInsets = insets.d() > 0;
            coordinatorLayout.o = hasInsets;
            if (hasInsets || coordinatorLayout.getBackground() != null) {
                draws = true;
            }
            coordinatorLayout.setWillNotDraw(!draws);
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = u0_2.a;
                    if (childAt.getFitsSystemWindows() && ((e_2) childAt.getLayoutParams()).a != null && impl.m()) {
                        break;
                    }
                    i++;
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public int o() {
        return ((androidx.recyclerview.widget.a_2)delegate).getPaddingLeft();
    }

    /**
     * a_2.L(view) less the view's left margin, the counterpart of p(view).
     */
    @Override
    public int i(View view) {
        return androidx.recyclerview.widget.a_2.L(view) - ((n0_2) view.getLayoutParams()).leftMargin;
    }

    @Override
    public View m(int i) {
        return ((androidx.recyclerview.widget.a_2)delegate).F(i);
    }

    @Override
    public Context l() {
        return ((c0_2) delegate).z();
    }

    /**
     * Forwards the menu only when the ActionMenuView's v is set.
     */
    @Override
    public void j(m.l_2 menu) {
        j v = ((ActionMenuView) delegate).v;
        if (v != null) {
            v.j(menu);
        }
    }

    /**
     * Returns false when A is null. Otherwise it offers the item to each r0.o_2 in the toolbar's
     * CopyOnWriteArrayList in order, stopping at the first whose d returns true. The iterator
     * works on a snapshot, so listeners added during dispatch are skipped. If none handles it,
     * toolbar.I, which must be a ComponentDelegate, passes it to onMenuItemSelected(0, item).
     */
    @Override
    public boolean e(m.l_2 menu, MenuItem menuItem) {
        o_2 listener = ((ActionMenuView) delegate).A;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((gd.h_2) listener).b;
            Iterator it = ((CopyOnWriteArrayList) toolbar.G.c).iterator();
            boolean handled = false;
            while (true) {
                if (it.hasNext()) {
                    if (((r0.o_2) it.next()).d(menuItem)) {
                        handled = true;
                        break;
                    }
                } else {
                    e3_2 menuListener = toolbar.I;
                    if (menuListener != null) {
                        handled = ((k0_2) ((ComponentDelegate) menuListener).delegate).e.onMenuItemSelected(0, menuItem);
                    }
                    break;
                }
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call builds a new b4.k_2 from b4.k_2.d, the context from qa.a_2 and the fixed name
     * string.
     */
    @Override
    public Object get() {
        Context context = (Context) ((qa.a_2) delegate).get();
        return new b4.k_2(Integer.valueOf(b4.k_2.d), context, "com.google.android.datatransport.events");
    }

    /**
     * For kind 10, the rewarded ad is stored on the activity and a RewardedAdLogger is set on it
     * through ad.c. Any pending rewardLoadingCallback is then run once; the field is cleared
     * before run(), so it cannot run twice. Kind 11 marks the ad as requested, and other kinds
     * mark the fragment's ad as loaded. The casts of loadedAd fail if the ad is of another type.
     */
    @Override
    public void onAdLoaded(Object loadedAd) {
        switch (kind){
            case 10:{
                x5.b_2 rewardedAd = (x5.b_2) loadedAd;
                IndexActivity activity = (IndexActivity) delegate;
                activity.rewardedAdLoader = rewardedAd;
                RewardedAdLogger callback = new RewardedAdLogger(activity);
                lw2 ad = (lw2) rewardedAd;
                ad.c.setValue(ad, lw2.e[0], callback);
                Log.d("VERBS", "Rewarded ad loaded.");
                RewardAdRunnable rewardRunnable = activity.rewardLoadingCallback;
                if (rewardRunnable != null) {
                    activity.rewardLoadingCallback = null;
                    rewardRunnable.run();
                }
                break;
            }
            case 11:{
                MoreAppsActivity moreAppsActivity = (MoreAppsActivity) delegate;
                o5.c_2 nativeAd = (o5.c_2) loadedAd;

                moreAppsActivity.adRequested = true;
                break;
            }
            default:{
                o5.c_2 nativeAd = (o5.c_2) loadedAd;
                VerbListFragment fragment = (VerbListFragment) delegate;
                fragment.adLoaded = true;
            }
        }
    }

    /**
     * Mirrors onAdLoaded per kind. For kind 10, rewardLoadingCallback is neither run nor cleared,
     * so it waits for a later successful load.
     */
    @Override
    public void onAdFailedToLoad(p5.t_2 loadAdError) {
        switch (kind){
            case 10:{
                FirebaseCrashlytics.getInstance().log("Failed to load rewarded ad: " + loadAdError);
                ((IndexActivity) delegate).rewardedAdLoader = null;
                break;
            }
            case 11:{
                ((MoreAppsActivity) delegate).adRequested = false;
                break;
            }
            default:{
                ((VerbListFragment) delegate).adLoaded = false;
            }
        }
    }

    /**
     * Adds values to the collection stored under key in the h_2 map. A null key throws, listing
     * the values; putAll(null, "a", "b") gives "null key in entry: null=[a, b]". An existing
     * collection gets each value after w4.a_2.d(key, value). Otherwise a new h7.j is stored only
     * if at least one value is given, so zero values create no empty entry.
     */
    public <K, V> void putAll(K key, V... values) {

        Iterable list = Arrays.asList(values);
        h_2 map = (h_2) delegate;

        if (key == null) {
            StringBuilder sb = new StringBuilder("null key in entry: null=");
            Iterator it = list.iterator();
            // Only an initial capacity; the builder grows as needed.
            final StringBuilder sb2 = new StringBuilder(1 * 8);
            boolean first = true;
            sb2.append('[');
            while (it.hasNext()) {
                if (!first) {
                    sb2.append(", ");
                }
                sb2.append(it.next());
                first = false;
            }
            sb2.append(']');
            sb.append(sb2.toString());
            throw new NullPointerException(sb.toString());
        }
        // With an existing collection, values added before a failing check stay added; a new
        // collection is put only after every value passes.
        Collection collection = (Collection) map.get(key);
        if (collection != null) {
            for (Object obj : list) {
                w4.a_2.d(key, obj);
                collection.add(obj);
            }
            return;
        }
        Iterator it2 = list.iterator();
        if (it2.hasNext()) {
            h7.j newValues = h7.j.a();
            while (it2.hasNext()) {
                Object next = it2.next();
                w4.a_2.d(key, next);
                newValues.add(next);
            }
            map.put(key, newValues);
        }
    }

    /**
     * Passes str and null to c8.k_2.a; its checked exceptions propagate to the caller.
     */
    @Override
    public Object n(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((c8.k_2) delegate).a(str, null);
    }

    /**
     * For kind 20, returns "1" followed by source.a for each c2_2 constant in declaration order,
     * with missing or null entries written as UNSET's a. Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (kind){
            case 20:{
                StringBuilder sb = new StringBuilder("1");
                for (c2_2 type : c2_2.values()) {
                    i5.h_2 source = (i5.h_2) ((EnumMap) delegate).get(type);
                    if (source == null) {
                        source = i5.h_2.UNSET;
                    }
                    sb.append(source.a);
                }
                return sb.toString();
            }
            default:{
                return super.toString();
            }
        }
    }

    /**
     * Maps numeric codes to sources: -30 TCF, -20 and 0 API, -10 MANIFEST, 30 INITIALIZATION; any
     * other code, such as 10, gives UNSET. Any existing entry for type is replaced.
     */
    public void setSourceCode(c2_2 type, int code) {
        i5.h_2 source;
        switch (code) {
            case -30:
                source = i5.h_2.TCF;
                break;
            case -20:
                source = i5.h_2.API;
                break;
            case -10:
                source = i5.h_2.MANIFEST;
                break;
            case 0:
                source = i5.h_2.API;
                break;
            case 30:
                source = i5.h_2.INITIALIZATION;
                break;
            default:
                source = i5.h_2.UNSET;
        }
        ((EnumMap) delegate).put(type, source);
    }

    /**
     * Stores source as given; a null source is allowed and toString writes it as UNSET.
     */
    public void setSource(c2_2 type, i5.h_2 source) {
        ((EnumMap) delegate).put(type, source);
    }
}
