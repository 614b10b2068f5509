package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's access to Firebase Remote Config values. IndexActivity sets the in-app defaults
 * (res/xml/remote_config_defaults.xml) and starts the fetch; everything else reads through here.
 */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    /** Where a collapsible banner folds ("top" or "bottom"); empty for a plain banner. */
    public String getCollapsible() {
        return FirebaseRemoteConfig.getInstance().getString("collapsible_banner_pos");
    }
}
