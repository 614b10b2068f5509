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

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /** Where a collapsible banner folds ("top" or "bottom"); empty for a plain banner. */
    public String getCollapsibleMode() {
        return getString("collapsible_banner_pos");
    }

    public String getCollapsible() {
        return getCollapsibleMode();
    }

    public String getCollapsibleSettings() {
        return getCollapsibleMode();
    }
}
