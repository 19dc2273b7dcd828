/*
 * Holds an alert summary response mapped by Gson: a success flag and a list of Datum buckets. Each
 * bucket pairs a name and an integer value with an optional router device and an alert name. Both
 * the outer object and each Datum are Parcelable. The outer parcel carries the list through
 * writeList and readList, so each Datum's own write and read methods define the bucket layout.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlertTypeData extends BaseLogData implements Parcelable{

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    protected AlertTypeData(Parcel in) {
        // Success is stored as a three-state byte: 0 for null, 1 for true and 2 for false,
        // matching writeToParcel.
        byte tmpSuccess = in.readByte();
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        // The list is refilled with the buckets written by writeToParcel.
        data = new ArrayList<>();
        in.readList(data, Datum.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlertTypeData> CREATOR = new Creator<AlertTypeData>() {
        @Override
        public AlertTypeData createFromParcel(Parcel in) {
            return new AlertTypeData(in);
        }

        @Override
        public AlertTypeData[] newArray(int size) {
            return new AlertTypeData[size];
        }
    };

    public List<Datum> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Gson fills the bucket name and value. The device and alert name have no serialized name and
     * are set through the setters.
     */
    public static class Datum extends BaseLogData implements Parcelable {

        @SerializedName("bucket_name")
        @Expose
        private String bucketName;
        @SerializedName("bucket_value")
        @Expose
        private Integer bucketValue;
        RouterDevice mDevice;
        private String alertName;

        /**
         * Reads in writeToParcel's order: device, bucket name, a presence byte for the value, then
         * the alert name. The RouterDevice class loader is needed to rebuild the nested device.
         */
        protected Datum(Parcel in) {
            mDevice = in.readParcelable(RouterDevice.class.getClassLoader());
            bucketName = in.readString();
            if (in.readByte() == 0) {
                bucketValue = null;
            } else {
                bucketValue = in.readInt();
            }
            alertName = in.readString();
        }

        public static final Creator<Datum> CREATOR = new Creator<Datum>() {
            @Override
            public Datum createFromParcel(Parcel in) {
                return new Datum(in);
            }

            @Override
            public Datum[] newArray(int size) {
                return new Datum[size];
            }
        };

        public void setAlertName(String name){
            alertName = name;
        }

        /**
         * Also copies the device's name into the bucket name, so a later setBucketName overrides
         * it. The device must be non-null because its name is read.
         */
        public void setDevice(RouterDevice device) {
            mDevice = device;
            setBucketName(device.mName);
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public String getBucketName() {
            return bucketName;
        }

        public Integer getBucketValue() {
            return bucketValue;
        }

        public String getAlertName() {
            return alertName;
        }

        public RouterDevice getDevice() {
            return mDevice;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mDevice, flags);
            dest.writeString(bucketName);
            // A 0 byte marks a null value, and a 1 byte is followed by the int, which lets the
            // reader restore null.
            if (bucketValue == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(bucketValue);
            }
            dest.writeString(alertName);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
