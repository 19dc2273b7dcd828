/*
 * Loads an account's network devices and then either fetches the last day of signal history or
 * opens a live stats WebSocket, turning per-device readings into per-metric time series that are
 * published through chartsResult. Axis bounds go into xMinMaxList and y ranges into
 * minMaxSeriesHashMap. getNetDevices fills netDevicesHashMap and the two 5G flag lists first, and
 * connectWebSocket and getDevicesArray depend on that map being filled. Live socket events pass
 * through mObserver into convertJsonToModel, which buffers readings, slides the time window, trims
 * old points and rebuilds every series. Separate requests fetch the CalriLin summary,
 * quality-of-experience, fail-over summary and active fail-over events, each delivered through its
 * own LiveData; generateCalriLinUIData turns category counts into rows with percentages.
 */
package com.telretra.netcloud.manager.model;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.telretra.netcloud.manager.api.ActiveFailOverApiResult;
import com.telretra.netcloud.manager.api.CalriLinApiResult;
import com.telretra.netcloud.manager.api.FailOverApiResult;
import com.telretra.netcloud.manager.api.FailOverData;
import com.telretra.netcloud.manager.api.QualityOfExperienceApiResult;
import com.telretra.netcloud.manager.retrofit.SocketListener;
import com.telretra.netcloud.manager.util.DateUtil;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.telretra.netcloud.manager.util.SingleLiveEvent;

import app.api.ApiUrls;

import app.di.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.WebSocket;

import retrofit2.Response;

/**
 * Each request method except sendFailOverSummaryRequest does nothing when DialogUtil reports no
 * network and mIsMocked is false; results are observed on the main thread.
 */
public class CalriLinViewModel extends BaseViewModel {

    /**
     * Set with setValue by the per-account request and with postValue by the no-argument request.
     */
    private MutableLiveData<CalriLinApiResult> calriLinApiResult = new MutableLiveData<>();
    private MutableLiveData<QualityOfExperienceApiResult> qualityOfExperienceApiResult = new MutableLiveData<>();
    /**
     * Receives the fail-over summary list only when its first element is non-null.
     */
    private SingleLiveEvent<ArrayList<Response<FailOverApiResult>>> failOverApiResult = new SingleLiveEvent<>();
    /**
     * Device id to metric name ("SINR", "RSRP", "RSSI", the 5G and High-Band names) to a list of
     * {timestamp millis, value} pairs.
     */
    private SingleLiveEvent<HashMap<Long, HashMap<String, ArrayList<Number[]>>>> chartsResult = new SingleLiveEvent<>();
    /**
     * Device id to device name; the names are the keys looked up in live cellular_signal objects
     * and are joined into the WebSocket filter.
     */
    private HashMap<Long, String> netDevicesHashMap = new HashMap<>();
    /**
     * Metric name to {min, max} of y values across all devices, recomputed from scratch on every
     * rebuild.
     */
    private HashMap<String, ArrayList<Double>> minMaxSeriesHashMap = new HashMap<>();
    private SingleLiveEvent<HashMap<String, ArrayList<FailOverData>>> activeFailOverEventsLiveData = new SingleLiveEvent<>();
    private SingleLiveEvent<String> activeFailOverErrorMessage = new SingleLiveEvent<>();
    /**
     * Linked so the four seeded categories come out as excellent, good, fair, poor, followed by
     * any other categories in first-seen order.
     */
    private LinkedHashMap<String, Long> calriLinMap = new LinkedHashMap<>();
    /**
     * Reused across calls, so a list returned earlier is cleared and refilled by the next
     * generateCalriLinUIData call.
     */
    private List<CalriLinUIData> calriLinUIDataList = new ArrayList<>();
    /**
     * One entry per device in response order, rebuilt on every getNetDevices call.
     */
    private List<Boolean> is5gSupported = new ArrayList<>();
    /**
     * Kept index-aligned with is5gSupported and with the device order of the last response.
     */
    private List<Boolean> is5gHighBandSupported = new ArrayList<>();
    /**
     * Stays null until a history response, a history error or the first rebuild assigns it, so
     * posts made before that deliver null.
     */
    private HashMap<Long, HashMap<String, ArrayList<Number[]>>> chartsDataHashMap;
    /**
     * {left, right} x-axis bounds in epoch millis: the last 24 hours in history mode, and a
     * sliding window in live mode.
     */
    public final ArrayList<Number> xMinMaxList = new ArrayList<>();
    /**
     * Stored only when the socket reports it is connected; closeWebSocket relies on it.
     */
    private WebSocket mWebSocket;
    /**
     * Live readings buffered across messages; trimOlderData keeps it within the window's left
     * edge.
     */
    ArrayList<HealthChartData> healthChartDataArrayList = new ArrayList<>();
    /**
     * Read by getNetDevices to choose between streaming and a one-shot history fetch.
     */
    Boolean isLive = false;

