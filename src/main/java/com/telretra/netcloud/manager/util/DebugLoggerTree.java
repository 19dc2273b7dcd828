package com.telretra.netcloud.manager.util;

import i.a.a;

public class DebugLoggerTree extends a.b_2 {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Prefixes every tag with "NetCloudManager_", matching FileLoggerTree.
        super.log(priority, "NetCloudManager_" + tag, message, t);
    }
}
