/*
 * Show step for one full-screen ad format, picked by kind, that resolves a context before reaching
 * the ad. Kinds 0 to 2 expect a ko1 adapter and the higher kinds a ly2 adapter, and the owner's
 * class differs per kind. Each branch passes its captured values to Strings.checkParameter and
 * takes the context from the owner's provider. It falls back to the owner's stored context, then
 * passes the ad property's name to Strings.throwUninitialized.
 */
package app.core;

import ads_mobile_sdk.di1;
import ads_mobile_sdk.gh;
import ads_mobile_sdk.ko1;
import ads_mobile_sdk.ly2;
import ads_mobile_sdk.ow2;
import ads_mobile_sdk.q61;
import ads_mobile_sdk.sx2;
import ads_mobile_sdk.xi1;
import ads_mobile_sdk.yh;

import android.content.Context;

import runtime.Strings;

public final class AdShowRunnable implements ShowAction {

    /**
     * Selects the branch and fixes the concrete types adapter and owner must have: 0 is ko1 with
     * di1, 1 is ko1 with gh, 2 is ko1 with ow2, 3 is ly2 with sx2, 4 is ly2 with xi1, and any
     * other kind is ly2 with yh. A mismatch throws ClassCastException at the first cast.
     */
    public final int kind;
    public final q61 adapter;
    public final AdController owner;

    public AdShowRunnable(q61 adapter, AdController owner, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                ko1 adAdapter = (ko1) this.adapter;
                di1 controller = (di1) this.owner;
                Strings.checkParameter(adAdapter, "$adapter");
                Strings.checkParameter(controller, "this$0");
                // The provider's b() result wins, and field c is used only when b() returns null;
                // for example, a null from d.b() in kind 0 leaves di1's c as the context.
                Context context = controller.d.b();
                if (context == null) {
                    context = controller.c;
                }
                Strings.checkParameter(context, "context");
                Strings.throwUninitialized("interstitialAd");
                throw null;
            }
            case 1: {
                ko1 adAdapter = (ko1) this.adapter;
                gh controller = (gh) this.owner;
                Strings.checkParameter(adAdapter, "$adapter");
                Strings.checkParameter(controller, "this$0");
                Context context = controller.d.b();
                if (context == null) {
                    context = controller.c;
                }
                Strings.checkParameter(context, "context");
                Strings.throwUninitialized("appOpenAd");
                throw null;
            }
            case 2: {
                ko1 adAdapter = (ko1) this.adapter;
                ow2 controller = (ow2) this.owner;
                Strings.checkParameter(adAdapter, "$adapter");
                Strings.checkParameter(controller, "this$0");
                // The rewarded owner types keep their provider in e and their fallback context in
                // d, unlike the d and c pair of the other formats.
                Context context = controller.e.b();
                if (context == null) {
                    context = controller.d;
                }
                Strings.checkParameter(context, "context");
                Strings.throwUninitialized("rewardedAd");
                throw null;
            }
            case 3: {
                ly2 adAdapter = (ly2) this.adapter;
                sx2 controller = (sx2) this.owner;
                Strings.checkParameter(adAdapter, "$adapter");
                Strings.checkParameter(controller, "this$0");
                Context context = controller.e.b();
                if (context == null) {
                    context = controller.d;
                }
                Strings.checkParameter(context, "context");
                // Kinds 3 to 5 hold the adapter's monitor while reaching the ad, so other code
                // synchronized on the same ly2 adapter waits; kinds 0 to 2 take no lock.
                synchronized (adAdapter) {
                    Strings.throwUninitialized("rewardedAd");
                    throw null;
                }
            }
            case 4: {
                ly2 adAdapter = (ly2) this.adapter;
                xi1 controller = (xi1) this.owner;
                Strings.checkParameter(adAdapter, "$adapter");
                Strings.checkParameter(controller, "this$0");
                Context context = controller.d.b();
                if (context == null) {
                    context = controller.c;
                }
                Strings.checkParameter(context, "context");
                synchronized (adAdapter) {
                    Strings.throwUninitialized("interstitialAd");
                    throw null;
                }
            }
            default: {
                ly2 adAdapter = (ly2) this.adapter;
                yh controller = (yh) this.owner;
                Strings.checkParameter(adAdapter, "$adapter");
                Strings.checkParameter(controller, "this$0");
                Context context = controller.d.b();
                if (context == null) {
                    context = controller.c;
                }
                Strings.checkParameter(context, "context");
                synchronized (adAdapter) {
                    Strings.throwUninitialized("appOpenAd");
                    throw null;
                }
            }
        }
    }
}
