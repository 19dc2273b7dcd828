/*
 * Map marker item for device clustering: the clustering library reads its position from the stored
 * latitude and longitude, its title from mTitle, an empty snippet and no z-index. The other fields
 * carry device details for display, and the status colour is set after construction.
 */
package com.telretra.netcloud.manager.model;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

public class DeviceInfo implements ClusterItem {
    private String mTitle;
    private Integer mId;
    /**
     * The 0.0 default is always replaced by the constructor argument.
     */
    private Double mLatitude = 0.0;
    private Double mLongitude;
    private String mDeviceType;
    private String mStatus;
    private String mCarrier;
    private String mMethod;
    private String mNcpType;
    private String mOsType;
    /**
     * Starts true, and nothing in this class changes it.
     */
    private boolean shouldCluster = true;
    private int mStatusColor;

    public DeviceInfo(String mTitle, Integer mId, Double mLatitude, Double mLongitude, String mDeviceType, String mStatus, String mCarrier, String mMethod, String mNcpType, String mOsType) {
        this.mTitle = mTitle;
        this.mId = mId;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.mDeviceType = mDeviceType;
        this.mStatus = mStatus;
        this.mCarrier = mCarrier;
        this.mMethod = mMethod;
        this.mNcpType = mNcpType;
        this.mOsType = mOsType;
    }

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng on every call from the stored coordinates, which must both be
        // non-null to unbox.
        return new LatLng(mLatitude,mLongitude);
    }

    @Override
    public String getTitle() {
        return mTitle;

    }

    public Integer getmId() {
        return mId;
    }

    public Double getmLatitude() {
        return mLatitude;
    }

    public Double getmLongitude() {
        return mLongitude;
    }

    public String getmDeviceType() {
        return mDeviceType;
    }

    public String getmStatus() {
        return mStatus;
    }

    public String getmCarrier() {
        return mCarrier;
    }

    @Override
    public String getSnippet() {
        return "";
    }

    /**
     * Returning null leaves the z-order to the clustering renderer's default.
     */
    @Override
    public Float getZIndex() {
        return null;
    }

    public boolean isShouldCluster() {
        return shouldCluster;
    }

    public String getmMethod() {
        return mMethod;
    }

    public String getmOsType() {
        return mOsType;
    }

    public int getmStatusColor() {
        return mStatusColor;
    }

    public void setmStatusColor(int mStatusColor) {
        this.mStatusColor = mStatusColor;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
