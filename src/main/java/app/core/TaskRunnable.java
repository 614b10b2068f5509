/*
 * Groups nine unrelated jobs behind one Runnable: run switches on the id and casts the three
 * arguments to whatever that job needs, so an id paired with the wrong arguments fails with
 * ClassCastException. The jobs merge contributed entries into a component map, run a Cronet upload
 * callback, follow a redirect, deliver a request failure, fetch an activity's searchable info,
 * load EmojiCompat font metadata, set a Crashlytics custom key, log a Remote Config
 * personalization choice, and start WebView. No case shares state with another; each touches only
 * its own arguments and the objects reachable from them.
 */
package app.core;

import ads_mobile_sdk.ia3;
import ads_mobile_sdk.k43;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;

import app.analytics.EventLogger;
import app.analytics.EventLoggerImpl;
import app.callbacks.NotifyTask;
import app.config.ConfigSnapshot;
import app.crashlytics.CrashReporter;
import app.crashlytics.ReportController;
import app.cronet.CallbackDispatcher;
import app.cronet.CallbackFailure;
import app.cronet.CronetRequest;
import app.cronet.RedirectResponse;
import app.cronet.RequestUploadSink;
import app.cronet.UploadSinkBase;
import app.cronet.UploadTask;
import app.dispatch.DispatchTask;
import app.dispatch.RunnableTask;
import app.dispatch.StartUpTask;
import app.emoji.FontLoadTask;
import app.emoji.FontMetadataLoader;
import app.emoji.LoadCallback;
import app.emoji.MetadataLoader;
import app.fonts.FontProviders;
import app.holders.ProviderEntry;
import app.inject.LazyProvider;
import app.remoteconfig.PersonalizationLogger;
import app.state.LoggingState;
import app.trace.TraceSections;
import app.webkit.FeatureFlags;
import app.webkit.StartUpAdapter;

import com.google.android.gms.common.api.internal.e0_2;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONObject;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

