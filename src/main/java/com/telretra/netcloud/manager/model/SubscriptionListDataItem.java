/*
 * Describes one row of a subscription list: a row type plus two label/value pairs, count with
 * countValue and description with descriptionValue. It is Serializable, and every field is a
 * String or the row-type enum.
 */
package com.telretra.netcloud.manager.model;

import app.di.AppConstants;

import java.io.Serializable;

/**
 * SubscriptionListDataItem
 * Model class for Subscription list items
 **/
public class SubscriptionListDataItem implements Serializable {

    /**
     * Every constructor overwrites this default: the first two with SUBSCRIPTION_ITEM and the
     * five-argument one with its type argument.
     */
    private AppConstants.SubscriptionRowType itemType = AppConstants.SubscriptionRowType.SUBSCRIPTION_HEADER;

    public AppConstants.SubscriptionRowType getItemType() {
        return itemType;
    }

    public void setItemType(AppConstants.SubscriptionRowType itemType) {
        this.itemType = itemType;
    }

    /**
     * An unset count shows "0", and the other three text fields start empty rather than null.
     */
    private String mCount = "0";
    private String mDescription ="";


    private String mCountValue = "";
    private String mDescriptionValue = "";

    public SubscriptionListDataItem(){
        itemType = AppConstants.SubscriptionRowType.SUBSCRIPTION_ITEM;
    }


    public SubscriptionListDataItem(String count, String countValue){
        itemType = AppConstants.SubscriptionRowType.SUBSCRIPTION_ITEM;
        mCount = count;
        mCountValue = countValue;
    }
    /**
     * The last assignment wins, so the row type is exactly the type argument, even when that
     * argument is null.
     */
    public SubscriptionListDataItem(String count, String description, String cValue, String dValue, AppConstants.SubscriptionRowType type) {
        itemType = AppConstants.SubscriptionRowType.SUBSCRIPTION_HEADER;
        mCount = count;
        mDescription = description;
        mCountValue = cValue;
        mDescriptionValue = dValue;
        itemType = type;
    }

    public String getCount() {
        return mCount;
    }

    public String getCountValue() {
        return mCountValue;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDescriptionValue() {
        return mDescriptionValue;
    }


    public void setCount(String mCount) {
        this.mCount = mCount;
    }

    public void setCountValue(String mCountValue) {
        this.mCountValue = mCountValue;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setDescriptionValue(String mDescriptionValue) {
        this.mDescriptionValue = mDescriptionValue;
    }
}
