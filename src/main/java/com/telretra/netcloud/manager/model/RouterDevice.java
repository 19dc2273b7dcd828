/*
 * Models one router as an Android Parcelable value object, built either from a raw JSON object or
 * from a RouterData model. Both constructors capitalize the status and Bluetooth text, format the
 * last state date, and put the elapsed time in either the up or the down field depending on the
 * status. Accessors expose the fields. Three builder methods combine selected fields with
 * caller-supplied coordinates or a mode into org.json request bodies. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and devices sort by name.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telretra.netcloud.manager.api.RouterData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ordering uses the name alone, so two devices with equal names compare as 0 even when their ids
 * differ.
 */
public class RouterDevice extends BaseDevice implements Parcelable, Comparable<RouterDevice> {

    /**
     * Boxed so that the Parcel code can carry null behind a flag byte. The JSON constructor sets
     * it only when a product object is present, so without one it stays 1.
     */
    protected Integer mDeviceType = 1;
    protected String mDeviceStatus = "Not available";
    protected String mName = "";
    protected String mProductName = "";
    protected String mId = "";
    private String mGroupUrl = "";
    private String mProductUrl = "";
    private String mDeviceUri = "";
    private String mAccountUri = "";
    private String mGroupName = "";
    private String mLastStateDate = "";
    private String mChannels = "";
    /**
     * Boxed like mDeviceType. The 2G/5G getters call toString on these counts, so the counts must
     * be non-null when those getters run.
     */
    private Integer m2GCount = 0;
    private Integer m5GCount = 0;
    private String mUpdateDate = "";
    private String mIPSVersion = "";
    private String mIPAddress = "";
    private String mMAC = "";
    private String mSerialNumber = "";
    private String mFirmwareVersion = "";
    private String mElapsedUpTime = "";
    private String mElapsedDownTime = "";
    private String mDescription = "No description available";
    private String mLastLocationUrl = "";
    private String mRouterConfigStatus = "Unknown";
    private String mOverlayGatewayId = "";
    private String mOverlayGatewayState = "";
    private String mOverlayGatewayStateDetails = "";
    private String mGroupId = "";
    private String mAccountName = "";

    /**
     * Stays null unless the JSON has last_known_location or setLocationData is called; the
     * RouterData constructor never assigns it.
     */
    private LocationData mLocationData;
    private boolean mLocationServicesEnabled;
    private String mFirmwareVersionUri;
    private boolean mIsWifiSupports;
    private String mAssetId = "";
    private String mCustom1 = "";
    private String mCustom2 = "";
    private String mLocationServiceMode;
    private String mUuid = "";
    private String mTargetVersion = "";
    private String mTargetResourceUri = "";
    private int mSeries = 0;
    private String mGeoFence = "";
    private String mRouterUri = "";
    private String mProductId = "";
    private String mConfigurationMangerResourceUri = "";
    /**
     * Starts as an empty list so that the JSON constructor can addAll into it. getNetDevices
     * returns this same list, and setNetDevices swaps the reference rather than copying.
     */
    private ArrayList<NetDevices> mNetDevices = new ArrayList<>();
    private String mBluetoothRadio = "";
    private String mAccountID = "";
    private String mCountryCode = "";
    private String mProductFullName = "";
    /**
     * Keyed by whatever name the caller passes to addNetworkInterfaceData. It is not written to
     * the Parcel, so a copy rebuilt from a Parcel starts with this empty map.
     */
    private HashMap<String, NetworkInterfaceData> mNetworkInterfaceData = new HashMap<>();
    private boolean mSupportNcx = false;
    /**
     * A public, static, mutable map filled once when the class loads and shared by every instance;
     * any change made through it is seen by all callers.
     */
    public static HashMap<String, String> mTypeMap;


    static {
        // Maps five display labels to key strings. The "Status" key begins with a minus sign and
        // is kept exactly as written.
        mTypeMap = new HashMap<String, String>();
        mTypeMap.put("Status", "-router_state");
        mTypeMap.put("Device Name", "name");
        mTypeMap.put("Group Name", "group_name");
        mTypeMap.put("Account Name", "account_name");
        mTypeMap.put("Model Number", "product_name");
    }


