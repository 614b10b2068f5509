// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): a plain stand-in,
// not the library. It keeps the custom keys, log lines and exceptions it is given in memory and
// writes them to the Android log; it reports nothing anywhere.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new HashMap<>();
    private final List<String> logLines = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
        Log.d(TAG, "Custom key: " + key + "=" + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, Boolean.toString(value));
    }

    public void log(String message) {
        synchronized (logLines) {
            logLines.add(message);
        }
        Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        synchronized (exceptions) {
            exceptions.add(throwable);
        }
        Log.w(TAG, "Recorded exception", throwable);
    }
}
