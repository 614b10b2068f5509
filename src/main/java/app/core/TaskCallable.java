/*
 * A Callable that runs one of several background jobs, chosen by the kind and payload given at
 * construction. call casts the payload to the type that kind expects and returns that job's
 * result, or null for jobs that produce nothing. The jobs start an init provider under a trace,
 * register a screen-state receiver, read a stored file with fallbacks, start an app-info lookup,
 * check for an earlier crash, load a JSON cache file, wrap WebView boundary interfaces, and fetch
 * Crashlytics settings over HTTP. Any throwable raised inside the switch leaves call through
 * sneakyThrow with its own type, not wrapped.
 */
package app.core;

import ads_mobile_sdk.a_2;
import ads_mobile_sdk.bm0;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.km3;
import ads_mobile_sdk.l7;
import ads_mobile_sdk.mk;
import ads_mobile_sdk.mm0;
import ads_mobile_sdk.qg;
import ads_mobile_sdk.qg3;
import ads_mobile_sdk.rp1;
import ads_mobile_sdk.th3;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import async.AsyncTasks;

import cache.CachedEntry;
import cache.JsonFileCache;

import com.google.android.gms.internal.consent_sdk.c_2;

import crash.CrashReporter;
import crash.SessionController;

import futures.FutureChains;
import futures.TrackedFuture;
import futures.TransformedFuture;

import holders.ValueHolder;

import http.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import markers.CrashMarker;

import network.SettingsClient;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import persistence.FileStore;

import requests.SettingsRequest;

import startup.AppInfoTask;

import threading.ThreadChecks;

import webview.NavigationWrapper;
import webview.PageWrapper;
import webview.RendererWrapper;
import webview.ReplyProxyWrapper;

import work.PendingTask;

public final class TaskCallable implements Callable {

   /**
    * Object the selected job works on; the type it must have depends on kind.
    */
   public final Object payload;
   public final int kind;

