/*
 * Describes one troubleshooting entry, made of an id, order, title and icon value, passed between
 * Android components through a Parcel.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TroubleShootingModel
 * Model class Trouble shooting
 **/
public class TroubleShootingModel implements Parcelable {

    int id;
    String title;
    int order;
    int icon;

    /**
     * The Parcel order is id, order, title, icon, which differs from the field declaration order;
     * only the read and write sequences must match each other.
     */
    protected TroubleShootingModel(Parcel in) {
        id = in.readInt();
        order = in.readInt();
        title = in.readString();
        icon = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(order);
        dest.writeString(title);
        dest.writeInt(icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild entries from a Parcel through the protected
     * constructor.
     */
    public static final Creator<TroubleShootingModel> CREATOR = new Creator<TroubleShootingModel>() {
        @Override
        public TroubleShootingModel createFromParcel(Parcel in) {
            return new TroubleShootingModel(in);
        }

        @Override
        public TroubleShootingModel[] newArray(int size) {
            return new TroubleShootingModel[size];
        }
    };

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Parameters follow the Parcel order id, order, title, icon, so callers must pass order before
     * title even though the fields are declared the other way.
     */
    public TroubleShootingModel(int id, int order, String title, int icon) {
        this.id = id;
        this.title = title;
        this.order = order;
        this.icon = icon;
    }
}