// Runs one of several deferred tasks selected by id; the meaning of the arguments depends on the task.
public final class TaskRunnable implements Runnable {
    public final int id;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * The id is the last constructor parameter but decides how the three arguments before it are
     * cast in run.
     */
    public TaskRunnable(Object arg1, Object arg2, Object arg3, int id) {
        this.id = id;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                k43 owner = (k43) arg1;
                HashMap components = (HashMap) arg2;
                Context context = (Context) arg3;
                ia3 contributors = owner.f;
                contributors.getClass();
                HashMap collected = new HashMap();
                // Each MapContributor in owner.f adds entries to a fresh map, and that map is
                // merged into components before owner.a sees it.
                Iterator it = ((Set) contributors.a).iterator();
                while (it.hasNext()) {
                    ((MapContributor) it.next()).contribute(collected);
                }
                // putAll lets contributed entries overwrite existing entries under the same key,
                // and when two contributors share a key the one visited later wins.
                components.putAll(collected);
                owner.a(components);
                // These two fixed entries go in after owner.a runs, so they override any
                // contributor or owner value stored under the keys f and ctx.
                components.put("f", "q");
                components.put("ctx", context);
                return;
            case 1:
                UploadSinkBase sink = (UploadSinkBase) arg1;
                String taskName = (String) arg2;
                UploadTask uploadTask = (UploadTask) arg3;
                // The trace section is opened before the upload task runs and closed on every
                // path, whether the task succeeds or fails.
                TraceSections.beginSection("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + taskName + " running callback");
                try {
                    CronetRequest sinkRequest = ((RequestUploadSink) sink).request;
                    try {
                        // A throw from the upload task does not escape; it is wrapped and reported
                        // to the request as a callback failure instead.
                        uploadTask.run();
                    } catch (Throwable failure) {
                        sinkRequest.failWith(new CallbackFailure("Exception received from UploadDataProvider", failure));
                    }
                } catch (Throwable e) {
                    // Only a throw outside the task's own catch gets here; if ending the section
                    // also throws, that error is attached to the original as suppressed and the
                    // original is rethrown.
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                // Normal exit, reached also when the task failed and the failure went to the
                // request.
                Trace.endSection();
                return;
            case 2:
                CronetRequest redirectRequest = (CronetRequest) arg1;
                String location = (String) arg2;
                RedirectResponse redirectResponse = (RedirectResponse) arg3;
                // The location is resolved against the current URL, so a relative location such as
                // ../c against a URL whose path ends /a/b/x yields a path ending /a/c, while an
                // absolute location replaces the URL outright.
                String redirectUrl = URI.create(redirectRequest.currentUrl).resolve(location).toString();
                redirectRequest.pendingRedirectUrl = redirectUrl;
                // The resolved URL is recorded as the pending redirect and appended to the chain,
                // so the chain lists every hop in order.
                redirectRequest.urlChain.add(redirectUrl);
                // The follow-up DispatchTask carries the redirect response and is tied to moving
                // the request from state 2 to state 3.
                redirectRequest.transitionStates(2, 3, new DispatchTask(redirectRequest, 7, redirectResponse));
                return;
            case 3:
                CallbackDispatcher dispatcher = (CallbackDispatcher) arg1;
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) arg2;
                CronetException cronetException = (CronetException) arg3;
                CronetRequest failedRequest = dispatcher.request;
                try {
                    // A throw from the user's onFailed is reported through reportCallbackException
                    // and does not stop the cleanup below.
                    dispatcher.callback.onFailed(failedRequest, urlResponseInfo, cronetException);
                } catch (Exception e) {
                    CronetRequest.reportCallbackException(failedRequest, "onFailed", e);
                }
                // Metrics reporting is posted after the callback, and the engine's active request
                // count drops by one even when the callback threw.
                dispatcher.request.post(new RunnableTask(13, dispatcher), "maybeReportMetrics");
                failedRequest.engine.activeRequestCount.decrementAndGet();
                return;
            case 4:
                Activity activity = (IndexActivity) arg1;
                SearchManager searchManager = (SearchManager) arg2;
                ComponentName componentName = (ComponentName) arg3;
                int count = IndexActivity.adsShownCount;
                // The lookup runs on the calling thread, and the searchable info is then handed to
                // the UI thread through a DispatchTask bound to the activity.
                final SearchableInfo searchableInfo = searchManager.getSearchableInfo(componentName);
                activity.runOnUiThread(new DispatchTask(activity, 11, searchableInfo));
                return;
            case 5:
                FontLoadTask loadTask = (FontLoadTask) arg1;
                ResultCallback resultCallback = (ResultCallback) arg2;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) arg3;
                try {
                    // A missing provider raises the RuntimeException below inside the same try, so
                    // the caller sees it through onFailure like any other error.
                    ProviderEntry entry = FontProviders.find(loadTask.context);
                    if (entry != null) {
                        FontMetadataLoader metadataLoader = (FontMetadataLoader) entry.loader;
                        synchronized (metadataLoader.lock) {
                            // The loader's executor is replaced under its lock before load is
                            // called, and the callback is built with the same executor.
                            metadataLoader.executor = threadPoolExecutor;
                        }
                        ((MetadataLoader) entry.loader).load(new LoadCallback(resultCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable failure) {
                    // Any failure, from the lookup, the executor swap or the load call, is
                    // reported once and the executor is shut down so the pool winds down.
                    resultCallback.onFailure(failure);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 6:
                CrashReporter reporter = (CrashReporter) arg1;
                String attributeKey = (String) arg2;
                String attributeValue = (String) arg3;
                ReportController controller = reporter.controller;
                controller.getClass();
                try {
                    ((e0_2) controller.metadata.customKeys).b(attributeKey, attributeValue);
                    return;
                } catch (IllegalArgumentException e) {
                    Context appContext = controller.context;
                    // Debuggable builds rethrow the error instead of ignoring it.
                    if (appContext == null || (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                        // With no context or in a non-debuggable app, the error is logged and the
                        // attribute dropped.
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                        return;
                    }
                    throw e;
                }
            case 7:
                PersonalizationLogger logger = (PersonalizationLogger) arg1;
                String configKey = (String) arg2;
                ConfigSnapshot snapshot = (ConfigSnapshot) arg3;
                LoggingState state = logger.state;
                // Nothing is logged while the lazy provider yields no analytics logger.
                EventLogger eventLogger = (EventLogger) ((LazyProvider) state.analyticsProvider).get();
                if (eventLogger != null) {
                    JSONObject metadata = snapshot.personalizationMetadata;
                    // Logging needs non-empty metadata and configs, a metadata entry for the key,
                    // and a non-empty choiceId in it; any miss returns silently.
                    if (metadata.length() >= 1) {
                        JSONObject configs = snapshot.configs;
                        if (configs.length() >= 1) {
                            JSONObject choice = metadata.optJSONObject(configKey);
                            if (choice != null) {
                                String choiceId = choice.optString("choiceId");
                                if (!choiceId.isEmpty()) {
                                    Map map = (Map) state.loggedChoices;
                                    // The check and the store happen under one lock on the map, so
                                    // concurrent runs with the same key and choice log it only
                                    // once.
                                    synchronized (map) {
                                        // Each choice is logged only once per key.
                                        if (choiceId.equals(((Map) state.loggedChoices).get(configKey))) {
                                            return;
                                        }
                                        ((Map) state.loggedChoices).put(configKey, choiceId);
                                    }
                                    // The bundles are built outside the lock; a missing key makes
                                    // optString give an empty string, and the arm index defaults
                                    // to -1.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("arm_key", configKey);
                                    bundle.putString("arm_value", configs.optString(configKey));
                                    bundle.putString("personalization_id", choice.optString("personalizationId"));
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1));
                                    bundle.putString("group", choice.optString("group"));
                                    EventLoggerImpl loggerImpl = (EventLoggerImpl) eventLogger;
                                    // Two events go out under the fp origin, first the assignment
                                    // details and then _fpc carrying only the choice id.
                                    loggerImpl.logEvent("fp", "personalization_assignment", bundle);
                                    Bundle fpcBundle = new Bundle();
                                    fpcBundle.putString("_fpid", choiceId);
                                    loggerImpl.logEvent("fp", "_fpc", fpcBundle);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                WebViewStartUpConfig webViewStartUpConfig = (WebViewStartUpConfig) arg1;
                WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) arg2;
                Context startUpContext = (Context) arg3;
                // Reading WebViewCompat.a and calling getWebViewClassLoader happen before the
                // feature check on both paths, and their results are discarded.
                Uri uri = WebViewCompat.a;
                WebView.getWebViewClassLoader();
                // When the start-up feature is supported, the adapter performs start-up and the
                // callback is reached through a StartUpTask.
                if (FeatureFlags.startUpFeature.isSupported()) {
                    StartUpAdapter.instance.startUp(webViewStartUpConfig, new StartUpTask(21, webViewStartUpCallback));
                    return;
                } else {
                    // Otherwise the only start-up work here is fetching the default user agent,
                    // and only when the config asks for UI-thread tasks; the callback is then
                    // notified by a task posted to the main looper.
                    if (webViewStartUpConfig.shouldRunUiThreadStartUpTasks()) {
                        WebSettings.getDefaultUserAgent(startUpContext.getApplicationContext());
                    }
                    new Handler(Looper.getMainLooper()).post(new NotifyTask(2, webViewStartUpCallback));
                    return;
                }
        }
    }
}
