/*
 * Collects usage samples for one router and passes them between Android components as a
 * Parcelable. createSample turns each JSON sample into a UsageSample; it also records the device
 * id and keeps the largest uptime seen so far. Samples come in through the JSON constructor or
 * through addSample. getTotalBytesUsed recomputes the total from all samples on every call. The
 * parcel writer and reader handle the same fields in the same order, including the nested sample
 * list.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Metrics about a router.
 */
public class MetricsData extends BaseDevice implements Parcelable
{
  /**
   * JSON keys read from each sample object by createSample.
   */
  public static final String JSON_PERIOD_KEY = "period";
  public static final String JSON_UPTIME_KEY = "uptime";
  public static final String JSON_BYTES_IN_KEY = "bytes_in";
  public static final String JSON_BYTES_OUT_KEY = "bytes_out";
  /**
   * Holds a base set of usage statistics
   */
  public static class UsageSample implements Parcelable
  {
    /**
     * The fields are boxed and parceled with writeValue/readValue, so null values survive a round
     * trip through a Parcel.
     */
    private Long mBytesIn;
    private Long mBytesOut;
    private Double mPeriod;

    public UsageSample(Long bytesIn, Long bytesOut, Double period)
    {
      mBytesIn = bytesIn;
      mBytesOut = bytesOut;
      mPeriod = period;
    }

    public Long getBytesIn()
    {
      return mBytesIn;
    }

    protected void setBytesIn(Long bytesIn)
    {
      mBytesIn = bytesIn;
    }

    public Long getBytesOut()
    {
      return mBytesOut;
    }

    protected void setBytesOut(Long bytesOut)
    {
      mBytesOut = bytesOut;
    }

    protected Double getPeriod()
    {
      return mPeriod;
    }

    public void setPeriod(Double period)
    {
      mPeriod = period;
    }

    @Override public int describeContents()
    {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeValue(mBytesIn);
      dest.writeValue(mBytesOut);
      dest.writeValue(mPeriod);
    }

    protected UsageSample(Parcel in)
    {
      // Reads in the same order writeToParcel writes: bytes in, bytes out, period.
      mBytesIn = (Long) in.readValue(Long.class.getClassLoader());
      mBytesOut = (Long) in.readValue(Long.class.getClassLoader());
      mPeriod = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<UsageSample> CREATOR = new Creator<UsageSample>()
    {
      @Override
      public UsageSample createFromParcel(Parcel source)
      {
        return new UsageSample(source);
      }

      @Override
      public UsageSample[] newArray(int size)
      {
        return new UsageSample[size];
      }
    };

  }

  private String mId;
  private String mRouterId;
  private String mRouterName;
  private Calendar mConnectDate;
  /**
   * Starts at 0, so the first sample with a positive uptime replaces it.
   */
  private Double mUpTime = (double) 0;
  private Long mTotalBytesUsed = (long) 0;

  private ArrayList<UsageSample> mSamples = new ArrayList<>();

  public MetricsData(Calendar d)
  {
    mConnectDate = d;
  }

  private UsageSample createSample(JSONObject value)
  {

    // Every sample overwrites mId, so the last sample added decides the id.
    mId  = getJsonInt(value, "net_device_id").toString();

    // Keeps the maximum: samples with uptime 120 and then 90 leave mUpTime at 120.
    Double d = getJsonDouble(value, JSON_UPTIME_KEY);
    if (d > mUpTime)
    {
      mUpTime = d;
    }

    return new UsageSample(getJsonLong(value, JSON_BYTES_IN_KEY),  //
        getJsonLong(value, JSON_BYTES_OUT_KEY), //
        getJsonDouble(value, JSON_PERIOD_KEY));

  }

  /**
   * No connect date is set on this path, so mConnectDate stays null.
   */
  public MetricsData(JSONObject value)
  {

    UsageSample s = createSample(value);
    mSamples.add(s);
  }

  public MetricsData()
  {
    // Without an explicit date, the connect date is the current time.
    mConnectDate = Calendar.getInstance();

  }

  public void addSample(JSONObject value)
  {
    UsageSample s = createSample(value);
    mSamples.add(s);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(mId);
    dest.writeString(mRouterId);
    dest.writeString(mRouterName);
    // The Calendar travels as a Serializable and is read back with readSerializable.
    dest.writeSerializable(mConnectDate);
    dest.writeValue(mUpTime);
    dest.writeValue(mTotalBytesUsed);
    dest.writeList(mSamples);
  }

  protected MetricsData(Parcel in)
  {
    mId = in.readString();
    mRouterId = in.readString();
    mRouterName = in.readString();
    mConnectDate = (Calendar) in.readSerializable();
    mUpTime = (Double) in.readValue(Double.class.getClassLoader());
    mTotalBytesUsed = (Long) in.readValue(Long.class.getClassLoader());
    // The list must exist before readList, which appends the parceled samples into it.
    mSamples = new ArrayList<UsageSample>();
    in.readList(mSamples, UsageSample.class.getClassLoader());
  }

  public static final Creator<MetricsData> CREATOR = new Creator<MetricsData>()
  {
    @Override
    public MetricsData createFromParcel(Parcel source)
    {
      return new MetricsData(source);
    }

    @Override
    public MetricsData[] newArray(int size)
    {
      return new MetricsData[size];
    }
  };

  public String getId()
  {
    return mId;
  }

  /**
   * Stores the integer id as its string form; the String overload below stores it as given.
   */
  public void setId(Integer id)
  {
    mId = id.toString();
  }


  /**
   * Gets the total bytes used based on the samples requested.
   * @return the sum of bytes in and bytes out over all samples
   */
  public Long getTotalBytesUsed()
  {
    // Resetting to 0 first keeps repeated calls from accumulating. Samples (100 in, 50 out) and
    // (10 in, 5 out) give 165 on every call.
    mTotalBytesUsed = (long) 0;

    for (UsageSample s : mSamples)
    {
      mTotalBytesUsed += s.getBytesIn();
      mTotalBytesUsed += s.getBytesOut();
    }
    return mTotalBytesUsed;
  }

  public String getRouterId()
  {
    return mRouterId;
  }

  public String getRouterName()
  {
    return mRouterName;
  }

  public ArrayList<UsageSample> getSamples()
  {
    return mSamples;
  }

  public Double getUpTime()
  {
    return mUpTime;
  }

  public void setId(String newId)
  {
    mId = newId;
  }

  public void setRouterId(String routerId)
  {
    mRouterId = routerId;
  }

  public void setRouterName(String routerName)
  {
    mRouterName = routerName;
  }

  public void setSamples(ArrayList<UsageSample> samples)
  {
    // Stores the caller's list itself, so a later addSample also appends to that list.
    mSamples = samples;
  }

  public void setTotalBytesUsed(Long totalBytesUsed)
  {
    // A value set here is overwritten the next time getTotalBytesUsed recomputes the total.
    mTotalBytesUsed = totalBytesUsed;
  }

  public void setUpTime(Double upTime)
  {
    mUpTime = upTime;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }


}
