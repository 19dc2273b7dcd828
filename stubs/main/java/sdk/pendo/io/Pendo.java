package sdk.pendo.io;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Pendo analytics SDK (sdk.pendo.io:pendoIO, not served). Analytics only: every
 * call does nothing.
 */
public final class Pendo {
    private Pendo() {
    }

    public static void setup(Context context, String appKey, Object options, Object callbacks) {
    }

    public static void startSession(String visitorId, String accountId,
            Map<String, Object> visitorData, Map<String, Object> accountData) {
    }

    public static void endSession() {
    }
}
