/*
 * Parses a modem usage JSON object into a carrier name and a time series of [time, value] pairs
 * for charting. Gson with NullCheckDeserializer maps the JSON onto UsageData and its nested
 * Attributes. Each pair with at least two entries is stored twice: once with its first entry
 * divided by 86400 to give days, and once unchanged. The fields start empty, so an empty object or
 * a failed parse leaves empty results.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ModemUsageIntervalData {

    private String mCarrierName;
    private String mAccountId;
    private List<List<Double>> mTimeSeriesList;
    private List<List<Double>> mTimeSeriesOriginalList;
    /**
     * Seconds per day: a time of 172800 becomes 2.0 in the chart list.
     */
    private static final Double DAYS_SECONDS = 86400.0;

    public ModemUsageIntervalData(JSONObject value) {
        mCarrierName = "";
        mAccountId  = "";
        mTimeSeriesList = new ArrayList<>();
        mTimeSeriesOriginalList = new ArrayList<>();
        parseJson(value);
    }

    private void parseJson(JSONObject value) {

        // An empty JSON object returns before Gson runs, leaving the empty defaults.
        if (value.length() <= 0) {
            return;
        }

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(UsageData.class, new NullCheckDeserializer<UsageData>())
                .create();

        try {
            UsageData usageData = gson.fromJson(value.toString(),  new TypeToken<UsageData>(){}.getType());
            if (usageData != null) {
                final Attributes attributes = usageData.attributes;
                // If attributes is missing, this dereference throws and the catch below keeps the
                // lists empty; carrierName may also replace the "" default with null.
                mCarrierName = attributes.carrierName;
                final List<List<Double>> data = attributes.timeSeries;
                if (data != null) {
                    for (List<Double> list : data) {
                        // Pairs with fewer than two entries are skipped, and entries after the
                        // second are dropped.
                        if (list.size() > 1 ) {
                            List<Double> chartList = new ArrayList<>();
                            chartList.add(list.get(0) / DAYS_SECONDS);
                            chartList.add(list.get(1));
                            mTimeSeriesList.add(chartList);
                            List<Double> originalList = new ArrayList<>();
                            originalList.add(list.get(0));
                            originalList.add(list.get(1));
                            mTimeSeriesOriginalList.add(originalList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing exception is printed and swallowed; pairs already added before it stay
            // in both lists.
            e.printStackTrace();
        }
    }

    public String getCarrierName() {
        return mCarrierName;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public List<List<Double>> getTimeSeriesList() {
        return mTimeSeriesList;
    }

    public List<List<Double>> getTimeSeriesOriginalList() {
        return mTimeSeriesOriginalList;
    }

    public class Attributes {

        @NullCheckDeserializer.OptionalField
        @SerializedName("account_id")
        @Expose
        public Integer accountId;
        @NullCheckDeserializer.OptionalField
        @SerializedName("carrier_name")
        @Expose
        public String carrierName;
        @NullCheckDeserializer.OptionalField
        @SerializedName("time_series")
        @Expose
        public List<List<Double>> timeSeries;

    }

    public class UsageData {

        @NullCheckDeserializer.RequiredField
        @SerializedName("attributes")
        @Expose
        public Attributes attributes;
        @SerializedName("type")
        @Expose
        public String type;

    }
}
