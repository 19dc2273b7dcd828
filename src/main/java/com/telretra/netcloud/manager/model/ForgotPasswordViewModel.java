/*
 * View model that sends a forgot-password request for an email address and publishes the outcome
 * as a LiveData boolean. The network call runs on the scheduler from getSchedulerThread(), and
 * results come back on the Android main thread. That lets LiveData.setValue be called safely,
 * since it requires the main thread. An HTTP response is turned into a success or failure through
 * ForgotPasswordApiResult built from the status code. An error in the stream always publishes
 * false.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.BaseApiResult;
import com.telretra.netcloud.manager.api.ForgotPasswordApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ForgotPasswordViewModel extends BaseViewModel {

  /**
   * Set only after a request completes, so observers see nothing until then.
   */
  private MutableLiveData<Boolean> mSuccessResponse = new MutableLiveData<>();

  public void sendForgotPasswordRequest(String email) {
    // Without a network connection, and when not mocked, the method returns before the request. No
    // value is published in that case, so observers receive neither true nor false.
    if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) return;
      getNetworkDataManager()
          .forgotPassword(email)
          .subscribeOn(getSchedulerThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe((Response<ResponseBody> apiResponse) -> {
            BaseApiResult result = new ForgotPasswordApiResult(apiResponse.code());
            // An info dialog is shown for every HTTP response, success or not, keyed on the raw
            // status code. The error branch shows no dialog.
            DialogUtil.getInstance().showInfoDialog(apiResponse.code());
            if (result.getResult() == BaseApiResult.Result.SUCCESS) {
              mSuccessResponse.setValue(true);
            } else {
              mSuccessResponse.setValue(false);
            }
          }, throwable -> {
            // errors report a failed request
            mSuccessResponse.setValue(false);
          });
  }

  public MutableLiveData<Boolean> getSuccessResponse() {
    return mSuccessResponse;
  }

}
