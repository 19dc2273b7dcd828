/*
 * Drives the license screens: it fetches entitlements, checks whether a regrade is eligible, and
 * creates a regrade task. Each reply is published on its own LiveData, and mShowProgressLiveData
 * signals when to show or hide progress. Every request returns early when the network is
 * unavailable, unless mIsMocked is set. Replies are handled on the main thread, parsed into a
 * result object and passed by HTTP code to DialogUtil's showInfoDialog. When the server accepts a
 * regrade task with code 202, sendLicensePostRegradeRequest chains into
 * deviceLicenseGetRegradeApiRequest, which routes the result by regrade type. Every error consumer
 * is empty, so failed calls and JSON parse errors update no LiveData.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.DeviceEntitlementsApiResult;
import com.telretra.netcloud.manager.api.DeviceLicensePostApiResult;
import com.telretra.netcloud.manager.api.DeviceLicenseRegradeApiResult;
import com.telretra.netcloud.manager.api.DeviceLicenseStatusApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.SingleLiveEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

public class LicenseViewModel extends BaseViewModel {

    /**
     * Upgrade, downgrade and unlicense results share one result type but use three separate
     * LiveData, so observers of one kind never see the others.
     */
    private MutableLiveData<DeviceEntitlementsApiResult> mLicenseResult;
    private MutableLiveData<DeviceLicenseStatusApiResult> mLicenseRegradeStatusResult;
    private MutableLiveData<DeviceLicenseRegradeApiResult> mLicenseUpgradeResult;
    private MutableLiveData<DeviceLicenseRegradeApiResult> mLicenseDowngradeResult;
    private MutableLiveData<DeviceLicenseRegradeApiResult> mUnLicenseResult;

    /**
     * Set to true when a status or regrade request starts, and set to false only when a regrade
     * reply is unsuccessful.
     */
    private SingleLiveEvent<Boolean> mShowProgressLiveData;

    public LicenseViewModel() {
        mLicenseResult = new MutableLiveData<DeviceEntitlementsApiResult>();
        mLicenseRegradeStatusResult = new MutableLiveData<DeviceLicenseStatusApiResult>();
        mLicenseUpgradeResult = new MutableLiveData<DeviceLicenseRegradeApiResult>();
        mLicenseDowngradeResult = new MutableLiveData<DeviceLicenseRegradeApiResult>();
        mUnLicenseResult = new MutableLiveData<DeviceLicenseRegradeApiResult>();

        mShowProgressLiveData = new SingleLiveEvent<Boolean>();
    }

    /**
     * Called only from sendLicensePostRegradeRequest after a 202 reply. It fetches the
     * subscription state for the same device and regrade type.
     */
    private void deviceLicenseGetRegradeApiRequest(final String deviceId, final String regradeType) {
        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().getMacSubscription(deviceId, regradeType)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( ApiResponse -> {
                    JSONObject json;
                    ResponseBody body = ApiResponse.body();

                    json = (body == null ? null : new JSONObject(body.string()));

                    DeviceLicenseRegradeApiResult regradeResult = new DeviceLicenseRegradeApiResult(json, regradeType, ApiResponse.code());
                    DialogUtil.getInstance().showInfoDialog(ApiResponse.code());

                    // On an unsuccessful reply, progress is turned off and no result LiveData is
                    // set.
                    if(!regradeResult.isSuccessful()) {
                        mShowProgressLiveData.setValue(false);
                        return;
                    }

                    // The type is matched ignoring case against DOWNGRADE, UPGRADE and UNLICENSE.
                    // Any other type is dropped without a value being set or progress being turned
                    // off.
                    if(regradeType.equalsIgnoreCase("DOWNGRADE")) {
                        mLicenseDowngradeResult.setValue(regradeResult);
                    } else if(regradeType.equalsIgnoreCase("UPGRADE")) {
                        mLicenseUpgradeResult.setValue(regradeResult);
                    } else if(regradeType.equalsIgnoreCase("UNLICENSE")) {
                        mUnLicenseResult.setValue(regradeResult);
                    }
                }, api_throwable -> {
                });
    }

    /**
     * The device detail reply is wrapped as entitlements and set on mLicenseResult; this request
     * does not touch the progress signal.
     */
    public void sendEntitlementsRequest(final String deviceId) {
        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().getDeviceDetail(deviceId)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( ApiResponse -> {
                    JSONObject json;
                    ResponseBody body = ApiResponse.body();

                    json = (body == null ? null : new JSONObject(body.string()));

                    DeviceEntitlementsApiResult licenseApiResult = new DeviceEntitlementsApiResult(json, ApiResponse.code());
                    DialogUtil.getInstance().showInfoDialog(ApiResponse.code());
                    mLicenseResult.setValue(licenseApiResult);
                }, api_throwable -> {
                });
    }

    /**
     * Returns the live objects themselves, so observers can subscribe and callers can also set
     * values.
     */
    public MutableLiveData<DeviceLicenseRegradeApiResult> getLicenseDowngradeResult() {
        return mLicenseDowngradeResult;
    }

    public MutableLiveData<DeviceLicenseStatusApiResult> getLicenseRegradeResult() {
        return mLicenseRegradeStatusResult;
    }

    public MutableLiveData<DeviceEntitlementsApiResult> getLicenseResult() {
        return mLicenseResult;
    }

    public MutableLiveData<DeviceLicenseRegradeApiResult> getLicenseUpgradeResult() {
        return mLicenseUpgradeResult;
    }

    public SingleLiveEvent<Boolean> getShowProgressLiveData() {
        return mShowProgressLiveData;
    }

    public MutableLiveData<DeviceLicenseRegradeApiResult> getUnlicenseResult() {
        return mUnLicenseResult;
    }

    public void sendLicensePostRegradeRequest(final String deviceId, final String subscriptionId,final String regradeType) {
        // Progress is turned on before the network check, so it is already true even when the
        // method returns early.
        mShowProgressLiveData.setValue(true);

        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        getNetworkDataManager().createRegradeTask(deviceId, subscriptionId, regradeType)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((api_response) -> {
                    JSONObject json;
                    ResponseBody body = api_response.body();

                    json = (body == null ? null : new JSONObject(body.string()));

                    DeviceLicensePostApiResult licenseApiResult = new DeviceLicensePostApiResult(json, api_response.code());
                    DialogUtil.getInstance().showInfoDialog(api_response.code());

                    // The two checks below are independent: a reply can both turn progress off and
                    // trigger the follow-up fetch.
                    if(!licenseApiResult.isSuccessful()) {
                        mShowProgressLiveData.setValue(false);
                    }
                    // 202 Accepted: the regrade is pending, fetch its result
                    if(licenseApiResult.getStatusCode() == 202) {
                        deviceLicenseGetRegradeApiRequest(deviceId, regradeType);
                    }
                }, api_error -> {
                } );
    }

    /**
     * Progress is turned on here, but this method never turns it off; its reply only sets
     * mLicenseRegradeStatusResult.
     */
    public void sendLicenseStatusRequest(final String deviceId, final String regradeType) {
        mShowProgressLiveData.setValue(true);

        if(!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().getRegradeEligibility(deviceId, regradeType)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ApiResponse) -> {
                    JSONObject json;
                    ResponseBody body = ApiResponse.body();

                    json = (body == null ? null : new JSONObject(body.string()));

                    // The regrade type goes into the result along with the JSON and code, so
                    // observers can tell which eligibility check was answered.
                    DeviceLicenseStatusApiResult licenseStatusApiResult = new DeviceLicenseStatusApiResult(json, regradeType, ApiResponse.code());
                    DialogUtil.getInstance().showInfoDialog(ApiResponse.code());
                    mLicenseRegradeStatusResult.setValue(licenseStatusApiResult);
                }, api_throwable -> {
                });
    }

}
