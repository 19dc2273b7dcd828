package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served). There is
 * no config server: the values are the in-app defaults, read from the XML resource given to
 * setDefaultsAsync (a defaultsMap of entry/key/value), and a fetch always succeeds without
 * bringing new values. The defaults are read on first use through the running application (the
 * real library gets it from its start-up provider).
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings configSettings;
    private int defaultsResourceId;
    private Map<String, String> defaults;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        defaultsResourceId = resourceId;
        defaults = null;
        return Tasks.forResult(null);
    }

    /** Nothing is fetched, so nothing new is activated: the task succeeds with false. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = readDefaults().get(key);
        String text = value == null ? "" : value;
        return () -> text;
    }

    private synchronized Map<String, String> readDefaults() {
        if (defaults != null) {
            return defaults;
        }
        Map<String, String> entries = new HashMap<>();
        Application application = currentApplication();
        if (defaultsResourceId != 0 && application != null) {
            try (XmlResourceParser parser = application.getResources().getXml(defaultsResourceId)) {
                String key = null;
                String value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                        event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                        value = parser.nextText();
                    } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                        if (key != null) {
                            entries.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read remote config defaults", e);
            }
            defaults = entries;
        }
        return entries;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
