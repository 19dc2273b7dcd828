/*
 * Holds a subscription summary both as a Gson target and as a Parcelable. Values parsed from JSON
 * or set in code can therefore be passed between Android components. All six fields are Strings,
 * and the Parcel constructor and writeToParcel must share one order.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * SubscriptionSummary
 * Model class for Subscription summary item
 **/
public class SubscriptionSummary implements Parcelable {

    @Expose
    @SerializedName("daysUntilNextExpiration")
    private String daysUntilNextExpiration;
    @NullCheckDeserializer.OptionalField
    private String featureKey;
    @Expose
    @SerializedName("totalActiveQuantity")
    private String totalActiveQuantity;
    @Expose
    @SerializedName("totalFutureQuantity")
    private String totalFutureQuantity;
    @Expose
    @SerializedName("unlicensed")
    private String unlicensed;
    /**
     * The JSON key and the field name both keep the underscore form, and the accessors follow it
     * as getNon_compliant and setNon_compliant.
     */
    @Expose
    @SerializedName("non_compliant")
    private String non_compliant;

    /**
     * Leaves every field null, the same state as JSON that lacks every key.
     */
    public SubscriptionSummary() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order daysUntilNextExpiration, featureKey, totalActiveQuantity,
        // totalFutureQuantity, unlicensed, non_compliant; writeString accepts null, so unset
        // fields round-trip as null.
        dest.writeString(daysUntilNextExpiration);
        dest.writeString(featureKey);
        dest.writeString(totalActiveQuantity);
        dest.writeString(totalFutureQuantity);
        dest.writeString(unlicensed);
        dest.writeString(non_compliant);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the order writeToParcel uses; swapping two lines would, for example, put the
     * unlicensed value into totalFutureQuantity with no error.
     */
    protected SubscriptionSummary(Parcel in) {
        daysUntilNextExpiration = in.readString();
        featureKey = in.readString();
        totalActiveQuantity = in.readString();
        totalFutureQuantity = in.readString();
        unlicensed = in.readString();
        non_compliant = in.readString();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<SubscriptionSummary> CREATOR = new Creator<SubscriptionSummary>() {
        @Override
        public SubscriptionSummary createFromParcel(Parcel in) {
            return new SubscriptionSummary(in);
        }

        @Override
        public SubscriptionSummary[] newArray(int size) {
            return new SubscriptionSummary[size];
        }
    };

    public String getDaysUntilNextExpiration() {
        return daysUntilNextExpiration;
    }

    public String getFeatureKey() {
        return featureKey;
    }

    public String getNon_compliant() {
        return non_compliant;
    }

    public String getTotalActiveQuantity() {
        return totalActiveQuantity;
    }

    public String getTotalFutureQuantity() {
        return totalFutureQuantity;
    }

    public String getUnlicensed() {
        return unlicensed;
    }

    public void setDaysUntilNextExpiration(String daysUntilNextExpiration) {
        this.daysUntilNextExpiration = daysUntilNextExpiration;
    }

    public void setFeatureKey(String featureKey) {
        this.featureKey = featureKey;
    }

    public void setNon_compliant(String non_compliant) {
        this.non_compliant = non_compliant;
    }

    public void setTotalActiveQuantity(String totalActiveQuantity) {
        this.totalActiveQuantity = totalActiveQuantity;
    }

    public void setTotalFutureQuantity(String totalFutureQuantity) {
        this.totalFutureQuantity = totalFutureQuantity;
    }

    public void setUnlicensed(String unlicensed) {
        this.unlicensed = unlicensed;
    }
}
