// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): a plain stand-in, not
// the library. It serves the in-app defaults the app sets; a fetch finds no server, so the
// defaults stay in force.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /**
     * Creates the instance on first call with no app setup, unlike Firebase, whose getInstance
     * throws when no default app has been initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The stored interval is never read in this stub, unlike Firebase, which uses it to limit how
     * often fetches reach the server.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> map) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** There is no server to reach: the fetch fails and the values in force stay. */
    public Task<Boolean> fetchAndActivate() {
        Log.i(TAG, "No Remote Config server in this build; keeping the in-app defaults.");
        return Tasks.forException(new FirebaseRemoteConfigException("No Remote Config server is available."));
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value;
        synchronized (defaults) {
            value = defaults.get(key);
        }
        return value == null
                ? new FirebaseRemoteConfigValue(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC)
                : new FirebaseRemoteConfigValue(value, VALUE_SOURCE_DEFAULT);
    }

    public boolean getBoolean(String key) {
        String value = getValue(key).asString().trim();
        return TRUE_PATTERN.matcher(value).matches();
    }

    public long getLong(String key) {
        FirebaseRemoteConfigValue value = getValue(key);
        try {
            return value.getSource() == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_LONG : value.asLong();
        } catch (IllegalArgumentException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public String getString(String key) {
        return getValue(key).asString();
    }
}
