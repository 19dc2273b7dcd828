/*
 * Drives the collaborator request screens by chaining network calls and publishing results as
 * LiveData. sendSelfRequest fetches the current user; processApiResult stores that user's included
 * entries in UserSelfSingleton and then fetches collaborator requests. The request list goes to
 * CollaboratorRequestSingleton and its size goes to collaboratorRequestCount.
 * sendRequestCollaboratorUpdateRequest records the account id and HTTP method, and its response
 * triggers a notification built from the matching included entry. Every call returns early without
 * network unless mocking is on, and each response is handled on the main thread, where
 * processApiResult routes it by result type.
 */
package com.telretra.netcloud.manager.model;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.di.AppConstants;

import com.telretra.netcloud.manager.api.BaseApiResult;
import com.telretra.netcloud.manager.api.CollaboratorGetApiResult;
import com.telretra.netcloud.manager.api.RequestCollaboratorApiResult;
import com.telretra.netcloud.manager.api.UserSelfApiResult;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;


public class RequestCollaboratorViewModel extends BaseViewModel {

    /**
     * Set by sendRequestCollaboratorUpdateRequest and read later by
     * sendRequestCollaboratorUpdateNotification, so that request must come first.
     */
    private String mAccountId;
    private AppConstants.HttpMethod mRequestType;

    private MutableLiveData<RequestCollaboratorApiResult> mRequestCollaboratorResult = new MutableLiveData<>();
    private MutableLiveData<UserSelfApiResult> mUserResult = new MutableLiveData<>();
    private MutableLiveData<Integer> collaboratorRequestCount = new MutableLiveData<>();


    private Context context = null;
    private UserSelfData data = null;

    public void processApiResult(BaseApiResult result) {
        if (result instanceof RequestCollaboratorApiResult) {
            mRequestCollaboratorResult.setValue((RequestCollaboratorApiResult) result);
            // Sent after any update response, successful or not, and relies on the included list
            // stored by an earlier user self response.
            sendRequestCollaboratorUpdateNotification();
        }else if (result instanceof CollaboratorGetApiResult) {
            // On failure neither the singleton nor the count changes.
            if(result.isSuccessful()){
                CollaboratorRequestSingleton.getInstance().setCollaboratorRequestList(((CollaboratorGetApiResult) result).getCollaboratorRequestDataList());
                collaboratorRequestCount.setValue(((CollaboratorGetApiResult) result).getCollaboratorRequestDataList().size());
            }
        }  else if (result instanceof UserSelfApiResult) {
            mUserResult.setValue((UserSelfApiResult) result);
            data = ((UserSelfApiResult) result).getUserData();

            if(data!=null){
               List<UserSelfData.Included> includedList = data.getIncluded();
               UserSelfSingleton.getInstance().setIncludedList(includedList);
            }
            // Runs whether or not user data arrived, so the collaborator count is still refreshed
            // after a failed user call.
            sendCollaboratorRequest();
        }
    }


    public MutableLiveData<UserSelfApiResult> getUserSelfResult() {
        return mUserResult;
    }

    public MutableLiveData<RequestCollaboratorApiResult> getRequestCollaboratorResult() {
        return mRequestCollaboratorResult;
    }

    public MutableLiveData<Integer> getCollaboratorRequestCount() {
        return collaboratorRequestCount;
    }

    public void sendCollaboratorRequest() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().getCollaboratorRequests()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A missing body gives a null JSONObject. A body that is not a JSON object
                    // makes the constructor throw, and RxJava hands that to the error lambda,
                    // which here only logs.
                    JSONObject responseBody = response.body() == null ? null : new JSONObject(response.body().string());
                    CollaboratorGetApiResult result =
                            new CollaboratorGetApiResult(responseBody, response.code());
                    DialogUtil.getInstance().showInfoDialog(response.code());
                    processApiResult(result);
                },throwable -> {
                    Log.e("RequestCollaboratorVM", "Collaborator requests call failed", throwable);
                });
    }



    public void sendRequestCollaboratorUpdateNotification() {
       List<UserSelfData.Included> includedList = UserSelfSingleton.getInstance().getIncludedList();
       UserSelfData.Included data = null;
       // Scans every entry without stopping, so if several match mAccountId the last one wins; an
       // entry whose relationships, account or data is null throws here.
       for(int i=0;i <includedList.size();i++){
           if(mAccountId.equals(includedList.get(i).relationships.account.data.id)){
               data = includedList.get(i);
           }
       }
       if(data!=null){
           Gson gson = new GsonBuilder().create();
           String dataJson = gson.toJson(data);
           // Wraps the matched entry as {"data": <entry JSON>} to form the request body.
           StringBuilder jsonRequest = new StringBuilder();
           jsonRequest.append("{\"data\":");
           jsonRequest.append(dataJson);
           jsonRequest.append("}");

           // Checked after building the body, so without network the matched entry is simply
           // dropped.
           if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
               return;
           }

           getNetworkDataManager().sendCollaboratorUpdateNotification(data.id,jsonRequest.toString(), mRequestType)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(response -> {
                       JSONObject responseBody = null;
                       if(response.body()!=null){responseBody = new JSONObject(response.body().string());}
                       DialogUtil.getInstance().showInfoDialog(response.code());
                   },throwable -> {
                       Log.e("RequestCollaboratorVM", "Update notification call failed", throwable);
                   });

       }
    }

    public void sendRequestCollaboratorUpdateRequest(String accountUid, AppConstants.HttpMethod requestType,String accountId) {

        // Stored before the network check so that the later notification uses the account and
        // method of this request.
        mRequestType = requestType ;
        mAccountId = accountId;

        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }


        getNetworkDataManager().sendCollaboratorUpdateRequest(accountUid, requestType)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    JSONObject responseBody = response.body() == null ? null : new JSONObject(response.body().string());
                    RequestCollaboratorApiResult result =
                            new RequestCollaboratorApiResult(responseBody, response.code());
                    DialogUtil.getInstance().showInfoDialog(response.code());
                    processApiResult(result);
                },throwable -> {
                    Log.e("RequestCollaboratorVM", "Update request call failed", throwable);
                    // A result with a null body and code 0 is posted directly, bypassing
                    // processApiResult, so no notification is sent after a failed call.
                    mRequestCollaboratorResult.setValue(new RequestCollaboratorApiResult(null, 0));
                });
    }

    public void sendSelfRequest() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }

        getNetworkDataManager().getUserSelf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    JSONObject responseBody = response.body() == null ? null : new JSONObject(response.body().string());
                    UserSelfApiResult result =
                            new UserSelfApiResult(responseBody, response.code());
                    // The result is processed before the info dialog, the reverse of the order in
                    // the other calls.
                    processApiResult(result);
                    DialogUtil.getInstance().showInfoDialog(response.code());
                },throwable -> {
                    Log.e("RequestCollaboratorVM", "Self request call failed", throwable);
                    // A failure is passed on as a result with no body and code 0, so
                    // processApiResult still stores it and goes on to request collaborators.
                    processApiResult(new UserSelfApiResult(null, 0));
                });
    }

}
