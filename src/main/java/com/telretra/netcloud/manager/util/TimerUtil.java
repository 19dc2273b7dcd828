package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * asyncronous timer that is used to notify user that app is going to final countdown and should login
 */
public class TimerUtil {
    /**
     * 600000 ms is ten minutes and 60000 ms is one minute.
     */
    static final long DEAFAULT_TIME = 600000;
    static final long ONE_MINUTE = 60000;
    private static Timer longTimer;

    public static void broadcastMessageToUser(long finalTimer, Context context){

        if (context != null) {
            Intent intent = new Intent("com.telretra.netcloud.manager.SESSION_EXPIRY");
            intent.putExtra("Session length", finalTimer);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static synchronized void startTimer(Context context) {
        TimerUtil.startTimer(context, DEAFAULT_TIME);
    }

    /**
     * cancels timer on screen so we don't notify user when interacting with application.
     */
    public static synchronized void stopTimer() {
        if (longTimer != null) {
            longTimer.cancel();
            longTimer = null;
        }
    }

    /**
     * starts new timer when called.
     */
    public static synchronized void startTimer(Context context, long timeLength) {
        // The broadcast fires one minute before timeLength runs out. For example, 600000 gives
        // 540000 ms, or nine minutes.
        long remainingTime = timeLength - ONE_MINUTE;

        // Cancell and null old timer if running
        if(longTimer != null) {
            longTimer.cancel();
            longTimer.purge();
            longTimer = null;
        }

        // Schedule the popup.
        // set final timer to 10 minutes (no negative or possible 0 values allowed)
        final long finalTimer = remainingTime <= 0 ? DEAFAULT_TIME : remainingTime;

        longTimer = new Timer();
        // The period equals the delay, so the broadcast repeats every finalTimer ms until
        // stopTimer or another startTimer call.
        longTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread. The "Session length" extra carries
                // finalTimer in ms.
                broadcastMessageToUser(finalTimer, context);
            }
        }, finalTimer, finalTimer);
    }
}