   public TaskCallable(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final Object call() throws IOException {
      try {
         switch (this.kind) {
            case 0: {
               bm0 initializer = (bm0)this.payload;
               ((a_2)initializer.c.get()).a();
               // The provider is initialized while holding its lock, so code that also
               // synchronizes on it never sees a half-done setup; j becomes true only after a, c
               // and d all return without throwing.
               rp1 provider = (rp1)initializer.b.get();
               synchronized (provider) {
                  th3 tracker = provider.e;
                  fl0 eventId = fl0.EVENT_ID_FALLBACK_INIT_METHOD_PROVIDER;
                  // The trace is started before the work and always ended in finally. A
                  // RecoverableException is recorded and swallowed, so case 0 still returns null;
                  // any other throwable is recorded and rethrown.
                  qg3 trace = new qg3(eventId, tracker.b, tracker.a);

                  try {
                     trace.b();
                     provider.a();
                     provider.c();
                     provider.d();
                     provider.j = true;
                  } catch (RecoverableException exception) {
                     trace.a(exception);
                  } catch (Throwable exception) {
                     trace.a(exception);
                     throw exception;
                  } finally {
                     trace.a();
                  }
               }
               return null;
            }
            case 1:
               // Returns the provider's value cast to mk; a value of another type throws
               // ClassCastException.
               return (mk)((ValueProvider)this.payload).get();
            case 2: {
               km3 receiver = (km3)this.payload;
               // Dereferences the payload so that a null payload fails here with
               // NullPointerException before a filter is built.
               receiver.getClass();
               IntentFilter filter = new IntentFilter();
               filter.addAction("android.intent.action.USER_PRESENT");
               filter.addAction("android.intent.action.SCREEN_OFF");
               // Registers the payload itself on its own context for user-present and screen-off
               // broadcasts.
               receiver.a.registerReceiver(receiver, filter);
               return null;
            }
            case 3: {
               mm0 store = (mm0)this.payload;
               Object result;
               // The read happens under the store's lock; a successful parse returns directly from
               // inside try-with-resources, after the stream is closed.
               synchronized (store) {
                  try {
                     try (FileInputStream stream = new FileInputStream(store.a)) {
                        return store.c.a(stream);
                     }
                  } catch (FileNotFoundException exception) {
                     // no stored data yet
                     result = store.c.a_4();
                  } catch (ReadException exception) {
                     // A read failure is mapped through store.d, and a plain IOException is first
                     // wrapped in ReadException, so d receives a ReadException in both branches.
                     result = store.d.apply(exception);
                  } catch (IOException exception) {
                     result = store.d.apply(new ReadException(exception));
                  }
               }
               return result;
            }
            case 4: {
               qg appInfo = (qg)this.payload;
               TaskFunction callback = new TaskFunction(0, appInfo);
               synchronized (appInfo) {
                  th3 tracker = appInfo.b;
                  fl0 eventId = fl0.EVENT_ID_INIT_APP_INFO_TRACKER;
                  Context context = appInfo.a;
                  l7 config = appInfo.c;
                  // Submits an AppInfoTask built from the context and config and chains the
                  // callback onto it with FutureChains.transform. The chained future is registered
                  // with the tracker under the init event and kept in f. The job returns an empty
                  // string without waiting for the future.
                  TransformedFuture future = FutureChains.transform(AsyncTasks.submit(new AppInfoTask(context, 3, config)), callback, appInfo.d);
                  tracker.a(eventId, (TrackedFuture)future);
                  appInfo.f = future;
                  return "";
               }
            }
            case 5: {
               SessionController controller = ((CrashReporter)this.payload).controller;
               controller.getClass();
               // The thread check runs before any file is touched.
               ThreadChecks.checkBackgroundThread();
               CrashMarker crashMarker = controller.crashMarker;
               FileStore store = (FileStore)crashMarker.fileStore;
               String markerName = (String)crashMarker.name;
               store.getClass();
               boolean crashed;
               // With no marker file, a crash is reported only if there is a current session and
               // the native component holds crash data for it; a null session id yields false.
               if (!(new File((File)store.filesDir, markerName)).exists()) {
                  String sessionId = controller.currentSessionId();
                  if (sessionId != null && controller.nativeComponent.hasCrashDataForSession(sessionId)) {
                     crashed = true;
                  } else {
                     crashed = false;
                  }
               } else {
                  if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                     Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                  }

                  // A found marker is deleted so that a later check does not find it again; the
                  // result is true even if the delete fails.
                  FileStore markerStore = (FileStore)crashMarker.fileStore;
                  markerStore.getClass();
                  (new File((File)markerStore.filesDir, markerName)).delete();
                  crashed = true;
               }

               return crashed;
            }
            case 6:
               // The result is whatever the pending task's run returns.
               return ((PendingTask)this.payload).run();
            case 7: {
               JsonFileCache cache = (JsonFileCache)this.payload;
               synchronized (cache) {
                  FileInputStream stream = null;
                  CachedEntry entry = null;

                  try {
                     // The whole cache file is read while holding the cache's lock.
                     stream = cache.context.openFileInput(cache.fileName);
                     // The buffer is sized from available() and filled with one read. An empty
                     // file gives an empty string, which fails JSON parsing and yields a null
                     // entry.
                     int available = stream.available();
                     byte[] bytes = new byte[available];
                     stream.read(bytes, 0, available);
                     String json = new String(bytes, "UTF-8");
                     JSONObject object = new JSONObject(json);
                     entry = CachedEntry.fromJson(object);
                  } catch (JSONException | FileNotFoundException exception) {
                     // a missing or malformed file yields no entry
                  } finally {
                     // The stream is closed in finally whether or not parsing succeeded;
                     // IOExceptions other than FileNotFoundException still propagate to the
                     // caller.
                     if (stream != null) {
                        stream.close();
                     }
                  }

                  return entry;
               }
            }
            case 8: {
               JsReplyProxyBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface)this.payload;
               // Cases 8 to 11 each wrap a WebView boundary interface in its matching wrapper; 8
               // and 10 pass it to the constructor, while 9 and 11 set the boundary field after
               // construction.
               return new ReplyProxyWrapper(replyProxy);
            }
            case 9: {
               WebViewNavigationBoundaryInterface navigation = (WebViewNavigationBoundaryInterface)this.payload;
               NavigationWrapper navigationWrapper = new NavigationWrapper();
               navigationWrapper.boundary = navigation;
               return navigationWrapper;
            }
            case 10: {
               WebViewPageBoundaryInterface page = (WebViewPageBoundaryInterface)this.payload;
               return new PageWrapper(page);
            }
            case 11: {
               WebViewRendererBoundaryInterface renderer = (WebViewRendererBoundaryInterface)this.payload;
               RendererWrapper rendererWrapper = new RendererWrapper();
               rendererWrapper.boundary = renderer;
               return rendererWrapper;
            }
            default: {
               // The holder's value supplies both the client, which holds the base URL, and the
               // request, whose fields become query parameters and headers.
               c_2 settingsSource = (c_2)((ValueHolder)this.payload).value;
               SettingsClient client = (SettingsClient)settingsSource.f;
               SettingsRequest request = (SettingsRequest)settingsSource.b_3;
               String url = client.url;
               // Blocking is checked before the network call below.
               ThreadChecks.checkBlockingAllowed();
               JSONObject settings = null;

               try {
                  HashMap queryParams = SettingsClient.buildQueryParams(request);
                  HttpRequest httpRequest = new HttpRequest(url, queryParams);
                  httpRequest.header("User-Agent", "Crashlytics Android SDK/20.0.5");
                  httpRequest.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN");
                  // Request-specific headers are added after the two fixed ones.
                  SettingsClient.applyHeaders(httpRequest, request);
                  String message = "Requesting settings from " + url;
                  if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                     Log.d("FirebaseCrashlytics", message, null);
                  }

                  StringBuilder builder = new StringBuilder();
                  builder.append("Settings query params were: ");
                  builder.append(queryParams);
                  message = builder.toString();
                  // The messages are built every time but logged only when the tag is enabled at
                  // that level.
                  if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                     Log.v("FirebaseCrashlytics", message, null);
                  }

                  // execute performs the request and parseResponse turns its response into
                  // settings JSON; an IOException from either is logged and null is returned.
                  settings = client.parseResponse(httpRequest.execute());
               } catch (IOException exception) {
                  Log.e("FirebaseCrashlytics", "Settings request failed.", exception);
               }

               return settings;
            }
         }
      } catch (Throwable thrown) {
         // Because nothing is wrapped here, exceptions from every case reach the caller with their
         // own type.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so any Throwable is thrown as is; the RuntimeException
      // return type only lets callers write throw in front of the call.
      throw (T)thrown;
   }
}