    public String getGroupUrl() {
        return mGroupUrl;
    }
    public void setGroupUrl(String groupUrl) {
        mGroupUrl = groupUrl;
    }

    public String getProductUrl() {
        return mProductUrl;
    }
    public String getDeviceUri() {
        return mDeviceUri;
    }
    public String getAccountUri() {
        return mAccountUri;
    }

    public String getGroupName() {
        return mGroupName;
    }


    public String getLastStateDate() {
        return mLastStateDate;
    }

    public String getChannels() {
        return mChannels;
    }


    /**
     * Returns the count as decimal text, e.g. 2 becomes "2". A null count, possible after
     * unparcelling, throws NullPointerException here.
     */
    public String get2GCount() {
        return m2GCount.toString();
    }

    public String get5GCount() {
        return m5GCount.toString();
    }


    public String getUpdateDate() {
        return mUpdateDate;
    }

    public String getIPSVersion() {
        return mIPSVersion;
    }

    public String getIPAddress() {
        return mIPAddress;
    }

    public String getMAC() {
        return mMAC;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }


    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }
    public String getElapsedUpTime() {
        return mElapsedUpTime;
    }
    public String getElapsedDownTime() {
        return mElapsedDownTime;
    }
    public String getDescription() {
        return mDescription;
    }
    public String getLastLocationUrl() {
        return mLastLocationUrl;
    }
    public String getRouterConfigStatus() {
        return mRouterConfigStatus;
    }
    public String getOverlayGatewayId() {
        return mOverlayGatewayId;
    }
    public String getOverlayGatewayState() {
        return mOverlayGatewayState;
    }
    public String getOverlayGatewayStateDetails() {
        return mOverlayGatewayStateDetails;
    }
    public String getGroupId() {
        return mGroupId;
    }
    public String getAccountName() {
        return mAccountName;
    }
    public LocationData getLocationData() {
        return mLocationData;
    }
    public String getName() {
        return mName;
    }
    public boolean isWifiSupports() { return mIsWifiSupports; }
    public String getAssetId() { return mAssetId; }
    public String getCustom1() { return mCustom1; }
    public String getCustom2() { return mCustom2; }
    public String getLocationServiceMode() {
    	return mLocationServiceMode;
    }
    public String getUuid() { return mUuid; }
    public String getTargetVersion() { return mTargetVersion; }
    public int getSeries() { return mSeries; }
    public String getProductId() { return mProductId; }
    public ArrayList<NetDevices> getNetDevices() { return mNetDevices; }
    public String getBluetoothRadio() { return mBluetoothRadio; }
    public String getAccountID() { return mAccountID; }
    public String getCountryCode() { return mCountryCode; }
    public String getProductFullName() { return mProductFullName; }
    public boolean ismSupportNcx() { return mSupportNcx; }
    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this device.
     */
    public void setNetDevices(ArrayList<NetDevices> _netDevices) { mNetDevices = _netDevices; }



    public void setProductName(String mProductName) {
        this.mProductName = mProductName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setChannels(String channels) {
        mChannels = channels;
    }

    /**
     * Parses with Integer.parseInt, so "3" stores 3. Null, "" or "3.0" throw NumberFormatException
     * and leave the old count in place.
     */
    public void set2GCount(String Count) {
        m2GCount = Integer.parseInt(Count);
    }
    public void set5GCount(String Count) {
        m5GCount = Integer.parseInt(Count);
    }
    public void setSerialNumber(String serno) {
        mSerialNumber = serno;
    }
    public void setElapsedUpTime(String elapsedUpTime) {
        mElapsedUpTime = elapsedUpTime;
    }
    public void setElapsedDownTime(String elapsedDownTime) {
        mElapsedDownTime = elapsedDownTime;
    }
    public void setDescription(String description) {
        this.mDescription = description;
    }
    public void setRouterConfigStatus(String ccs) {
        this.mRouterConfigStatus = ccs;
    }
    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }
    public void setAccountUri(String mAccountUri ) { this.mAccountUri = mAccountUri;}
    public void setWifiSupports(boolean supports ) { this.mIsWifiSupports = supports;}
    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }
    public void setTargetVersion(String targetVersion) {
        this.mTargetVersion = targetVersion;
    }
    public void setSeries(int series) {
        this.mSeries = series;
    }
    public void setDeviceUri(String uri) {
        this.mDeviceUri = uri;
    }
    public void setLocationData (LocationData d) {
        mLocationData = d;
    }
    public void setLastLocationUrl(String lastLocationUrl) {
        mLastLocationUrl = lastLocationUrl;
    }
    public void setGroupName(String name) {
        mGroupName = name;
    }
    public void setIPAddress(String ipAddress) {
        mIPAddress = ipAddress;
    }
    public void setLastStateDate(String lastStateDate) {
        mLastStateDate = lastStateDate;
    }
    public void setIPSVersion(String ipsVersion) {
        mIPSVersion = ipsVersion;
    }
    public void setMAC(String mac) {
        mMAC = mac;
    }
    public void setDeviceStatus(String deviceStatus) {
        mDeviceStatus = deviceStatus;
    }
    public void setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
    }
    public void setUpdateDate(String updateDate) {
        mUpdateDate = updateDate;
    }
    public void setSupportNcx(boolean supportNcx) {this.mSupportNcx = supportNcx;}


    // network interface Data
    public void setNetworkInterfaceData ( HashMap<String, NetworkInterfaceData> netData){ mNetworkInterfaceData = netData;}
    /**
     * Returns the live map. setNetworkInterfaceData takes the new map and leaves the previous map
     * untouched, so passing back the map from this getter keeps its entries.
     */
    public HashMap<String, NetworkInterfaceData> getNetworkInterfaceData() { return mNetworkInterfaceData;}
    /**
     * Empties the current map in place, so a map obtained earlier from the getter, or handed to
     * the setter, is emptied too.
     */
    public void clearNetworkInterfaceData(){ mNetworkInterfaceData.clear();}
    /**
     * HashMap.put replaces any entry already stored under the same key, so each key holds one
     * interface at most.
     */
    public void addNetworkInterfaceData(String eth, NetworkInterfaceData netData) {mNetworkInterfaceData.put(eth, netData);}


    /**
     * Keeps the JSON in mJsonData, which getFwVersionUrl and getFwActivityUrl read later. It then
     * reads the top-level keys, followed by each nested object. A nested block runs only when that
     * object exists; otherwise its fields keep their initializer values.
     */
    public RouterDevice(JSONObject jsonObj) {
        mJsonData = jsonObj;

        mRouterUri = this.getJsonString(mJsonData, "resource_uri");
        mId = this.getJsonString(mJsonData, "id");
        mDeviceStatus = this.getJsonString(mJsonData, "state");
        // Upper-cases only the first character, so "online" becomes "Online". Strings shorter than
        // two characters are left as they are.
        if (mDeviceStatus.length() >= 2) {
            mDeviceStatus = mDeviceStatus.substring(0, 1).toUpperCase() + mDeviceStatus.substring(1);
        }

        mName = this.getJsonString(mJsonData, "name");

        String fullProductName = this.getJsonString(mJsonData, "full_product_name");
        // The product name starts as the full name and is replaced by product.name when a product
        // object exists; mProductFullName keeps the full name either way.
        mProductName = fullProductName;
        mProductFullName = fullProductName;
        mCustom1 = this.getJsonString(mJsonData, "custom1");
        mCustom2 = this.getJsonString(mJsonData, "custom2");
        mCountryCode = this.getJsonString(mJsonData, "country_code");
        mAssetId = this.getJsonString(mJsonData, "asset_id");

        String state_ts;

        // process structures
        // Product Object
        JSONObject productObject = this.getJsonObject(mJsonData, "product");
        if (productObject != null) {
            mProductName = this.getJsonString(productObject, "name");
            // Without a product object, the device type stays at its default of 1, and the series
            // stays 0.
            mDeviceType = this.getJsonInt(productObject, "device_type");
            mProductId = this.getJsonString(productObject, "id");
            mUuid = this.getJsonString(productObject, "uuid");

            mIsWifiSupports = this.getJsonBoolean(productObject, "supports_wifi");
            mSupportNcx = this.getJsonBoolean(productObject, "supports_ncx");
            mSeries = this.getJsonInt(productObject, "series");

            mProductUrl = this.getJsonString(productObject, "resource_uri");
        }
        // Group Object
        JSONObject groupObject = this.getJsonObject(mJsonData, "group");
        if (groupObject != null) {

            mGroupUrl = this.getJsonString(groupObject, "resource_uri");
            mGroupName = this.getJsonString(groupObject, "name");
            mGroupId = this.getJsonString(groupObject, "id");
        }
        // Actual Firmware Object
        JSONObject fwObject = this.getJsonObject(mJsonData, "actual_firmware");
        if (fwObject != null ) {
            mFirmwareVersion = this.getJsonString(fwObject, "version");
            mFirmwareVersionUri = this.getJsonString(fwObject, "resource_uri");
        }

        // Target firmware version and URI stay "" when target_firmware is absent.
        // buildJsonObject(Object) then sends the URI as JSON null.
        JSONObject targetFwObject = this.getJsonObject(mJsonData, "target_firmware");
        if (targetFwObject != null) {
            mTargetVersion = this.getJsonString(targetFwObject, "version");
            mTargetResourceUri = this.getJsonString(targetFwObject, "resource_uri");
        }

        JSONObject configManagerObject = this.getJsonObject(mJsonData, "configuration_manager");
        if (configManagerObject != null) {
            mConfigurationMangerResourceUri = this.getJsonString(configManagerObject, "resource_uri");
            // Overrides the router URI taken from the top-level resource_uri, but only when a
            // configuration_manager object exists.
            mRouterUri = this.getJsonString(configManagerObject, "router");
        }

        // The device URI and, absent a configuration manager, the router URI both come from the
        // top-level resource_uri.
        mDeviceUri = this.getJsonString(mJsonData, "resource_uri");
        JSONObject accountObject = this.getJsonObject(mJsonData, "account");
        mAccountUri = this.getJsonString(accountObject, "resource_uri");
        mAccountName = this.getJsonString(accountObject, "name");
        mAccountID = this.getJsonString(accountObject, "id");

        mGeoFence = this.getJsonString(mJsonData, "geofence");

        state_ts = this.getJsonString(mJsonData, "state_ts");
        // The stored text is parseDate's output followed by a space and "(UTC)".
        mLastStateDate = parseDate(state_ts) + " (UTC)";
        mChannels = this.getJsonString(mJsonData, "channels");
        m2GCount = this.getJsonInt(mJsonData, "active_2gz_ssid_count");
        m5GCount = this.getJsonInt(mJsonData, "active_5gz_ssid_count");
        mUpdateDate = this.getJsonString(mJsonData, "update_ts");
        mIPSVersion = this.getJsonString(mJsonData, "actual_ips_version");
        mIPAddress = this.getJsonString(mJsonData, "ip_address");
        mMAC = this.getJsonString(mJsonData, "mac");
        mBluetoothRadio = this.getJsonString(mJsonData, "bluetooth_radio");
        // Same capitalization rule as the status: "enabled" becomes "Enabled".
        if (mBluetoothRadio.length() >= 2) {
            mBluetoothRadio = mBluetoothRadio.substring(0, 1).toUpperCase() + mBluetoothRadio.substring(1);
        }
        mSerialNumber = this.getJsonString(mJsonData, "serial_number");

        // Compared after capitalization and ignoring case, so "Online" matches. Any other status,
        // including "", puts the elapsed time in the down field and clears the up field, so only
        // one of the two is ever filled from state_ts.
        if (mDeviceStatus.equalsIgnoreCase("online")) {
            mElapsedUpTime = getElapsedTime(state_ts);
            mElapsedDownTime = "";
        } else {
            mElapsedUpTime = "";
            mElapsedDownTime = getElapsedTime(state_ts);
        }

        mDescription = this.getJsonString(mJsonData, "desc");
        mRouterConfigStatus = this.getJsonString(mJsonData, "config_status");
        mLocationServiceMode = this.getJsonString(mJsonData, "location_service_mode");
        JSONObject locationObject = this.getJsonObject(mJsonData, "last_known_location");
        // The location data and the last location URL both depend on last_known_location; without
        // it the data stays null and the URL stays "".
        if (locationObject != null) {
            mLocationData = new LocationData(locationObject);
        }

        mLastLocationUrl = "";
        if (locationObject != null) {
            mLastLocationUrl = this.getJsonString(locationObject, "resource_uri");
        }
            // NCX Overlay Network Binding Data
        JSONObject mOverlayObject = this.getJsonObject(mJsonData, "overlay_network_binding");
        // The overlay gateway fields keep "" unless an overlay_network_binding object is present.
        if(mOverlayObject!=null){
            mOverlayGatewayId = this.getJsonString(mOverlayObject, "gateway_id");
            mOverlayGatewayState = this.getJsonString(mOverlayObject, "state");
            mOverlayGatewayStateDetails = this.getJsonString(mOverlayObject, "state_details");
        }
        // Net devices
        JSONArray a = getJsonArray(jsonObj, "net_devices");
        if ( a != null) {
            // Registers NullCheckDeserializer for each NetDevices element before parsing the array
            // through Gson.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(NetDevices.class, new NullCheckDeserializer<NetDevices>())
                    .create();
            try {
                Type listType = new TypeToken<ArrayList<NetDevices>>() {}.getType();
                // The list is added only after the whole array parses. Any exception is printed
                // and caught, which leaves mNetDevices empty rather than partly filled.
                ArrayList<NetDevices> node = gson.fromJson(a.toString(), listType);
                if (node != null) {
                    mNetDevices.addAll(node);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Builds the device from the API router data model
    public RouterDevice(RouterData data) {
        // Copies the RouterData getters into the fields and replaces null with "" for the optional
        // ones. This path never assigns mJsonData, mLocationData, mLastLocationUrl, mUpdateDate,
        // mGeoFence, mSeries or the net devices, so those keep their initializer values.
        String emptyValue = "";
        mRouterUri = data.getRouter();
        mId = String.valueOf(data.getId());
        mDeviceStatus = data.getRouterState();
        // Calls length() directly on the router state, so this constructor needs a non-null state;
        // the same capitalization rule applies.
        if (mDeviceStatus.length() >= 2) {
            mDeviceStatus = mDeviceStatus.substring(0, 1).toUpperCase() + mDeviceStatus.substring(1);
        }

        mName = data.getName();
        mProductFullName = data.getFullProductName();
        mCustom1 = data.getCustom1() != null ? data.getCustom1() : "";
        mCustom2 = data.getCustom2() != null ? data.getCustom2() : "";
        mCountryCode = data.getCountryCode() != null ? data.getCountryCode() : "";
        mAssetId = data.getAssetId() != null ? data.getAssetId() : "";

        mProductName = data.getProductName();
        mDeviceType = data.getDeviceType();
        // The product id here is taken from the target firmware's product id and converted with
        // String.valueOf.
        mProductId = String.valueOf(data.getTargetFirmwareProductId());
        mUuid = data.getProductUuid();
        mIsWifiSupports = data.getProductSupportsWifi();
        mSupportNcx = data.getProductSupportsNcx();
        mProductUrl = data.getProduct();

        // The group URL, name and id each fall back to "" when RouterData has no value for them.
        mGroupUrl = data.getGroup() != null ? data.getGroup() : "";
        mGroupName = data.getGroupName() != null ? data.getGroupName() : "";
        mGroupId = data.getGroupId() != null ? String.valueOf(data.getGroupId()) : "";

        mFirmwareVersion = data.getActualFirmwareVersion();
        mFirmwareVersionUri = data.getActualFirmware();
        mTargetVersion = data.getTargetFirmwareVersion();
        mTargetResourceUri = data.getTargetFirmware();

        // Both the device URI and the router URI come from data.getRouter() on this path.
        mDeviceUri = data.getRouter();
        mAccountUri = data.getAccount();
        mAccountName = data.getAccountName();
        mAccountID = String.valueOf(data.getAccountId());

        String routerStateTs = data.getRouterStateTs();
        // Unlike the JSON path, "(UTC)" is appended with no space before it.
        mLastStateDate = parseDate(routerStateTs) + "(UTC)";
        mChannels = data.getChannels();
        m2GCount = data.getActive2gzSsidCount();
        m5GCount = data.getActive5gzSsidCount();
        mIPSVersion = data.getActualIpsVersion();
        mIPAddress = data.getIpAddress();
        mMAC = data.getMac();
        String bluetoothRadio;
        // A missing Bluetooth value becomes "" before the same two-character capitalization check.
        if (data.getBluetoothRadio() != null) {
            bluetoothRadio = data.getBluetoothRadio();
        } else {
            bluetoothRadio = "";
        }
        mBluetoothRadio = bluetoothRadio;
        if (bluetoothRadio.length() >= 2) {
            mBluetoothRadio = mBluetoothRadio.substring(0, 1).toUpperCase() + mBluetoothRadio.substring(1);
        }
        mSerialNumber = data.getSerialNumber();

        // Same up/down split as the JSON constructor, keyed on the capitalized router state.
        if (mDeviceStatus.equalsIgnoreCase("online")) {
            mElapsedUpTime = getElapsedTime(routerStateTs);
            mElapsedDownTime = "";
        } else {
            mElapsedDownTime = getElapsedTime(routerStateTs);
            mElapsedUpTime = "";
        }

        mDescription = data.getDesc();
        mRouterConfigStatus = data.getConfigStatus();
        mLocationServiceMode = data.getLocationServiceMode() != null ? data.getLocationServiceMode() : "";
        // NCX Overlay Network Binding Data
        mOverlayGatewayId = data.getOverlayNetworkBindingId() != null
                ? String.valueOf(data.getOverlayNetworkBindingId()) : "";
        mOverlayGatewayState = data.getOverlayNetworkBinding() != null ? data.getOverlayNetworkBinding() : "";
        mOverlayGatewayStateDetails = data.getOverlayNetworkBindingState() != null
                ? data.getOverlayNetworkBindingState() : emptyValue;
    }


    /**
     * JSONObject.put with a Java null removes the key. Returning JSONObject.NULL instead makes
     * null or "" appear in the output as an explicit JSON null.
     */
    private Object returnNullIfStringIsEmpty (String s ) {
        if ( s == null || s.isEmpty() ) {
            return JSONObject.NULL;
        }
        return  s;

    }

    /**
     * Builds {"data":{"type":"current_location","attributes":{...}}}. If put throws, for example
     * on a NaN latitude, the exception is printed and caught. Because the outer "data" has not
     * been added yet at that point, the result is an empty object.
     */
    public JSONObject buildJsonObject(double latitude, double longitude){
        JSONObject jsonObject = new JSONObject();
        try{

            JSONObject dObject = new JSONObject();
            dObject.put("type","current_location");
            JSONObject attrObject = new JSONObject();
            // An empty account id is sent as JSON null; router_id is this device's mId.
            attrObject.put("account_id",returnNullIfStringIsEmpty(this.mAccountID) );
            attrObject.put("router_id",this.getDeviceId());
            attrObject.put("latitude",latitude);
            attrObject.put("longitude",longitude);
            attrObject.put("method","manual");
            // Method is always "manual" and accuracy always 0 for this body; only the coordinates
            // vary.
            attrObject.put("accuracy", 0 );
            dObject.put("attributes",attrObject);
            jsonObject.put("data",dObject);
        } catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The mode is put unchanged. A Java null mode removes the key, so callers pass JSONObject.NULL
     * to send an explicit null.
     */
    public JSONObject buildJsonObject(Object mode){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("location_service_mode",mode);
            jsonObject.put("account",returnNullIfStringIsEmpty(mAccountUri));
            jsonObject.put("actual_firmware", returnNullIfStringIsEmpty(mFirmwareVersionUri));
            // configuration_manager is always sent as JSON null, whatever the device holds.
            jsonObject.put("configuration_manager", JSONObject.NULL);
            jsonObject.put("group", returnNullIfStringIsEmpty(mGroupUrl));
            // The activity URL is read from the stored JSON; an empty result is sent as null.
            jsonObject.put("last_fw_activity", returnNullIfStringIsEmpty(getFwActivityUrl()));
            jsonObject.put("product", returnNullIfStringIsEmpty(mProductUrl));
            jsonObject.put("target_firmware",returnNullIfStringIsEmpty(mTargetResourceUri));

        } catch ( JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Copies id, type and most attributes from the given location data, so data and its attributes
     * must be non-null. Only the coordinates come from the arguments.
     */
    public JSONObject buildJsonObjectPatch(
            double latitude,
            double longitude,
            boolean auto,
            GeoViewLocationData data){
        JSONObject jsonObject = new JSONObject();
        try{

            JSONObject dObject = new JSONObject();
            dObject.put("id",data.getId());
            dObject.put("type",data.getType());
            JSONObject attrObject = new JSONObject();
            attrObject.put("account_id",data.getAttributes().getAccountId() );
            attrObject.put("accuracy",data.getAttributes().getAccuracy());
            attrObject.put("router_id",data.getAttributes().getRouterId());
            attrObject.put("method",data.getAttributes().getMethod() );
            // A coordinate exactly equal to 0.0, including -0.0, is left out of the attributes;
            // any other value is sent.
            if ( latitude != 0.0 ) {
                attrObject.put("latitude", latitude);
            }
            if ( longitude != 0.0 ) {
                attrObject.put("longitude", longitude);
            }
            attrObject.put("router_name", data.getAttributes().getRouterName());
            attrObject.put("group", data.getAttributes().getGroupName() );
            dObject.put("attributes",attrObject);
            jsonObject.put("data",dObject);

        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return jsonObject;


    }
    /**
     * Reads the key straight from mJsonData, which only the JSON constructor assigns in this
     * class.
     */
    public String getFwVersionUrl() {
        return this.getJsonString(mJsonData, "actual_firmware");
    }

    public String getFwActivityUrl() {
        return this.getJsonString(mJsonData, "last_fw_activity");
    }

    /**
     * Integer.parseInt: "2" stores 2; non-numeric text throws NumberFormatException.
     */
    public void setDeviceType(String deviceType) {
        mDeviceType = Integer.parseInt(deviceType);
    }

    /**
     * Returns the type as text; a type restored from a Parcel as null would throw here.
     */
    public String getDeviceType() {
        return mDeviceType.toString();
    }

    public String getDeviceId() {
        return mId;
    }

    public String getDeviceStatus() {
        return mDeviceStatus;
    }

    public String getProductName() {
        return mProductName;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * value. Each boxed Integer is preceded by a flag byte: 0 means null, and otherwise an int
     * follows.
     */
    protected RouterDevice(Parcel in) {
        mDeviceStatus = in.readString();
        mName = in.readString();
        mProductName = in.readString();
        mId = in.readString();
        if (in.readByte() == 0) {
            mDeviceType = null;
        } else {
            mDeviceType = in.readInt();
        }
        mGroupUrl = in.readString();
        mProductUrl = in.readString();
        mDeviceUri = in.readString();
        mAccountUri = in.readString();
        mGroupName = in.readString();
        mLastStateDate = in.readString();
        mChannels = in.readString();
        if (in.readByte() == 0) {
            m2GCount = null;
        } else {
            m2GCount = in.readInt();
        }
        if (in.readByte() == 0) {
            m5GCount = null;
        } else {
            m5GCount = in.readInt();
        }
        mUpdateDate = in.readString();
        mIPSVersion = in.readString();
        mIPAddress = in.readString();
        mMAC = in.readString();
        mSerialNumber = in.readString();
        mFirmwareVersion = in.readString();
        mElapsedUpTime = in.readString();
        mElapsedDownTime = in.readString();
        mDescription = in.readString();
        mLastLocationUrl = in.readString();
        mRouterConfigStatus = in.readString();
        mOverlayGatewayId = in.readString();
        mOverlayGatewayState = in.readString();
        mOverlayGatewayStateDetails = in.readString();
        mGroupId = in.readString();
        mAccountName = in.readString();
        // Passes LocationData's class loader so that the Parcel can instantiate the nested
        // Parcelable.
        mLocationData = in.readParcelable(LocationData.class.getClassLoader());
        mLocationServicesEnabled = in.readByte() != 0;
        mFirmwareVersionUri = in.readString();
        mIsWifiSupports = in.readByte() != 0;
        mAssetId = in.readString();
        mCustom1 = in.readString();
        mCustom2 = in.readString();
        mLocationServiceMode = in.readString();
        mUuid = in.readString();
        mTargetVersion = in.readString();
        mTargetResourceUri = in.readString();
        mSeries = in.readInt();
        mGeoFence = in.readString();
        mRouterUri = in.readString();
        mProductId = in.readString();
        mConfigurationMangerResourceUri = in.readString();
        // Pairs with writeTypedList and rebuilds each element through NetDevices.CREATOR.
        mNetDevices = in.createTypedArrayList(NetDevices.CREATOR);
        mBluetoothRadio = in.readString();
        mAccountID = in.readString();
        mCountryCode = in.readString();
        mProductFullName = in.readString();
        mSupportNcx = in.readByte() != 0;
    }

    /**
     * Android calls this creator to rebuild devices, and arrays of devices, from a Parcel.
     */
    public static final Creator<RouterDevice> CREATOR = new Creator<RouterDevice>() {
        @Override
        public RouterDevice createFromParcel(Parcel in) {
            return new RouterDevice(in);
        }

        @Override
        public RouterDevice[] newArray(int size) {
            return new RouterDevice[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, since no field written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing order defines the Parcel layout; a new field must go in the same position here
        // and in the Parcel constructor.
        dest.writeString(mDeviceStatus);
        dest.writeString(mName);
        dest.writeString(mProductName);
        dest.writeString(mId);
        // Writes flag byte 0 for null, or 1 followed by the int, matching the reader's check.
        if (mDeviceType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(mDeviceType);
        }
        dest.writeString(mGroupUrl);
        dest.writeString(mProductUrl);
        dest.writeString(mDeviceUri);
        dest.writeString(mAccountUri);
        dest.writeString(mGroupName);
        dest.writeString(mLastStateDate);
        dest.writeString(mChannels);
        if (m2GCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(m2GCount);
        }
        if (m5GCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(m5GCount);
        }
        dest.writeString(mUpdateDate);
        dest.writeString(mIPSVersion);
        dest.writeString(mIPAddress);
        dest.writeString(mMAC);
        dest.writeString(mSerialNumber);
        dest.writeString(mFirmwareVersion);
        dest.writeString(mElapsedUpTime);
        dest.writeString(mElapsedDownTime);
        dest.writeString(mDescription);
        dest.writeString(mLastLocationUrl);
        dest.writeString(mRouterConfigStatus);
        dest.writeString(mOverlayGatewayId);
        dest.writeString(mOverlayGatewayState);
        dest.writeString(mOverlayGatewayStateDetails);
        dest.writeString(mGroupId);
        dest.writeString(mAccountName);
        // writeParcelable also handles a null location, which the reader gets back as null.
        dest.writeParcelable(mLocationData, flags);
        dest.writeByte((byte) (mLocationServicesEnabled ? 1 : 0));
        dest.writeString(mFirmwareVersionUri);
        dest.writeByte((byte) (mIsWifiSupports ? 1 : 0));
        dest.writeString(mAssetId);
        dest.writeString(mCustom1);
        dest.writeString(mCustom2);
        dest.writeString(mLocationServiceMode);
        dest.writeString(mUuid);
        dest.writeString(mTargetVersion);
        dest.writeString(mTargetResourceUri);
        dest.writeInt(mSeries);
        dest.writeString(mGeoFence);
        dest.writeString(mRouterUri);
        dest.writeString(mProductId);
        dest.writeString(mConfigurationMangerResourceUri);
        dest.writeTypedList(mNetDevices);
        dest.writeString(mBluetoothRadio);
        dest.writeString(mAccountID);
        dest.writeString(mCountryCode);
        dest.writeString(mProductFullName);
        dest.writeByte((byte) (mSupportNcx ? 1 : 0));
    }

    @Override
    public int compareTo(RouterDevice another) {
        // Uses String.compareTo, which is case-sensitive: "Zeta" sorts before "alpha". A null name
        // on either side throws NullPointerException.
        return this.getName().compareTo(another.getName());
    }
}
