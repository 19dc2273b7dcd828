/*
 * Parcelable model of one overlay network, parsed from a network JSON object through the
 * BaseDevice helpers or rebuilt from a Parcel. The JSON constructor reads the name, a domain
 * assembled from dnsConfig, the used-device count as a string, the id, and isOwner. It also reads
 * the isBillingEntity flag from networkInfo.resellerContactInfo into mIsDefault. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class OverlayNetworkData extends BaseDevice implements Parcelable
{
  public static final Creator<OverlayNetworkData> CREATOR = new Creator<OverlayNetworkData>()
  {
    @Override
    public OverlayNetworkData createFromParcel(Parcel parcel)
    {
      return new OverlayNetworkData(parcel);
    }

    @Override
    public OverlayNetworkData[] newArray(int i)
    {
      return new OverlayNetworkData[i];
    }
  };
  // the following should correspond to keys of json object to be parsed

  private static final String JSON_IS_OWNER = "isOwner";
  private static final String JSON_DNS_CONFIG = "dnsConfig";
  private static final String JSON_RESELLER_CONTACT_INFO = "resellerContactInfo";
  private static final String JSON_NETWORK_INFO = "networkInfo";
  private static final String JSON_IS_BILLING_ENTITY = "isBillingEntity";
  private static final String JSON_SUFFIX = "suffix";
  private static final String JSON_VANITY_NAME = "vanityName";
  private static final String JSON_SUBDOMAIN = "subdomain";
  private static final String JSON_TOTAL_DEVICES = "totalUsedDevices";
  private static final String JSON_IS_DEFAULT = "isDefault";

  private String mNetworkName;
  private String mDomain;
  private String mDeviceCount;
  private int mId;
  /**
   * Starts as false, and stays false when networkInfo or resellerContactInfo is absent from the
   * JSON.
   */
  private Boolean mIsDefault = Boolean.FALSE;
  private Boolean mIsOwner;

  public OverlayNetworkData(JSONObject networkJson)
  {
    try
    {
      mNetworkName = getJsonString(networkJson, "name");

      JSONObject dnsInfo = getJsonObject(networkJson, JSON_DNS_CONFIG);
      if (dnsInfo != null)
      {
        try
        {
          // vanityName is preferred; when getString throws JSONException, as for a missing key,
          // the subdomain is used instead.
          mDomain = dnsInfo.getString(JSON_VANITY_NAME);
        }
        catch (JSONException e)
        {
          mDomain = getJsonString(dnsInfo, JSON_SUBDOMAIN);
        }
        // The suffix is appended directly to whichever name was chosen, with nothing between the
        // two strings.
        mDomain += getJsonString(dnsInfo, JSON_SUFFIX);
      }
      // set the device count based on how many used devices are in this network
      mDeviceCount = Integer.toString(getJsonInt(networkJson, JSON_TOTAL_DEVICES));
      // set the id based on this network's id
      mId = getJsonInt(networkJson, "id");

      JSONObject networkJSON = getJsonObject(networkJson, JSON_NETWORK_INFO);

      if (networkJSON != null)
      {
        JSONObject reseller = getJsonObject(networkJSON, JSON_RESELLER_CONTACT_INFO);

        if (reseller != null)
        {
          mIsDefault = getJsonBoolean(reseller, JSON_IS_BILLING_ENTITY);
        }
      }
    }
    catch (JsonParseException e)
    {
      // If a helper throws JsonParseException, these fields fall back to an empty string, false
      // and zero. mNetworkName keeps its value if it was read before the throw, and is otherwise
      // null.
      mDomain = "";
      mDeviceCount = "";
      mIsDefault = false;
      mId = 0;
    }

    // set the device count based on how many used devices are in this network
    mDeviceCount = Integer.toString(getJsonInt(networkJson, JSON_TOTAL_DEVICES));
    // set the id based on this network's id
    mId = getJsonInt(networkJson, "id");
    // isOwner is read only here, outside the try, so a JsonParseException above does not skip it.
    // The count and id just before it are also read again after any reset in the catch.
    mIsOwner = getJsonBoolean(networkJson,JSON_IS_OWNER);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(mNetworkName);
    dest.writeString(mDomain);
    dest.writeString(mDeviceCount);
    dest.writeValue(mIsDefault);
    dest.writeInt(mId);
    dest.writeValue(mIsOwner);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @SuppressWarnings("unchecked")
  protected OverlayNetworkData(Parcel in)
  {
    mNetworkName = in.readString();
    mDomain = in.readString();
    mDeviceCount = in.readString();
    mIsDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
    mId = in.readInt();
    mIsOwner = (Boolean) in.readValue(Boolean.class.getClassLoader());
  }

  public String getDeviceCount()
  {
    return mDeviceCount;
  }

  public String getDomain()
  {
    return mDomain;
  }

  public int getId()
  {
    return mId;
  }

  public String getNetworkName()
  {
    return mNetworkName;
  }

  public Boolean isDefault()
  {
    return mIsDefault;
  }

  public Boolean isOwner()
  {
    return mIsOwner;
  }

  /**
   * Replaces the id read from JSON, and writeToParcel then carries the new value.
   */
  public void setId(int id)
  {
    this.mId = id;
  }
}
