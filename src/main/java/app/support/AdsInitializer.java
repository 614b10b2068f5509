/*
 * Sets up the mobile ads SDK once per process and applies a child-directed setting taken from the
 * stored age signal. initialize checks ad eligibility and calls initializeMobileAds, which starts
 * SDK start-up on a new thread only after the WebView and consent checks pass. While initialized
 * is false, runWhenReady queues work in pendingTasks under the class lock; once it is true, work
 * runs on the main thread. onInitialized calls configureAgeRestriction, which picks an age
 * category and sets the global RequestConfiguration from it.
 */
package app.support;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration.MaxAdContentRating;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration.PublisherPrivacyPersonalizationState;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration.TagForChildDirectedTreatment;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.dispatch.DispatchTask;
import app.util.AppHelper;


import com.itipton.englishverbs.pro.R;

import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdsInitializer {
    /**
     * Merged into the test device list built in configureAgeRestriction.
     */
    public static final List testDeviceIds = Arrays.asList(new String[]{"0E8980C7E24B1B4F34ABC880FB3A6282"});

    /**
     * Set to true by the first call that passes the other two checks and never reset, so every
     * later call returns early.
     */
    public static final AtomicBoolean initStarted = new AtomicBoolean(false);
    public static volatile boolean initialized = false;
    /**
     * Filled by runWhenReady under the AdsInitializer.class lock while initialized is false.
     */
    public static final ArrayList pendingTasks = new ArrayList();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void configureAgeRestriction(Context context) {
        AgeCategory age = AgeSignalsRepository.readCachedCategory(context);
        // The order of preference is the fresh stored category, then the in-memory cachedCategory,
        // and only then a new request. The request's future is not awaited, so this call uses
        // UNKNOWN. A later call can pick up whatever the request saves or caches.
        if (age == null) {
            if (AgeSignalsRepository.cachedCategory != null) {
                age = AgeSignalsRepository.cachedCategory;
            } else {
                AgeSignalsRepository.requestAgeCategory(context);
                age = AgeCategory.UNKNOWN;
            }
        }
        TagForChildDirectedTreatment ageRestrictionLevel;
        // UNKNOWN is treated like CHILD, so ads stay child-directed until a signal says otherwise.
        // ADULT and NO_SIGNAL both get UNSPECIFIED.
        if (age == AgeCategory.CHILD || age == AgeCategory.UNKNOWN) {
            ageRestrictionLevel = TagForChildDirectedTreatment.TRUE;
            Log.d("AgeSignalsManager", "Setting CHILD age-restricted treatment for ads (" + age + ")");
        } else {
            ageRestrictionLevel = TagForChildDirectedTreatment.UNSPECIFIED;
            Log.d("AgeSignalsManager", "Setting UNSPECIFIED age-restricted treatment for ads (" + age + ")");
        }
        String admobTestDeviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
        List testDevices = new ArrayList(Arrays.asList(new String[]{admobTestDeviceId}));
        // After these steps the list holds testDeviceIds followed by admobTestDeviceId.
        testDevices.clear();
        testDevices.addAll(testDeviceIds);
        testDevices.add(admobTestDeviceId);
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setMaxAdContentRating(MaxAdContentRating.UNSPECIFIED).setTestDeviceIds(testDevices).setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState.DEFAULT).setTagForChildDirectedTreatment(ageRestrictionLevel).build();
        // The configuration applies to ad requests made after this call.
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    public static void initializeMobileAds(ContextWrapper context) {
        // The || chain stops at the first true check, so getAndSet runs only when the WebView and
        // consent checks allow ads. A call that fails those checks leaves initStarted false, and a
        // later call can still start the SDK.
        if (!AppHelper.isWebViewAvailable() || !UserMessagingPlatform.getConsentInformation(context).canRequestAds() || initStarted.getAndSet(true)) {
            return;
        }
        // The worker thread is given the application context rather than the wrapper that was
        // passed in.
        Context appContext = context.getApplicationContext();
        String appId = appContext.getString(R.string.admob_app_id);
        new Thread(new DispatchTask(appId, 23, appContext)).start();
    }

    public static void runWhenReady(Runnable task) {
        // The check of initialized and the add to the queue run together under the class lock.
        synchronized (AdsInitializer.class) {
            if (!initialized) {
                pendingTasks.add(task);
                return;
            }
        }
        // A task runs inline when the caller is already on the main thread. From any other thread
        // it is posted to mainHandler, so it always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * The application's start-up call. It starts the SDK at once for users who see ads when an
     * earlier run already settled consent; otherwise IndexActivity starts it after the consent
     * check.
     */
    public static void initialize(Context context) {
        if (AppHelper.isAdEligible(context)) {
            // The cast requires the application context to be a ContextWrapper.
            initializeMobileAds((ContextWrapper) context.getApplicationContext());
        }
    }

    /** Runs when the SDK has started, before the queued tasks: applies the age settings. */
    public static void onInitialized(Object appContext) {
        configureAgeRestriction((Context) appContext);
    }
}