    public CalriLinViewModel() {

    }

    public void getNetDevices(String accountId) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            // Offline and not mocked: nothing to request.
        } else {
            getNetworkDataManager().fetchNetDevices(accountId, true)
                    .subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(netDevicesResponse -> {
                        // Comma-joined device ids for the history request, e.g. ids 12 and 34 give
                        // "12,34".
                        StringBuilder netDeviceIds = new StringBuilder();
                        if (netDevicesResponse != null && netDevicesResponse.isSuccessful() && netDevicesResponse.body() != null) {
                            ArrayList<NetDevices> netDevices = netDevicesResponse.body().netDevices;
                            int itr = 0;
                            // Cleared before refilling so devices from an earlier response do not
                            // linger and the flag lists line up with this response's order.
                            netDevicesHashMap.clear();
                            is5gSupported.clear();
                            is5gHighBandSupported.clear();
                            for (NetDevices netDevice : netDevices) {
                                netDevicesHashMap.put(Long.valueOf(netDevice.getId()), netDevice.getName());
                                is5gSupported.add(is5gSignalAvailable(netDevice.getSignal5g()));
                                is5gHighBandSupported.add(is5gSignalHighBandAvailable(netDevice.getSignal5g()));
                                netDeviceIds.append(netDevice.getId());
                                // Appends a comma after every id except the last.
                                if (itr != netDevices.size() - 1) {
                                    netDeviceIds.append(",");
                                }
                                itr++;
                            }
                            // With no devices the window is still set to the last 24 hours, and
                            // whatever chartsDataHashMap currently holds is posted unchanged.
                            if (TextUtils.isEmpty(netDeviceIds.toString())) {
                                Date now = new Date();
                                long prevDate = now.getTime() - AppConstants.ONE_DAY_MILLIS;
                                xMinMaxList.clear();
                                xMinMaxList.add(prevDate);
                                xMinMaxList.add(now.getTime());
                                chartsResult.postValue(chartsDataHashMap);
                            } else {
                                // Live mode skips the history request; readings then arrive
                                // through the socket.
                                if (isLive) {
                                    connectWebSocket(accountId);
                                } else {
                                    Date now = new Date();
                                    // ONE_DAY_MILLIS is 24 hours; the history covers the last day.
                                    long prevDate = now.getTime() - AppConstants.ONE_DAY_MILLIS;

                                    getNetworkDataManager().fetchHealthChartData(netDeviceIds.toString(), prevDate, now.getTime())
                                            .subscribeOn(getSchedulerThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(healthChartDataResponse -> {
                                                // A fresh map for each response, so a failed load
                                                // posts an empty map rather than stale series.
                                                chartsDataHashMap = new HashMap<>();
                                                if (healthChartDataResponse != null && healthChartDataResponse.isSuccessful() && healthChartDataResponse.body() != null) {
                                                    HealthChartDataResponse healthChartDataResp = healthChartDataResponse.body();
                                                    // The bounds are set before the series are built and
                                                    // posted, so observers of chartsResult read a
                                                    // matching window.
                                                    xMinMaxList.clear();
                                                    xMinMaxList.add(prevDate);
                                                    xMinMaxList.add(now.getTime());
                                                    // addValuestoChartsHashMap posts chartsResult
                                                    // itself, so this branch needs no post here.
                                                    addValuestoChartsHashMap(healthChartDataResp.healthChartDataList);
                                                } else {
                                                    chartsResult.postValue(chartsDataHashMap);
                                                }
                                            }, throwable -> {
                                                chartsDataHashMap = new HashMap<>();
                                                chartsResult.postValue(chartsDataHashMap);
                                            });
                                }
                            }
                        }
                    }, throwable -> {
                        // A failed device request posts the existing map without change.
                        chartsResult.postValue(chartsDataHashMap);
                    });
        }
    }

    /**
     * Example: if now is 1,000,000 ms, the window starts as {1,000,000, 1,120,000}, a two-minute
     * span that updateLiveChartTimeWindow later slides.
     */
    public void connectWebSocket(String accountId) {
        // Closing first ends any previous stream, and its buffered readings are dropped before the
        // new stream starts.
        closeWebSocket();
        healthChartDataArrayList.clear();
        xMinMaxList.clear();
        Long currentTimeStamp = new Date().getTime();
        xMinMaxList.add(currentTimeStamp);
        xMinMaxList.add(currentTimeStamp + 120000L);
        // The parent account comes from stored preferences and falls back to "0" when none is
        // stored.
        String parentAccId = PreferenceUtil.getIns().getStoredString("Account id", "0");
        // getDevicesArray needs at least one device in netDevicesHashMap; getNetDevices calls this
        // method only when the id list is non-empty. Uri.encode leaves commas unescaped so the
        // names stay a comma-separated list while other characters are escaped.
        String streamUrl = ApiUrls.getStatsWebSocketUrl() + "/ws/live_stats/" + accountId + "?filter[parent_account]=" + parentAccId + "&filter[paths]=cellular_signal&filter[net_device_names]=" + Uri.encode(getDevicesArray(), ",");
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Origin", ApiUrls.getEpaUiUrl());
        // observeForever is not bound to a lifecycle, which is why onCleared removes the observer.
        // Adding the same observer again on a later call does not register it twice.
        socketDataMutableLiveData.observeForever(mObserver);
        // The listener is handed socketDataMutableLiveData, which is the LiveData that mObserver
        // watches.
        new SocketListener(streamUrl, speedTestLiveDataCallBack(), headerMap).connect();
    }

    /**
     * Carries socket state and messages from SocketListener to mObserver.
     */
    private MutableLiveData<SocketData> socketDataMutableLiveData = new MediatorLiveData<>();

    private MutableLiveData<SocketData> speedTestLiveDataCallBack() {
        return socketDataMutableLiveData;
    }

    // 1 = connected, 2 = message received, 1001 = socket closed
    private Observer<SocketData> mObserver = data -> {
        // On connect the socket is stored, and parsing "" throws a JSONException, so the catch
        // branch posts the current (just-cleared) buffer as the initial chart.
        if (data.value == 1) {
            mWebSocket = data.webSocket;
            convertJsonToModel("");
        } else if (data.value == 2) {
            convertJsonToModel(data.socketResponse);
        } else if (data.value == 1001) {
            // Closes the socket carried by the event itself with the WebSocket "going away" code
            // 1001.
            data.webSocket.close(1001, "Disconnected by client");
        }
    };


    /**
     * For each known device whose name appears under cellular_signal, builds one reading, slides
     * the window, buffers it and rebuilds all series. Messages without cellular_signal, or ones
     * that fail to parse, still trim and repost the buffer.
     */
    private void convertJsonToModel(String socketResponse) {
        JSONObject socketresponse;
        try {
            socketresponse = new JSONObject(socketResponse);
            if (socketresponse.has("cellular_signal")) {
                // Iterates the known devices rather than the JSON keys, so signals for names not
                // in netDevicesHashMap are ignored.
                for (Map.Entry<Long, String> entry : netDevicesHashMap.entrySet()) {
                    JSONObject cellularSignal = socketresponse.getJSONObject("cellular_signal");
                    if (cellularSignal.has(entry.getValue())) {
                        HealthChartData healthValues = new HealthChartData();
                        healthValues.deviceId = entry.getKey();
                        JSONObject signalJson = cellularSignal.getJSONObject(entry.getValue());
                        if (signalJson != null) {
                            // client_time is in seconds and is scaled to milliseconds, e.g. 5
                            // becomes "5000".
                            double timeStamp = 1000 * Double.parseDouble(socketresponse.getLong("client_time") + "");
                            healthValues.timeStamp = String.valueOf((long) timeStamp);
                            updateLiveChartTimeWindow(DateUtil.getDateTS(healthValues.getTimeStamp()));
                        }
                        // Each metric is optional, and values arrive as strings; non-numeric text
                        // throws NumberFormatException, which drops this reading and the readings
                        // for any devices not yet reached in this message.
                        if (signalJson.has("diagnostics.RSRP")) {
                            healthValues.rsrp = Double.parseDouble(signalJson.getString("diagnostics.RSRP"));
                        }
                        if (signalJson.has("diagnostics.RSRQ")) {
                            healthValues.rsrq = Double.parseDouble(signalJson.getString("diagnostics.RSRQ"));
                        }
                        if (signalJson.has("diagnostics.SINR")) {
                            healthValues.sinr = Double.parseDouble(signalJson.getString("diagnostics.SINR"));
                        }
                        if (signalJson.has("diagnostics.DBM")) {
                            healthValues.dbm = Double.parseDouble(signalJson.getString("diagnostics.DBM"));
                        }
                        if (signalJson.has("diagnostics.RSRP_5G")) {
                            healthValues.rsrp5g = Double.parseDouble(signalJson.getString("diagnostics.RSRP_5G"));
                        }
                        if (signalJson.has("diagnostics.RSRQ_5G")) {
                            healthValues.rsrq5g = Double.parseDouble(signalJson.getString("diagnostics.RSRQ_5G"));
                        }
                        if (signalJson.has("diagnostics.SINR_5G")) {
                            healthValues.sinr5g = Double.parseDouble(signalJson.getString("diagnostics.SINR_5G"));
                        }
                        // The High-Band fields are read from the same _5G keys as the 5G fields,
                        // so whenever those keys are present the High-Band series repeat the 5G
                        // values.
                        if (signalJson.has("diagnostics.RSRP_5G")) {
                            healthValues.rsrpHighband = Double.parseDouble(signalJson.getString("diagnostics.RSRP_5G"));
                        }
                        if (signalJson.has("diagnostics.RSRQ_5G")) {
                            healthValues.rsrqHighband = Double.parseDouble(signalJson.getString("diagnostics.RSRQ_5G"));
                        }
                        if (signalJson.has("diagnostics.SINR_5G")) {
                            healthValues.sinrHighband = Double.parseDouble(signalJson.getString("diagnostics.SINR_5G"));
                        }
                        healthChartDataArrayList.add(healthValues);
                        // Trimming and rebuilding run once per matched device, so a message
                        // carrying two devices posts twice.
                        trimOlderData();
                        addValuestoChartsHashMap(healthChartDataArrayList);
                    }
                }
            } else {
                // Keeps the chart reposting even when a message carries no signal data.
                trimOlderData();
                addValuestoChartsHashMap(healthChartDataArrayList);
            }
        } catch (JSONException | NumberFormatException e) {
            // A parse failure still reposts the buffered readings so the chart keeps its current
            // state.
            e.printStackTrace();
            trimOlderData();
            addValuestoChartsHashMap(healthChartDataArrayList);
        }
    }

    /**
     * The right edge only moves when a point passes it, and the left edge only moves forward, so
     * the visible span is at most 32 minutes. Example: with the window {0, 120000}, a point at
     * 150000 gives right = 270000 and left = max(0, -1,650,000) = 0; a later point at 2,000,000
     * gives right = 2,120,000 and left = 200,000.
     */
    private void updateLiveChartTimeWindow(long newPoint) {
        synchronized (xMinMaxList) {

            // If the real time stamp is past the end of the current x-axis then advance to 2
            // minutes into the future.

            if (xMinMaxList.get(1) != null && newPoint > xMinMaxList.get(1).longValue()){
                xMinMaxList.set(1, newPoint + 120000L);
            }

            // Limit the X width of the chart to 30 minutes

            long maxWidth = 30 * 60 * 1000L;

            // Now set the left side of the chart to either it's current value or the newPoint minus
            // 30 minutes whichever is larger (newer).

            long tempXMin = Math.max(xMinMaxList.get(0).longValue(), newPoint - maxWidth);
            // Because trimOlderData compares against index 0, moving the left edge here is what
            // makes old readings drop out of the buffer.
            xMinMaxList.set(0, tempXMin);
        }
    }

    /**
     * Rebuilds every series from the whole list on each call rather than appending. The map object
     * posted earlier is cleared and refilled in place, so observers holding it see the new
     * contents.
     */
    private void addValuestoChartsHashMap(ArrayList<HealthChartData> healthChartDataArrayList) {
        if (chartsDataHashMap == null) {
            chartsDataHashMap = new HashMap<>();
        }

        if (chartsDataHashMap != null) {
            chartsDataHashMap.clear();
        }

        if (minMaxSeriesHashMap != null) {
            minMaxSeriesHashMap.clear();
        }

        for (HealthChartData healthChartData : healthChartDataArrayList) {
            // Creates the device's inner map on its first reading; pushValueToChartsHashMap
            // assumes that map exists.
            if (!chartsDataHashMap.containsKey(healthChartData.getDeviceId())) {
                HashMap<String, ArrayList<Number[]>> healthChartDataHashMap = new HashMap<>();
                chartsDataHashMap.put(healthChartData.getDeviceId(), healthChartDataHashMap);
            }
            // Each reading's timestamp is converted once and shared by all of its metric points.
            Long timeStamp = DateUtil.getDateTS(healthChartData.getTimeStamp());

            if (healthChartData.getSinr() != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "SINR", timeStamp, healthChartData.getSinr());
            }
            if (healthChartData.getRsrp() != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "RSRP", timeStamp, healthChartData.getRsrp());
            }
            if (healthChartData.getRsrq() != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "RSRQ", timeStamp, healthChartData.getRsrq());
            }
            // The RSSI series prefers rssi and falls back to dbm, e.g. rssi null and dbm -70 gives
            // an RSSI point of -70.
            Number dbm = (healthChartData.getRssi() == null) ? healthChartData.getDbm() : healthChartData.getRssi();
            if (dbm != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "RSSI", timeStamp, dbm);
            }
            if (healthChartData.getRsrp5g() != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "RSRP 5G", timeStamp, healthChartData.getRsrp5g());
            }
            if (healthChartData.getRsrq5g() != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "RSRQ 5G", timeStamp, healthChartData.getRsrq5g());
            }
            if (healthChartData.getSinr5g() != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "SINR 5G", timeStamp, healthChartData.getSinr5g());
            }
            if (healthChartData.getRsrpHighband() != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "RSRP 5G High-Band", timeStamp, healthChartData.getRsrpHighband());
            }
            if (healthChartData.getRsrqHighband() != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "RSRQ 5G High-Band", timeStamp, healthChartData.getRsrqHighband());
            }
            if (healthChartData.getSinrHighband() != null) {
                pushValueToChartsHashMap(healthChartData.getDeviceId(), "SINR 5G High-Band", timeStamp, healthChartData.getSinrHighband());
            }
        }
        chartsResult.postValue(chartsDataHashMap);
    }

    /**
     * Appends each name with a trailing comma, then cuts the last character, e.g. names A and B
     * give "A,B" in HashMap iteration order. An empty map would make the substring end -1.
     */
    private String getDevicesArray() {
        StringBuilder netDeviceIds = new StringBuilder();
        for (Map.Entry<Long, String> entry : netDevicesHashMap.entrySet()) {
            netDeviceIds.append(entry.getValue() + ",");
        }
        return netDeviceIds.substring(0, netDeviceIds.length() - 1);
    }

    /**
     * Appends the point to the device's series for key and widens that metric's y range, which is
     * shared by all devices. Example: values -80, -95, -70 give {-80,-80}, then {-95,-80}, then
     * {-95,-70}.
     */
    private void pushValueToChartsHashMap(Long deviceId, String key, Long timeStamp, Number dbmValue) {
        HashMap<String, ArrayList<Number[]>> healthChartArray = chartsDataHashMap.get(deviceId);
        ArrayList<Number[]> sinrArray = healthChartArray.get(key);
        if (sinrArray == null) {
            sinrArray = new ArrayList<>();
        }
        sinrArray.add(new Number[]{timeStamp, dbmValue});
        healthChartArray.put(key, sinrArray);

        double yVal = dbmValue.doubleValue();
        // The first value of a metric seeds both min and max, so the comparisons below always have
        // two entries to read.
        if (minMaxSeriesHashMap.get(key) == null) {
            ArrayList<Double> minMaxY = new ArrayList<>();
            minMaxY.add(yVal);
            minMaxY.add(yVal);
            minMaxSeriesHashMap.put(key, minMaxY);
        }

        ArrayList<Double> minMaxY = minMaxSeriesHashMap.get(key);

        double tempMin = (minMaxY.get(0) < yVal) ? minMaxY.get(0) : yVal;
        double tempMax = (minMaxY.get(1) > yVal) ? minMaxY.get(1) : yVal;
        minMaxY.set(0, tempMin);
        minMaxY.set(1, tempMax);
    }

    /**
     * Removes buffered readings older than the window's left edge. The iterator's remove is used
     * because removing through the list while looping over it would throw. Requires xMinMaxList to
     * be filled, which connectWebSocket does before any message arrives.
     */
    private void trimOlderData() {

        Iterator<HealthChartData> iterator = healthChartDataArrayList.iterator();
        while (iterator.hasNext()) {
            HealthChartData healthValues = iterator.next();
            if (xMinMaxList.get(0) != null && DateUtil.getDateTS(healthValues.getTimeStamp()) < xMinMaxList.get(0).longValue())
                iterator.remove();
        }

    }


    public void sendActiveFailOverEvents(String accountId) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            // Offline and not mocked: nothing to request.
        } else {
            getNetworkDataManager().fetchActiveFailOverEvents(accountId)
                    .subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activeFailOverApiResult -> {
                        // A failed response, a missing body or an empty event list all produce the
                        // "activeFailOverFail" message; errors thrown by the request are ignored.
                        if (activeFailOverApiResult != null && activeFailOverApiResult.isSuccessful() && activeFailOverApiResult.body() != null
                                && !activeFailOverApiResult.body().getFailOverData().isEmpty()) {
                            ActiveFailOverApiResult activeFailoverApiResp = activeFailOverApiResult.body();
                            groupByRouters(activeFailoverApiResp);
                        } else {
                            activeFailOverErrorMessage.setValue("activeFailOverFail");
                        }
                    }, throwable -> {

                    });
        }
    }


    /**
     * Groups events by router id, then sorts each group by FailOverData's own ordering before
     * posting. Events that share no router id land in separate groups, and a null router id
     * becomes a key of its own.
     */
    private void groupByRouters(ActiveFailOverApiResult activeFailoverApiResp) {
        HashMap<String, ArrayList<FailOverData>> hashMap = new HashMap<>();
        List<FailOverData> failOverData = activeFailoverApiResp.getFailOverData();
        for (FailOverData data : failOverData) {
            String routerID = data.getAttributes().getRouterId();
            ArrayList<FailOverData> row = hashMap.get(routerID);
            if (row == null) {
                row = new ArrayList<FailOverData>();
                hashMap.put(routerID, row);
            }
            row.add(data);
        }

        for (ArrayList<FailOverData> data : hashMap.values()) {
            Collections.sort(data);
        }
        activeFailOverEventsLiveData.postValue(hashMap);
    }

    /**
     * Parses the raw body as JSON, wraps it with the HTTP code, shows the dialog for that code and
     * then publishes the result. A JSON parse error goes to the empty error handler, so nothing is
     * published.
     */
    public void sendQOERequest(String accountId, int accountsExpirationDays) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            // Offline and not mocked: nothing to request.
        } else {
            getNetworkDataManager().fetchQualityOfExperience(accountId, accountsExpirationDays)
                    .subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(healthResult -> {
                        // body().string() reads the response body, so the body is parsed only this
                        // once.
                        JSONObject json = (healthResult.body() == null) ? null : ((null == healthResult.body()) ? null : new JSONObject(healthResult.body().string()));
                        QualityOfExperienceApiResult result = new QualityOfExperienceApiResult(json, healthResult.code());
                        DialogUtil.getInstance().showInfoDialog(healthResult.code());
                        qualityOfExperienceApiResult.setValue(result);
                    }, throwable -> {

                    });
        }

    }


    /**
     * Same flow as sendQOERequest for one account's CalriLin data; setValue is used because
     * results are observed on the main thread.
     */
    public void sendCalriLinRequest(String accountId) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            // Offline and not mocked: nothing to request.
        } else {
            getNetworkDataManager().fetchCalriLinForAccount(accountId)
                    .subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(healthResult -> {
                        JSONObject json = (healthResult.body() == null) ? null : ((null == healthResult.body()) ? null : new JSONObject(healthResult.body().string()));
                        CalriLinApiResult result = new CalriLinApiResult(json, healthResult.code());
                        DialogUtil.getInstance().showInfoDialog(healthResult.code());
                        calriLinApiResult.setValue(result);
                    }, throwable -> {

                    });
        }
    }

    /**
     * Account-independent variant; it feeds the same calriLinApiResult LiveData with postValue.
     */
    public void sendCalriLinRequest() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            // Offline and not mocked: nothing to request.
        } else {

            getNetworkDataManager().fetchCalriLin()
                    .subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(inventoryResult -> {
                        JSONObject json = (inventoryResult.body() == null) ? null : ((null == inventoryResult.body()) ? null : new JSONObject(inventoryResult.body().string()));
                        CalriLinApiResult result = new CalriLinApiResult(json, inventoryResult.code());
                        DialogUtil.getInstance().showInfoDialog(inventoryResult.code());
                        calriLinApiResult.postValue(result);
                    }, throwable -> {

                    });
        }

    }


    public MutableLiveData<CalriLinApiResult> getCalriLinApiResult() {
        return calriLinApiResult;
    }

    public MutableLiveData<QualityOfExperienceApiResult> getQualityOfExperienceApiResult() {
        return qualityOfExperienceApiResult;
    }

    public SingleLiveEvent<ArrayList<Response<FailOverApiResult>>> getFailOverApiResult() {
        return failOverApiResult;
    }

    /**
     * Has no network check, unlike the other requests, and publishes only when the first list
     * element is non-null.
     */
    public void sendFailOverSummaryRequest(String accountNumber, int accountExpDays) {
        getNetworkDataManager().fetchFailOverSummary(accountNumber, accountExpDays)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(failoverResult -> {
                    if (failoverResult.get(0) != null)
                        failOverApiResult.setValue(failoverResult);
                }, throwable -> {

                });
    }

    /**
     * Closing the socket and removing the forever observer stops socket events from reaching this
     * view model after it is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        closeWebSocket();
        socketDataMutableLiveData.removeObserver(mObserver);
    }

    public SingleLiveEvent<HashMap<Long, HashMap<String, ArrayList<Number[]>>>> getChartsResult() {
        return chartsResult;
    }

    /**
     * Sums idCount per category on top of the four zero-seeded categories, so those four always
     * appear. The percentage is truncated to an int, e.g. excellent 3 and good 1 give 75, 25, 0
     * and 0. With empty input the total is 0, 0/0.0 is NaN, and the cast makes every row 0.
     */
    public List<CalriLinUIData> generateCalriLinUIData(List<CalriLinData> calriLinData) {
        calriLinMap.clear();
        calriLinUIDataList.clear();
        initializeCalriLinMap();
        double totalNumberofDevices = 0;

        for (CalriLinData healthData : calriLinData) {
            // A repeated category adds its count to the running sum instead of replacing it.
            if (calriLinMap.containsKey(healthData.getHealthCalriLinCategory())) {
                calriLinMap.replace(healthData.getHealthCalriLinCategory(), calriLinMap.get(healthData.getHealthCalriLinCategory()) + healthData.getIdCount());
            } else {
                calriLinMap.put(healthData.getHealthCalriLinCategory(), healthData.getIdCount());
            }
            totalNumberofDevices += healthData.getIdCount();
        }

        // Empties the caller's list after counting.
        calriLinData.clear();

        for (Map.Entry<String, Long> entry : calriLinMap.entrySet()) {
            CalriLinUIData calriLinUIData = new CalriLinUIData();
            calriLinUIData.setNumberOfDevices(entry.getValue());
            calriLinUIData.setSignalStrength(entry.getKey());
            // Truncation means the percentages may not add up to 100, e.g. three devices split
            // evenly give 33 each.
            int percentage = (int) ((entry.getValue() / totalNumberofDevices) * 100);
            calriLinUIData.setPercentage(percentage);
            calriLinUIDataList.add(calriLinUIData);
        }
        return calriLinUIDataList;
    }

    private void initializeCalriLinMap() {
        calriLinMap.put("excellent", 0L);
        calriLinMap.put("good", 0L);
        calriLinMap.put("fair", 0L);
        calriLinMap.put("poor", 0L);
    }

    public HashMap<Long, String> getNetDevicesHashMap() {
        return netDevicesHashMap;
    }

    public HashMap<String, ArrayList<Double>> getMinMaxSeriesHashMap() {
        return minMaxSeriesHashMap;
    }

    public SingleLiveEvent<HashMap<String, ArrayList<FailOverData>>> getActiveFailOverEventsLiveData() {
        return activeFailOverEventsLiveData;
    }

    public SingleLiveEvent<String> getActiveFailOverErrorMessage() {
        return activeFailOverErrorMessage;
    }


    /**
     * True when any of the twelve band, channel and signal fields is non-null, low band or high
     * band.
     */
    public boolean is5gSignalAvailable(Signal5g signal5g) {
        if (signal5g == null) return false;
        else {
            return signal5g.getRfband() != null ||
                    signal5g.getRfbandHighband() != null ||
                    signal5g.getRfchannel() != null ||
                    signal5g.getRfchannelHighband() != null ||
                    signal5g.getRsrp() != null ||
                    signal5g.getRsrpHighband() != null ||
                    signal5g.getRsrq() != null ||
                    signal5g.getRsrqHighband() != null ||
                    signal5g.getSinr() != null ||
                    signal5g.getSinrHighband() != null ||
                    signal5g.getTxchannel() != null ||
                    signal5g.getTxchannelHighband() != null;
        }
    }

    /**
     * Checks only the six high-band fields, so a true result here always implies
     * is5gSignalAvailable is true too.
     */
    public boolean is5gSignalHighBandAvailable(Signal5g signal5g) {
        if (signal5g == null) return false;
        else {
            return signal5g.getRfbandHighband() != null ||
                    signal5g.getRfchannelHighband() != null ||
                    signal5g.getRsrpHighband() != null ||
                    signal5g.getRsrqHighband() != null ||
                    signal5g.getSinrHighband() != null ||
                    signal5g.getTxchannelHighband() != null;
        }
    }

    public List<Boolean> getIs5gSupported() {
        return is5gSupported;
    }

    public List<Boolean> getIs5gHighBandSupported() {
        return is5gHighBandSupported;
    }

    /**
     * Acts only after a connect event has stored a socket; it also drops the buffered live
     * readings.
     */
    public void closeWebSocket() {
        if (mWebSocket != null) {
            mWebSocket.close(1001, "Disconnected by client");
            mWebSocket = null;
            healthChartDataArrayList.clear();
        }
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * Takes effect at the next getNetDevices call; it does not close a socket that is already
     * open.
     */
    public void setLive(Boolean live) {
        isLive = live;
    }
}
