/*
 * Fetches dashboard data for the map screen through the network data manager and publishes results
 * or error codes to one-shot live events. Each request subscribes on the scheduler thread and
 * handles the reply on the Android main thread. Coverage and router-location requests follow
 * next-page links by calling themselves again, gathering items: coverage pages go into the shared
 * coverageResponse field, and router locations go into the list passed along. Failures post the
 * strings "error" or "list_empty" to errorMessage, so observers tell outcomes apart by string.
 */
package com.telretra.netcloud.manager.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.telretra.netcloud.manager.api.CurrentRouter;
import com.telretra.netcloud.manager.api.CurrentRouterApiResults;
import com.telretra.netcloud.manager.api.FeatureOptedInResults;
import com.telretra.netcloud.manager.api.FeaturesApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class DashboardGeoViewModel extends BaseViewModel {

  SingleLiveEvent<FeaturesApiResult> featuresApiResult = new SingleLiveEvent<>();
  SingleLiveEvent<FeatureOptedInResults> featureOptinResult = new SingleLiveEvent<>();
  SingleLiveEvent<CoverageApiResult> coverageApiResult = new SingleLiveEvent<>();
  SingleLiveEvent<ArrayList<DeviceInfo>> deviceInfoListLiveData = new SingleLiveEvent<>();
  SingleLiveEvent<Integer> totalDeviceCountLiveData = new SingleLiveEvent<>();
  SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
  /**
   * Holds the first coverage page between calls, and getCoveragePaginationData appends later pages
   * into its list. It must be set by sendCoverageRequest before paging starts, and a later
   * sendCoverageRequest replaces it.
   */
  private CoverageApiResult coverageResponse;

  /**
   * Appends the page at url to coverageResponse and calls itself again while the page has a
   * non-empty next link, so only the last page posts the merged result. A failed page posts
   * "error", and the pages gathered so far are never published.
   */
  private void getCoveragePaginationData(String url) {
    getNetworkDataManager()
        .getCoveragePage(url)
        .subscribeOn(getSchedulerThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          if (response != null && response.isSuccessful()) {
            coverageResponse.getCoverageList().addAll(response.body().getCoverageList());
            if (response.body().getLinks() != null && !TextUtils.isEmpty(response.body().getLinks().getNext())) {
              getCoveragePaginationData(response.body().getLinks().getNext());
            } else {
              coverageApiResult.postValue(coverageResponse);
            }
          } else {
            errorMessage.postValue("error");
          }
        }, throwable -> {
          errorMessage.postValue("error");
        });
  }

  /*
   * Send Coverage api call
   * */
  public void sendCoverageRequest() {
    getNetworkDataManager()
        .getCoverage()
        .subscribeOn(getSchedulerThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          if (response != null && response.isSuccessful()) {
            coverageResponse = response.body();
            DialogUtil.getInstance().showInfoDialog(response.code());
            if(coverageResponse.getLinks()!=null &&!TextUtils.isEmpty(coverageResponse.getLinks().getNext())){
              getCoveragePaginationData(coverageResponse.getLinks().getNext());
            } else if(coverageResponse.coverageList.isEmpty()) {
              errorMessage.postValue("list_empty");
            } else {
              
              coverageApiResult.postValue(coverageResponse);
            }
          } else {
            
            errorMessage.postValue("error");
          }
        }, throwable -> {
          errorMessage.postValue("error");
        });
  }

  /*
   * Send Current Router Locations api call
   * */
  @SuppressLint("CheckResult")
  public void sendCurrentRouterLocationRequest(String serverUrl, ArrayList<DeviceInfo> finalDeviceList) {
    // Turns each router on the page into a DeviceInfo of type ROUTER and appends it to
    // finalDeviceList, then requests the next link with that same list. The caller's list
    // therefore grows across pages, and the list object itself is what gets posted.
    getNetworkDataManager()
        .getCurrentRouterLocations(serverUrl)
        .subscribeOn(getSchedulerThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          if (response != null && response.isSuccessful() && response.body() != null) {
            ArrayList<CurrentRouterApiResults.Datum> list = response.body().getData();

            for (int i = 0; i < list.size(); i++) {
              DeviceInfo deviceInfo;
              CurrentRouter currentRouter = list.get(i).getAttributes();
              // The carrier defaults to the empty string and takes only the first entry when the
              // carrier list is present and non-empty, so ["A","B"] gives "A".
              String serviceCarrier = "";
              if (currentRouter.getCarrier() != null) {
                if (currentRouter.getCarrier().size() > 0) {
                  serviceCarrier = currentRouter.getCarrier().get(0);
                }
              }
              deviceInfo = new DeviceInfo(currentRouter.getRouterName(), currentRouter.getRouterId(),
                  currentRouter.getLatitude(), currentRouter.getLongitude(), "ROUTER", currentRouter.getState(), serviceCarrier,
                  currentRouter.getMethod(), null, null);
              finalDeviceList.add(deviceInfo);

            }
            // Paging here continues for any non-null next link, including an empty string, unlike
            // the coverage check, which also stops on empty.
            if (response.body().getLinks().getNext() != null) {
              sendCurrentRouterLocationRequest(response.body().getLinks().getNext(), finalDeviceList);
            } else if (finalDeviceList.isEmpty()) {
              errorMessage.postValue("list_empty");
            } else {
              deviceInfoListLiveData.postValue(finalDeviceList);
              // The total comes from the last page's pagination meta, not from the size of the
              // gathered list.
              Integer totalDeviceCount = response.body().getMeta().getPagination().getCount();
              totalDeviceCountLiveData.postValue(totalDeviceCount);
            }
          } else {
            // For router locations, an unsuccessful reply or a thrown error posts "list_empty"
            // rather than "error".
            errorMessage.postValue("list_empty");
          }
        }, throwable -> {
          errorMessage.postValue("list_empty");
        });
  }





  /*
   * Send Features api call
   * */
  public void sendFeaturesRequest() {
    // Returns without posting anything when no network is available, unless mIsMocked is set.
    if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked)
        {
      return;
    }
    getNetworkDataManager()
        .getFeatures()
        .subscribeOn(getSchedulerThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          if (response != null && response.isSuccessful()) {
            featuresApiResult.postValue(response.body());
          } else {
            errorMessage.postValue("error");
          }
        }, throwable -> {
          errorMessage.postValue("error");
        });
  }

  public SingleLiveEvent<CoverageApiResult> getCoverageApiResult() {
    return coverageApiResult;
  }

  public SingleLiveEvent<ArrayList<DeviceInfo>> getDeviceInfoListLiveData() {
    return deviceInfoListLiveData;
  }

  public SingleLiveEvent<String> getErrorMessage() {
    return errorMessage;
  }

  public SingleLiveEvent<FeatureOptedInResults> getFeatureOptinResult() {
    return featureOptinResult;
  }

  public SingleLiveEvent<FeaturesApiResult> getFeaturesApiResult() {
    return featuresApiResult;
  }

  public SingleLiveEvent<Integer> getTotalDeviceCountLiveData() {
    return totalDeviceCountLiveData;
  }
}
