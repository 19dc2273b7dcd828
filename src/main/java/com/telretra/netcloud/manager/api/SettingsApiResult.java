/*
 * Wraps a settings response and marks it SUCCESS only on HTTP status 200. On request, getBaseUrls
 * turns the entries of the response's "data" array into a SettingUiData using Gson, with a
 * NullCheckDeserializer registered for that type.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.NullCheckDeserializer;
import com.telretra.netcloud.manager.model.SettingUiData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsApiResult extends BaseApiResult {

    private JSONObject mSettingJson;

    public SettingsApiResult(JSONObject jsonObj, int statusCode) {
        this.mStatusCode = statusCode;
        this.mSettingJson = jsonObj;
        // Only 200 sets SUCCESS; any other code leaves mResult as it already was, and the message
        // mirrors that value.
        if(mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        this.mResultMessage = mResult.toString();
    }

    public SettingUiData getBaseUrls() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(SettingUiData.class, new NullCheckDeserializer<SettingUiData>())
                .create();
        SettingUiData settingUiData = null;
        try {
            JSONArray jsonArray = this.mSettingJson.getJSONArray("data");
            // Each entry overwrites the previous one, so the last parsed entry wins: for [A, B]
            // the result is B. An empty array gives null, and so does a missing "data" key, which
            // throws and is caught.
            for (int i = 0; i < jsonArray.length(); i++) {
                settingUiData = gson.<SettingUiData>fromJson(jsonArray.get(i).toString(), new TypeToken<SettingUiData>() {
                }.getType());
            }
        } catch (Exception e){
            // errors are ignored; the last entry parsed so far is returned
        }
        return settingUiData;
    }
}
