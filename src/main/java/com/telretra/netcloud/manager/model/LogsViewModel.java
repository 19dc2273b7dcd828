/*
 * Fetches pages of alerts and activity logs from the NetCloud repository and publishes them
 * through LiveData for the UI to observe. An activity-log fetch is a single request. An alert
 * fetch takes two: once the alert page arrives, a second request fetches the routers those alerts
 * refer to. Those routers are cached in mRouterMap by device id and attached to each alert before
 * posting. Requests run on the scheduler thread and results arrive on the Android main thread,
 * where setValue is called. Nothing is sent when the network is unavailable unless mIsMocked is
 * set.
 */
package com.telretra.netcloud.manager.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.ActivityLogApiResult;
import com.telretra.netcloud.manager.api.AlertApiResult;
import com.telretra.netcloud.manager.api.DeviceApiResult;
import com.telretra.netcloud.manager.retrofit.NetCloudRepository;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LogsViewModel extends BaseViewModel
{

  /**
   * Each completed fetch replaces the previous value, so observers see only the latest page.
   */
  private MutableLiveData<AlertApiResult> mAlertResult;
  private MutableLiveData<ActivityLogApiResult> mActivityLogResult;

  /**
   * Router cache keyed by device id. It is never cleared, so routers from earlier alert pages
   * remain, and a later fetch overwrites entries that have the same id.
   */
  private HashMap<String, RouterDevice> mRouterMap;

  public LogsViewModel()
  {
    super();
    mAlertResult = new MutableLiveData<>();
    mActivityLogResult = new MutableLiveData<>();
    mRouterMap = new HashMap<>();
  }

  /**
   * Forwards sort as the state argument of alertCall, with severity null.
   */
  public synchronized void sendAlertsRequest(int offset, boolean count, String sort)
  {
    // fetch alerts
    alertCall(offset, count, null, sort);
  }

  public synchronized void sendActivityLogsRequest(int offset)
  {

    activityLog(offset, null);
  }

  private void activityLog(int offset, String severity)
  {
    // Without network and without mocking, the call returns silently and neither LiveData changes.
    if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked)
    {
      getNetworkDataManager().getAuditLogs(offset, severity)
              .subscribeOn(getSchedulerThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(response ->
              {
                JSONObject obj = null;
                // A null body leaves obj null; the result is still built from response.code() and
                // posted.
                if (response.body() != null)
                {
                  obj = new JSONObject(response.body().string());
                }
                ActivityLogApiResult activityLogApiResult = new ActivityLogApiResult(obj, response.code());
                // showInfoDialog receives every response code, successful or not, before the
                // result is posted.
                DialogUtil.getInstance().showInfoDialog(response.code());
                mActivityLogResult.setValue(activityLogApiResult);
              }, throwable ->
              {
                // A failed request is only logged, so mActivityLogResult keeps its previous value
                // and observers are not notified.
                Log.d("TAG", String.valueOf(throwable.getMessage()));
              });
    }
  }

  public MutableLiveData<ActivityLogApiResult> getActivityLogResult()
  {
    return mActivityLogResult;
  }

  /**
   * count is handed unchanged to AlertApiResult.
   */
  private void alertCall(int offset, boolean count, String severity, String state)
  {
    if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked)
    {

      NetCloudRepository netCloudRepository = getNetworkDataManager();
      netCloudRepository.getAlerts(offset, severity, state).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(response ->
              {
                JSONObject obj = null;
                if (response.body() != null)
                {
                  obj = new JSONObject(response.body().string());
                }
                // Like the activity-log path, a null body yields a result built from the response
                // code alone.
                AlertApiResult alertApiResult = new AlertApiResult(obj, response.code(), count);
                DialogUtil.getInstance().showInfoDialog(response.code());

                // when alerts came back, fetch their routers so each alert gets its device
                String query = netCloudRepository.buildAlertQuery(alertApiResult, false);
                // The device request runs only when there are alerts and the query is non-empty;
                // otherwise alerts are posted without devices. An error in that request posts the
                // alerts without devices.
                if (alertApiResult.getAlertData().size() > 0 && !TextUtils.isEmpty(query))
                {
                  netCloudRepository.getAlertDetails(alertApiResult).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread())
                          .subscribe(subsequentCallResponse ->
                          {
                            // When isSuccessful() is false the alerts are posted without attaching devices.
                            if (subsequentCallResponse.isSuccessful())
                            {
                              JSONObject deviceObj = null;
                              if (subsequentCallResponse.body() != null)
                              {
                                deviceObj = new JSONObject(subsequentCallResponse.body().string());
                              }
                              DeviceApiResult deviceApiResult =
                                      new DeviceApiResult(deviceObj, 1, subsequentCallResponse.code());
                              DialogUtil.getInstance().showInfoDialog(subsequentCallResponse.code());
                              // processDeviceResult must run before processAlertResult, because
                              // the latter looks up each alert's router in the map the former
                              // fills.
                              processDeviceResult(deviceApiResult);
                              processAlertResult(alertApiResult);
                              // The repository's request URL is recorded only on this fully
                              // successful path.
                              setDevUrl(netCloudRepository.getRequestUrl());
                              mAlertResult.setValue(alertApiResult);
                            } else
                            {
                              mAlertResult.setValue(alertApiResult);
                            }

                          }, throwable -> mAlertResult.setValue(alertApiResult));

                } else
                {
                  mAlertResult.setValue(alertApiResult);
                }
              }, throwable -> Log.d("TAG", String.valueOf(throwable.getMessage())));
    }

  }

  /**
   * Attaches cached routers to each alert by router id. Alerts whose router is not in the map keep
   * no device, and an unsuccessful result is left untouched.
   */
  private void processAlertResult(AlertApiResult alertApiResult)
  {
    if (!alertApiResult.isSuccessful())
    {
      return;
    }
    List<AlertLogData> alertLogDataList = alertApiResult.getAlertData();
    for (AlertLogData data : alertLogDataList)
    {
      RouterDevice device = mRouterMap.get(data.getRouterId());
      if (device != null)
      {
        data.setDevice(device);
      }
    }
  }

  private void processDeviceResult(DeviceApiResult deviceApiResult)
  {
    if (!deviceApiResult.isSuccessful())
    {
      return;
    }

    // put all the devices in a map
    List<RouterDevice> deviceList = deviceApiResult.getDevices();
    ArrayList<RouterDevice> routerDevices = new ArrayList<>();
    // The loop runs over a copy of the returned list, not the list itself.
    routerDevices.addAll(deviceList);
    for (RouterDevice device : routerDevices)
    {
      // With duplicate device ids, the last device in the list wins.
      mRouterMap.put(device.getDeviceId(), device);
    }
  }

  public MutableLiveData<AlertApiResult> getAlertResult()
  {
    return mAlertResult;
  }

  /**
   * Same as the one-argument overload, but passes severity through to the audit-log request.
   */
  public synchronized void sendActivityLogsRequest(int offset, String severity)
  {
    activityLog(offset, severity);
  }

  /**
   * Same as the three-argument overload, with severity passed through to getAlerts.
   */
  public synchronized void sendAlertsRequest(int offset, boolean count, String severity, String sort)
  {
    alertCall(offset, count, severity, sort);
  }
}
