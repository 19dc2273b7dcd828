/*
 * Fetches overlay networks and overlay devices through the network data manager and posts each
 * parsed result on its own LiveData. Each request returns without posting anything when DialogUtil
 * reports no network and mIsMocked is false. Work is subscribed on getSchedulerThread() and
 * observed on the Android main thread, where LiveData.setValue must be called. A success posts a
 * result built from the response JSON and HTTP code, and any error posts null, so observers must
 * handle null.
 */
package com.telretra.netcloud.manager.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.OverlayDevicesApiResult;
import com.telretra.netcloud.manager.api.OverlayNetworksApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class NetworkViewModel extends BaseViewModel
{
  /**
   * Both LiveData are created once in the constructor and returned by the getters, so each new
   * request replaces the value that every observer sees.
   */
  private MutableLiveData<OverlayNetworksApiResult> mNetworksResult;
  private MutableLiveData<OverlayDevicesApiResult> mDevicesResult;

  public NetworkViewModel()
  {
    mNetworksResult = new MutableLiveData<>();
    mDevicesResult = new MutableLiveData<>();
  }

  public void sendDeviceRequest(int id)
  {
    if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
    {
      return;
    }

    getNetworkDataManager()
            .getOverlayDevices(id)
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              JSONObject networkResponse = response.body() == null ? null : new JSONObject(response.body().string());
              OverlayDevicesApiResult networkResult = new OverlayDevicesApiResult(networkResponse, response.code());
              // Every response code shows the info dialog here, unlike sendNetworkRequest, which
              // skips code 500.
              DialogUtil.getInstance().showInfoDialog(response.code());
              mDevicesResult.setValue(networkResult);
            }, throwable -> {
              Log.d("TAG", "" + throwable.getMessage());
              // Request errors and throws inside the success handler both end here, and the posted
              // null marks the request as failed.
              mDevicesResult.setValue(null);
            });
  }

  public void sendNetworkRequest()
  {
    if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
    {
      return;
    }

    getNetworkDataManager()
            .getOverlayNetworks()
            .subscribeOn(getSchedulerThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              OverlayNetworksApiResult networkResult;

              // When body() is null but errorBody() is present, only the error message from errorBody() is kept;
              // otherwise body() is parsed.
              if (response.body() == null && response.errorBody() != null)
              {
                networkResult = new OverlayNetworksApiResult();
                networkResult.setErrorMessage(response.errorBody().string());
              }
              else
              {
                JSONObject networkResponse = new JSONObject(response.body().string());
                networkResult = new OverlayNetworksApiResult(networkResponse, response.code());
              }

              // A 500 response still posts its result but shows no info dialog; every other code,
              // success included, goes to showInfoDialog.
              if (response.code() != 500)
              {
                DialogUtil.getInstance().showInfoDialog(response.code());
              }

              mNetworksResult.setValue(networkResult);
            }, throwable -> {
              mNetworksResult.setValue(null);
              Log.d("TAG", "" + throwable.getMessage());
            });
  }

  public MutableLiveData<OverlayDevicesApiResult> getDeviceResult()
  {
    return mDevicesResult;
  }

  public MutableLiveData<OverlayNetworksApiResult> getNetworkResult()
  {
    return mNetworksResult;
  }
}
