/*
 * Carries one 5G signal record, with base and highband radio readings kept as unparsed strings.
 * Gson fills it from JSON, and it moves between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only a protected Parcel constructor is declared, so code outside the package and subclasses gets
 * instances through CREATOR rather than through new.
 */
public class Signal5g implements Parcelable {

    @Expose
    @SerializedName("resource_uri")
    private String resourceUri;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("rfband")
    private String rfband;

    @Expose
    @SerializedName("rfchannel")
    private String rfchannel;

    @Expose
    @SerializedName("rsrp")
    private String rsrp;

    @Expose
    @SerializedName("rsrq")
    private String rsrq;

    @Expose
    @SerializedName("sinr")
    private String sinr;

    @Expose
    @SerializedName("txchannel")
    private String txchannel;

    /**
     * The highband fields mirror six of the base fields one for one, and any of them is null when
     * its key is missing from the JSON.
     */
    @Expose
    @SerializedName("rfband_highband")
    private String rfbandHighband;

    @Expose
    @SerializedName("rfchannel_highband")
    private String rfchannelHighband;

    @Expose
    @SerializedName("rsrp_highband")
    private String rsrpHighband;

    @Expose
    @SerializedName("rsrq_highband")
    private String rsrqHighband;

    @Expose
    @SerializedName("sinr_highband")
    private String sinrHighband;

    @Expose
    @SerializedName("txchannel_highband")
    private String txchannelHighband;


    @Expose
    @SerializedName("net_device")
    private String netDevice;

    /**
     * Reads the fifteen strings in exactly the order writeToParcel writes them. A new field must
     * go at the same position in both methods, or every later field shifts into the wrong slot.
     */
    protected Signal5g(Parcel in) {
        resourceUri = in.readString();
        id = in.readString();
        rfband = in.readString();
        rfchannel = in.readString();
        rsrp = in.readString();
        rsrq = in.readString();
        sinr = in.readString();
        txchannel = in.readString();
        rfbandHighband = in.readString();
        rfchannelHighband = in.readString();
        rsrpHighband = in.readString();
        rsrqHighband = in.readString();
        sinrHighband = in.readString();
        txchannelHighband = in.readString();
        netDevice = in.readString();
    }

    /**
     * Android unparcels a Parcelable through a public static field with exactly this name;
     * newArray lets typed arrays of this class be rebuilt.
     */
    public static final Creator<Signal5g> CREATOR = new Creator<Signal5g>() {
        @Override
        public Signal5g createFromParcel(Parcel in) {
            return new Signal5g(in);
        }

        @Override
        public Signal5g[] newArray(int size) {
            return new Signal5g[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getNetDevice() {
        return netDevice;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getRfband() {
        return rfband;
    }

    public String getRfbandHighband() {
        return rfbandHighband;
    }

    public String getRfchannel() {
        return rfchannel;
    }

    public String getRfchannelHighband() {
        return rfchannelHighband;
    }

    public String getRsrp() {
        return rsrp;
    }

    public String getRsrpHighband() {
        return rsrpHighband;
    }

    public String getRsrq() {
        return rsrq;
    }

    public String getRsrqHighband() {
        return rsrqHighband;
    }

    public String getSinr() {
        return sinr;
    }

    public String getSinrHighband() {
        return sinrHighband;
    }

    public String getTxchannel() {
        return txchannel;
    }

    public String getTxchannelHighband() {
        return txchannelHighband;
    }

    /**
     * Null fields are written as well: writeString accepts null and readString returns it, so the
     * constructor needs no null checks.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resourceUri);
        dest.writeString(id);
        dest.writeString(rfband);
        dest.writeString(rfchannel);
        dest.writeString(rsrp);
        dest.writeString(rsrq);
        dest.writeString(sinr);
        dest.writeString(txchannel);
        dest.writeString(rfbandHighband);
        dest.writeString(rfchannelHighband);
        dest.writeString(rsrpHighband);
        dest.writeString(rsrqHighband);
        dest.writeString(sinrHighband);
        dest.writeString(txchannelHighband);
        dest.writeString(netDevice);
    }

    /**
     * Returns 0 because the record holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
