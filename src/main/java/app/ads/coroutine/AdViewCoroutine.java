/*
 * Runs one of many small coroutine bodies for ad views, with the integer selector choosing the
 * body. A caller invokes the instance with a receiver and a continuation. invoke then calls create
 * to build a fresh instance carrying the same captured values, and runs that copy's invokeSuspend
 * with the unit value. The two shared slots L$0 and L$1 hold each body's inputs, and each body
 * casts them to the types its case expects. The bodies place the ad-choices icon and media of a
 * native ad, detach overlay views, delete a cached file, attach a banner, forward reward and
 * listener callbacks, and check stored keys before a migration.
 */
package app.ads.coroutine;

import ads_mobile_sdk.ae1;
import ads_mobile_sdk.ae2;
import ads_mobile_sdk.ah3;
import ads_mobile_sdk.ao;
import ads_mobile_sdk.av0;
import ads_mobile_sdk.ax0;
import ads_mobile_sdk.b82;
import ads_mobile_sdk.bt2;
import ads_mobile_sdk.cy0;
import ads_mobile_sdk.d6_2;
import ads_mobile_sdk.dn2;
import ads_mobile_sdk.eo2;
import ads_mobile_sdk.ev0;
import ads_mobile_sdk.ew1;
import ads_mobile_sdk.fw0;
import ads_mobile_sdk.g0_2;
import ads_mobile_sdk.gp3;
import ads_mobile_sdk.h33;
import ads_mobile_sdk.h52;
import ads_mobile_sdk.hh3;
import ads_mobile_sdk.hr1;
import ads_mobile_sdk.hv0;
import ads_mobile_sdk.it1;
import ads_mobile_sdk.iw1;
import ads_mobile_sdk.j42;
import ads_mobile_sdk.k01;
import ads_mobile_sdk.mt0;
import ads_mobile_sdk.mv0;
import ads_mobile_sdk.nj3;
import ads_mobile_sdk.ou0;
import ads_mobile_sdk.ov;
import ads_mobile_sdk.ph0;
import ads_mobile_sdk.q6_2;
import ads_mobile_sdk.qp0;
import ads_mobile_sdk.rd1;
import ads_mobile_sdk.rg3;
import ads_mobile_sdk.rh3;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.ry0;
import ads_mobile_sdk.s52;
import ads_mobile_sdk.s_2;
import ads_mobile_sdk.sb0;
import ads_mobile_sdk.t61;
import ads_mobile_sdk.td1;
import ads_mobile_sdk.tl;
import ads_mobile_sdk.tu0;
import ads_mobile_sdk.uo2;
import ads_mobile_sdk.uw0;
import ads_mobile_sdk.v82;
import ads_mobile_sdk.vd1;
import ads_mobile_sdk.we1;
import ads_mobile_sdk.wr3;
import ads_mobile_sdk.xh3;
import ads_mobile_sdk.xu0;
import ads_mobile_sdk.xv;
import ads_mobile_sdk.zf1;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import app.core.ba_2;
import app.core.h2_2;
import app.core.j6_2;
import app.core.m1_2;
import app.core.o3_2;
import app.core.rc_2;
import app.core.y2_2;

import ba.t_2;

import ads.events.l1_2;

import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.internal.measurement.ag;

import eb.p_2;

import app.coroutine.SuspendBlock;
import dispatch.FullyDrawnNotifier;
import app.ui.RewardAdRunnable;
import ui.RewardListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import p5.k_2;
import p5.q_2;

import qb.a0_2;
import qb.c0_2;
import qb.e0_2;
import qb.p1_2;
import qb.x1_2;

import ra.l_2;

import sa.r_2;

import u8.t1_2;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

// Several suspend blocks share this class; $r8$classId selects the body to run.
public final class AdViewCoroutine extends xa.h_2 implements p_2 {
    /**
     * Fixed at construction; create and invoke switch on it, and invokeSuspend runs the matching
     * case, so the same value must pick matching casts in all three switches.
     */
    public final int $r8$classId;
    /**
     * Left mutable because create writes the invoke receiver into it after construction when the
     * body captured only one value; for two-value bodies it holds the first captured object.
     */
    public Object L$0;
    /**
     * Holds the single captured value, or the second one for two-value bodies; it is never
     * reassigned, so copies built by create see the same object.
     */
    public final Object L$1;

    /**
     * Used by bodies that capture one object: L$0 stays null until create stores the receiver
     * passed to invoke.
     */
    public AdViewCoroutine(Object obj, va.c_2 continuation, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.L$1 = obj;
    }

    /**
     * Used by bodies that capture two objects; the receiver given to create is then ignored,
     * because both slots are already filled.
     */
    public AdViewCoroutine(Object obj, Object obj2, va.c_2 continuation, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.L$0 = obj;
        this.L$1 = obj2;
    }

