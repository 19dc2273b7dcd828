package com.telretra.netcloud.manager.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.SettingsApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import app.api.ApiUrls;


import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

/**
 * ViewModel facilitating network data retrieval from the backend and business logic for developer options
 */
public class DeveloperOptionViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> mStackChangeSuccess = new MutableLiveData<>();
    private MutableLiveData<Boolean> mStackResetSuccess = new MutableLiveData<>();
    private MutableLiveData<SettingsApiResult> mSettingUiResult = new MutableLiveData<>();

    /**
     * Stores the given stack and, if it is not empty, repopulates the service URLs and requests the settings
     *
     * @param baseServerUrl
     */
    public void changeStack(String baseServerUrl) {
        
        // The value is stored before the check, so an empty stack is saved too but triggers no URL
        // refresh or request.
        PreferenceUtil.getIns().storeString("stack", baseServerUrl);
        if (!TextUtils.isEmpty(baseServerUrl)) {
            
            ApiUrls.populateServiceUrls();
            sendSettingUiRequest();
        }
    }

    /**
     * Resets all base URLs to default
     */
    public void resetStack() {
        PreferenceUtil.getIns().storeString("stack", "");
        // Clears the stored stack and the setting base URL before repopulating, then reports
        // success without any network call.
        SettingUiSingleton.getInstance().setSettingBaseUrl(null);
        ApiUrls.populateServiceUrls();
        mStackResetSuccess.setValue(true);
    }

    /**
     * Retrieves and stores the setting base URLs.
     */
    public void sendSettingUiRequest() {
        // Offline and not mocked: no request, so neither success flag is set.
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        getNetworkDataManager().getSettingUi()
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null body gives a null JSONObject; a body that is not valid JSON throws
                    // into the error handler, which reports a failed change or reset.
                    JSONObject responseInJson = response.body() == null ? null : new JSONObject(response.body().string());
                    SettingsApiResult result = new SettingsApiResult(responseInJson, response.code());
                    DialogUtil.getInstance().showInfoDialog(response.code());
                    // Which flag fires depends only on the stored stack, not on the response code.
                    if (TextUtils.isEmpty(PreferenceUtil.getIns().getStoredString("stack"))) {
                        mStackResetSuccess.setValue(true);
                    } else {
                        mStackChangeSuccess.setValue(true);
                    }
                    // The base URLs are stored before the result is posted, so observers see the
                    // updated list.
                    SettingUiSingleton.getInstance().setSettingUiDataList(result.getBaseUrls());
                    mSettingUiResult.setValue(result);
                }, throwable -> {
                    if (TextUtils.isEmpty(PreferenceUtil.getIns().getStoredString("stack"))) {
                        mStackResetSuccess.setValue(false);
                    } else {
                        mStackChangeSuccess.setValue(false);
                    }
                });
    }

    /**
     * get the updated value after service call
     *
     * @return {SettingsApiResult}
     */
    public MutableLiveData<SettingsApiResult> getSettingsUiResult() {
        return mSettingUiResult;
    }

    public MutableLiveData<Boolean> getStackChangeSuccess() {
        return mStackChangeSuccess;
    }

    public MutableLiveData<Boolean> getStackResetSuccess() {
        return mStackResetSuccess;
    }
}
