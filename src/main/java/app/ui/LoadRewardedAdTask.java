package app.ui;

import ads_mobile_sdk.a3_2;
import ads_mobile_sdk.ab0;
import ads_mobile_sdk.ah0;
import ads_mobile_sdk.av2;
import ads_mobile_sdk.dw;
import ads_mobile_sdk.fq2;
import ads_mobile_sdk.gq2;
import ads_mobile_sdk.lw2;
import ads_mobile_sdk.n90;
import ads_mobile_sdk.nj0;
import ads_mobile_sdk.np;
import ads_mobile_sdk.ob1;
import ads_mobile_sdk.rf1;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.sb0;

import app.core.ComponentFactory;
import app.core.CoreComponents;
import app.core.NullValues;
import app.core.RuntimeConstants;
import app.core.Supplier;
import app.dispatch2.CallbackDispatcher;
import app.versioning.ComponentDelegate;

import eb.LoadCallback;

import p5.AdRequestConfig;

import v5.AdState;

import w5.LoadCallbackWrapper;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * Runnable that starts an ad load for the activity. Mode 0 goes through AdState.load; any other
 * mode builds a rewarded load request by hand.
 */
public final class LoadRewardedAdTask
    implements Runnable {
    public final int mode;
    public final AdRequestConfig adCallback;
    public final IndexActivity activity;

    public LoadRewardedAdTask(IndexActivity activity, AdRequestConfig adCallback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.adCallback = adCallback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AdRequestConfig adCallback = this.adCallback;
        IndexActivity activity = this.activity;
        // Only mode 0 is special; every other value takes the default branch.
        switch (mode) {
            case 0:
            {
                CallbackDispatcher wrapper = new CallbackDispatcher(10, activity);
                AdState.load(adCallback, wrapper);
                return;
            }
            default:
            {
                // Builds the rewarded ad load request and hands it to the loader.
                ComponentDelegate delegate = new ComponentDelegate(10, activity);
                lw2 sdk = lw2.d;
                // getClass() is called only for its null check: it throws NullPointerException if
                // the static instance is null.
                sdk.getClass();
                RuntimeConstants runtime = RuntimeConstants.instance;
                runtime.getClass();

                // Both lookups cast the result of ru0.a() to sb0; any other type fails here with
                // ClassCastException.
                rf1 loader = (rf1) ((sb0) ru0.a()).T2.get();
                sb0 component = ((sb0) ru0.a()).c;

                av2 format = av2.REWARDED;
                Boolean falseBool = Boolean.valueOf(false);
                ob1 nullValue = NullValues.empty;

                a3_2 params = new a3_2(nullValue, nullValue, nullValue);

                nj0 slotParamsProvider = new nj0(params);

                Supplier adConfigSupplier = component.v0;
                ads_mobile_sdk.b_2 timeoutProvider = new ads_mobile_sdk.b_2(adConfigSupplier, 28);

                // This same timeoutFactory instance goes to both the builder and the handler.
                nj0 timeoutFactory = new nj0(timeoutProvider);

                ob1 formatHolder = ob1.a(format);
                ob1 falseHolder = ob1.a(falseBool);
                // adCallback and false are each wrapped twice. One holder goes to the builder side
                // and the other to the handler.
                ob1 adCallbackHolder = ob1.a(adCallback);

                n90 constantValue = new n90(adCallbackHolder);

                ob1 falseHolder2 = ob1.a(falseBool);

                ah0 settingsProvider = component.g1;
                Supplier storageSupplier = component.h;

                np builder = new np(settingsProvider, formatHolder, constantValue, timeoutFactory, falseHolder2, storageSupplier);

                nj0 builderLazy = new nj0(builder);
                ob1 adCallbackHolder2 = ob1.a(adCallback);

                ComponentFactory componentFactory = CoreComponents.componentFactory;
                nj0 componentFactoryLazy = new nj0(componentFactory);

                // urlProvider is shared by providerFactory and the handler below.
                ah0 urlProvider = component.u;
                dw providerFactory = new dw(urlProvider, componentFactoryLazy, 1);

                nj0 providerLazy = new nj0(providerFactory);

                Supplier networkSupplier = component.a3;
                Supplier timerSupplier = component.t;
                Supplier threadPoolSupplier = component.G;
                Supplier loggerSupplier = component.d;
                ab0 stateStore = component.f3;

                // Many arguments share the Supplier type, so swapping two of them still compiles.
                // Keep the order matching the gq2 constructor.
                gq2 handler = new gq2(networkSupplier, urlProvider, slotParamsProvider, timerSupplier, threadPoolSupplier, timeoutFactory, formatHolder, loggerSupplier, falseHolder, builderLazy, adCallbackHolder2, stateStore, providerLazy, 0);

                nj0 policy = new nj0(handler);
                // The cast to fq2 throws if get() yields any other type.
                fq2 response = (fq2) policy.get();

                // Pairs the response with the delegate created at the top of this branch and
                // passes both to the loader as one LoadCallback.
                LoadCallbackWrapper wrapper = new LoadCallbackWrapper(response, delegate, null, 1);

                loader.a((LoadCallback) wrapper);
                return;
            }
        }
    }
}
