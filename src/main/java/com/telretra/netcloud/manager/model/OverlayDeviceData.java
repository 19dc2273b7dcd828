/*
 * Parcelable model of one overlay device, built from a device JSON object through the BaseDevice
 * helpers or rebuilt from a Parcel. The JSON constructor reads host, user, OS, address, ids and
 * flags from top-level keys and from the nested clientFullTunnelStatus and features objects, and
 * folds nacStatus into the status string. writeToParcel and the Parcel constructor write and read
 * fields in the same order, so a new field must be added to both at the same position. The flags
 * taken from nested objects or the entitlements array stay null when those are absent.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OverlayDeviceData extends BaseDevice implements Parcelable
{
  /**
   * Lets Android rebuild single instances and arrays from a Parcel through the protected Parcel
   * constructor.
   */
  public static final Creator<OverlayDeviceData> CREATOR = new Creator<OverlayDeviceData>()
  {
    @Override
    public OverlayDeviceData createFromParcel(Parcel parcel)
    {
      return new OverlayDeviceData(parcel);
    }

    @Override
    public OverlayDeviceData[] newArray(int i)
    {
      return new OverlayDeviceData[i];
    }
  };
  // the following should correspond to keys of json object to be parsed
  private static final String JSON_APP_ENTITLEMENTS = "appEntitlements";
  private static final String JSON_ASSIGNED_USER = "userFullname";
  private static final String JSON_EXTERNAL = "external";
  private static final String JSON_HOST_NAME = "hostName";
  private static final String JSON_IPV4 = "ipv4Address";
  private static final String JSON_OS_TYPE = "osType";
  private static final String JSON_SIA = "clientFullTunnelStatus";
  private static final String JSON_STATUS = "status";
  private static final String JSON_NAC_STATUS = "nacStatus";
  private static final String JSON_NETWORK_ID = "networkId";
  private static final String JSON_SIA_ACTIVE = "active";
  private static final String JSON_IS_ACTIVE_SERVER_DIRECTORY_ENABLED = "isActiveDirectoryServerEnabled";
  private static final String JSON_GATEWAY_SUPPORT_ENABLED = "gatewaySupportEnabled";
  private static final String JSON_CLIENT_ID = "clientId";
  private static final String JSON_FEATURES = "features";


  private Boolean mExternal;
  private Boolean mGatewaySupportEnabled;
  private String mAssignedUser;
  private String mHostName;
  private String mIPv4Address;
  private String mId;
  private String mOS;
  private String mStatus;
  private String mNacStatus;
  private Boolean mIncludesGateway;
  private Boolean mIsSiaActive;
  private Boolean mActiveDirectoryServerEnabled;
  /**
   * Filled only from a Parcel; the JSON constructor leaves it as an empty list.
   */
  private ArrayList<OverlayDeviceData> externals = new ArrayList<>();
  private int mClientId;
  private int mNetworkId;

  public OverlayDeviceData(JSONObject childJson)
  {
    mHostName = getJsonString(childJson, JSON_HOST_NAME);
    // The tunnel status object is optional: without it, mIsSiaActive stays null rather than false.
    JSONObject sia = getJsonObject(childJson, JSON_SIA);
    if (sia != null)
    {
      mIsSiaActive = getJsonBoolean(sia, JSON_SIA_ACTIVE);
    }
    mGatewaySupportEnabled = getJsonBoolean(childJson, JSON_GATEWAY_SUPPORT_ENABLED);

    mStatus = getJsonString(childJson, JSON_STATUS);
    mClientId = getJsonInt(childJson, JSON_CLIENT_ID);
    JSONObject features = getJsonObject(childJson, JSON_FEATURES);
    if (features != null)
    {
      mActiveDirectoryServerEnabled = getJsonBoolean(features, JSON_IS_ACTIVE_SERVER_DIRECTORY_ENABLED);
    }
    JSONArray entitlements = getJsonArray(childJson, JSON_APP_ENTITLEMENTS);

    if (entitlements != null)
    {
      // This is a case-sensitive substring test on the whole array's text, so any entry containing
      // "Gateway" sets the flag, and an empty array gives false.
      mIncludesGateway = entitlements.toString().contains("Gateway");
    }
    mExternal = getJsonBoolean(childJson, JSON_EXTERNAL);
    mAssignedUser = getJsonString(childJson, JSON_ASSIGNED_USER);
    mOS = getJsonString(childJson, JSON_OS_TYPE);
    mIPv4Address = getJsonString(childJson, JSON_IPV4);
    // The numeric id is stored as its decimal string, e.g. id 42 becomes "42".
    mId = Integer.toString(getJsonInt(childJson, "id"));
    mNacStatus = getJsonString(childJson, JSON_NAC_STATUS);
    // An active or inactive status whose nacStatus is accepted or empty is lowercased, e.g.
    // "ACTIVE" with "" becomes "active". Otherwise a pending nacStatus wins, so "Active" with
    // "Pending" becomes "pending". Any other pair, such as "inactive" with "rejected", keeps the
    // status as received.
    if (mStatus.equalsIgnoreCase("active") && (mNacStatus.equalsIgnoreCase("accepted") || mNacStatus.isEmpty()))
    {
      mStatus = "active";
    }
    else if (mStatus.equalsIgnoreCase("inactive") && (mNacStatus.equalsIgnoreCase("accepted") || mNacStatus.isEmpty()))
    {
      mStatus = "inactive";
    }
    else if (mNacStatus.equalsIgnoreCase("pending"))
    {
      mStatus = "pending";
    }
    mNetworkId = getJsonInt(childJson, JSON_NETWORK_ID);
  }

  public boolean isGatewaySupportEnabled()
  {
    // A missing flag counts as disabled here, whereas the other Boolean getters return the boxed
    // value and may return null.
    return Boolean.TRUE.equals(mGatewaySupportEnabled);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(mHostName);
    dest.writeString(mStatus);
    dest.writeString(mAssignedUser);
    dest.writeString(mOS);
    dest.writeString(mIPv4Address);
    dest.writeValue(mIsSiaActive);
    dest.writeValue(mExternal);
    dest.writeValue(mActiveDirectoryServerEnabled);
    dest.writeValue(mIncludesGateway);
    dest.writeValue(mGatewaySupportEnabled);
    dest.writeString(mId);
    dest.writeString(mNacStatus);
    dest.writeInt(mNetworkId);
    dest.writeInt(mClientId);
    dest.writeList(externals);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @SuppressWarnings("unchecked")
  protected OverlayDeviceData(Parcel in)
  {
    mHostName = in.readString();
    mStatus = in.readString();
    mAssignedUser = in.readString();
    mOS = in.readString();
    mIPv4Address = in.readString();
    mIsSiaActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
    mExternal = (Boolean) in.readValue(Boolean.class.getClassLoader());
    mActiveDirectoryServerEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    mIncludesGateway = (Boolean) in.readValue(Boolean.class.getClassLoader());
    mGatewaySupportEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    mId = in.readString();
    mNacStatus = in.readString();
    mNetworkId = in.readInt();
    mClientId = in.readInt();
    externals = new ArrayList<>();
    // Elements are read with this class's loader because the list holds OverlayDeviceData entries
    // written by writeToParcel.
    in.readList(externals, OverlayDeviceData.class.getClassLoader());
  }

  public String getAssignedUser()
  {
    return mAssignedUser;
  }

  public int getClientId()
  {
    return mClientId;
  }

  public Boolean getExternal()
  {
    return mExternal;
  }

  public ArrayList<OverlayDeviceData> getExternals()
  {
    return externals;
  }

  public String getHostName()
  {
    return mHostName;
  }

  public String getIPv4Address()
  {
    return mIPv4Address;
  }

  public String getId()
  {
    return mId;
  }

  public String getNacStatus()
  {
    return mNacStatus;
  }

  public int getNetworkId()
  {
    return mNetworkId;
  }

  public String getOS()
  {
    return mOS;
  }

  public String getStatus()
  {
    return mStatus;
  }

  public Boolean includesGateway()
  {
    return mIncludesGateway;
  }

  public Boolean isActiveDirectoryServerEnabled()
  {
    return mActiveDirectoryServerEnabled;
  }

  public Boolean isSiaActive()
  {
    return mIsSiaActive;
  }
}
