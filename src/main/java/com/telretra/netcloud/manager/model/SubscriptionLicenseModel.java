/*
 * Carries one license row's display values, all text except daysRemaining, and moves them between
 * Android components through a Parcel. writeToParcel and the Parcel constructor must handle the
 * eight fields in the same order, because a Parcel is read back by position. The int setters for
 * quantity and licensed turn a -1 placeholder into "-".
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SubscriptionLicenseModel
 * Model class for Subscription
 **/
public class SubscriptionLicenseModel  implements Parcelable {

    private String name;
    private String status;
    private String startDate;
    private String endDate;
    private int daysRemaining;
    private String quantity;
    private String licensed;
    private String sku;

    /**
     * Reads in exactly the order writeToParcel writes: name, status, startDate, endDate,
     * daysRemaining, quantity, licensed, sku. A new field must be added at the same position in
     * both places.
     */
    protected SubscriptionLicenseModel(Parcel in) {
        name = in.readString();
        status = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        daysRemaining = in.readInt();
        quantity = in.readString();
        licensed = in.readString();
        sku = in.readString();
    }

    /**
     * Leaves every String field null and daysRemaining at 0 until the setters run.
     */
    public SubscriptionLicenseModel() {
    }

    /**
     * Stores text for display: setLicensed(12) keeps "12" and setLicensed(-1) keeps "-", while
     * other negatives stay as digits, so -2 becomes "-2".
     */
    public void setLicensed(int licensed) {
        this.licensed = (licensed == -1) ? "-" : String.valueOf(licensed);
    }

    /**
     * Uses the same conversion as setLicensed, so 3 becomes "3" and -1 becomes "-". There is no
     * String setter, so apart from a Parcel this is the only way to set quantity.
     */
    public void setQuantity(int quantity) {
        this.quantity = (quantity == -1) ? "-" : String.valueOf(quantity);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(daysRemaining);
        dest.writeString(quantity);
        dest.writeString(licensed);
        dest.writeString(sku);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Creator<SubscriptionLicenseModel> CREATOR = new Creator<SubscriptionLicenseModel>() {
        @Override
        public SubscriptionLicenseModel createFromParcel(Parcel in) {
            return new SubscriptionLicenseModel(in);
        }

        @Override
        public SubscriptionLicenseModel[] newArray(int size) {
            return new SubscriptionLicenseModel[size];
        }
    };

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLicensed() {
        return licensed;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSku() {
        return sku;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
