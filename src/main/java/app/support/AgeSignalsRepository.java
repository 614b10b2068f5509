/*
 * Finds the user's age category, keeps it in shared preferences for a day, and falls back to the
 * device country or the last stored value when no fresh signal exists. requestAgeCategory returns
 * a future that completes at once from a fresh stored value. Otherwise it submits a DispatchTask
 * to the single-thread executor when AppHelper.isAmazonDevice is true, or calls the Play Age
 * Signals API through reflection and lets AgeSignalsListener proxies complete the future.
 * saveAgeSignal stamps each entry with version 2 and a timestamp, and readCachedCategory checks
 * both. completeFromStorage handles failed lookups and fills the in-memory cachedCategory.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.dispatch.DispatchTask;
import app.util.AppHelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AgeSignalsRepository {
    /**
     * Set only by completeFromStorage and read by AdsInitializer when nothing fresh is stored;
     * volatile makes the write visible across threads.
     */
    public static volatile AgeCategory cachedCategory = null;

    /**
     * A single worker thread, so submitted lookups run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Uri AMAZON_AGE_URI = Uri.parse("content://amzn_appstore/getUserAgeData");

    /**
     * Null until the first Play-path request probes for the Age Signals classes; after that the
     * answer is kept for the rest of the process.
     */
    public static Boolean playApiAvailable = null;

    public static CompletableFuture requestAgeCategory(Context context) {
        CompletableFuture future = new CompletableFuture();
        // A fresh stored value skips every lookup, including a stored UNKNOWN. So after UNKNOWN is
        // saved for a missing API, no new request is made until that entry is 24 hours old.
        AgeCategory cached = readCachedCategory(context);
        if (cached != null) {
            Log.d("AgeSignalsManager", "Using cached age category: " + cached);
            future.complete(cached);
            return future;
        }

        if (AppHelper.isAmazonDevice(context)) {
            Log.d("AgeSignalsManager", "Detected Amazon App Store - using GetUserAgeData API");
            // Returns right away; the future is handed to the DispatchTask run on the executor.
            executor.execute(new DispatchTask(context, 24, future));
        } else {
            Log.d("AgeSignalsManager", "Detected Google Play Store - using Play Age Signals API");

            if (playApiAvailable == null) {
                try {
                    Class.forName(AgeSignalsManagerFactory.class.getName());
                    playApiAvailable = true;
                } catch (ClassNotFoundException e) {
                    playApiAvailable = false;
                }
            }

            if (!playApiAvailable) {
                Log.w("AgeSignalsManager", "Google Play Age Signals API not available (library not included)");
                // Saving UNKNOWN makes readCachedCategory return it for the next 24 hours, so the
                // API is not tried again in that time.
                saveAgeSignal(context, AgeCategory.UNKNOWN, -1, -1);
                future.complete(AgeCategory.UNKNOWN);
            } else {
                try {
                    // Call AgeSignalsManagerFactory.create(context)
                    Method createMethod = AgeSignalsManagerFactory.class.getMethod("create", Context.class);
                    Object ageSignalsManager = createMethod.invoke(null, context);

                    // Build request using AgeSignalsRequest.builder().build()
                    Method builderMethod = AgeSignalsRequest.class.getMethod("builder");
                    Object builder = builderMethod.invoke(null);

                    Method buildMethod = AgeSignalsRequest.Builder.class.getMethod("build");
                    Object request = buildMethod.invoke(builder);

                    // Call checkAgeSignals(request)
                    Method checkMethod = AgeSignalsManager.class.getMethod("checkAgeSignals", AgeSignalsRequest.class);
                    Object task = checkMethod.invoke(ageSignalsManager, request);

                    // Dynamic proxies implement the listener interfaces. Both share this future,
                    // and mode 0 or 1 picks the success or failure handler.
                    Object successListener = Proxy.newProxyInstance(
                            OnSuccessListener.class.getClassLoader(),
                            new Class<?>[]{OnSuccessListener.class},
                            new AgeSignalsListener(context, future, 0)
                    );

                    Object failureListener = Proxy.newProxyInstance(
                            OnFailureListener.class.getClassLoader(),
                            new Class<?>[]{OnFailureListener.class},
                            new AgeSignalsListener(context, future, 1)
                    );

                    // Add listeners using reflection
                    Method addOnSuccessListenerMethod = Task.class.getMethod("addOnSuccessListener", OnSuccessListener.class);
                    Object taskWithSuccess = addOnSuccessListenerMethod.invoke(task, successListener);

                    Method addOnFailureListenerMethod = Task.class.getMethod("addOnFailureListener", OnFailureListener.class);
                    // The future is still pending at this point; it completes when the task
                    // reports success or failure.
                    addOnFailureListenerMethod.invoke(taskWithSuccess, failureListener);

                } catch (Exception e) {
                    Log.w("AgeSignalsManager", "Age Signals API not available: " + e.getMessage());

                    // Any reflection failure is handled like the library being absent: UNKNOWN is
                    // saved and returned.
                    saveAgeSignal(context, AgeCategory.UNKNOWN, -1, -1);
                    future.complete(AgeCategory.UNKNOWN);
                }
            }
        }
        return future;
    }

    public static AgeCategory readCachedCategory(Context context) {
        SharedPreferences settings = context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE);
        String category = settings.getString("age_signal_category", null);
        long timestamp = settings.getLong("age_signal_timestamp", 0L);
        // A missing category or a zero timestamp means nothing has been saved yet.
        if (category == null || timestamp == 0) {
            return null;
        }
        // Entries without a version default to 1 and are ignored; only version 2 entries from
        // saveAgeSignal count.
        int version = settings.getInt("age_signal_version", 1);
        if (version != 2) {
            return null;
        }
        // 86,400,000 ms is 24 hours. An entry saved 25 hours ago (90,000,000 ms) is stale and
        // yields null; one saved 23 hours ago is used.
        if (System.currentTimeMillis() - timestamp > 86400000L) {
            return null;
        }
        try {
            // valueOf is case-sensitive and rejects names that are not in AgeCategory; those are
            // logged and treated as absent.
            return AgeCategory.valueOf(category);
        } catch (IllegalArgumentException e) {
            Log.w("AgeSignalsManager", "Invalid cached age category: " + category);
            return null;
        }
    }

    public static AgeCategory categoryFromLocale(Context context) {
        boolean inBrazil = false;
        boolean countryKnown = false;
        try {
            // The SIM country wins. The network country is read only when the SIM country is
            // empty, and the default Locale only when neither is known. A SIM of "us" with network
            // "br" gives NO_SIGNAL; an empty SIM with network "br" gives CHILD.
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                String sim = telephony.getSimCountryIso();
                if (TextUtils.isEmpty(sim)) {
                    String network = telephony.getNetworkCountryIso();
                    if (!TextUtils.isEmpty(network)) {
                        inBrazil = "br".equalsIgnoreCase(network);
                        countryKnown = true;
                    }
                } else {
                    inBrazil = "br".equalsIgnoreCase(sim);
                    countryKnown = true;
                }
            }
        } catch (Exception e) {
            // A failing telephony call is only logged; the Locale fallback below still runs.
            Log.w("AgeSignalsManager", "Couldn't read the device country: " + e.getMessage());
        }
        if (!countryKnown) {
            String country = Locale.getDefault().getCountry();
            inBrazil = "BR".equalsIgnoreCase(country);
        }
        if (inBrazil) {
            Log.d("AgeSignalsManager", "No age signal and the device looks to be in Brazil - child-safe");
            return AgeCategory.CHILD;
        }
        // Outside Brazil, a missing age range means NO_SIGNAL, which AdsInitializer does not treat
        // as a child.
        return AgeCategory.NO_SIGNAL;
    }

    public static void saveAgeSignal(Context context, AgeCategory category, int lower, int upper) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE).edit();
        editor.putString("age_signal_category", category.name());
        editor.putInt("age_signal_lower", lower);
        editor.putInt("age_signal_upper", upper);
        editor.putLong("age_signal_timestamp", System.currentTimeMillis());
        // Version 2 and the current timestamp make this entry readable by readCachedCategory for
        // 24 hours.
        editor.putInt("age_signal_version", 2);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public static void completeFromStorage(Context context, CompletableFuture future) {
        SharedPreferences prefs = context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE);

        // Unlike readCachedCategory, this ignores the timestamp, so an expired saved category is
        // still used.
        int version = prefs.getInt("age_signal_version", 1);
        AgeCategory fromSignal = null;
        if (version == 2) {
            String saved = prefs.getString("age_signal_category", null);
            if (saved != null) {
                try {
                    AgeCategory parsed = AgeCategory.valueOf(saved);
                    // A stored UNKNOWN is treated the same as no value; the result is UNKNOWN
                    // either way.
                    if (parsed != AgeCategory.UNKNOWN) {
                        fromSignal = parsed;
                    }
                } catch (IllegalArgumentException ignored) {
                }
            }
        }

        AgeCategory result = fromSignal != null ? fromSignal : AgeCategory.UNKNOWN;
        Log.d("AgeSignalsManager", "Age signals unavailable this launch - using " + result);

        // Nothing is written to preferences here; the result lives only in cachedCategory for this
        // process.
        cachedCategory = result;
        future.complete(result);
    }
}
