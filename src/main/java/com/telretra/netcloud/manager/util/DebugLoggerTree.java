/*
 * Debug tree that prefixes every tag with "NetCloudManager_" before normal Logcat output.
 */
package com.telretra.netcloud.manager.util;

import timber.log.Timber;

public class DebugLoggerTree extends Timber.DebugTree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        super.log(priority, "NetCloudManager_" + tag, message, t);
    }
}
