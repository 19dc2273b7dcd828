package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product type picked in the first step of the bulk licence wizard and handed to the later
 * steps as a Parcelable argument.
 */
public class Product implements Parcelable {
    private int id;
    private String name;

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public Product(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Product(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }
}
