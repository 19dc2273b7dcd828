/*
 * Polls the alerts API about once a minute and posts a notification whenever the newest alert is
 * later than the last one notified. Starting the service creates one AlertMonitorThread unless a
 * loop is already active; that thread issues only the first request, and the response callback on
 * the io scheduler processes it, sleeps for the interval and issues the next request, so the loop
 * lives in the callback chain. The service and the thread share the running flag and the
 * monitorThread field: a non-200 status or request error clears running, and onDestroy drops the
 * thread reference, which ends the loop at its next wake-up.
 */
package com.telretra.netcloud.manager.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.AlertApiResult;
import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.network.AlertsRequester;
import com.telretra.netcloud.manager.notification.NotificationHelper;
import com.telretra.netcloud.manager.util.DateUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertMonitorService extends Service {

    /**
     * Passed to NotificationHelper and incremented after each shown alert, so each alert gets a
     * distinct id.
     */
    protected int notificationId = 1;
    private volatile AlertMonitorThread monitorThread = null;
    /**
     * True while a polling loop is active; cleared by onDestroy or by endPolling on the current
     * thread, which lets the next onStartCommand start a new loop.
     */
    protected volatile boolean running;

    public AlertMonitorService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        Timber.d("onCreate this: " + this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy this " + this);
        // Nulling the reference makes the post-sleep check in processAlerts fail, so a loop that
        // wakes after destruction issues no further request.
        running = false;
        if (monitorThread != null) {
            monitorThread.interrupt();
            monitorThread = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Starting AlertMonitorService this: " + this);
        // A second start while polling is active keeps the existing loop instead of starting a
        // parallel one.
        if (monitorThread != null && running) {
            return super.onStartCommand(intent, flags, startId);
        }
        running = true;
        // 60000 ms, so each poll starts one minute after the previous response was handled;
        // START_STICKY asks the system to recreate the service if it is killed.
        monitorThread = new AlertMonitorThread(60000L);
        monitorThread.start();
        return START_STICKY;
    }

    private class AlertMonitorThread extends Thread {
        /**
         * Time in ms of the newest alert already notified; starting at 0 makes the first alert
         * with a positive parsed time trigger a notification.
         */
        private long lastAlertTime = 0;
        private long interval;

        AlertMonitorThread(long interval) {
            this.interval = interval;
            Timber.d("New AlertMonitorThread interval " + interval + " this: " + this);
        }

        private void fetchAlerts() {
            // The stored ALERT_SERVICE_UI flag is re-read before every poll and picks the request
            // method; the service variant also sets the mocked argument of AlertApiResult to true.
            if (PreferenceUtil.getIns().getStoredBoolean("ALERT_SERVICE_UI",false)) {
                new AlertsRequester().requestServiceAlerts(7, null, null)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                (response) -> {
                                    onServiceResponse(response);
                                },
                                (error) -> {
                                    Timber.d(error.getMessage());
                                    endPolling();
                                }
                        );
            } else {
                new AlertsRequester().requestAlerts(7, null, null)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                (response) -> {
                                    onResponse(response);
                                },
                                (error) -> {
                                    Timber.d(error.getMessage());
                                    endPolling();
                                }
                        );
            }
        }

        private void onServiceResponse(Response response) throws JSONException, IOException {
            int status = response.code();
            JSONObject jo = null;
            // A missing body leaves jo null, and it is handed to AlertApiResult as is.
            if (response.body() != null) {
                jo = new JSONObject(((ResponseBody) response.body()).string());
            }
            processAlerts(status, true, jo);
        }

        private void onResponse(Response response) throws JSONException, IOException {
            int status = response.code();
            JSONObject jo = null;
            if (response.body() != null) {
                jo = new JSONObject(((ResponseBody) response.body()).string());
            }
            processAlerts(status, false, jo);
        }

        private void processAlerts(int status, boolean mocked, JSONObject jo) {
            long alertTime = System.currentTimeMillis();

            try {
                if (status == 200) {
                    Timber.d("status from alerts: " + status + " sent at " + alertTime);
                    AlertApiResult result = new AlertApiResult(jo, status, mocked);
                    if (result.isSuccessful()) {
                        AlertLogData alertToDisplay = result.getLastAlertData();
                        if (alertToDisplay != null) {
                            ArrayList<String> timeStamp = alertToDisplay.getAlertTime();
                            // Only alerts whose time list holds both a date part and a time part
                            // are compared; others are ignored.
                            if (timeStamp.size() >= 2) {
                                String date = timeStamp.get(0);
                                String time = timeStamp.get(1);
                                long rawAlertTime = DateUtil.parseDate(date,time);
                                // Example: if the last notified alert parsed to 1000 and the
                                // newest parses to 1500, one notification is shown and 1500
                                // becomes the threshold; later polls returning the same alert show
                                // nothing.
                                if (rawAlertTime > lastAlertTime) {
                                    NotificationHelper.showNotification(getApplicationContext(), getString(R.string.new_cp_alert), alertToDisplay.getDescription(), notificationId);
                                    Timber.d("New alert! Date: " + alertToDisplay.getTimeStamp() + " Message: " + alertToDisplay.getDescription());
                                    lastAlertTime = rawAlertTime;
                                    notificationId++;
                                }
                            }
                        }
                    }
                } else {
                    // Any non-200 status ends polling and returns before the sleep, so no further
                    // request is made.
                    Timber.d("stopping thread, status from API_ALERTS: " + status );
                    endPolling();
                    return;
                }
            } catch (Exception e) {
                // Errors while reading the result are only logged; the loop still sleeps and polls
                // again.
                Timber.e(e.getMessage());
                Timber.d("Exiting AlertMonitorThread run loop");
            }

            // Wait for the interval, then poll again
            try {
                // The wait and the next request happen here in the response callback, so the
                // interval counts from when the previous response was handled.
                Thread.sleep(interval);
                Timber.d("alert monitor thread woke up, this: " + this);
                // A thread replaced by a newer start, or cleared by onDestroy, stops here, so only
                // the current thread keeps polling.
                if (monitorThread != this) {
                    return;
                }
                fetchAlerts();
            } catch (Exception e) {
                // An interrupted sleep or a failure to issue the next request ends this loop
                // without clearing running.
                Timber.d("alert monitor thread interrupted");
                Timber.d("Exiting AlertMonitorThread run loop");
            }
        }

        private void endPolling() {
            // Only the current thread may clear running, so a failure in a stale loop does not
            // mark a newer loop as stopped.
            if (monitorThread == this) {
                running = false;
            }
        }

        @Override
        public void run() {
            // Issues only the first request; later polls are chained from processAlerts, so run
            // returns right away.
            fetchAlerts();
        }
    }
}
