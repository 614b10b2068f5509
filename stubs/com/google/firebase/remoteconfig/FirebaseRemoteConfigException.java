// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException: a plain stand-in, not the
// library. The error a fetch reports when no server answers.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
