/*
 * Parses one data plan JSON object by turning it into text and letting Gson, with
 * NullCheckDeserializer registered for DataPlanInfo, map it onto DataPlanInfo and its nested
 * Attributes. The needed values are then copied into private fields that start at defaults: empty
 * strings, billing day 1 and data limit 0. Getters return whatever those fields hold after
 * construction.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Data plan information parsed from a JSON object.
 */
public class DataPlanData {

    // ----------------------------------------------------------
    // Private instance variables.
    private String mId = "";
    private String mPlanType = "";
    private String mPlanName = "";
    private Long   mBillingCycleDay = 1L;
    private String mCarrierName = "";
    private Long   mDataLimit = (long) 0;
    private String mAccountId = "";

    public DataPlanData(JSONObject JsonObj) {
        // An empty object skips parsing entirely and leaves every field at its default.
        if (JsonObj.length() > 0) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(DataPlanInfo.class, new NullCheckDeserializer<DataPlanInfo>())
                    .create();
            DataPlanInfo info = null;
            try {
                // Any exception from parsing or copying is caught and printed, so construction
                // never throws, and fields copied before the exception keep their new values.
                info = gson.fromJson(JsonObj.toString(),new TypeToken<DataPlanInfo>() { }.getType());
                if(info!=null){
                    mId = info.id;
                    // Each attribute is copied exactly as deserialized, so an attribute left null
                    // replaces its default with null.
                    Attributes attributes = info.attributes;
                    mPlanType = attributes.planType;
                    mPlanName =attributes.planName;
                    mBillingCycleDay = attributes.billingCycleDay;
                    mCarrierName = attributes.carrierName;
                    mDataLimit = attributes.dataLimit;
                    // Long.toString takes a primitive, so a null accountId throws when unboxed.
                    // That exception is caught below, leaving the account id as the empty string
                    // while the other fields are already copied.
                    mAccountId = Long.toString(attributes.accountId);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getId() { return mId; }
    public String getPlanType() { return mPlanType; }
    public String getPlanName() { return mPlanName; }
    public Long getBillingCycleDay() { return mBillingCycleDay; }
    public String getCarrierName() { return mCarrierName; }
    public Long getDataLimit() { return mDataLimit; }
    public String getAccountId() { return mAccountId; }

    /**
     * Top-level JSON shape: attributes is marked required and id optional, and type is mapped but
     * not read by the constructor.
     */
    public class DataPlanInfo{
        @NullCheckDeserializer.RequiredField
        @SerializedName("attributes")
        @Expose
        public Attributes attributes;

        @NullCheckDeserializer.OptionalField
        @SerializedName("id")
        @Expose
        public String id;

        @SerializedName("type")
        @Expose
        public String type;

    }

    /**
     * Plan fields nested under the attributes key, each mapped from its snake_case JSON name.
     */
    public class Attributes{

        @NullCheckDeserializer.OptionalField
        @SerializedName("account_id")
        @Expose
        public Long accountId;

        @NullCheckDeserializer.OptionalField
        @SerializedName("billing_cycle_day")
        @Expose
        public Long billingCycleDay;

        @SerializedName("billing_cycle_utc_offset")
        @Expose
        public String billingCycleUtcOffset;

        @NullCheckDeserializer.OptionalField
        @SerializedName("carrier_name")
        @Expose
        public String carrierName;

        @NullCheckDeserializer.OptionalField
        @SerializedName("data_limit")
        @Expose
        public Long dataLimit;

        @NullCheckDeserializer.OptionalField
        @SerializedName("plan_name")
        @Expose
        public String planName;

        @NullCheckDeserializer.OptionalField
        @SerializedName("plan_type")
        @Expose
        public String planType;
    }

}
