/*
 * Counts activity lifecycle callbacks in static counters shared across the process, once this
 * object is registered with the application. The foreground and visibility checks compare matching
 * pairs of these counters, and the counters never go down.
 */
package com.telretra.netcloud.manager.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static String TAG = "NCMNativeApp_LC";
    private static int created = 0;
    private static int destroyed = 0;
    private static int started = 0;
    private static int stopped = 0;
    private static int resumed = 0;
    private static int paused = 0;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        created++;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        paused++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        stopped++;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        destroyed++;
    }

    public static boolean isApplicationInForeground() {
        // True while some activity has resumed and not yet paused. For example, two resumes and
        // one pause give 2 > 1, which is true.
        return resumed > paused;
    }

    public static boolean isApplicationVisible() {
        // Same pairing for start and stop. After start, start, stop the app is still visible.
        return started > stopped;
    }
}
