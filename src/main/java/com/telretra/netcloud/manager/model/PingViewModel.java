/*
 * Runs ping requests through the network data manager and posts the results on two LiveData, one
 * for ping results and one for ping starts. Each call returns without posting when DialogUtil
 * reports no network and mIsMocked is false. Work runs on getSchedulerThread(), and results are
 * handled on the main thread, where setValue may be called. The failure results differ: the ping
 * result carries an empty JSONObject and the start result a null one, both with code 0.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.PingApiResult;
import com.telretra.netcloud.manager.api.PingStartApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class PingViewModel extends BaseViewModel
{

  /**
   * Package-private and created with the view model; the getters hand observers these same
   * instances.
   */
  MutableLiveData<PingStartApiResult> pingStartApiResultMutableLiveData = new MutableLiveData<>();
  MutableLiveData<PingApiResult> pingApiResultMutableLiveData = new MutableLiveData<>();

  /**
   * Posts a PingApiResult built from body() and code(); a null body() yields a null JSON object. On failure
   * a failed result is posted.
   */
  public void sendPingRequest(String ping)
  {
    if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
    {
      return;
    }

    getNetworkDataManager()
            .getPingResult(ping)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              JSONObject pingResponse = response.body() == null ? null : new JSONObject(response.body().string());
              PingApiResult pingApiResult = new PingApiResult(pingResponse, response.code());
              pingApiResultMutableLiveData.setValue(pingApiResult);
            }, throwable -> {
              // A failed request or unreadable body posts a failed result, so the screen shows it.
              pingApiResultMutableLiveData.setValue(new PingApiResult(new JSONObject(), 0));
            });
  }

  /**
   * Same as sendPingRequest but posts to the start LiveData; on failure a failed result is posted.
   */
  public void sendPingStartRequest(String ping, JSONObject params)
  {
    if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
    {
      return;
    }

    getNetworkDataManager()
            .startPing(ping, params)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              JSONObject pingStartResponse = response.body() == null ? null : new JSONObject(response.body().string());
              PingStartApiResult pingStartApiResult = new PingStartApiResult(pingStartResponse, response.code());
              pingStartApiResultMutableLiveData.setValue(pingStartApiResult);
            }, throwable -> {
              // Unlike sendPingRequest, the failed start result uses a null JSON object, the same
              // as a response with no body.
              pingStartApiResultMutableLiveData.setValue(new PingStartApiResult(null, 0));
            });
  }

  public void sendPingStartStopApiRequest(String id)
  {
    if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
    {
      return;
    }

    // Calls startPing with the given id and an empty JSON body and drops both the response and any
    // error, so nothing is posted and callers get no feedback.
    getNetworkDataManager()
            .startPing(id, new JSONObject())
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
            }, throwable ->
            {
            });
  }

  public MutableLiveData<PingApiResult> getPingApiResultMutableLiveData()
  {
    return pingApiResultMutableLiveData;
  }

  public MutableLiveData<PingStartApiResult> getPingStartApiResultMutableLiveData()
  {
    return pingStartApiResultMutableLiveData;
  }

}
