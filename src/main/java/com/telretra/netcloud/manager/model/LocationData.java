/*
 * Holds one device location fix read from a JSON object and carries it between Android components
 * as a Parcelable. The JSON constructor fills the coordinates, accuracy, method, id and the
 * "updated_at" timestamp. The address is not read from JSON and is only filled later through
 * setAddress. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telretra.netcloud.manager.util.DateUtil;

import org.json.JSONObject;

/**
 * Information about a devices location.
 */
public class LocationData extends BaseDevice implements Parcelable
{
  private double mLatitude;
  private double mLongitude;
  private double mAccuracy;
  private String mMethod;
  private String mId;
  private String mFixTimestamp;
  private String mAddress;

  public LocationData(JSONObject value)
  {
    mLatitude  = getJsonDouble(value, "latitude");
    mLongitude = getJsonDouble(value, "longitude");
    mAccuracy  = getJsonDouble(value, "accuracy");
    mMethod    = getJsonString(value, "method");
    mId        = getJsonString(value, "id");
    // mAddress is left null here and stays null until setAddress is called.
    mFixTimestamp = getJsonString(value, "updated_at");
  }

  public String getFixTimestamp()
  {
    // Returns the result of DateUtil.getElapsedTime applied to the stored "updated_at" string, not
    // the raw timestamp itself.
    return DateUtil.getElapsedTime(mFixTimestamp);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeDouble(mLatitude);
    dest.writeDouble(mLongitude);
    dest.writeDouble(mAccuracy);
    dest.writeString(mMethod);
    // The parcel order is timestamp, then address, then id, which differs from the JSON
    // constructor's order; the Parcel constructor follows this order.
    dest.writeString(mFixTimestamp);
    dest.writeString(mAddress);
    dest.writeString(mId);
  }

  /**
   * Reads the fields in exactly the order writeToParcel wrote them; changing one side alone shifts
   * every later field.
   */
  protected LocationData(Parcel in)
  {
    mLatitude = in.readDouble();
    mLongitude = in.readDouble();
    mAccuracy = in.readDouble();
    mMethod = in.readString();
    mFixTimestamp = in.readString();
    mAddress = in.readString();
    mId = in.readString();
  }

  public static final Creator<LocationData> CREATOR = new Creator<LocationData>()
  {
    @Override
    public LocationData createFromParcel(Parcel source)
    {
      return new LocationData(source);
    }

    @Override
    public LocationData[] newArray(int size)
    {
      return new LocationData[size];
    }
  };

  public double getLatitude()
  {
    return mLatitude;
  }

  public double getLongitude()
  {
    return mLongitude;
  }

  public double getAccuracy()
  {
    return mAccuracy;
  }

  public String getMethod()
  {
    return mMethod;
  }

  public String getId()
  {
    return mId;
  }

  public String getAddress()
  {
    return mAddress;
  }

  public void setAddress(String address)
  {
    mAddress = address;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }
}
