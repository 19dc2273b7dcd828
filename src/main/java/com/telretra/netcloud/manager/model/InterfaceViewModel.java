/*
 * Fetches router interface data, signal samples and daily usage for one device, and publishes each
 * parsed reply on its own LiveData for observers. Each request method first returns silently when
 * the network is unavailable, unless mIsMocked is set. It then subscribes to a call from
 * getNetworkDataManager on getSchedulerThread and handles the reply on the Android main thread.
 * The reply body is parsed into a JSONObject and wrapped in a result object together with the HTTP
 * code. That code goes to DialogUtil's showInfoDialog, and the result is then set on the matching
 * LiveData. getAveragedSignalSamples is a separate helper that collapses grouped signal samples
 * into one averaged sample per group.
 */
package com.telretra.netcloud.manager.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.DayUsageApiResult;
import com.telretra.netcloud.manager.api.NetworkInterfaceApiResult;
import com.telretra.netcloud.manager.api.SignalSampleApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

public class InterfaceViewModel extends BaseViewModel {

    /**
     * Each LiveData is written only by the success callback of its own request method, so every
     * new reply replaces the previous value.
     */
    private MutableLiveData<SignalSampleApiResult> mSignalResult;
    private MutableLiveData<DayUsageApiResult> mUsageResult;
    private MutableLiveData<NetworkInterfaceApiResult> mInterfacesResult;

    public InterfaceViewModel() {
        mSignalResult = new MutableLiveData<SignalSampleApiResult>();
        mUsageResult = new MutableLiveData<DayUsageApiResult>();
        mInterfacesResult = new MutableLiveData<NetworkInterfaceApiResult>();
    }

    /**
     * Always returns the constant false.
     */
    public boolean isModem() {
        return false;
    }

    /**
     * Only the setup of the subscription runs under the lock; the callback runs later on the main
     * thread, outside it.
     */
    public synchronized void callNetworkInterfaceApi(final String deviceId) {
        // With no network and no mocking, nothing is sent and the LiveData keeps its old value.
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        // The reply is observed on the main thread because LiveData.setValue must be called from
        // that thread.
        getNetworkDataManager().getRouterInfo(deviceId)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ApiResponse) -> {
                    JSONObject json;
                    ResponseBody body = ApiResponse.body();

                    // A missing body becomes a null JSONObject passed on to the result. If the
                    // body text is not valid JSON, the JSONException thrown here ends in the error
                    // consumer below, and no value is set.
                    json = (body == null ? null : new JSONObject(body.string()));

                    NetworkInterfaceApiResult interfaceApiResult = new NetworkInterfaceApiResult(json, ApiResponse.code());
                    // showInfoDialog receives the code of every reply, successful or not, before
                    // the value is published.
                    DialogUtil.getInstance().showInfoDialog(ApiResponse.code());
                    mInterfacesResult.setValue(interfaceApiResult);
                }, (api_throwable) -> {
                    // Appending "" turns a null throwable message into the text "null", so Log.d
                    // always gets a String.
                    Log.d("TAG", api_throwable.getMessage() + "");
                });
    }

    /**
     * Builds one averaged sample per map entry, and the output keeps the LinkedHashMap's insertion
     * order of keys. Every list must hold at least one sample, because get(0) is read
     * unconditionally and count is the divisor.
     */
    public ArrayList<SignalSampleData> getAveragedSignalSamples(LinkedHashMap<String, ArrayList<SignalSampleData>> signalSamples) {

        ArrayList<SignalSampleData> samples = new ArrayList<SignalSampleData>();
        for (Map.Entry<String, ArrayList<SignalSampleData>> sampleItem : signalSamples.entrySet()) {
            // The accumulators restart at zero for each group, so sums never leak from one key
            // into the next.
            Double rsrq = 0.0;
            Double rsrp = 0.0;
            Double sinr = 0.0;
            Long dbm = 0L;
            int count = 0;
            // The group's first sample is the starting point; its four averaged fields, its date
            // and its createdAt are overwritten below.
            SignalSampleData anAverage = new SignalSampleData(sampleItem.getValue().get(0));
            for (SignalSampleData signalSample : sampleItem.getValue()) {
                rsrq += signalSample.getRsrq();
                rsrp += signalSample.getRsrp();
                sinr += signalSample.getSinr();
                dbm += signalSample.getDbm();
                count++;
            }

            // Example: RSRQ values of -10 and -12 sum to -22, and dividing by a count of 2 gives
            // -11.0.
            anAverage.setRsrq((rsrq / count));
            // "%.0f" rounds half away from zero, so an average of -96.5 is shown as "-97".
            anAverage.setRsrqStr(String.format("%.0f", anAverage.getRsrq()));

            anAverage.setRsrp((rsrp / count));
            anAverage.setRsrpStr(String.format("%.0f", anAverage.getRsrp()));

            anAverage.setSinr((sinr / count));
            anAverage.setSinrStr(String.format("%.0f", anAverage.getSinr()));

            // Long division truncates toward zero. For example, dBm values of -70 and -73 sum to
            // -143, and -143 / 2 gives -71, not -72.
            anAverage.setDbm((dbm / count));
            anAverage.setDbmStr(anAverage.getDbm().toString());

            anAverage.setPrettyDate(sampleItem.getKey());
            // This must follow setPrettyDate, because createdAt is copied from the group key that
            // was just stored there.
            anAverage.setCreatedAt(anAverage.getPrettyDate());

            samples.add(anAverage);
        }

        return samples;
    }

    public void sendSignalRequest(final String deviceId, final int key) {

        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        // The key is sent to the server exactly as given, sign included.
        getNetworkDataManager().getNetDeviceSamples(deviceId, key)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ApiResponse) -> {
                    JSONObject json;
                    ResponseBody body = ApiResponse.body();

                    json = (body == null ? null : new JSONObject(body.string()));

                    // Only the result object gets the absolute key; a key of -7 is stored as 7.
                    SignalSampleApiResult signalsApiResult = new SignalSampleApiResult(json, Math.abs(key), ApiResponse.code());
                    DialogUtil.getInstance().showInfoDialog(ApiResponse.code());
                    mSignalResult.setValue(signalsApiResult);
                }, (api_throwable) -> {
                    Log.d("TAG", api_throwable.getMessage() + "");
                });
    }

    public void sendUsageRequest(final String deviceId, final int key) {

        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        // Unlike callNetworkInterfaceApi, this method and sendSignalRequest are not synchronized.
        getNetworkDataManager().getDayUsage(deviceId, key)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ApiResponse) -> {
                    JSONObject json;
                    ResponseBody body = ApiResponse.body();

                    json = (body == null ? null : new JSONObject(body.string()));

                    DayUsageApiResult usageApiResult = new DayUsageApiResult(json, ApiResponse.code());
                    DialogUtil.getInstance().showInfoDialog(ApiResponse.code());
                    mUsageResult.setValue(usageApiResult);
                }, (api_throwable) -> {
                    Log.d("TAG", api_throwable.getMessage() + "");
                });

    }

    /**
     * The getters hand out the mutable LiveData objects themselves, so callers can both observe
     * them and set values on them.
     */
    public MutableLiveData<NetworkInterfaceApiResult> getInterfacesResult() {
        return mInterfacesResult;
    }

    public MutableLiveData<SignalSampleApiResult> getSignalsResult() {
        return mSignalResult;
    }

    public MutableLiveData<DayUsageApiResult> getUsageResult() {
        return mUsageResult;
    }

}