    /**
     * Puts the continuation first so its signature differs from the two-object overload; the ph0
     * goes into L$0 and the second value into L$1.
     */
    public AdViewCoroutine(va.c_2 continuation, ph0 ad, Object obj, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.L$0 = ad;
        this.L$1 = obj;
    }

    /**
     * Builds a new instance with the same selector and captured values, so every invoke starts
     * from fresh state, for example selector 12 copies the wr3 from L$1 and stores obj as its L$0.
     */
    @Override // xa.h_2
    public final va.c_2 create(Object obj, va.c_2 continuation) {
        switch (this.$r8$classId) {
            case 0:
                AdViewCoroutine adViewCoroutine = new AdViewCoroutine((CoroutineOwner) this.L$1, continuation, 0);
                adViewCoroutine.L$0 = obj;
                return adViewCoroutine;
            case 1:
                AdViewCoroutine adViewCoroutine2 = new AdViewCoroutine((hr1) this.L$1, continuation, 1);
                adViewCoroutine2.L$0 = obj;
                return adViewCoroutine2;
            case 2:
                // Two-value cases such as this one drop obj, because the body reads only what it
                // captured.
                return new AdViewCoroutine(continuation, (ph0) this.L$0, (q_2) this.L$1, 2);
            case 3:
                AdViewCoroutine adViewCoroutine3 = new AdViewCoroutine((xv) this.L$1, continuation, 3);
                adViewCoroutine3.L$0 = obj;
                return adViewCoroutine3;
            case 4:
                return new AdViewCoroutine((h33) this.L$0, (cy0) this.L$1, continuation, 4);
            case 5:
                return new AdViewCoroutine((cy0) this.L$0, (Toolbar) this.L$1, continuation, 5);
            case 6:
                AdViewCoroutine adViewCoroutine4 = new AdViewCoroutine((j42) this.L$1, continuation, 6);
                adViewCoroutine4.L$0 = obj;
                return adViewCoroutine4;
            case 7:
                return new AdViewCoroutine((iw1) this.L$0, (ew1) this.L$1, continuation, 7);
            case 8:
                AdViewCoroutine adViewCoroutine6 = new AdViewCoroutine((gp3) this.L$1, continuation, 8);
                adViewCoroutine6.L$0 = obj;
                return adViewCoroutine6;
            case 9:
                return new AdViewCoroutine(continuation, (ph0) this.L$0, (k_2) this.L$1, 9);
            case 10:
                return new AdViewCoroutine((cy0) this.L$0, (k01) this.L$1, continuation, 10);
            case 11:
                return new AdViewCoroutine((ae2) this.L$0, (String) this.L$1, continuation, 11);
            case 12:
                AdViewCoroutine adViewCoroutine7 = new AdViewCoroutine((wr3) this.L$1, continuation, 12);
                adViewCoroutine7.L$0 = obj;
                return adViewCoroutine7;
            case 13:
                return new AdViewCoroutine((nj3) this.L$0, (Context) this.L$1, continuation, 13);
            case 14:
                AdViewCoroutine adViewCoroutine8 = new AdViewCoroutine((ag) this.L$1, continuation, 14);
                adViewCoroutine8.L$0 = obj;
                return adViewCoroutine8;
            case 15:
                return new AdViewCoroutine(continuation, (ph0) this.L$0, (String) this.L$1, 15);
            case 16:
                return new AdViewCoroutine(continuation, (ph0) this.L$0, (x5.a_2) this.L$1, 16);
            case 17:
                return new AdViewCoroutine((uo2) this.L$0, (j6_2) this.L$1, continuation, 17);
            case 18:
                return new AdViewCoroutine((t_2) this.L$0, (it1) this.L$1, continuation, 18);
            case 19:
                return new AdViewCoroutine((b82) this.L$0, (q6_2) this.L$1, continuation, 19);
            case 20:
                return new AdViewCoroutine((ViewParent) this.L$0, (v82) this.L$1, continuation, 20);
            case 21:
                AdViewCoroutine adViewCoroutine9 = new AdViewCoroutine((rc_2) this.L$1, continuation, 21);
                adViewCoroutine9.L$0 = obj;
                return adViewCoroutine9;
            case 22:
                AdViewCoroutine adViewCoroutine10 = new AdViewCoroutine((l1_2) this.L$1, continuation, 22);
                adViewCoroutine10.L$0 = obj;
                return adViewCoroutine10;
            case 23:
                AdViewCoroutine adViewCoroutine11 = new AdViewCoroutine((Set) this.L$1, continuation, 23);
                adViewCoroutine11.L$0 = obj;
                return adViewCoroutine11;
            default:
                // The default branch covers every selector the earlier cases do not match and
                // builds the banner body with selector 24.
                return new AdViewCoroutine((o5.b_2) this.L$0, (o5.c_2) this.L$1, continuation, 24);
        }
    }

