// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: a plain stand-in, not the
// library. One value and where it came from (static, in-app default or remote).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    /**
     * The empty static value of a missing key throws here, unlike Firebase, which returns 0 for a
     * static value.
     */
    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }


    public boolean asBoolean() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN;
        }
        String text = value.trim();
        if (FirebaseRemoteConfig.TRUE_PATTERN.matcher(text).matches()) {
            return true;
        }
        if (FirebaseRemoteConfig.FALSE_PATTERN.matcher(text).matches()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a boolean.");
    }

    public int getSource() {
        return source;
    }
}
