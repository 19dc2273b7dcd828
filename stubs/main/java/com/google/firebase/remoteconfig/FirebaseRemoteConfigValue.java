package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's value type (not served): one config value. */
public interface FirebaseRemoteConfigValue {
    String asString();
}
