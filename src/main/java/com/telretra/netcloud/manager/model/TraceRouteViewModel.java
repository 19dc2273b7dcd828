/*
 * Runs trace route network calls and reports their outcomes to the UI through two LiveData
 * holders. Each send method proceeds only when a network is available or mIsMocked is set. It runs
 * the request on getSchedulerThread() and switches to the main thread before touching LiveData.
 * sendTraceRouteStartRequest feeds the start holder and sendTraceRouteRequest feeds the result
 * holder, while sendTraceRouteStartStopRequest posts an empty body and reports nothing.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.TraceRouteApiResult;
import com.telretra.netcloud.manager.api.TraceRouteStartApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;


/**
 * TraceRouteViewModel
 * ViewModel for Trace Route functionality
 */

public class TraceRouteViewModel extends BaseViewModel {

    /**
     * Receives one TraceRouteStartApiResult for each start request that completes, whether it
     * succeeded or failed.
     */
    MutableLiveData<TraceRouteStartApiResult> traceRouteStartApiResultMutableLiveData = new MutableLiveData<>();
    /**
     * Receives the outcome of each fetch; when the network check in the send method fails nothing
     * is posted, so observers see no new value.
     */
    MutableLiveData<TraceRouteApiResult> traceRouteApiResultMutableLiveData = new MutableLiveData<>();

    public TraceRouteViewModel() {

    }

    public void sendTraceRouteRequest(final String  routerId) {
        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {

            // observeOn(mainThread) is needed because MutableLiveData.setValue throws when called
            // off the main thread.
            getNetworkDataManager().fetchTraceRoute(routerId)
                    .subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                // A null body() gives a null JSONObject instead of a parse. Malformed
                                // JSON text throws here, and RxJava routes that exception to the
                                // error callback.
                                JSONObject jsonObject = response.body() == null ? null :
                                        new JSONObject(response.body().string());
                                TraceRouteApiResult apiResponse;
                                apiResponse = new TraceRouteApiResult(jsonObject, response.code());
                                traceRouteApiResultMutableLiveData.setValue(apiResponse);
                            },
                            throwable -> {
                                // A failed request or unreadable body posts a failed result, so
                                // the screen shows it.
                                traceRouteApiResultMutableLiveData.setValue(new TraceRouteApiResult(new JSONObject(), 0));
                            });
        }

    }

    public void sendTraceRouteStartRequest(final String routerId, final JSONObject startData) {
        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {

            getNetworkDataManager().postTraceRoute( routerId, startData)
                    .subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                // Handles the body the same way as the fetch request: no body
                                // gives null, and unparsable text goes to the error callback.
                                JSONObject jsonObject = response.body() == null ? null :
                                        new JSONObject(response.body().string());
                                TraceRouteStartApiResult apiResponse;
                                apiResponse = new TraceRouteStartApiResult(jsonObject, response.code());
                                traceRouteStartApiResultMutableLiveData.setValue(apiResponse);
                            },
                            throwable -> {
                                // Unlike the fetch path, a failure here passes null instead of an
                                // empty JSONObject, with code 0, so observers of the start holder
                                // must handle a null JSON object.
                                traceRouteStartApiResultMutableLiveData.setValue(new TraceRouteStartApiResult(null, 0));
                            });
        }
    }

    public void sendTraceRouteStartStopRequest(final String routerId) {

        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {

            // Reuses postTraceRoute with an empty JSONObject as the body. The empty error callback
            // still matters: without one, RxJava would report any failure as
            // OnErrorNotImplementedException to its global handler.
            getNetworkDataManager().postTraceRoute( routerId, new JSONObject())
                    .subscribeOn(getSchedulerThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {

                            },
                            throwable -> {

                            });
        }

    }

    /**
     * Observers subscribe here to receive each fetch outcome posted on the main thread.
     */
    public MutableLiveData<TraceRouteApiResult> getTraceRouteApiResultMutableLiveData() {
        return traceRouteApiResultMutableLiveData;
    }

    public MutableLiveData<TraceRouteStartApiResult> getTraceRouteStartApiResultMutableLiveData() {
        return traceRouteStartApiResultMutableLiveData;
    }
}