    /**
     * Casts the receiver to the type the body expects, then runs the body once on a fresh copy
     * from create.
     */
    @Override // eb.p_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                AdViewCoroutine adViewCoroutine = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit = l_2.a;
                adViewCoroutine.invokeSuspend(unit);
                throw null;
            case 1:
                AdViewCoroutine adViewCoroutine2 = (AdViewCoroutine) create((cy0) obj, (va.c_2) obj2);
                l_2 unit2 = l_2.a;
                adViewCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                AdViewCoroutine adViewCoroutine3 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit3 = l_2.a;
                adViewCoroutine3.invokeSuspend(unit3);
                return unit3;
            case 3:
                AdViewCoroutine adViewCoroutine4 = (AdViewCoroutine) create((cy0) obj, (va.c_2) obj2);
                l_2 unit4 = l_2.a;
                adViewCoroutine4.invokeSuspend(unit4);
                return unit4;
            case 4:
                AdViewCoroutine adViewCoroutine5 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit5 = l_2.a;
                adViewCoroutine5.invokeSuspend(unit5);
                return unit5;
            case 5:
                // Cases like this return whatever invokeSuspend produced; the others discard it
                // and always return the unit value.
                return ((AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2)).invokeSuspend(l_2.a);
            case 6:
                AdViewCoroutine adViewCoroutine6 = (AdViewCoroutine) create((SQLiteDatabase) obj, (va.c_2) obj2);
                l_2 unit6 = l_2.a;
                adViewCoroutine6.invokeSuspend(unit6);
                return unit6;
            case 7:
                AdViewCoroutine adViewCoroutine7 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit7 = l_2.a;
                adViewCoroutine7.invokeSuspend(unit7);
                return unit7;
            case 8:
                AdViewCoroutine adViewCoroutine8 = (AdViewCoroutine) create((cy0) obj, (va.c_2) obj2);
                l_2 unit8 = l_2.a;
                adViewCoroutine8.invokeSuspend(unit8);
                return unit8;
            case 9:
                AdViewCoroutine adViewCoroutine9 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit9 = l_2.a;
                adViewCoroutine9.invokeSuspend(unit9);
                return unit9;
            case 10:
                AdViewCoroutine adViewCoroutine10 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit10 = l_2.a;
                adViewCoroutine10.invokeSuspend(unit10);
                return unit10;
            case 11:
                return ((AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2)).invokeSuspend(l_2.a);
            case 12:
                AdViewCoroutine adViewCoroutine11 = (AdViewCoroutine) create((cy0) obj, (va.c_2) obj2);
                l_2 unit11 = l_2.a;
                adViewCoroutine11.invokeSuspend(unit11);
                return unit11;
            case 13:
                AdViewCoroutine adViewCoroutine12 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit12 = l_2.a;
                adViewCoroutine12.invokeSuspend(unit12);
                return unit12;
            case 14:
                return ((AdViewCoroutine) create((td1) obj, (va.c_2) obj2)).invokeSuspend(l_2.a);
            case 15:
                AdViewCoroutine adViewCoroutine13 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit13 = l_2.a;
                adViewCoroutine13.invokeSuspend(unit13);
                return unit13;
            case 16:
                AdViewCoroutine adViewCoroutine14 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit14 = l_2.a;
                adViewCoroutine14.invokeSuspend(unit14);
                return unit14;
            case 17:
                AdViewCoroutine adViewCoroutine15 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit15 = l_2.a;
                adViewCoroutine15.invokeSuspend(unit15);
                return unit15;
            case 18:
                AdViewCoroutine adViewCoroutine16 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit16 = l_2.a;
                adViewCoroutine16.invokeSuspend(unit16);
                return unit16;
            case 19:
                return ((AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2)).invokeSuspend(l_2.a);
            case 20:
                return ((AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2)).invokeSuspend(l_2.a);
            case 21:
                AdViewCoroutine adViewCoroutine17 = (AdViewCoroutine) create((cy0) obj, (va.c_2) obj2);
                l_2 unit17 = l_2.a;
                adViewCoroutine17.invokeSuspend(unit17);
                return unit17;
            case 22:
                return ((AdViewCoroutine) create((l1_2) obj, (va.c_2) obj2)).invokeSuspend(l_2.a);
            case 23:
                return ((AdViewCoroutine) create((g1.b_2) obj, (va.c_2) obj2)).invokeSuspend(l_2.a);
            default:
                AdViewCoroutine adViewCoroutine18 = (AdViewCoroutine) create((c0_2) obj, (va.c_2) obj2);
                l_2 unit18 = l_2.a;
                adViewCoroutine18.invokeSuspend(unit18);
                return unit18;
        }
    }

    /**
     * Each case reads its inputs from L$0 and L$1 and finishes without suspending, usually
     * returning the unit value.
     */
    @Override // xa.h_2
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                t1_2.O(obj);
                c0_2 scope = (c0_2) this.L$0;
                throw null;
            // Stores the captured hr1 into field q of the settings object returned by b() on the
            // receiver.
            case 1:
                t1_2.O(obj);
                ((cy0) this.L$0).b().q = (hr1) this.L$1;
                return l_2.a;
            // Forwards the captured q_2 to the ad's listener only if one is set; with no listener
            // the call is skipped and unit is still returned.
            case 2:
                t1_2.O(obj);
                p5.d_2 listener = ((ph0) this.L$0).a();
                if (listener != null) {
                    listener.d((q_2) this.L$1);
                }
                return l_2.a;
            // Copies the u flag of the captured xv into the delegated setting o, using the fourth
            // property descriptor in ry0.w.
            case 3:
                t1_2.O(obj);
                ry0 settings = ((cy0) this.L$0).b();
                boolean enabled = ((xv) this.L$1).u;
                settings.o.setValue(settings, ry0.w[3], enabled);
                return l_2.a;
            // Sets the holder's h flag to true through getAndSet, discarding the old value, before
            // the captured view is made visible.
            case 4:
                t1_2.O(obj);
                h33 holder = (h33) this.L$0;
                holder.c.h.getAndSet(true);
                ((cy0) this.L$1).setVisibility(View.VISIBLE);
                return l_2.a;
            // Sets the toolbar subtitle to the view's current URL; unit is returned only on that
            // path, while a null URL leaves the subtitle unchanged and returns null.
            case 5:
                t1_2.O(obj);
                String url = ((cy0) this.L$0).getUrl();
                if (url != null) {
                    ((Toolbar) this.L$1).setSubtitle(url);
                    return l_2.a;
                }
                return null;
            // Hands the database received as receiver to the static j42.a together with the
            // captured j42.
            case 6:
                t1_2.O(obj);
                j42.a((j42) this.L$1, (SQLiteDatabase) this.L$0);
                return l_2.a;
            // Places the ad-choices view of a native ad and then fills its media area, using the
            // renderer in L$0 and the ad view in L$1.
            case 7:
                t1_2.O(obj);
                iw1 renderer = (iw1) this.L$0;
                ew1 nativeAdView = (ew1) this.L$1;
                // The renderer's config and asset holder drive both steps below.
                t_2 config = renderer.h;
                it1 assets = renderer.c;
                t_2 attribution;
                // Any failure reading the attribution object is treated as if none were
                // configured.
                if (config != null) {
                    try {
                        attribution = config.D("attribution");
                    } catch (Exception e) {
                        attribution = null;
                    }
                } else {
                    attribution = null;
                }
                // Publisher-provided AdChoices container, used only when publisher rendering is allowed.
                ViewGroup adChoicesContainer = null;
                // Publisher rendering is used only when the attribution object exists, its
                // allow_pub_rendering flag reads true, and the view under key 3011 is a p5.c_2;
                // any other outcome leaves the container null.
                if (attribution != null) {
                    boolean allowPubRendering;
                    try {
                        allowPubRendering = attribution.B("allow_pub_rendering").b();
                    } catch (Exception e) {
                        allowPubRendering = false;
                    }
                    if (allowPubRendering) {
                        View candidate = nativeAdView.b("3011");
                        if (candidate instanceof p5.c_2) {
                            adChoicesContainer = (p5.c_2) candidate;
                        }
                    }
                }
                // Later steps branch on this rather than on the flag, so a true flag with no
                // suitable container falls back to the wrapper path.
                boolean publisherRendered = adChoicesContainer != null;
                View mainView = nativeAdView.c();
                Context adContext = mainView != null ? mainView.getContext() : null;
                // Without a context from the ad's main view, the whole ad-choices step is skipped,
                // but the media step below still runs.
                if (adContext != null) {
                    // Both dimensions use -2, the Android value for wrap-content, so the icon
                    // keeps its own size.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    // An ad-choices view already present in the assets is reused; otherwise one
                    // may be built from the icon info.
                    View adChoicesView = assets.t;
                    if (adChoicesView != null) {
                        // Position rules only matter when the SDK places the icon itself; a
                        // publisher container decides the position on its own.
                        if (!publisherRendered) {
                            p5.b_2 placement = assets.u;
                            if (placement != null) {
                                // The enum's ordinal maps to a case through o3_2. Case 1 aligns to
                                // the parent's top and left, case 2 to bottom-left, case 3 to
                                // bottom-right and case 4 to top-right, and any other value adds
                                // no rule.
                                switch (o3_2.$SwitchMap$p5$b_2[placement.ordinal()]) {
                                    case 1:
                                        layoutParams.addRule(10);
                                        layoutParams.addRule(9);
                                        break;
                                    case 2:
                                        layoutParams.addRule(12);
                                        layoutParams.addRule(9);
                                        break;
                                    case 3:
                                        layoutParams.addRule(12);
                                        layoutParams.addRule(11);
                                        break;
                                    case 4:
                                        layoutParams.addRule(10);
                                        layoutParams.addRule(11);
                                        break;
                                }
                                // Runs only when a placement was set, so an existing view with no
                                // placement keeps its previous layout params.
                                adChoicesView.setLayoutParams(layoutParams);
                            }
                        }
                    } else {
                        // With no prebuilt view and no icon info, adChoicesView stays null and
                        // nothing is attached.
                        rd1 iconInfo = assets.h;
                        if (iconInfo != null) {
                            if (!publisherRendered) {
                                p5.b_2 iconPlacement = iconInfo.g;
                                // Uses the same corner mapping as above, but here for the icon
                                // built from rd1.
                                switch (o3_2.$SwitchMap$p5$b_2[iconPlacement.ordinal()]) {
                                    case 1:
                                        layoutParams.addRule(10);
                                        layoutParams.addRule(9);
                                        break;
                                    case 2:
                                        layoutParams.addRule(12);
                                        layoutParams.addRule(9);
                                        break;
                                    case 3:
                                        layoutParams.addRule(12);
                                        layoutParams.addRule(11);
                                        break;
                                    case 4:
                                        layoutParams.addRule(10);
                                        layoutParams.addRule(11);
                                        break;
                                }
                            }
                            // The new icon view receives the layout params even when publisher
                            // rendering skipped the rules, so they then have no alignment rule.
                            adChoicesView = new t61(adContext, iconInfo, layoutParams);
                            ov flags = renderer.d;
                            // The content description comes from the flag store under the
                            // gads:ad_choices_content_description key, with "Ad Choices Icon" as
                            // the default.
                            adChoicesView.setContentDescription((String) flags.a("gads:ad_choices_content_description",
                                    "Ad Choices Icon", ao.a$27));
                        }
                    }
                    if (adChoicesView != null) {
                        // Detaching first is required, because Android refuses to add a view that
                        // still has a parent.
                        ViewGroup oldParent = (ViewGroup) adChoicesView.getParent();
                        if (oldParent != null) {
                            oldParent.removeView(adChoicesView);
                        }
                        // A publisher container is emptied first, so after this it holds exactly
                        // the one ad-choices view.
                        if (publisherRendered) {
                            if (adChoicesContainer != null) {
                                adChoicesContainer.removeAllViews();
                            }
                            if (adChoicesContainer != null) {
                                adChoicesContainer.addView(adChoicesView);
                            }
                        } else {
                            // Otherwise the icon is wrapped in a new p5.c_2 that fills its parent
                            // (-1 is match-parent), and the wrapper is added to the ad's content
                            // container only if there is one.
                            p5.c_2 wrapper = new p5.c_2(adContext);
                            wrapper.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                            wrapper.addView(adChoicesView);
                            ViewGroup contentContainer = nativeAdView.d();
                            if (contentContainer != null) {
                                contentContainer.addView(wrapper);
                            }
                        }
                        // Registers the icon under key 3012 on the ad view, whichever path placed
                        // it.
                        nativeAdView.a(adChoicesView, "3012");
                    }
                }
                // The media slot counts only if the view under key 3010 is a ViewGroup; anything
                // else is treated as missing.
                View mediaView = nativeAdView.b("3010");
                ViewGroup mediaContainer = mediaView instanceof ViewGroup ? (ViewGroup) mediaView : null;
                // This launch on the renderer's scope happens before the check below and even when
                // the media container is null.
                e0_2.s(renderer.b, null, null, new SuspendBlock(renderer, mediaContainer, null, 9), 3);
                // If renderer.a accepts the container, the asset's web view, when present, gets a
                // FullyDrawnNotifier bound to this ad view; otherwise the container is cleared and
                // a static image is shown in its place.
                if (mediaContainer != null) {
                    if (renderer.a(mediaContainer)) {
                        cy0 webView = assets.j;
                        if (webView != null) {
                            webView.u = new FullyDrawnNotifier(5, nativeAdView);
                        }
                    } else {
                        // Clearing happens even when no drawable is found, so a failed image
                        // lookup leaves the media slot empty.
                        mediaContainer.removeAllViews();
                        View mediaRoot = nativeAdView.c();
                        if (mediaRoot != null) {
                            Context mediaContext = mediaRoot.getContext();
                            fb.i_2.b(mediaContext);
                            we1 images = renderer.e;
                            images.getClass();
                            zf1 image = images.a.f;
                            Drawable drawable = image != null ? image.a : null;
                            if (drawable != null) {
                                ImageView imageView = new ImageView(mediaContext);
                                imageView.setImageDrawable(drawable);
                                ImageView.ScaleType scaleType = nativeAdView.e();
                                // Falls back to iw1.i when the ad view supplies no scale type.
                                imageView.setScaleType(scaleType == null ? iw1.i : scaleType);
                                imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                mediaContainer.addView(imageView);
                            }
                        }
                    }
                }
                return l_2.a;
            // Stores the captured gp3 directly in the receiver's q field.
            case 8:
                t1_2.O(obj);
                ((cy0) this.L$0).q = (gp3) this.L$1;
                return l_2.a;
            // Passes the captured k_2 to fb.i_2.e under the name value, and only while the ad has
            // a listener.
            case 9:
                t1_2.O(obj);
                if (((ph0) this.L$0).a() != null) {
                    fb.i_2.e((k_2) this.L$1, "value");
                }
                return l_2.a;
            // Removes the validator view from the window managers and logs instead when it has no
            // window token.
            case 10:
                t1_2.O(obj);
                cy0 validator = (cy0) this.L$0;
                // The view is hidden even when the removal below is skipped.
                validator.setVisibility(View.GONE);
                k01 overlay = (k01) this.L$1;
                // Both references are read through get(), so either one may come back null.
                WindowManager windowManager = (WindowManager) overlay.b.a.get();
                h2_2 adHolder = (h2_2) ((qp0) overlay.c.get()).c.get();
                View adRoot = adHolder != null ? ((ew1) adHolder).c() : null;
                Context hostContext = adRoot != null ? adRoot.getContext() : null;
                // Only an Activity context supplies a second window manager; any other context, or
                // a missing root view, leaves activityWindowManager null.
                if (!(hostContext instanceof Activity)) {
                    hostContext = null;
                }
                Activity activity = (Activity) hostContext;
                WindowManager activityWindowManager = activity != null ? (WindowManager) activity.getSystemService(WindowManager.class) : null;
                // A null window token is taken to mean the view is not attached, so no removal is
                // attempted and an error is logged.
                if (validator.getWindowToken() != null) {
                    if (windowManager != null) {
                        windowManager.removeView(validator);
                    }
                    if (activityWindowManager != null) {
                        activityWindowManager.removeView(validator);
                    }
                } else {
                    xh3.a("Failed to remove validator from WindowManager", null, 6);
                }
                return l_2.a;
            // Deletes one named file from the persistent cache inside a trace span and returns an
            // ev0 error or an hv0 success.
            case 11:
                ae1 errorCode = ae1.INTERNAL_ERROR;
                t1_2.O(obj);
                d6_2 cache = ((ae2) this.L$0).b_3;
                String filename = (String) this.L$1;
                cache.getClass();
                fb.i_2.e(filename, "filename");
                fw0 event = fw0.CUI_NAME_PERSISTENT_CACHE_FILE_DELETE;
                WeakHashMap spans = hh3.a;
                // The span opened here is closed on the normal path after the deletion, or on the
                // failure path by the cleanup in the finally block.
                rg3 trace = hh3.a(event, r_2.a, true);
                Object result;
                try {
                    deletion: {
                        // The directory check is remembered: once cache.b is true it is not
                        // checked again, while a missing directory leaves it false and returns
                        // "Cache directory not found" with INTERNAL_ERROR.
                        if (!cache.b) {
                            cache.b = cache.a.exists();
                            if (!cache.b) {
                                result = new ev0("Cache directory not found", errorCode);
                                break deletion;
                            }
                        }
                        // cache.b may return null for a name it rejects, which becomes an "Invalid
                        // filename" error, not an exception.
                        File file = cache.b(filename);
                        if (file == null) {
                            result = new ev0("Invalid filename", errorCode);
                        } else if (!file.exists()) {
                            result = new ev0("File not found", errorCode);
                        } else if (file.delete()) {
                            result = new hv0(l_2.a);
                        } else {
                            result = new ev0("Failed to delete file", errorCode);
                        }
                    }
                    // Only an av0 result is handed to xh3.a; other results are returned without
                    // that call.
                    if (result instanceof av0) {
                        xh3.a((av0) result, false);
                    }
                } catch (Throwable e) {
                    // The throwable is first recorded on the span, and a y2_2 is rethrown before
                    // trace.a sees it.
                    try {
                        trace.b(e);
                        if (e instanceof y2_2) {
                            throw e;
                        }
                        // After trace.a, the throwable is rethrown in a matching wrapper: x1_2
                        // becomes uw0, CancellationException becomes ou0, an mv0 passes through
                        // unchanged and anything else becomes tu0.
                        trace.a(e);
                        if (e instanceof x1_2) {
                            throw new uw0((x1_2) e);
                        }
                        if (e instanceof CancellationException) {
                            throw new ou0((CancellationException) e);
                        }
                        if (e instanceof mv0) {
                            throw e;
                        }
                        throw new tu0(e);
                    } catch (Throwable e1) {
                        // Whatever is thrown, the finally clause passes the span and the throwable
                        // to j4.a_2.h before it propagates.
                        try {
                            throw e1;
                        } finally {
                            j4.a_2.h(trace, e1);
                        }
                    }
                }
                // Reached only when nothing was thrown, so success and the ev0 errors close the
                // span here.
                trace.close();
                return result;
            // Stores the captured wr3 in field r of the receiver's settings object.
            case 12:
                t1_2.O(obj);
                ((cy0) this.L$0).b().r = (wr3) this.L$1;
                return l_2.a;
            // Calls the captured nj3 with the captured Context through its mt0 type.
            case 13:
                t1_2.O(obj);
                mt0 service = (nj3) this.L$0;
                Context appContext = (Context) this.L$1;
                int sdkFlag = nj3.Y;
                service.a(appContext);
                return l_2.a;
            // Builds a bt2 from the request received as receiver and the uo2 from the ag's
            // provider; the provider is read twice, once for its y field and once for the object
            // itself.
            case 14:
                t1_2.O(obj);
                td1 request = (td1) this.L$0;
                return new bt2(request, ((uo2) ((m1_2) ((ag) this.L$1).j).get()).y, (uo2) ((m1_2) ((ag) this.L$1).j).get());
            case 15:
                t1_2.O(obj);
                synchronized ((ph0) this.L$0) {
                }
                return l_2.a;
            // Delivers a reward event from the rewarded ad to the app's listener.
            case 16:
                t1_2.O(obj);
                ph0 rewardedAd = (ph0) this.L$0;
                RewardListener rewardListener;
                // The listener is read under the ad's lock; the callback below runs outside it.
                synchronized (rewardedAd) {
                    rewardListener = rewardedAd.n;
                }
                if (rewardListener != null) {
                    IndexActivity indexActivity = rewardListener.activity;
                    int state = IndexActivity.STATE;
                    // The work is posted to the UI thread because the host activity's views must
                    // only be changed there.
                    Log.d("VERBS", "The user earned the reward.");
                    indexActivity.runOnUiThread(new RewardAdRunnable(indexActivity, 2));
                }
                return l_2.a;
            // Uses a pending vd1 on the controller once, or launches an eo2 when none is pending.
            case 17:
                a0_2 secondKey = a0_2.b;
                a0_2 firstKey = a0_2.a;
                w6.f_2 scopeKey = rh3.b;
                t1_2.O(obj);
                uo2 controller = (uo2) this.L$0;
                vd1 pending = controller.x;
                // When a vd1 is pending, two coroutines start on it and the slot is then cleared,
                // so the next run takes the else branch.
                if (pending != null) {
                    w6.f_2 dispatcherKey = ax0.f;
                    j6_2 session = (j6_2) this.L$1;
                    p1_2 parentJob = p1_2.b;
                    va.h_2 coroutineContext = getContext();
                    parentJob.getClass();
                    // Each launch gets a new scope built from the parent job plus the current
                    // coroutine context, with the three keys removed.
                    e0_2.s(e0_2.b(t1_2.H(parentJob, coroutineContext).minusKey(scopeKey).minusKey(firstKey).minusKey(secondKey)), null, null, new SuspendBlock(null, pending, session), 3);
                    e0_2.s(e0_2.b(t1_2.H(parentJob, getContext()).minusKey(scopeKey).minusKey(firstKey).minusKey(secondKey)), null, null, new dn2(pending, null, 2), 3);
                    // Cleared after both launches so that the same vd1 is never started twice.
                    controller.x = null;
                } else {
                    w6.f_2 dispatcherKey = ax0.f;
                    p1_2 parentJob = p1_2.b;
                    va.h_2 coroutineContext = getContext();
                    parentJob.getClass();
                    // Uses the same scope construction as above, but runs eo2 against the
                    // controller.
                    e0_2.s(e0_2.b(t1_2.H(parentJob, coroutineContext).minusKey(scopeKey).minusKey(firstKey).minusKey(secondKey)), null, null, new eo2(controller, null, 1), 3);
                }
                return l_2.a;
            // Copies the watermark_overlay_png_base64 string from the config into the asset
            // holder, defaulting to an empty string.
            case 18:
                t1_2.O(obj);
                t_2 watermarkConfig = (t_2) this.L$0;
                String watermark = "";
                // A null config, a missing key or a failed read all leave the default, because the
                // catch ignores the error.
                if (watermarkConfig != null) {
                    try {
                        String value = watermarkConfig.B("watermark_overlay_png_base64").r();
                        fb.i_2.d(value, "getAsString(...)");
                        watermark = value;
                    } catch (Exception e) {
                    }
                }
                ((it1) this.L$1).v = watermark;
                return l_2.a;
            // Finishes the ad session through an h52 block and sends any exception to the error
            // reporter under the label FinishOmidSession.
            case 19:
                t1_2.O(obj);
                s52 omid = ((b82) this.L$0).f;
                q6_2 adSession = (q6_2) this.L$1;
                omid.getClass();
                fb.i_2.e(adSession, "adSession");
                ah3 errorReporter = omid.f;
                h52 block = new h52(adSession, 0);
                errorReporter.getClass();
                // The result stays null if the block throws, so the caller gets null instead of
                // unit on failure.
                Object finished = null;
                try {
                    finished = block.invoke();
                } catch (Exception e) {
                    errorReporter.a("FinishOmidSession", (Throwable) e);
                }
                return (l_2) finished;
            // Detaches the overlay view from the captured parent, which the cast assumes is a
            // ViewGroup, and returns the result of overlayView.a.
            case 20:
                t1_2.O(obj);
                ViewParent parentView = (ViewParent) this.L$0;
                v82 overlayView = (v82) this.L$1;
                ((ViewGroup) parentView).removeView(overlayView.g());
                // Prefers the context from M.b() and falls back to the overlay's own field a when
                // that is null.
                Context overlayContext = overlayView.M.b();
                if (overlayContext == null) {
                    overlayContext = overlayView.a;
                }
                return overlayView.a(overlayContext);
            // Stores the captured rc_2 directly in the receiver's p field.
            case 21:
                t1_2.O(obj);
                ((cy0) this.L$0).p = (rc_2) this.L$1;
                return l_2.a;
            // Checks an event received as receiver against the captured one.
            case 22:
                t1_2.O(obj);
                l1_2 current = (l1_2) this.L$0;
                // True only for a c1.d_2 whose a is at most the captured event's a; for example 3
                // against 5 gives true, and 6 against 5 gives false.
                return Boolean.valueOf((current instanceof c1.d_2) && current.a <= ((l1_2) this.L$1).a);
            // Decides whether a migration is needed by comparing the names of the stored keys with
            // the captured set of key names.
            case 23:
                t1_2.O(obj);
                Set keys = ((g1.b_2) this.L$0).a().keySet();
                ArrayList names = new ArrayList(sa.l_2.X(keys, 10));
                Iterator keyIterator = keys.iterator();
                while (keyIterator.hasNext()) {
                    names.add(((g1.e_2) keyIterator.next()).a);
                }
                Set keysToMigrate = (Set) this.L$1;
                // The f1.j.a set always yields true, and any other set yields true as soon as one
                // name is missing. For example, stored a and b against a and c gives true, and an
                // empty set gives false.
                if (keysToMigrate != f1.j.a) {
                    // True as soon as one key is not yet among the stored names.
                    Iterator migrateIterator = keysToMigrate.iterator();
                    while (migrateIterator.hasNext()) {
                        if (!names.contains((String) migrateIterator.next())) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            // Attaches the banner's ad view to the receiver view and records the ad and its
            // request data first.
            default:
                t1_2.O(obj);
                o5.b_2 bannerView = (o5.b_2) this.L$0;
                o5.c_2 bannerAd = (o5.c_2) this.L$1;
                int sdkState = o5.b_2.d;
                Context bannerContext = bannerView.getContext();
                Activity hostActivity = bannerContext instanceof Activity ? (Activity) bannerContext : null;
                // The banner view is cleared before the new ad is stored, so it shows at most one
                // ad view.
                bannerView.removeAllViews();
                bannerView.a = bannerAd;
                tl bannerImpl = (tl) bannerAd;
                td1 bannerRequest = bannerImpl.b();
                View adView = bannerImpl.c;
                // b_3 is set from the request before b() runs.
                bannerView.b_3 = bannerRequest.l();
                bannerView.b();
                // The lifecycle observer receives CREATED only when the banner sits in an Activity
                // context.
                if (hostActivity != null) {
                    ba_2.a.getClass();
                    ((g0_2) ((sb0) ru0.a()).E.get()).a(hostActivity, s_2.CREATED);
                }
                // An ad view that still has a parent is removed from it and a message naming the
                // adapter is logged, because addView would fail otherwise.
                ViewParent viewParent = adView.getParent();
                if (viewParent instanceof ViewGroup) {
                    String adapterName = ((ov) bannerAd).a().getResponseInfo().b();
                    n_2 logger = xu0.a;
                    xu0.c("Banner view provided from " + adapterName + " already has a parent view. Removing its old parent.", null);
                    ((ViewGroup) viewParent).removeView(adView);
                }
                bannerView.addView(adView);
                return l_2.a;
        }
    }
}
