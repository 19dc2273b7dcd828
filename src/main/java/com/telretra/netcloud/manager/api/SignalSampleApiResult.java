/*
 * Holds a signal-sample response and groups its "data" entries by the part of each entry's
 * creation timestamp before the first "T". LinkedHashMap keeps those keys in the order they are
 * first met, and each key maps to that group's samples in array order. A parse error stops the
 * grouping, returns what was built so far and flips the result to FAILURE.
 */
package com.telretra.netcloud.manager.api;

import com.telretra.netcloud.manager.model.SignalSampleData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignalSampleApiResult extends BaseApiResult {

    private JSONObject mSignalSampleJson;
    private Integer mDaysSample;
    public SignalSampleApiResult(JSONObject jsonObj, Integer daysSample, int statusCode) {
        this.mDaysSample = daysSample;
        this.mStatusCode = statusCode;
        this.mSignalSampleJson = jsonObj;
        if(mStatusCode == 200) {
            mResult = Result.SUCCESS;
        }
        this.mResultMessage = mResult.toString();
    }

    /**
     * Returns SignalSample data
     */
    public LinkedHashMap<String, ArrayList<SignalSampleData>> getSignalSampleData() {


        LinkedHashMap<String, ArrayList<SignalSampleData>> resultSignalMap = new LinkedHashMap<>();
        JSONObject json = mSignalSampleJson;

        // With no JSON there is nothing to group, so an empty map is returned and the result
        // status is left unchanged.
        if (json == null) {
            return resultSignalMap;
        }

        try {
            JSONArray signalSampleData = mSignalSampleJson.getJSONArray("data");

            for (int i = 0; i < signalSampleData.length(); i++) {
                JSONObject sampleJson = signalSampleData.getJSONObject(i);

                SignalSampleData signalData = new SignalSampleData(sampleJson);
                // A value such as "<day>T<time>" is keyed under "<day>". A value without "T" is
                // used whole as its key. String.split drops trailing empty strings, so a value
                // made only of T characters gives an empty array and is skipped by the check
                // below.
                String[] timestamp = signalData.getCreatedAt().split("T");
                if (timestamp.length > 0) {
                    String timestampKey = timestamp[0];
                    ArrayList<SignalSampleData> signalSampleList = resultSignalMap.get(timestampKey);
                    // The first sample for a key creates its list; later samples for the same key
                    // are appended, keeping array order within each group.
                    if (signalSampleList == null) {
                        signalSampleList = new ArrayList<>();
                        signalSampleList.add(signalData);
                        resultSignalMap.put(timestampKey, signalSampleList);
                    } else {
                        signalSampleList.add(signalData);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This runs on the getter, so a result built as SUCCESS becomes FAILURE once a
            // malformed entry is met; the partly filled map is still returned.
            mResult = Result.FAILURE;
        }
        return resultSignalMap;
    }
}
