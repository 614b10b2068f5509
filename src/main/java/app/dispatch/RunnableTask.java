/*
 * Runs one small deferred action, picked by the integer type code given at construction, with one
 * shared payload object that each branch casts to the class it needs. The branches share nothing
 * with each other. Most either call one method on the payload or register a callback with a system
 * service. A few act as loops: type 7 can post a new type 9 task with a delay, and type 24 posts
 * the next animation frame on the Choreographer as long as any animation callbacks remain. Type 26
 * hands off to buildEmojiTypeface. Any code not in the switch, including negative ones, falls
 * through to the view-action branch.
 */
package app.dispatch;

import ads_mobile_sdk.e32;
import ads_mobile_sdk.ew1;
import ads_mobile_sdk.mk2;
import ads_mobile_sdk.wl3;
import ads_mobile_sdk.xn3;
import ads_mobile_sdk.yn3;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.SystemClock;
import android.os.Trace;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.core.MultiTypeHolder;
import app.core.TaskRunnable;

import app.activity.ActionDispatcher;
import app.activity.PendingAction;

import app.ui.AdLifecycleCallback;
import app.ui.IndexDialogClickListener;

import app.ui2.ConjugationsGroupFragment;
import app.ui2.ExampleSentencesFragment;
import app.ui2.SpeechProgressListener;

import app.util.AppHelper;

import app.cronet.CounterHolder;
import app.cronet.CronetLogger;
import app.cronet.SerialExecutor;
import app.cronet.TrafficInfoTask;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.itipton.englishverbs.pro.R;

import app.frame.FrameCallbackAdapter;

import app.lang.Strings;

import app.compat.SystemServices;

import app.typeface.FontProviderHelper;

import app.animation.AnimationDurationListener;
import app.animation.AnimationHandler;
import app.animation.AnimationItem;
import app.animation.SpringModel;

import app.collection.ArrayMap;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import app.tasks.FontLoaderState;
import app.tasks.ViewStateTask;

import app.reflect.ReflectionCache;

import app.drawable.RevealAnimation;

import app.fontrequest.FontRequestResult;

import app.ads.AdRequestBuilder;
import app.ads.AdSize;

import app.reveal.RevealHost;

import app.actions.ActionData;
import app.actions.OnViewActionListener;

import app.config.RemoteConfig;

import app.callback.FontRequestCallback;

import app.holder.DurationScaleHolder;

import app.io.FontFileUtils;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbApplication;

import app.trace.TraceSections;

import app.listeners.AdLoadListener;

import app.math.ValuePair;

import app.work.ExecutorWrapper;

import app.work.executor.MainExecutor;

import app.support.ConnectivityCallback;
import app.support.EmojiRepository;

import app.popup.PopupController;
import app.popup.PopupStateTracker;

import app.support.AdsInitializer;
import app.support.TtsHelper;
import app.support.TtsInitListener;

public final class RunnableTask implements Runnable {
    /**
     * Chooses the branch in run. It is fixed for the life of the task, so one instance always does
     * the same action.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to. A mismatch shows up only as a
     * ClassCastException when run is called, not at construction.
     */
    public final Object payload;

