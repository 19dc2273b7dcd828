// Stand-in for the Kotlin extension of Firebase Remote Config (not served): remoteConfig[key].
package com.google.firebase.remoteconfig

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
