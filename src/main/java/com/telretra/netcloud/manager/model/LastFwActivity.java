/*
 * Holds one firmware activity record mapped from JSON by Gson and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because a Parcel stores values by position, not by name. A nullable Integer
 * is written as a marker byte, followed by the int only when it is present. A nullable Boolean is
 * written as one byte: 0 for null, 1 for true, 2 for false. modem and currentCarrier are never
 * written, so a copy rebuilt from a Parcel always has both set to null.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastFwActivity implements Parcelable {

    @SerializedName("resource_uri")
    @Expose
    private String resourceUri;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("activity_type")
    @Expose
    private String activityType;
    @SerializedName("net_device")
    @Expose
    private String netDevice;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("state_progress")
    @Expose
    private Integer stateProgress;
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("retry_count")
    @Expose
    private Integer retryCount;
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("done")
    @Expose
    private Boolean done;
    /**
     * Typed Object, so Gson stores whatever JSON value arrives here, such as a map, list, string
     * or number, without conversion.
     */
    @SerializedName("modem")
    @Expose
    private Object modem;
    @SerializedName("current_carrier")
    @Expose
    private Object currentCarrier;
    @SerializedName("upgrade_available")
    @Expose
    private Boolean upgradeAvailable;
    @SerializedName("current_version")
    @Expose
    private String currentVersion;
    @SerializedName("target_carrier")
    @Expose
    private String targetCarrier;
    @SerializedName("target_carrier_id")
    @Expose
    private String targetCarrierId;
    @SerializedName("exception_reason")
    @Expose
    private String exceptionReason;
    @SerializedName("available_version")
    @Expose
    private String availableVersion;

    /**
     * Used only through CREATOR. Any change to the read order here needs the same change in
     * writeToParcel, or every later field is read from the wrong position.
     */
    protected LastFwActivity(Parcel in) {
        resourceUri = in.readString();
        id = in.readString();
        activityType = in.readString();
        netDevice = in.readString();
        state = in.readString();
        // A marker of 0 means null was written, and no int follows it, so nothing more is read for
        // this field.
        if (in.readByte() == 0) {
            stateProgress = null;
        } else {
            stateProgress = in.readInt();
        }
        account = in.readString();
        createdAt = in.readString();
        timestamp = in.readString();
        if (in.readByte() == 0) {
            retryCount = null;
        } else {
            retryCount = in.readInt();
        }
        byte tmpSuccess = in.readByte();
        // Example: a stored byte of 2 is not 0 and not 1, so success becomes false; a byte of 0
        // gives null.
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        byte tmpDone = in.readByte();
        done = tmpDone == 0 ? null : tmpDone == 1;
        byte tmpUpgradeAvailable = in.readByte();
        upgradeAvailable = tmpUpgradeAvailable == 0 ? null : tmpUpgradeAvailable == 1;
        currentVersion = in.readString();
        targetCarrier = in.readString();
        targetCarrierId = in.readString();
        exceptionReason = in.readString();
        availableVersion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resourceUri);
        dest.writeString(id);
        dest.writeString(activityType);
        dest.writeString(netDevice);
        dest.writeString(state);
        if (stateProgress == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(stateProgress);
        }
        dest.writeString(account);
        dest.writeString(createdAt);
        dest.writeString(timestamp);
        if (retryCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(retryCount);
        }
        // Example: success false writes 2, success true writes 1 and a null success writes 0.
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeByte((byte) (done == null ? 0 : done ? 1 : 2));
        dest.writeByte((byte) (upgradeAvailable == null ? 0 : upgradeAvailable ? 1 : 2));
        dest.writeString(currentVersion);
        dest.writeString(targetCarrier);
        dest.writeString(targetCarrierId);
        dest.writeString(exceptionReason);
        dest.writeString(availableVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<LastFwActivity> CREATOR = new Creator<LastFwActivity>() {
        @Override
        public LastFwActivity createFromParcel(Parcel in) {
            return new LastFwActivity(in);
        }

        @Override
        public LastFwActivity[] newArray(int size) {
            return new LastFwActivity[size];
        }
    };

    public String getAccount() {
        return account;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getAvailableVersion() {
        return availableVersion;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * This and getModem return exactly what Gson stored; after a Parcel round trip they return
     * null.
     */
    public Object getCurrentCarrier() {
        return currentCarrier;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public Boolean getDone() {
        return done;
    }

    public String getExceptionReason() {
        return exceptionReason;
    }

    public String getId() {
        return id;
    }

    public Object getModem() {
        return modem;
    }

    public String getNetDevice() {
        return netDevice;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public String getState() {
        return state;
    }

    public Integer getStateProgress() {
        return stateProgress;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getTargetCarrier() {
        return targetCarrier;
    }

    public String getTargetCarrierId() {
        return targetCarrierId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Boolean getUpgradeAvailable() {
        return upgradeAvailable;
    }
}
