/*
 * Holds a product list response that Gson fills from JSON (a success flag plus product entries)
 * and lets it travel between Android components in a Parcel. The outer list is written with
 * writeList, which stores each Datum with its class name. It is read back with readArrayList,
 * which uses the given class loader to find each Datum CREATOR. Every writeToParcel must write its
 * fields in exactly the order the matching Parcel constructor reads them.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductModel implements Parcelable {
    @Expose
    @SerializedName("success")
    private Boolean success;
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    protected ProductModel(Parcel in) {
        byte tmpSuccess = in.readByte();
        // Decodes the byte written below: 0 restores null, 1 gives true, and any other value (2 is
        // written for false) gives false.
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        data = in.readArrayList(Datum.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Boolean needs three states, so null, true and false become 0, 1 and 2.
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };

    public List<Datum> getData() {
        return data;
    }

    public static class Datum implements Parcelable {

        @Expose
        @SerializedName("product__id")
        private Integer productId;
        @Expose
        @SerializedName("account__id")
        private Integer accountId;

        @Expose
        @SerializedName("product__name")
        private String productName;

        @Expose
        @SerializedName("id_count")
        private Integer idCount;

        /**
         * Reads accountId first, then productId, productName and idCount, matching writeToParcel
         * rather than the field declaration order; a mismatch would shift every later value.
         */
        protected Datum(Parcel in) {
            // A 0 marker means the Integer was null and no int follows it.
            if (in.readByte() == 0) {
                accountId = null;
            } else {
                accountId = in.readInt();
            }
            if (in.readByte() == 0) {
                productId = null;
            } else {
                productId = in.readInt();
            }
            productName = in.readString();
            if (in.readByte() == 0) {
                idCount = null;
            } else {
                idCount = in.readInt();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each nullable Integer gets a marker byte, 0 for null or 1 followed by the int, so
            // the reader knows whether an int is there.
            if (accountId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(accountId);
            }
            if (productId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(productId);
            }
            // Parcel.writeString accepts null itself, so the name needs no marker.
            dest.writeString(productName);
            if (idCount == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(idCount);
            }
        }

        @Override
        public int describeContents() {
            return 0;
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

        public Integer getAccountId() {
            return accountId;
        }

        public Integer getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }
    }
}
