/*
 * Fetches alert logs and publishes them to observers through LiveData. sendAlertsTypeRequest makes
 * the first call. A detailed (non-summary) result with entries triggers a second call for devices;
 * processDeviceResult loads those devices into mRouterMap, and processAlertResult then attaches
 * the matching devices to the alert result. Summary or empty results skip the second call and go
 * straight to mAlertTypeData. Both network callbacks are observed on the main thread, so the
 * setValue calls and the shared mRouterMap and isAlert state are touched there.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.AlertTypeSummaryApiResult;
import com.telretra.netcloud.manager.api.DeviceApiResult;
import com.telretra.netcloud.manager.retrofit.NetCloudRepository;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertTypeViewModel extends BaseViewModel {
    private final MutableLiveData<AlertTypeSummaryApiResult> mAlertTypeResult = new MutableLiveData<>();
    private final MutableLiveData<List<AlertTypeData.Datum>> mAlertTypeData = new MutableLiveData<>();
    private final MutableLiveData<List<AlertTypeData.Datum>> mAlertProductData = new MutableLiveData<>();
    /**
     * Maps device id to device and is filled by processDeviceResult; entries accumulate across
     * requests and nothing in this class removes them.
     */
    private final HashMap<String, RouterDevice> mRouterMap = new HashMap<>();
    /**
     * Copied from the previous device-detail result; while true, the next detail result skips
     * processAlertResult.
     */
    private boolean isAlert;

    /**
     * Looks up each alert entry's bucket name as a device id. Entries with no known device add
     * nothing, so the attached list can be shorter than the alert list and does not line up with
     * it by index. Unsuccessful results are left untouched.
     */
    private void processAlertResult(AlertTypeSummaryApiResult alertTypeSummaryApiResult, boolean isProduct) {
        if (alertTypeSummaryApiResult.isSuccessful()) {
            List<RouterDevice> routerDevices = new ArrayList<>();
            for (AlertTypeData.Datum data : alertTypeSummaryApiResult.getAlertData(isProduct)) {
                RouterDevice device = mRouterMap.get(data.getBucketName());
                if (device != null) {
                    routerDevices.add(device);
                }
            }
            alertTypeSummaryApiResult.setRouterDevice(routerDevices);
        }
    }
    
    private void processDeviceResult(DeviceApiResult deviceApiResult) {
        if (deviceApiResult.isSuccessful()) {
            List<RouterDevice> routerDevices = new ArrayList<>(deviceApiResult.getDevices());
            for (RouterDevice device : routerDevices) {
                // A repeated device id overwrites the earlier entry, so the last device listed
                // wins.
                mRouterMap.put(device.getDeviceId(), device);
            }
        }
    }
    
    synchronized public void sendAlertsTypeRequest(int offset, boolean summary, boolean alertProduct) {
        // When offline and not mocked, nothing is sent and no LiveData changes.
        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {
            NetCloudRepository networkDataManger = getNetworkDataManager();
            networkDataManger.getAlertLogs(offset, summary, alertProduct).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(retroResponse -> {
                        ResponseBody responseBody = retroResponse.body();
                        // The body stream is read once here. A failed parse or a failed request
                        // reaches the empty error handler, so no LiveData changes.
                        final String body = (responseBody == null) ? null : responseBody.string();
                        // Product requests are parsed as a JSON array, other requests as a JSON
                        // object.
                        final AlertTypeSummaryApiResult alertTypeSummaryApiResult = alertProduct
                                ? new AlertTypeSummaryApiResult(body == null ? null : new JSONArray(body), summary, (retroResponse.code()))
                                : new AlertTypeSummaryApiResult(body == null ? null : new JSONObject(body), summary, (retroResponse.code()));
                        DialogUtil.getInstance().showInfoDialog(retroResponse.code());
                        if (!summary && (alertTypeSummaryApiResult.getAlertData(alertProduct).size() > 0)) {
                            networkDataManger.getAlertTypeSummary(alertTypeSummaryApiResult,alertProduct).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(deviceResponse -> {
                                    JSONObject deviceJson = deviceResponse.body() == null ? null : new JSONObject(deviceResponse.body().string());
                                    final DeviceApiResult deviceApiResult = new DeviceApiResult(deviceJson, 1, deviceResponse.code());
                                    DialogUtil.getInstance().showInfoDialog(deviceResponse.code());
                                    processDeviceResult(deviceApiResult);
                                    // processAlertResult must run before isAlert is reassigned
                                    // below, because this check uses the flag from the previous
                                    // result.
                                    if (!isAlert) {
                                        processAlertResult(alertTypeSummaryApiResult, alertProduct);
                                    }
                                    mAlertTypeResult.setValue(alertTypeSummaryApiResult);
                                    isAlert = alertTypeSummaryApiResult.isAlert();
                                    // On this path only mAlertProductData is published, not
                                    // mAlertTypeData.
                                    mAlertProductData.setValue(alertTypeSummaryApiResult.getAlertData(alertProduct));
                                }, t -> {});
                        } else {
                            // An empty list also clears mAlertProductData; a non-empty summary
                            // list goes only to mAlertTypeData.
                            if (alertTypeSummaryApiResult.getAlertData(alertProduct).size() <= 0) {
                                mAlertProductData.setValue(alertTypeSummaryApiResult.getAlertData(alertProduct));
                            }
                            mAlertTypeData.setValue(alertTypeSummaryApiResult.getAlertData(alertProduct));
                        }
                    }, t -> {});
        }
    }
    
    public MutableLiveData<List<AlertTypeData.Datum>> getMutableAlertProductData() {
        return mAlertProductData;
    }
    
    public MutableLiveData<List<AlertTypeData.Datum>> getMutableAlertTypeData() {
        return mAlertTypeData;
    }
}
