/*
 * Holds one point of a device's location track, read from the JSON keys "lat", "lng" and
 * "created_at", and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor both use the order latitude, longitude, timestamp.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LocationTrackingData extends BaseDevice implements Parcelable
{
  private double mLatitude;
  private double mLongitude;
  private String mTimeStamp;


  public LocationTrackingData(JSONObject value)
  {
    mLatitude  = getJsonDouble(value, "lat");
    mLongitude = getJsonDouble(value, "lng");
    // The timestamp is kept as the raw string and returned unchanged by getTimeStamp.
    mTimeStamp = getJsonString(value, "created_at");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeDouble(mLatitude);
    dest.writeDouble(mLongitude);
    dest.writeString(mTimeStamp);
  }

  /**
   * Must read the fields in the same order writeToParcel writes them.
   */
  protected LocationTrackingData(Parcel in)
  {
    mLatitude = in.readDouble();
    mLongitude = in.readDouble();
    mTimeStamp = in.readString();
  }

  public static final Creator<LocationTrackingData> CREATOR = new Creator<LocationTrackingData>()
  {
    @Override
    public LocationTrackingData createFromParcel(Parcel source)
    {
      return new LocationTrackingData(source);
    }

    @Override
    public LocationTrackingData[] newArray(int size)
    {
      return new LocationTrackingData[size];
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

  public String getTimeStamp()
  {
    return mTimeStamp;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }
}