    /**
     * Nothing is checked here. A wrong or null payload fails only later, inside run.
     */
    public RunnableTask(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Hands the repository to a FullyDrawnNotifier of type 3. It is queued on the
                // repository's callback, read as a MainExecutor, instead of running on this
                // thread.
                EmojiRepository emojiRepository = (EmojiRepository) payload;
                MainExecutor mainExecutor = (MainExecutor) emojiRepository.mCallback;
                FullyDrawnNotifier fullyDrawnNotifier = new FullyDrawnNotifier(3, emojiRepository);
                ((ExecutorWrapper) mainExecutor).enqueue(fullyDrawnNotifier);
                return;
            case 1:
                ((PopupController) payload).setActive(true);
                return;
            case 2:
                // Reads whether the dropdown is showing, pushes that value into the tracker, and
                // keeps a copy in lastPopupShowing for later comparison.
                PopupStateTracker popupStateTracker = (PopupStateTracker) payload;
                boolean popupShowing = popupStateTracker.autoCompleteView.isPopupShowing();
                popupStateTracker.setPopupShowing(popupShowing);
                popupStateTracker.lastPopupShowing = popupShowing;
                return;
            case 3:
                ((TextInputLayout) payload).e.requestLayout();
                return;
            case 4:
                // Sends the process-wide pause and stop events once the resumed and started
                // counters have dropped to zero.
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) payload;
                LifecycleRegistry lifecycleRegistry = processLifecycleOwner.registry;
                // ON_PAUSE goes out only when no activity is resumed. For example, resumedCounter
                // 0 with startedCounter 1 gives pause but no stop.
                if (processLifecycleOwner.resumedCounter == 0) {
                    processLifecycleOwner.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs both a zero started count and a pause already sent, so stop is
                // never sent before pause. stopSent records that it happened.
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 5:
                e32 networkCallbackHolder = (e32) payload;
                // The ConnectivityCallback of type 1 wraps the holder, so network changes are
                // reported back to the same object.
                ConnectivityCallback connectivityCallback = new ConnectivityCallback(1, networkCallbackHolder);
                try {
                    Object systemService = networkCallbackHolder.a.getSystemService("connectivity");
                    // On a null service, getClass throws a NullPointerException. The catch below
                    // drops that along with any registration failure, and no callback is
                    // registered.
                    systemService.getClass();
                    ((ConnectivityManager) systemService).registerDefaultNetworkCallback(connectivityCallback);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 6:
                ew1 nativeAdViewHolder = (ew1) payload;
                // Runs under the holder's monitor, so the lazy creation and the attach below
                // cannot interleave with other code that locks the same object.
                synchronized (nativeAdViewHolder) {
                    // Does nothing at all while d reads true. A holder whose ad view has no
                    // context also gets no child.
                    if (!nativeAdViewHolder.d.get()) {
                        Context context = nativeAdViewHolder.b.getContext();
                        if (context != null) {
                            // zero-height child keeps the ad view attached to a laid-out child
                            if (nativeAdViewHolder.e == null) {
                                View view = new View(context);
                                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
                                nativeAdViewHolder.e = view;
                            }
                            NativeAdView nativeAdView = nativeAdViewHolder.b;
                            View view2 = nativeAdViewHolder.e;
                            // Adds the child only when its parent is not already this ad view.
                            // Running the task again does not add it twice.
                            if (!nativeAdView.equals(view2 != null ? view2.getParent() : null)) {
                                nativeAdViewHolder.b.addView(nativeAdViewHolder.e);
                            }
                        }
                    }
                }
                return;
            case 7:
                mk2 delayedAction = (mk2) payload;
                // Resolves the runner through the reference held in a on each run.
                wl3 delayedActionRunner = (wl3) delayedAction.a.get();
                long delay = delayedAction.e;
                // A positive delay posts a type 9 task for the runner with that delay. Zero or a
                // negative value calls a() right away on this thread.
                if (delay > 0) {
                    delayedActionRunner.e.a(new RunnableTask(9, delayedActionRunner), delay);
                    return;
                } else {
                    delayedActionRunner.a();
                    return;
                }
            case 8:
                ((HttpURLConnection) payload).disconnect();
                return;
            case 9:
                ((wl3) payload).a();
                return;
            case 10:
                yn3 appOpsWatcher = (yn3) payload;
                // The xn3 callback gets the watcher itself, so app-op activity changes are
                // reported to it.
                xn3 appOpsCallback = new xn3(appOpsWatcher);
                try {
                    Object systemService2 = appOpsWatcher.b.getSystemService("appops");
                    // As with type 5, a missing service or a rejected watch request is caught and
                    // dropped silently.
                    systemService2.getClass();
                    ((AppOpsManager) systemService2).startWatchingActive(yn3.h, appOpsWatcher.c, appOpsCallback);
                    return;
                } catch (Throwable unused2) {
                    return;
                }
            case 11:
                ((CounterHolder) payload).count++;
                return;
            case 12:
                TaskRunnable taskRunnable = (TaskRunnable) payload;
                // Wraps the callback in a named trace section so that it shows up on its own in
                // system traces.
                TraceSections.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback");
                try {
                    taskRunnable.run();
                } catch (Throwable th) {
                    // Closes the section even when the callback throws. If endSection itself
                    // fails, that error is attached as suppressed, so the callback's original
                    // throwable is the one that gets rethrown.
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Normal path: the section is closed after a clean run.
                Trace.endSection();
                return;
            case 13:
                TrafficInfoTask trafficInfoTask = (TrafficInfoTask) payload;
                // Only RuntimeExceptions from building or logging the traffic info are caught and
                // logged at info level. Errors and other throwables still propagate.
                try {
                    CronetLogger cronetLogger = trafficInfoTask.logger;
                    cronetLogger.sink.log(cronetLogger.tag, trafficInfoTask.buildInfo());
                    return;
                } catch (RuntimeException e10) {
                    Log.i("b1", "Error while trying to log CronetTrafficInfo: ", e10);
                    return;
                }
            case 14:
                // Drains the serial queue one task at a time, so at most one drain runs its tasks
                // at any moment.
                SerialExecutor serialExecutor = (SerialExecutor) payload;
                ArrayDeque tasks = serialExecutor.tasks;
                Runnable runnable;
                synchronized (tasks) {
                    // Another drain already owns the queue, so this one leaves without taking a
                    // task.
                    if (serialExecutor.active) {
                        return;
                    }
                    runnable = (Runnable) serialExecutor.tasks.pollFirst();
                    // active becomes true only when a task was actually taken. An empty queue
                    // leaves it false, so a later drain can claim the queue.
                    serialExecutor.active = runnable != null;
                }
                // Tasks run outside the lock, so new tasks can be added to the deque while one is
                // running.
                while (runnable != null) {
                    try {
                        runnable.run();
                    } catch (Throwable th3) {
                        // hand the rest of the queue to a fresh drain before rethrowing
                        synchronized (serialExecutor.tasks) {
                            serialExecutor.active = false;
                            try {
                                serialExecutor.executor.execute(serialExecutor.scheduleRunnable);
                            } catch (RejectedExecutionException unused3) {
                            }
                        }
                        throw th3;
                    }
                    // The next task is taken under the lock. When the queue is empty, active drops
                    // to false in the same critical section, so no added task is left unseen while
                    // the flag still says busy.
                    synchronized (serialExecutor.tasks) {
                        runnable = (Runnable) serialExecutor.tasks.pollFirst();
                        serialExecutor.active = runnable != null;
                    }
                }
                return;
            case 15:
                PendingAction pendingAction = (PendingAction) payload;
                Strings.checkNotNullParameter(pendingAction, "this$0");
                // Runs the stored action at most once. It is cleared only after a normal return,
                // and a null action does nothing.
                Runnable runnable2 = pendingAction.runnable;
                if (runnable2 != null) {
                    runnable2.run();
                    pendingAction.runnable = null;
                    return;
                }
                return;
            case 16:
                ActionDispatcher.dispatch((ActionDispatcher) payload);
                return;
            case 17:
                IndexActivity indexActivity = (IndexActivity) ((AdLifecycleCallback) payload).payload;
                // Drops the old interstitial and starts loading a new one before deciding whether
                // to offer the rewarded promotion.
                indexActivity.interstitialAd = null;
                indexActivity.loadInterstitialAd();
                // The promotion is considered only when the shared shown count is exactly 2, and
                // only when the remote reward_ad_days value is positive.
                if (IndexActivity.adsShownCount == 2) {
                    long j11 = RemoteConfig.getInstance().getLong("reward_ad_days");
                    if (j11 > 0) {
                        SharedPreferences prefs = indexActivity.getSharedPreferences("com.example.ev", 0);
                        // The flag is written before the dialog is shown, so the offer appears at
                        // most once per install of these preferences. With reward_ad_days at 7,
                        // the message is formatted with 7.
                        if (!prefs.getBoolean("rewarded_promo_shown", false)) {
                            prefs.edit().putBoolean("rewarded_promo_shown", true).apply();
                            new AlertDialog.Builder(indexActivity).setTitle(R.string.reward_noads).setMessage(indexActivity.getString(R.string.reward_noads_message, Long.valueOf(j11))).setPositiveButton(R.string.reward_watch_yes, new IndexDialogClickListener(indexActivity, 2)).setNegativeButton(R.string.reward_cancel, null).show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 18:
                VerbApplication verbApplication = (VerbApplication) payload;
                // getClass fails fast on a null payload. Age restriction is configured only after
                // the ads initializer has finished. Before that, the call is skipped, not queued.
                verbApplication.getClass();
                if (AdsInitializer.initialized) {
                    AdsInitializer.configureAgeRestriction(verbApplication.getApplicationContext());
                    return;
                }
                return;
            case 19:
                MaterialButton.a((MaterialButton) payload);
                return;
            case 20:
                // requireContext throws if the fragment is no longer attached, so no toast can be
                // shown from a detached fragment.
                Toast.makeText(((SpeechProgressListener) payload).fragment.requireContext(), R.string.audio_error_message, Toast.LENGTH_SHORT).show();
                return;
            case 21:
                ConjugationsGroupFragment conjugationsGroupFragment = (ConjugationsGroupFragment) payload;
                // Banner loading is gated per context. When banners are off, nothing is requested.
                if (AppHelper.shouldShowBannerAds(conjugationsGroupFragment.requireContext())) {
                    String collapsibleMode = RemoteConfig.getInstance().getCollapsibleMode();
                    AdSize adSize = AppHelper.getAdSize(conjugationsGroupFragment.getAdWidth());
                    // With a debugger attached, a fixed literal unit id is used instead of the one
                    // from string resources.
                    String unitId = Debug.isDebuggerConnected() ? "ca-app-pub-3940256099942544/6300978111" : conjugationsGroupFragment.getString(R.string.banner_ad_unit_id);
                    AdRequestBuilder adRequestBuilder = new AdRequestBuilder(unitId, adSize);
                    // The collapsible extra is added only for a non-empty remote mode, so an empty
                    // mode sends a plain banner request.
                    if (!collapsibleMode.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("collapsible", collapsibleMode);
                        adRequestBuilder.addExtras(bundle);
                    }
                    conjugationsGroupFragment.adView.loadAd(adRequestBuilder.build(), new AdLoadListener(13));
                    return;
                }
                return;
            case 22:
                ExampleSentencesFragment exampleSentencesFragment = (ExampleSentencesFragment) payload;
                // Same flow as type 21 for the example-sentences screen. The only difference is
                // that a MultiTypeHolder of type 14 receives the load result.
                if (AppHelper.shouldShowBannerAds(exampleSentencesFragment.requireContext())) {
                    String collapsibleMode2 = RemoteConfig.getInstance().getCollapsibleMode();
                    AdSize adSize2 = AppHelper.getAdSize(exampleSentencesFragment.getAdWidth());
                    String unitId2 = Debug.isDebuggerConnected() ? "ca-app-pub-3940256099942544/6300978111" : exampleSentencesFragment.getString(R.string.banner_ad_unit_id);
                    AdRequestBuilder adRequestBuilder2 = new AdRequestBuilder(unitId2, adSize2);
                    if (!collapsibleMode2.isEmpty()) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("collapsible", collapsibleMode2);
                        adRequestBuilder2.addExtras(bundle2);
                    }
                    exampleSentencesFragment.adView.loadAd(adRequestBuilder2.build(), new MultiTypeHolder(14));
                    return;
                }
                return;
            case 23:
                ((CarouselLayoutManager) payload).B0();
                return;
            case 24:
                // one animation frame: advance every registered spring and drop the finished ones
                AnimationHandler animationHandler = (AnimationHandler) ((AnimationHandler) payload).dispatcher.handler;
                // Two clock reads: the first becomes each item's new start time, and the second is
                // compared with the deferred start times kept in startTimes.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList arrayList = animationHandler.callbacks;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                for (int i11 = 0; i11 < arrayList.size(); i11++) {
                    AnimationItem animationItem = (AnimationItem) arrayList.get(i11);
                    if (animationItem != null) {
                        ArrayMap arrayMap = animationHandler.startTimes;
                        Long l10 = (Long) arrayMap.get(animationItem);
                        // An item with a recorded start time that is not yet earlier than now is
                        // skipped this frame. Otherwise the entry is removed and the item
                        // advances.
                        if (l10 == null || l10 < uptimeMillis2) {
                            if (l10 != null) {
                                arrayMap.remove(animationItem);
                            }
                            long j12 = animationItem.startTime;
                            // A start time of 0 marks the item's first frame. It only records the
                            // time and reports the current value, without stepping the spring.
                            if (j12 == 0) {
                                animationItem.startTime = uptimeMillis;
                                animationItem.notifyValue(animationItem.value);
                            } else {
                                animationItem.startTime = uptimeMillis;
                                float f10 = AnimationItem.getHandler().durationScale;
                                // Elapsed time is divided by the duration scale. For example, 16
                                // ms at scale 2 becomes 8 ms of spring time, and at scale 0.5 it
                                // becomes 32 ms. A scale of zero gives Integer.MAX_VALUE, which
                                // lets the spring run far enough to settle in one step.
                                long j13 = f10 == 0.0f ? Integer.MAX_VALUE : (long) ((uptimeMillis - j12) / f10);
                                boolean done;
                                // A restart skips the simulation. It applies any pending target,
                                // snaps the value to the final position with zero velocity, and
                                // counts as done.
                                if (animationItem.restart) {
                                    float f11 = animationItem.pendingTarget;
                                    if (f11 != Float.MAX_VALUE) {
                                        SpringModel springModel = animationItem.spring;
                                        springModel.finalPosition = f11;
                                        animationItem.pendingTarget = Float.MAX_VALUE;
                                    }
                                    animationItem.value = (float) animationItem.spring.finalPosition;
                                    animationItem.velocity = 0.0f;
                                    animationItem.restart = false;
                                    done = true;
                                } else {
                                    if (animationItem.pendingTarget != Float.MAX_VALUE) {
                                        // split the step: half towards the old target, half towards the new one
                                        SpringModel springModel2 = animationItem.spring;
                                        double d10 = animationItem.value;
                                        float f12 = animationItem.velocity;
                                        // Each half gets the integer half of the elapsed time: 16
                                        // ms gives 8 and 8, and 17 ms also gives 8 and 8.
                                        long j14 = j13 / 2;
                                        ValuePair a10 = springModel2.updateValues(d10, f12, j14);
                                        SpringModel springModel3 = animationItem.spring;
                                        springModel3.finalPosition = animationItem.pendingTarget;
                                        animationItem.pendingTarget = Float.MAX_VALUE;
                                        ValuePair a11 = springModel3.updateValues(a10.value, a10.velocity, j14);
                                        animationItem.value = a11.value;
                                        animationItem.velocity = a11.velocity;
                                    } else {
                                        ValuePair a12 = animationItem.spring.updateValues(animationItem.value, animationItem.velocity, j13);
                                        animationItem.value = a12.value;
                                        animationItem.velocity = a12.velocity;
                                    }
                                    float f13 = animationItem.value;
                                    // Keeps the value within the finite float range. A result past
                                    // ±Float.MAX_VALUE is pulled back to that bound.
                                    animationItem.value = Math.min(f13, Float.MAX_VALUE);
                                    animationItem.value = Math.max(animationItem.value, -Float.MAX_VALUE);
                                    float f14 = animationItem.velocity;
                                    float f15 = animationItem.value;
                                    SpringModel springModel4 = animationItem.spring;
                                    // The item counts as settled only when both the speed is under
                                    // velocityThreshold and the distance to the final position is
                                    // under valueThreshold. It then snaps exactly to the target
                                    // with zero velocity.
                                    if (!(Math.abs(f14) < springModel4.velocityThreshold) || !(Math.abs(f15 - (float) springModel4.finalPosition) < springModel4.valueThreshold)) {
                                        done = false;
                                    } else {
                                        animationItem.value = (float) animationItem.spring.finalPosition;
                                        animationItem.velocity = 0.0f;
                                        done = true;
                                    }
                                }
                                animationItem.value = Math.min(animationItem.value, Float.MAX_VALUE);
                                float max = Math.max(animationItem.value, -Float.MAX_VALUE);
                                animationItem.value = max;
                                // Listeners get the clamped value on every frame, including the
                                // final frame that snaps to the target.
                                animationItem.notifyValue(max);
                                if (done) {
                                    ArrayList arrayList2 = animationItem.endListeners;
                                    // A finished item stops running and loses its deferred start
                                    // time. Its slot in the callback list is set to null instead
                                    // of being removed, so the indices of the outer loop stay
                                    // valid.
                                    animationItem.running = false;
                                    AnimationHandler itemHandler = AnimationItem.getHandler();
                                    itemHandler.startTimes.remove(animationItem);
                                    ArrayList arrayList3 = itemHandler.callbacks;
                                    int indexOf = arrayList3.indexOf(animationItem);
                                    if (indexOf >= 0) {
                                        arrayList3.set(indexOf, null);
                                        itemHandler.needsCleanup = true;
                                    }
                                    // Resetting to 0 makes the next start of this item go through
                                    // the first-frame path again.
                                    animationItem.startTime = 0L;
                                    for (int i12 = 0; i12 < arrayList2.size(); i12++) {
                                        if (arrayList2.get(i12) != null) {
                                            arrayList2.get(i12).getClass();
                                            throw new ClassCastException();
                                        }
                                    }
                                    for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                                        if (arrayList2.get(size2) == null) {
                                            arrayList2.remove(size2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (animationHandler.needsCleanup) {
                    // Compaction runs after the frame loop. It walks backwards so that each
                    // removal shifts only entries that have already been checked.
                    for (int size3 = arrayList.size() - 1; size3 >= 0; size3--) {
                        if (arrayList.get(size3) == null) {
                            arrayList.remove(size3);
                        }
                    }
                    if (arrayList.size() == 0) {
                        // On API 33 and later, the duration-scale listener is unregistered once no
                        // animation is left, and the holder's reference to it is cleared.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            DurationScaleHolder durationScaleHolder = animationHandler.holder;
                            ValueAnimator.unregisterDurationScaleChangeListener((AnimationDurationListener) durationScaleHolder.listener);
                            durationScaleHolder.listener = null;
                        }
                    }
                    animationHandler.needsCleanup = false;
                }
                // Posts the next frame only while callbacks remain, so the frame loop ends by
                // itself when the list is empty.
                if (arrayList.size() > 0) {
                    ((Choreographer) animationHandler.store.first).postFrameCallback(new FrameCallbackAdapter(animationHandler.task));
                    return;
                }
                return;
            case 25:
                TtsHelper ttsHelper = (TtsHelper) payload;
                // Each new engine gets the next generation number, for example 3 becomes 4, and
                // that number is passed to its init listener. The preferred engine is cleared
                // first.
                int generation = ttsHelper.initGeneration + 1;
                ttsHelper.initGeneration = generation;
                ttsHelper.preferredEngine = null;
                ttsHelper.engine = new TextToSpeech(ttsHelper.appContext, new TtsInitListener(ttsHelper, generation), null);
                return;
            case 26:
                buildEmojiTypeface();
                return;
            case 27:
                RevealHost revealHost = (RevealHost) payload;
                // A null revealAnimation ends in the uninitialized-property exception, not a
                // start.
                Strings.checkNotNullParameter(revealHost, "this$0");
                RevealAnimation revealAnimation = revealHost.owner.revealAnimation;
                if (revealAnimation == null) {
                    Strings.throwUninitialized("revealAnimatedDrawable");
                    throw null;
                }
                revealAnimation.start();
                return;
            case 28:
                View view3 = (View) payload;
                Object systemService3 = SystemServices.getSystemService(view3.getContext(), InputMethodManager.class);
                // Unlike types 5 and 10, a missing input method service is not caught here. The
                // exception from getClass propagates to whoever runs the task.
                systemService3.getClass();
                ((InputMethodManager) systemService3).showSoftInput(view3, InputMethodManager.SHOW_IMPLICIT);
                return;
            default:
                // Handles every code not listed above. Nothing happens when the listener is null,
                // and true is always passed as the third argument.
                ViewStateTask viewStateTask = (ViewStateTask) payload;
                OnViewActionListener onViewActionListener = (OnViewActionListener) viewStateTask.listener;
                if (onViewActionListener != null) {
                    onViewActionListener.onAction((ActionData) viewStateTask.action, (View) viewStateTask.view, true);
                    return;
                }
                return;
        }
    }

    /**
     * Fetches the emoji font through a font request, builds a Typeface and an EmojiRepository from
     * it, and reports the result to the loader's callback. finish is called after either onLoaded
     * or onFailed.
     */
    private void buildEmojiTypeface() {
        FontLoaderState fontLoaderState = (FontLoaderState) payload;
        synchronized (fontLoaderState.lock) {
            // With no callback registered, the fetch is skipped entirely. The lock is released
            // before the fetch, so the callback is read again before it is notified.
            if (fontLoaderState.callback == null) {
                return;
            }
        }
        try {
            FontRequestResult fetchFonts = fontLoaderState.fetchFonts();
            int statusCode = fetchFonts.statusCode;
            if (statusCode == 2) {
                synchronized (fontLoaderState.lock) {
                }
            }
            // Any non-zero status goes to the catch below and reaches onFailed with that code in
            // the message. A status of 1 reads "(1)".
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            EmojiRepository emojiRepository;
            try {
                Method traceMethod = ReflectionCache.traceMethod;
                // The two trace sections are nested. The inner finally closes the metadata section
                // and the outer one closes the typeface section, even when building or reading
                // fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Typeface buildTypeface = FontProviderHelper.instance.createFromFonts(fontLoaderState.context, new FontRequestResult[]{fetchFonts}, 0);
                MappedByteBuffer openFile = FontFileUtils.openFile(fontLoaderState.context, fetchFonts.uri);
                // A file that cannot be mapped, or a typeface that could not be built, is reported
                // as a failure, not as a partial repository.
                if (openFile == null || buildTypeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    emojiRepository = new EmojiRepository(buildTypeface, FontFileUtils.readMetadata(openFile));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read and invoked while the lock is held. If it was cleared during
            // the fetch, the finished repository is dropped without notice.
            synchronized (fontLoaderState.lock) {
                FontRequestCallback fontRequestCallback = fontLoaderState.callback;
                if (fontRequestCallback != null) {
                    fontRequestCallback.onLoaded(emojiRepository);
                }
            }
            fontLoaderState.finish();
        } catch (Throwable th2) {
            // Every throwable on the fetch-and-build path, including a non-OK status, is delivered
            // to onFailed under the lock, and then finish runs.
            synchronized (fontLoaderState.lock) {
                FontRequestCallback fontRequestCallback2 = fontLoaderState.callback;
                if (fontRequestCallback2 != null) {
                    fontRequestCallback2.onFailed(th2);
                }
            }
            fontLoaderState.finish();
        }
    }
}
