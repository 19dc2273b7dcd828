/*
 * Holds an unlicensed device's MAC address, model, serial number, creation date and two feature
 * flags, and passes them between Android components as a Parcelable. Instances come from one of
 * two constructors or from CREATOR, which rebuilds one from a Parcel through the protected
 * constructor. writeToParcel and that constructor must handle the fields in the same order,
 * because a Parcel is read back by position.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telretra.netcloud.manager.util.DataUtil;

public class UnLicensedData implements Parcelable {
    private String macAddress;
    private String model;
    private String createdDate;
    private String serialNumber;
    private boolean hasAdvanced;
    private boolean hasEssentials;

    /**
     * Leaves hasAdvanced and hasEssentials false. The arguments come as serialNumber then
     * createdDate, which is not the field or parcel order.
     */
    public UnLicensedData(String macAddress, String model, String serialNumber, String createdDate) {
        this.macAddress = macAddress;
        this.model = model;
        this.createdDate = createdDate;
        this.serialNumber = serialNumber;
    }

    public String getMacAddress() {
        // The raw value is what gets stored and parcelled; it passes through
        // DataUtil.setValidMacAddress on every call.
        return DataUtil.setValidMacAddress(macAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.macAddress);
        dest.writeString(this.model);
        dest.writeString(this.createdDate);
        dest.writeString(this.serialNumber);
        // Each boolean is written as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (this.hasAdvanced ? 1 : 0));
        dest.writeByte((byte) (this.hasEssentials ? 1 : 0));
    }

    public UnLicensedData(String macAddress, String model, String serialNumber, String createdDate,boolean hasAdvanced, boolean hasEssentials) {
        this.macAddress = macAddress;
        this.model = model;
        this.createdDate = createdDate;
        this.serialNumber = serialNumber;
        this.hasAdvanced = hasAdvanced;
        this.hasEssentials = hasEssentials;
    }

    protected UnLicensedData(Parcel in) {
        this.macAddress = in.readString();
        this.model = in.readString();
        this.createdDate = in.readString();
        this.serialNumber = in.readString();
        this.hasAdvanced = in.readByte() != 0;
        this.hasEssentials = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UnLicensedData> CREATOR = new Parcelable.Creator<UnLicensedData>() {
        @Override
        public UnLicensedData createFromParcel(Parcel source) {
            return new UnLicensedData(source);
        }

        @Override
        public UnLicensedData[] newArray(int size) {
            return new UnLicensedData[size];
        }
    };

    public String getCreatedDate() {
        return createdDate;
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        // A missing serial number is shown as "-".
        if (serialNumber == null) {
            return "-";
        } else {
            return serialNumber;
        }
    }

    public boolean isHasAdvanced() {
        return hasAdvanced;
    }

    public boolean isHasEssentials() {
        return hasEssentials;
    }
}
