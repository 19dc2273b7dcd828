/*
 * Holds a regrade status response read by Gson and lets its list pass through a Parcel; the
 * response has a meta object and a list of device entries shaped like those in RegradeModel. The
 * list is written with writeTypedList and rebuilt with createTypedArrayList through Datum.CREATOR.
 * Each Datum nests its own Attributes with writeParcelable and readParcelable. Only the list is
 * parceled, so meta does not survive that trip.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telretra.netcloud.manager.util.DataUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegradeStatusModel implements Parcelable {

    /**
     * Filled only by Gson; the Parcel constructor never sets it, so a copy rebuilt from a Parcel
     * has meta null.
     */
    @Expose
    @SerializedName("meta")
    private Meta meta;
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    protected RegradeStatusModel(Parcel in) {
        // Reads back only what writeToParcel writes, the typed list; a null list written there
        // returns as null.
        data = in.createTypedArrayList(Datum.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegradeStatusModel> CREATOR = new Creator<RegradeStatusModel>() {
        @Override
        public RegradeStatusModel createFromParcel(Parcel in) {
            return new RegradeStatusModel(in);
        }

        @Override
        public RegradeStatusModel[] newArray(int size) {
            return new RegradeStatusModel[size];
        }
    };

    public List<Datum> getData() {
        return data;
    }

    public static class Datum implements Parcelable {

        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("attributes")
        private Attributes attributes;

        protected Datum(Parcel in) {
            id = in.readString();
            type = in.readString();
            // The loader taken from RegradeModel.Attributes resolves the class name
            // writeParcelable stored, which names this file's Attributes, whose CREATOR then
            // rebuilds it.
            attributes = in.readParcelable(RegradeModel.Attributes.class.getClassLoader());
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

        public Attributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            // Written after id and type, matching the constructor's read order; a null attributes
            // object is stored as a null class name.
            dest.writeParcelable(attributes, flags);
        }
    }

    public static class Attributes implements Parcelable {

        @Expose
        @SerializedName("groupName")
        private String groupName;
        @Expose
        @SerializedName("serialNumber")
        private String serialNumber;
        @Expose
        @SerializedName("accountName")
        private String accountName;
        @Expose
        @SerializedName("regradeStatus")
        private String regradeStatus;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("deviceId")
        private String deviceId;
        @Expose
        @SerializedName("productName")
        private String productName;
        @Expose
        @SerializedName("mac")
        private String mac;

        /**
         * Reads the eight strings in writeToParcel's order; since every field is a String, a
         * reordering would not fail but would swap values silently.
         */
        protected Attributes(Parcel in) {
            groupName = in.readString();
            serialNumber = in.readString();
            accountName = in.readString();
            regradeStatus = in.readString();
            name = in.readString();
            deviceId = in.readString();
            productName = in.readString();
            mac = in.readString();
        }

        public String getMac() {
            // Passes the stored MAC through DataUtil.setValidMacAddress on each call; the raw
            // value is what gets parceled.
            return DataUtil.setValidMacAddress(mac);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupName);
            dest.writeString(serialNumber);
            dest.writeString(accountName);
            dest.writeString(regradeStatus);
            dest.writeString(name);
            dest.writeString(deviceId);
            dest.writeString(productName);
            dest.writeString(mac);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
            @Override
            public Attributes createFromParcel(Parcel in) {
                return new Attributes(in);
            }

            @Override
            public Attributes[] newArray(int size) {
                return new Attributes[size];
            }
        };

        public String getAccountName() {
            return accountName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getName() {
            return name;
        }

        public String getProductName() {
            return productName;
        }

        public String getRegradeStatus() {
            return regradeStatus;
        }

        public String getSerialNumber() {
            return serialNumber;
        }
    }
}
