/*
 * Keeps user name fields, a pending email and a security flag as mutable statics that the whole
 * process reads and writes, with one shared INSTANCE.
 */
package com.telretra.netcloud.manager.util;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class NCMDataUtils {
    public static final NCMDataUtils INSTANCE = new NCMDataUtils();
    public static final int $stable;
    public static String firstName;
    public static String lastName;
    public static String pendingEmail;
    public static boolean isEnhancedSecurityEnabled;

    private NCMDataUtils() {
    }

    static {
        $stable = 8;
    }
}
