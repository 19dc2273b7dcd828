package com.telretra.netcloud.manager.util;

import android.content.Context;

/**
 * Singleton analytics helper whose logging methods do nothing.
 */
public class AnalyticsUtil {

    public static final String EVENT_TYPE_API = "api_event";
    public static final String EVENT_TYPE_UI = "ui_event";

    private static AnalyticsUtil mAnalyticsUtil = null;

    /**
     * Guards against a second instance if this private constructor is reached by reflection while
     * one already exists.
     */
    private AnalyticsUtil() {
        if (mAnalyticsUtil != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context argument
     * is not used.
     */
    public static synchronized AnalyticsUtil getInstance(Context context) {
        if (mAnalyticsUtil == null) {
            mAnalyticsUtil = new AnalyticsUtil();
        }
        return mAnalyticsUtil;
    }

    /**
     * No-op method.
     *
     * @param eventType   unused parameter
     * @param eventName   unused parameter
     * @param description unused parameter
     */
    public void logEvent(String eventType, String eventName, String description) {
        // No-op
    }

    /**
     * No-op method.
     *
     * @param message   unused parameter
     * @param category  unused parameter
     * @param eventType unused parameter
     */
    public void logBreadCrumbsSentry(String message, String category, String eventType) {
        // No-op
    }
}
