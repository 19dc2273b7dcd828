/*
 * Parses one page of account users. The constructor takes links.next as the URL of the following
 * page. getUserList first deserializes the included array into AccountUserIncluded records with
 * Gson. It then builds an AccountUserData for each data entry and uses searchAndSetActive to set
 * the user's auth id, admin flag and active state. Matching ties each included record to the user
 * id and to the tenant id stored in preferences.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.AccountUserData;
import com.telretra.netcloud.manager.model.AccountUserIncluded;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountUsersApiResult extends BaseApiResult{
    private JSONObject mAccountJson;
    private String mNextUrl;


    public AccountUsersApiResult(JSONObject accountJson, int statusCode) {
        this.mStatusCode = statusCode;
        mAccountJson = accountJson;

        // The links block may be absent, in which case mNextUrl stays null.
        JSONObject linksObj = getJsonObject(mAccountJson, "links");
        if(linksObj != null){
            mNextUrl = getJsonString(linksObj, "next");
            // The text null marks the last page and is turned into a real null.
            if(mNextUrl.equals("null"))
                mNextUrl = null;
        }

        if(mStatusCode == 200){
            mResult = Result.SUCCESS;
        }

        mResultMessage = mResult.toString();

    }
    /**
     * Scans every included record. For each record whose user and account ids match this user and
     * the stored tenant, it sets the user's auth id when the record's auth id appears in the
     * user's auth list. Any record whose auth id equals the user's current auth id and whose role
     * id is admin sets the admin flag. The check runs in list order, so a record before the one
     * that sets the auth id is compared with the earlier value. Returns the active flag of the
     * last matching record, or true if none match.
     */
    private Boolean searchAndSetActive(List<AccountUserIncluded> mIncluded, AccountUserData mUser) {
        AccountUserIncluded included = new AccountUserIncluded();
        String userID = mUser.getUserId();
        Boolean isActive = true;
        String tenantId = PreferenceUtil.getIns().getStoredString("Tenant id","");
        for(int i=0; i<mIncluded.size(); i++){
            included = mIncluded.get(i);
            String incID = included.getRelationships().getUser().getData().getId();
            String incTenantId = included.getRelationships().getAccount().getData().getId();

          if(mUser.getAuthList() != null && mUser.getAuthList().size() >0 && !mUser.getAuthList().isEmpty()) {
              for (int j = 0; j < mUser.getAuthList().size(); j++) {
                  // The user and tenant test does not depend on j, so it is repeated for each auth
                  // id in the list.
                  if (incID.equals(userID) && tenantId.equals(incTenantId)) {
                      if (included.getAuthId().equals(mUser.getAuthList().get(j))) {
                          mUser.setMAuthId(mUser.getAuthList().get(j));
                      }
                  }
              }
          }

            if(included.getRelationships().getRole() != null && included.getRelationships().getRole().getData() != null){
                String mIncludedAuthId = included.getRelationships().getRole().getData().getId();
                // Objects.equals accepts null on either side, so a user with no auth id yet
                // matches only a record whose auth id is also null.
                if(Objects.equals(mUser.getMAuthId(), included.getAuthId()) && Objects.equals(mIncludedAuthId, "admin")){
                    mUser.setmAuthIdForAS(true);
                }
            }

            // A later matching record overwrites the flag from an earlier one, so the last match
            // wins.
            if(incID.equals(userID) && tenantId.equals(incTenantId)){
               isActive = included.getAttributes().isActive();

            }
        }
        return isActive;
    }
    public ArrayList<AccountUserData> getUserList(){
        ArrayList<AccountUserData> userList = new ArrayList<>();
        JSONObject obj = null;
        try{
            JSONArray array = mAccountJson.getJSONArray("included");
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<AccountUserIncluded>>(){
            }.getType();
            List<AccountUserIncluded> mIncluded= gson.fromJson(array.toString(),type);

            // included must parse before data is read. A reply without included throws, so an
            // empty list is returned with FAILURE.
            array = mAccountJson.getJSONArray("data");

            for(int i = 0; i< array.length(); i++){
                obj = array.getJSONObject(i);
                AccountUserData user = new AccountUserData(obj);
                user.setActiveInAcc(searchAndSetActive(mIncluded, user));
                userList.add(user);
            }
        } catch (JSONException e){
            e.printStackTrace();
            mResult = Result.FAILURE;
        }

        return userList;
    }
    public String getNextUrl(){
        return mNextUrl;
    }

}
