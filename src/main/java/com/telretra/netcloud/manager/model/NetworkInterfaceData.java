/*
 * Builds an Android-parcelable model of one router network interface from a JSON object,
 * flattening identity, metrics, modem metadata and signal readings into nullable fields, plus a
 * nested last firmware activity and a 5G signal block decoded through Gson. The JSON constructor
 * reads each key through the inherited getJson helpers, capitalizes two text fields, then derives
 * the WAN, modem and WiFi flags from the mode and type it has just read. Display helpers combine
 * the firmware activity with the carrier name map to build status strings. writeToParcel and the
 * Parcel constructor must visit the same fields in the same order, because a Parcel is read back
 * strictly in sequence.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.di.AppConstants;

import com.telretra.netcloud.manager.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Relies on BaseDevice's getJsonString, getJsonInt, getJsonDouble, getJsonBoolean and
 * getJsonObject helpers for nearly every JSON field. The exceptions are the four signal readings
 * read by setSignalData and the two nested objects decoded with Gson.
 */
public class NetworkInterfaceData extends BaseDevice implements Parcelable {

    // Network Interface
    public static final String JSON_CREATED_AT_KEY = "created_at";
    /**
     * Used for the interface id and also by parseRouterId, which reads the same "id" key from the
     * nested router object.
     */
    private static final String JSON_ID_KEY = "id";
    public static final String JSON_IS_ASSET_KEY = "is_asset";
    public static final String JSON_ROUTER_ID_KEY = "router";
    public static final String JSON_UPDATE_TS_KEY = "update_ts";
    public static final String JSON_METRICS_UPDATE_TS_KEY = "metrics_update_ts";
    public static final String JSON_MODE_KEY = "mode";
    public static final String JSON_NAME_KEY = "name";
    public static final String JSON_CARRIER_KEY = "carrier";
    public static final String JSON_CARRIER_ID_KEY = "carrier_id";
    public static final String JSON_CHANNEL_KEY = "channel";
    public static final String JSON_MAC_KEY = "mac";
    public static final String JSON_MANUFACTURER_KEY = "manufacturer";
    public static final String JSON_MFG_MODEL_KEY = "mfg_model";
    public static final String JSON_MODEL_KEY = "model";
    public static final String JSON_PORT_KEY = "port";
    public static final String JSON_PRODUCT_KEY = "product";
    public static final String JSON_RSSI_KEY = "rssi";
    public static final String JSON_RSSNR_KEY = "rssnr";
    public static final String JSON_SERIAL_KEY = "serial";
    public static final String JSON_SERVICE_TYPE_KEY = "service_type";
    public static final String JSON_SSID_KEY = "ssid";
    public static final String JSON_SUPPORTS_GPS_KEY = "supports_gps";
    public static final String JSON_TYPE_KEY = "type";
    public static final String JSON_UID_KEY = "uid";
    public static final String JSON_TECH_KEY = "tech";
    public static final String JSON_VERSION_KEY = "version";

    // Metrics
    public static final String JSON_BYTES_IN_KEY = "bytes_in";
    public static final String JSON_BYTES_OUT_KEY = "bytes_out";
    public static final String JSON_CONNECTION_STATE_KEY = "connection_state";
    public static final String JSON_DNS0_KEY = "dns0";
    public static final String JSON_DNS1_KEY = "dns1";
    public static final String JSON_GATEWAY_KEY = "gateway";
    public static final String JSON_IP_ADDRESS_KEY = "ip_address";
    public static final String JSON_MTU_KEY = "mtu";
    public static final String JSON_NETMASK_KEY = "netmask";
    public static final String JSON_SIGNAL_STRENGTH_KEY = "signal_strength";
    public static final String JSON_SUMMARY_KEY = "summary";
    public static final String JSON_UPTIME_KEY = "uptime";

    // Network Interface - Metadata
    public static final String JSON_HOSTNAME_KEY = "hostname";
    public static final String JSON_WIMAX_REALM_KEY = "wimax_realm";
    public static final String JSON_BSID_KEY = "bsid";
    public static final String JSON_CARRID_KEY = "carrid";
    public static final String JSON_CELL_ID_KEY = "cell_id";
    public static final String JSON_CINR_KEY = "cinr";
    public static final String JSON_DBM_KEY = "dbm";
    public static final String JSON_ECIO_KEY = "ecio";
    public static final String JSON_ESN_KEY = "esn";
    public static final String JSON_GSN_KEY = "gsn";
    public static final String JSON_IMEI_KEY = "imei";
    public static final String JSON_LTEBANDWIDTH_KEY = "ltebandwidth";
    public static final String JSON_MEID_KEY = "meid";
    public static final String JSON_MDN_KEY = "mdn";
    public static final String JSON_MN_HA_SPI_KEY = "mn_ha_spi";
    public static final String JSON_MN_HA_SS_KEY = "mn_ha_ss";
    public static final String JSON_MODEMTEMP_KEY = "modemtemp";
    public static final String JSON_NAI_KEY = "nai";
    public static final String JSON_PRLV_KEY = "prlv";
    public static final String JSON_PROFILE_KEY = "profile";
    public static final String JSON_RFBAND_KEY = "rfband";
    public static final String JSON_RFCHANNEL_KEY = "rfchannel";
    public static final String JSON_ROAM_KEY = "roam";
    public static final String JSON_RXCHANNEL_KEY = "rxchannel";
    public static final String JSON_RSRP_KEY = "rsrp";
    public static final String JSON_RSRQ_KEY = "rsrq";
    public static final String JSON_SINR_KEY = "sinr";
    public static final String JSON_TXCHANNEL_KEY = "txchannel";
    public static final String JSON_IMSI_KEY = "imsi";

    /**
     * Firmware upgrade and carrier-switch keys; last_fw_activity names a nested object rather than
     * a scalar.
     */
    public static final String JSON_SUPPORTS_UPGRADE_KEY = "supports_upgrade";
    public static final String JSON_SUPPORTS_MDM_CARRIER_SWITCH_KEY = "supports_mdm_carrier_switch";
    public static final String JSON_UPGRADE_AVAILABLE_KEY = "upgrade_available";
    public static final String JSON_VER_PKG_KEY = "ver_pkg";
    public static final String JSON_MODEM_FW_KEY = "modem_fw";
    public static final String JSON_HOMECARRID_KEY = "homecarrid";
    public static final String JSON_PIN_STATUS_KEY = "pin_status";
    public static final String JSON_DRIVER_CAPS_MASK_KEY = "driver_caps_mask";
    public static final String JSON_ICCID_KEY = "iccid";
    public static final String JSON_APN_KEY = "apn";
    public static final String JSON_LAST_FW_ACTIVITY_KEY = "last_fw_activity";


    /**
     * Stays null unless the JSON carries a "signal5g" object, and the 5G availability checks treat
     * null as no data.
     */
    private Signal5g mSignal5g;
    /**
     * Derived once, at the end of the JSON constructor, from mMode and mType. The Parcel
     * constructor restores them from bytes instead of recomputing them.
     */
    private boolean mIsWifi;
    private boolean mIsModem;
    private boolean mIsWan;

    /**
     * The field initializer runs first, but both constructors then overwrite this value, either
     * from the JSON key or from the parcel.
     */
    private String mConnectionState = "Not available";

    private String mId;
    private String mRouterId;
    private String mCreatedAt;
    /**
     * Boolean wrapper fields keep null for a value that was not reported, and the parcel code
     * preserves that null with a three-value byte.
     */
    private Boolean mIsAsset;
    private String mUpdateTs;
    private String mMetricsUpdateTs;
    private String mMode;
    private String mName;
    private String mCarrier;
    private String mCarrierId;
    private String mChannel;
    private String mMac;
    private String mManufacturer;
    private String mMfgModel;
    private String mModel;
    private String mPort;
    private String mProduct;
    private String mRssi;
    private String mRssnr;
    private String mSerial;
    private String mServiceType;
    private String mSsid;
    private Boolean mSupportsGps;
    private String mType;
    private String mUid;
    private String mTech;
    private String mVersion;
    /**
     * Nested object decoded by Gson in the JSON constructor, null when the key is absent. It
     * drives all three modem firmware display methods.
     */
    private LastFwActivity mLastFwActivity;


    // Metrics
    private String mBytesIn;
    private String mBytesOut;
    private String mDns0;
    private String mDns1;
    private String mGateway;
    private String mIpAddress;
    /**
     * Nullable numbers. Each is parceled behind a presence byte so that null survives the round
     * trip.
     */
    private Integer mMtu;
    private String mNetMask;
    private Integer mSignalStrength;
    private String mSummary;
    private Double mUptime;

    // Network Interface - MetaData
    private String mHostname;
    private String mWimaxRealm;
    private String mBsid;
    private String mCarrid;
    private String mCellId;
    private String mCinr;
    /**
     * Filled by setSignalData rather than by a getJson helper, like mRsrp, mRsrq and mSinr.
     */
    private Integer mDbm;
    private String mEcio;
    private String mEsn;
    private String mGsn;
    private String mImei;
    private String mLteBandwidth;
    private String mMeid;
    private String mMdn;
    private String mMnHaSpi;
    private String mMnHaSs;
    private String mModemtemp;
    private String mNai;
    private String mPrlv;
    private String mProfile;
    private String mRfband;
    private String mRfchannel;
    private String mRoam;
    private String mRxchannel;
    /**
     * Left null when the key is missing or cannot be read as a number.
     */
    private Double mRsrp;
    private Double mRsrq;
    private Double mSinr;
    private String mTxchannel;
    private String mImsi;

    private Boolean mSupportsUpgrade;
    private Boolean mUpgradeAvailable;
    private Boolean mSupportsMdmCarrierSwitch;
    private String mVerPkg;
    private String mModemFw;
    private String mHomecarrid;
    private String mPinStatus;
    private Integer mDriverCapsMask;
    private String mIccid;
    private String mApn;

    /**
     * Cache the last answer of the matching 5G availability method. Only the first of the two is
     * written to the parcel.
     */
    private Boolean mIs5SignalDataAvailable = false;
    private Boolean mIs5SignalHighBandDataAvailable = false;

    /**
     * mMetricsData is set only by the Parcel constructor in this class, and mRouter only by
     * setRouter or the parcel. The JSON constructor keeps just the router id.
     */
    private MetricsData mMetricsData;
    private RouterDevice mRouter;


    public static final String JSON_SIGNAL_5G_KEY = "signal5g";

    /**
     * Reads every field from one flat JSON object. The type flags are computed last because they
     * depend on mMode and mType having been read first.
     */
    public NetworkInterfaceData(JSONObject data) {
        super();
        mId = getJsonString(data, JSON_ID_KEY);
        // The router arrives as a nested object and only its "id" is kept here; the full
        // RouterDevice is attached later through setRouter.
        mRouterId = parseRouterId(getJsonObject(data, JSON_ROUTER_ID_KEY));
        mCreatedAt = getJsonString(data, JSON_CREATED_AT_KEY);
        mIsAsset = getJsonBoolean(data, JSON_IS_ASSET_KEY);
        mUpdateTs = getJsonString(data, JSON_UPDATE_TS_KEY);
        mMetricsUpdateTs = getJsonString(data, JSON_METRICS_UPDATE_TS_KEY);
        mMode = getJsonString(data, JSON_MODE_KEY);
        mName = getJsonString(data, JSON_NAME_KEY);
        mCarrier = getJsonString(data, JSON_CARRIER_KEY);
        mCarrierId = getJsonString(data, JSON_CARRIER_ID_KEY);
        mChannel = getJsonString(data, JSON_CHANNEL_KEY);
        mMac = getJsonString(data, JSON_MAC_KEY);
        mManufacturer = getJsonString(data, JSON_MANUFACTURER_KEY);
        mMfgModel = getJsonString(data, JSON_MFG_MODEL_KEY);
        mModel = getJsonString(data, JSON_MODEL_KEY);
        mPort = getJsonString(data, JSON_PORT_KEY);
        mProduct = getJsonString(data, JSON_PRODUCT_KEY);
        mRssi = getJsonString(data, JSON_RSSI_KEY);
        mRssnr = getJsonString(data, JSON_RSSNR_KEY);
        mSerial = getJsonString(data, JSON_SERIAL_KEY);
        mServiceType = getJsonString(data, JSON_SERVICE_TYPE_KEY);
        mSsid = getJsonString(data, JSON_SSID_KEY);
        mSupportsGps = getJsonBoolean(data, JSON_SUPPORTS_GPS_KEY);
        mType = getJsonString(data, JSON_TYPE_KEY);
        mUid = getJsonString(data, JSON_UID_KEY);
        mTech = getJsonString(data, JSON_TECH_KEY);
        mVersion = getJsonString(data, JSON_VERSION_KEY);

        // Metrics keys are read from the same top-level object as the interface keys, not from a
        // nested metrics object.
        mBytesIn = getJsonString(data, JSON_BYTES_IN_KEY);
        mBytesOut = getJsonString(data, JSON_BYTES_OUT_KEY);
        mConnectionState = getJsonString(data, JSON_CONNECTION_STATE_KEY);
        // Upper-cases only the first character, so "connected" becomes "Connected". Values shorter
        // than two characters, such as "c", are left as read.
        if (mConnectionState.length() >= 2) {
            mConnectionState = mConnectionState.substring(0, 1).toUpperCase() + mConnectionState.substring(1);
        }
        mDns0 = getJsonString(data, JSON_DNS0_KEY);
        mDns1 = getJsonString(data, JSON_DNS1_KEY);
        mGateway = getJsonString(data, JSON_GATEWAY_KEY);
        mIpAddress = getJsonString(data, JSON_IP_ADDRESS_KEY);
        mMtu = getJsonInt(data, JSON_MTU_KEY);
        mNetMask = getJsonString(data, JSON_NETMASK_KEY);
        mSignalStrength = getJsonInt(data, JSON_SIGNAL_STRENGTH_KEY);
        mSummary = getJsonString(data, JSON_SUMMARY_KEY);
        // Same first-letter capitalization as the connection state: "ok to go" becomes "Ok to go".
        if (mSummary.length() >= 2) {
            mSummary = mSummary.substring(0, 1).toUpperCase() + mSummary.substring(1);
        }
        mUptime = getJsonDouble(data, JSON_UPTIME_KEY);

        mHostname = getJsonString(data, JSON_HOSTNAME_KEY);
        mWimaxRealm = getJsonString(data, JSON_WIMAX_REALM_KEY);
        mBsid = getJsonString(data, JSON_BSID_KEY);
        mCarrid = getJsonString(data, JSON_CARRID_KEY);
        mCellId = getJsonString(data, JSON_CELL_ID_KEY);
        mCinr = getJsonString(data, JSON_CINR_KEY);
        mEcio = getJsonString(data, JSON_ECIO_KEY);
        mEsn = getJsonString(data, JSON_ESN_KEY);
        mGsn = getJsonString(data, JSON_GSN_KEY);
        mImei = getJsonString(data, JSON_IMEI_KEY);
        mLteBandwidth = getJsonString(data, JSON_LTEBANDWIDTH_KEY);
        mMeid = getJsonString(data, JSON_MEID_KEY);
        mMdn = getJsonString(data, JSON_MDN_KEY);
        mMnHaSpi = getJsonString(data, JSON_MN_HA_SPI_KEY);
        mMnHaSs = getJsonString(data, JSON_MN_HA_SS_KEY);
        mModemtemp = getJsonString(data, JSON_MODEMTEMP_KEY);
        mNai = getJsonString(data, JSON_NAI_KEY);
        mPrlv = getJsonString(data, JSON_PRLV_KEY);
        mProfile = getJsonString(data, JSON_PROFILE_KEY);
        mRfband = getJsonString(data, JSON_RFBAND_KEY);
        mRfchannel = getJsonString(data, JSON_RFCHANNEL_KEY);
        mRoam = getJsonString(data, JSON_ROAM_KEY);
        mRxchannel = getJsonString(data, JSON_RXCHANNEL_KEY);
        mTxchannel = getJsonString(data, JSON_TXCHANNEL_KEY);
        mImsi = getJsonString(data, JSON_IMSI_KEY);

        mSupportsUpgrade = getJsonBoolean(data, JSON_SUPPORTS_UPGRADE_KEY);
        mUpgradeAvailable = getJsonBoolean(data, JSON_UPGRADE_AVAILABLE_KEY);
        mSupportsMdmCarrierSwitch = getJsonBoolean(data, JSON_SUPPORTS_MDM_CARRIER_SWITCH_KEY);
        mVerPkg = getJsonString(data, JSON_VER_PKG_KEY);
        mModemFw = getJsonString(data, JSON_MODEM_FW_KEY);
        mHomecarrid = getJsonString(data, JSON_HOMECARRID_KEY);
        mPinStatus = getJsonString(data, JSON_PIN_STATUS_KEY);
        mDriverCapsMask = getJsonInt(data, JSON_DRIVER_CAPS_MASK_KEY);
        mIccid = getJsonString(data, JSON_ICCID_KEY);
        mApn = getJsonString(data, JSON_APN_KEY);

        JSONObject lastFwActivity = getJsonObject(data, JSON_LAST_FW_ACTIVITY_KEY);
        // Only a nested object that is present gets decoded. Its JSON is turned back into text and
        // parsed by a Gson instance that has NullCheckDeserializer registered for LastFwActivity.
        if (lastFwActivity != null) {
            Gson gson = new GsonBuilder().registerTypeAdapter(LastFwActivity.class, new NullCheckDeserializer<LastFwActivity>()).create();
            // The anonymous TypeToken subclass captures the target type passed to fromJson.
            Type type = new TypeToken<LastFwActivity>() {
            }.getType();
            mLastFwActivity = gson.fromJson(lastFwActivity.toString(), type);
        }

        // Runs after the generic reads and assigns dbm, rsrp, rsrq and sinr straight from the
        // top-level object.
        setSignalData(data);

        JSONObject signal5g = getJsonObject(data, JSON_SIGNAL_5G_KEY);
        if (signal5g != null) {
            // Same Gson pattern as the firmware activity, with NullCheckDeserializer registered
            // for Signal5g.
            Gson gson = new GsonBuilder().registerTypeAdapter(Signal5g.class, new NullCheckDeserializer<Signal5g>()).create();
            Type type = new TypeToken<Signal5g>() {
            }.getType();
            mSignal5g = gson.fromJson(signal5g.toString(), type);
        }

        // Placed last so that mMode and mType already hold their JSON values.
        mIsWan = isWan(mMode);
        mIsModem = isModem(mType);
        mIsWifi = isWiFi(mType);
    }

    /**
     * Returns "true" or "false" from the stored Boolean.
     */
    public String getIsAsset() {
        return mIsAsset.toString();
    }

    /**
     * Display name of the modem firmware carrier, produced through carrierString.
     */
    public String getModemFWSource() {
        return carrierString(mModemFw);
    }

    /**
     * Maps a raw carrier code to its display name through AppConstants.CARRIER_NAME_MAP. Null gives an
     * empty string, and a code absent from the map is returned unchanged.
     */
    private String carrierString(String carrier) {
        if (carrier != null){
            if (AppConstants.CARRIER_NAME_MAP.containsKey(carrier)) {
                return (String) AppConstants.CARRIER_NAME_MAP.get(carrier.toLowerCase());
            } else {
                return carrier;
            }
        } else {
            return "";
        }

    }
    /**
     * Returns a display name for the carrier that a firmware switch is heading to, or null when no
     * switch is pending. A switch counts as pending when the last activity has type "switch", its
     * state is neither "complete" nor "exception", and it names a target carrier.
     */
    private String getModemFWTarget() {
        if (mLastFwActivity != null && mLastFwActivity.getActivityType().equals("switch") && !mLastFwActivity.getState().equals("complete") && !mLastFwActivity.getState().equals("exception") && mLastFwActivity.getTargetCarrier() != null){
            // With no current firmware carrier, the target goes through carrierString, so a code
            // missing from the map is shown unchanged.
            if(mModemFw == null) {
                return carrierString(mLastFwActivity.getTargetCarrier());
            }
            else if(mLastFwActivity.getTargetCarrier().contains(mModemFw)){
                return (String) AppConstants.CARRIER_NAME_MAP.get(mLastFwActivity.getTargetCarrier());
            }
        }
        return null;
    }

    /**
     * Builds one status line from the last firmware activity, prefixed with the target carrier's
     * display name. Returns an empty string when there is no activity.
     */
    public String getModemFWStatus() {
        String activityStr = "";

        if (mLastFwActivity != null) {
            String targetCarrier = carrierString(mLastFwActivity.getTargetCarrier());
            // For an unfinished activity with display name T, the result is "T:In Progress", with
            // no space after the colon, unlike the other branches.
            if(!mLastFwActivity.getDone()) {
                activityStr = targetCarrier + ":In Progress";
            }
            else {

                boolean success = mLastFwActivity.getSuccess();

                // "check" activities report the outcome of a firmware check. Every other activity
                // type gets the upgrade messages in the else branch.
                if (mLastFwActivity.getActivityType().equals("check")) {
                    if (success) {
                        // getUpgradeAvailable is a nullable Boolean, so null counts as up to date.
                        // An available version "2.1" gives "T: Upgrade Available (2.1)", and a
                        // null version gives "T: Upgrade Available ()".
                        if (mLastFwActivity.getUpgradeAvailable() != null && mLastFwActivity.getUpgradeAvailable()) {
                            String available_version = "";
                            if (mLastFwActivity.getAvailableVersion() != null)
                                available_version = mLastFwActivity.getAvailableVersion();
                            activityStr = targetCarrier + ": Upgrade Available (" + available_version + ")";
                        } else {
                            activityStr = targetCarrier + ": Up To Date";
                        }
                    } else {
                        // The exception reason is concatenated as it is, so a null reason appears
                        // as the text "null".
                        activityStr = targetCarrier + ": Error Checking Firmware: " + mLastFwActivity.getExceptionReason();
                    }
                } else {
                    if (!success) {
                        // A null exception reason becomes empty, which gives "T: Upgrade Error: ".
                        String error_reason = "";
                        if (mLastFwActivity.getExceptionReason() != null)
                            error_reason = mLastFwActivity.getExceptionReason();

                        // Exact, case-sensitive text match. This one reason is shown as its own
                        // message rather than as an upgrade error.
                        if (error_reason.equals("Already up to date"))
                            activityStr = targetCarrier + ": Already up to date";
                        else
                            activityStr = targetCarrier + ": Upgrade Error: " + error_reason;
                    } else {
                        activityStr = targetCarrier + ": Upgrade Successful";
                    }
                }
            }
        }
        return activityStr;
    }

    /**
     * Joins source and target as "S -> T" while a switch is pending; otherwise returns the source
     * name alone.
     */
    public String getModemTargetAndSource() {
        String source = getModemFWSource();
        String target = getModemFWTarget();
        if(target != null){
            return source + " -> " + target;
        }
        return  source;
    }

    /**
     * Reads the id from the nested router object through the same helper used for top-level
     * strings.
     */
    private String parseRouterId(JSONObject routerData) {
        return getJsonString(routerData, JSON_ID_KEY);
    }

    /**
     * Uses the org.json getters directly, so each value keeps its numeric type; getInt and
     * getDouble also accept numeric strings. A missing or unreadable key throws JSONException,
     * which is swallowed so that field stays null. Each read has its own try block, so one failure
     * does not skip the others.
     */
    private void setSignalData(JSONObject signalData) {
        try {
            mDbm = signalData.getInt("dbm");
        } catch (JSONException ignored) {

        }
        try {
            mRsrp = signalData.getDouble("rsrp");
        } catch (JSONException ignored) {

        }
        try {
            mRsrq = signalData.getDouble("rsrq");
        } catch (JSONException ignored) {

        }
        try {
            mSinr = signalData.getDouble("sinr");
        } catch (JSONException ignored) {

        }
    }

    /**
     * Turning the uptime number into text is left to DateUtil.getDateInHours.
     */
    public String getUptime(){
        return DateUtil.getDateInHours(mUptime);
    }


    /***
     * public Boolean is5gSignalDataAvailable()
     *
     * @return true if some 5g signal data is available.
     */
    public Boolean is5gSignalDataAvailable() {
        // With no 5G block, the cached flag is reset to false.
        if (mSignal5g == null) {
            mIs5SignalDataAvailable = false;
        } else {
            // The flag is only set to true here and never back to false while mSignal5g is
            // non-null. Any one non-null low-band reading is enough.
            if (mSignal5g.getRfband() != null || mSignal5g.getRfchannel() != null || mSignal5g.getRsrp() != null || mSignal5g.getRsrq() != null || mSignal5g.getSinr() != null || mSignal5g.getTxchannel() != null) {
                mIs5SignalDataAvailable = true;
            }
        }
        return mIs5SignalDataAvailable;
    }

    /**
     * Counterpart of is5gSignalDataAvailable for the high-band getters of Signal5g, stored in its
     * own flag with the same rules.
     */
    public boolean is5gSignalHighBandAvailable() {
        if (mSignal5g == null) {
            mIs5SignalHighBandDataAvailable = false;
        } else {
            if (mSignal5g.getRfbandHighband() != null || mSignal5g.getRfchannelHighband() != null || mSignal5g.getRsrpHighband() != null || mSignal5g.getRsrqHighband() != null || mSignal5g.getSinrHighband() != null || mSignal5g.getTxchannelHighband() != null) {
                mIs5SignalHighBandDataAvailable = true;
            }
        }
        return mIs5SignalHighBandDataAvailable;
    }

    /**
     * Exact, case-sensitive match on "wan". The constructor passes mMode here, not the type.
     */
    public boolean isWan(String type) {
        boolean isWan = false;
        if (type.equals("wan")) {
            isWan = true;
        }
        return isWan;
    }

    /**
     * True only for the three listed type strings, such as "wwan". Anything else, including "lte",
     * gives false.
     */
    public boolean isWiFi(String type) {
        boolean isWifi = false;

        switch (type) {
            case "wlan":
            case "wwan":
            case "wifibridge":
                isWifi = true;
                break;
        }

        return isWifi;
    }

    /**
     * True for the five listed type strings. The modem and WiFi lists share no value, so at most
     * one of those two flags is true.
     */
    public boolean isModem(String type) {
        boolean isModem = false;
        switch (type) {
            case "http":
            case "lte":
            case "mdm":
            case "modem":
            case "wimax":
                isModem = true;
                break;
        }
        return isModem;
    }

    public String getId() {
        return mId;
    }

    public String getRouterId() {
        return mRouterId;
    }

    /**
     * The router is attached after construction, because the JSON constructor stores only its id.
     */
    public void setRouter(RouterDevice router) {
        mRouter = router;
    }

    public RouterDevice getRouter() {
        return mRouter;
    }

    public String getType() {
        return mType;
    }

    public void setProduct(String product) {
        mProduct = product;
    }

    public String getProduct() {
        return mProduct;
    }

    /**
     * Returns the metrics restored from a parcel; the JSON constructor leaves this null.
     */
    public MetricsData getMetrics() {
        return mMetricsData;
    }

    public String getSummary() {
        return mSummary;
    }

    /**
     * Changes mType only. mIsModem and mIsWifi keep the values derived in the constructor.
     */
    public void setType(String type) {
        mType = type;
    }

    public String getMode() {
        return mMode;
    }

    public String getConnectionState() {
        return mConnectionState;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getSsid() {
        return mSsid;
    }

    public String getBytesIn() {
        return mBytesIn;
    }

    public String getBytesOut() {
        return mBytesOut;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public String getModel() {
        return mModel;
    }

    public String getName() {
        return mName;
    }

    public String getUid() {
        return mUid;
    }

    public String getSerial() {
        return mSerial;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getCarrier() {
        return mCarrier;
    }

    public String getMfgModel() {
        return mMfgModel;
    }

    public String getMetricsUpdateTs() {
        return mMetricsUpdateTs;
    }

    public String getUpdateTs() {
        return mUpdateTs;
    }

    public String getMac() {
        return mMac;

    }

    public String getIpAddress() {
        return mIpAddress;

    }

    public String getNetMask() {
        return mNetMask;

    }

    public String getGateway() {
        return mGateway;

    }

    public String getDns0() {
        return mDns0;

    }

    public String getDns1() {
        return mDns1;

    }

    public String getTech() {
        return mTech;

    }

    public String getPort() {
        return mPort;
    }

    public Boolean getSupportsGps() {
        return mSupportsGps;
    }

    public Integer getSignalStrength() {
        return mSignalStrength;
    }

    public String getRssi() {
        return mRssi;
    }

    public String getRssnr() {
        return mRssnr;
    }

    public Integer getMtu() {
        return mMtu;
    }

    public String getImei() {
        return mImei;
    }

    public Signal5g getSignal5g() {
        return mSignal5g;
    }

    /**
     * These flags are fixed at construction or restored from the parcel, and setType does not
     * update them.
     */
    public boolean getIsWifi() { return mIsWifi; }

    public boolean getIsModem() { return mIsModem; }

    public boolean getIsWan() { return mIsWan; }

    public String getEsn() {
        return mEsn;
    }

    public String getGsn() {
        return mGsn;
    }

    public String getMdn() {
        return mMdn;
    }

    public String getImsi() { return mImsi; }

    public Integer getDbm() {
        return mDbm;
    }

    public Double getRsrp() {
        return mRsrp;
    }

    public Double getRsrq() {
        return mRsrq;
    }

    public Double getSinr() {
        return mSinr;
    }

    public String getRfband() {
        return mRfband;
    }

    public String getCarrid() {
        return mCarrid;
    }

    public String getHomecarrid() { return  mHomecarrid; }

    public String getEcio() {
        return mEcio;
    }

    public String getCinr() {
        return mCinr;
    }

    public String getBsid() {
        return mBsid;
    }

    public String getCellId() {
        return mCellId;
    }

    public String getCarrierId() {
        return mCarrierId;
    }

    public String getNai() {
        return mNai;
    }

    public String getHostname() {
        return mHostname;
    }

    public String getWimaxRealm() {
        return mWimaxRealm;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public String getProfile() {
        return mProfile;
    }

    public String getMeid() {
        return mMeid;
    }


    /**
     * Reports no special content flags for this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getModemFw() {
        return mModemFw;
    }

    public String getApn() {
        return mApn;
    }

    public String getIccid() {
        return mIccid;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a write here without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mRouterId);
        // Tri-state encoding for a Boolean wrapper: null writes 0, true writes 1 and false writes
        // 2. So Boolean.FALSE writes 2 and reads back as false, because 2 is neither 0 nor 1.
        dest.writeByte((byte) (mIsAsset == null ? 0 : mIsAsset ? 1 : 2));
        dest.writeString(this.mCreatedAt);
        dest.writeString(this.mUpdateTs);
        dest.writeString(this.mMetricsUpdateTs);
        dest.writeString(this.mMode);
        dest.writeString(this.mName);
        dest.writeString(this.mCarrier);
        dest.writeString(this.mCarrierId);
        dest.writeString(this.mChannel);
        dest.writeString(this.mMac);
        dest.writeString(this.mManufacturer);
        dest.writeString(this.mMfgModel);
        dest.writeString(this.mModel);
        dest.writeString(this.mPort);
        dest.writeString(this.mProduct);
        dest.writeString(this.mRssi);
        dest.writeString(this.mRssnr);
        dest.writeString(this.mSerial);
        dest.writeString(this.mServiceType);
        dest.writeString(this.mSsid);
        dest.writeByte((byte) (mSupportsGps == null ? 0 : mSupportsGps ? 1 : 2));
        dest.writeString(this.mType);
        dest.writeString(this.mUid);
        dest.writeString(this.mTech);
        dest.writeString(this.mVersion);
        dest.writeString(this.mBytesIn);
        dest.writeString(this.mBytesOut);
        dest.writeString(this.mConnectionState);
        dest.writeString(this.mDns0);
        dest.writeString(this.mDns1);
        dest.writeString(this.mGateway);
        dest.writeString(this.mIpAddress);
        // A presence byte comes before each nullable number. An mMtu of 1500 writes 1 and then the
        // int 1500, while null writes only 0, so the reader skips the int.
        if (this.mMtu == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mMtu);
        }
        dest.writeString(this.mNetMask);
        if (this.mSignalStrength == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mSignalStrength);
        }
        dest.writeString(this.mSummary);
        if (this.mUptime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.mUptime);
        }
        dest.writeString(this.mHostname);
        dest.writeString(this.mWimaxRealm);
        dest.writeString(this.mBsid);
        dest.writeString(this.mCarrid);
        dest.writeString(this.mCellId);
        dest.writeString(this.mCinr);
        if (this.mDbm == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mDbm);
        }
        dest.writeString(this.mEcio);
        dest.writeString(this.mEsn);
        dest.writeString(this.mGsn);
        dest.writeString(this.mImei);
        dest.writeString(this.mLteBandwidth);
        dest.writeString(this.mMeid);
        dest.writeString(this.mMdn);
        dest.writeString(this.mMnHaSpi);
        dest.writeString(this.mMnHaSs);
        dest.writeString(this.mModemtemp);
        dest.writeString(this.mNai);
        dest.writeString(this.mPrlv);
        dest.writeString(this.mProfile);
        dest.writeString(this.mRfband);
        dest.writeString(this.mRfchannel);
        dest.writeString(this.mRoam);
        dest.writeString(this.mRxchannel);
        if (this.mRsrp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.mRsrp);
        }
        if (this.mRsrq == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.mRsrq);
        }
        if (this.mSinr == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.mSinr);
        }
        dest.writeString(this.mTxchannel);
        dest.writeString(this.mImsi);
        // The three upgrade-related Booleans use the same tri-state byte as mIsAsset.
        dest.writeByte((byte) (mSupportsUpgrade == null ? 0 : mSupportsUpgrade ? 1 : 2));
        dest.writeByte((byte) (mUpgradeAvailable == null ? 0 : mUpgradeAvailable ? 1 : 2));
        dest.writeByte((byte) (mSupportsMdmCarrierSwitch == null ? 0 : mSupportsMdmCarrierSwitch ? 1 : 2));
        dest.writeString(this.mVerPkg);
        dest.writeString(this.mModemFw);
        dest.writeString(this.mHomecarrid);
        dest.writeString(this.mPinStatus);
        if (this.mDriverCapsMask == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mDriverCapsMask);
        }
        dest.writeString(this.mIccid);
        dest.writeString(this.mApn);
        // Nested Parcelables are written with the same flags, and the reader needs each class's
        // loader to rebuild them.
        dest.writeParcelable(this.mLastFwActivity, flags);

        // Only the low-band 5G flag is parceled, holding whatever is5gSignalDataAvailable last
        // stored.
        dest.writeByte((byte) (mIs5SignalDataAvailable == null ? 0 : mIs5SignalDataAvailable ? 1 : 2));

        // Either object may be null here; writeParcelable records null, and readParcelable then
        // returns null.
        dest.writeParcelable(this.mMetricsData, flags);
        dest.writeParcelable(this.mRouter, flags);

        dest.writeParcelable(this.mSignal5g, flags);

        // Plain booleans need no null case, so they use 1 for true and 0 for false.
        dest.writeByte((byte) (this.mIsWifi ? 1 : 0));
        dest.writeByte((byte) (this.mIsModem ? 1 : 0));
        dest.writeByte((byte) (this.mIsWan ? 1 : 0));


    }

    /**
     * Mirrors writeToParcel field by field, so each read must stay in the same position as its
     * write.
     */
    protected NetworkInterfaceData(Parcel in) {
        this.mId = in.readString();
        this.mRouterId = in.readString();
        byte tmpMIsAsset = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value, such as 2,
        // gives false.
        this.mIsAsset = tmpMIsAsset == 0 ? null : tmpMIsAsset == 1;
        this.mCreatedAt = in.readString();
        this.mUpdateTs = in.readString();
        this.mMetricsUpdateTs = in.readString();
        this.mMode = in.readString();
        this.mName = in.readString();
        this.mCarrier = in.readString();
        this.mCarrierId = in.readString();
        this.mChannel = in.readString();
        this.mMac = in.readString();
        this.mManufacturer = in.readString();
        this.mMfgModel = in.readString();
        this.mModel = in.readString();
        this.mPort = in.readString();
        this.mProduct = in.readString();
        this.mRssi = in.readString();
        this.mRssnr = in.readString();
        this.mSerial = in.readString();
        this.mServiceType = in.readString();
        this.mSsid = in.readString();
        byte tmpMSupportsGps = in.readByte();
        this.mSupportsGps = tmpMSupportsGps == 0 ? null : tmpMSupportsGps == 1;
        this.mType = in.readString();
        this.mUid = in.readString();
        this.mTech = in.readString();
        this.mVersion = in.readString();
        this.mBytesIn = in.readString();
        this.mBytesOut = in.readString();
        this.mConnectionState = in.readString();
        this.mDns0 = in.readString();
        this.mDns1 = in.readString();
        this.mGateway = in.readString();
        this.mIpAddress = in.readString();
        // Reads the presence byte first; the int that follows is read only when that byte is
        // non-zero.
        if (in.readByte() == 0) {
            this.mMtu = null;
        } else {
            this.mMtu = in.readInt();
        }
        this.mNetMask = in.readString();
        if (in.readByte() == 0) {
            this.mSignalStrength = null;
        } else {
            this.mSignalStrength = in.readInt();
        }
        this.mSummary = in.readString();
        if (in.readByte() == 0) {
            this.mUptime = null;
        } else {
            this.mUptime = in.readDouble();
        }
        this.mHostname = in.readString();
        this.mWimaxRealm = in.readString();
        this.mBsid = in.readString();
        this.mCarrid = in.readString();
        this.mCellId = in.readString();
        this.mCinr = in.readString();
        if (in.readByte() == 0) {
            this.mDbm = null;
        } else {
            this.mDbm = in.readInt();
        }
        this.mEcio = in.readString();
        this.mEsn = in.readString();
        this.mGsn = in.readString();
        this.mImei = in.readString();
        this.mLteBandwidth = in.readString();
        this.mMeid = in.readString();
        this.mMdn = in.readString();
        this.mMnHaSpi = in.readString();
        this.mMnHaSs = in.readString();
        this.mModemtemp = in.readString();
        this.mNai = in.readString();
        this.mPrlv = in.readString();
        this.mProfile = in.readString();
        this.mRfband = in.readString();
        this.mRfchannel = in.readString();
        this.mRoam = in.readString();
        this.mRxchannel = in.readString();
        if (in.readByte() == 0) {
            this.mRsrp = null;
        } else {
            this.mRsrp = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.mRsrq = null;
        } else {
            this.mRsrq = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.mSinr = null;
        } else {
            this.mSinr = in.readDouble();
        }
        this.mTxchannel = in.readString();
        this.mImsi = in.readString();
        byte tmpMSupportsUpgrade = in.readByte();
        this.mSupportsUpgrade = tmpMSupportsUpgrade == 0 ? null : tmpMSupportsUpgrade == 1;
        byte tmpMUpgradeAvailable = in.readByte();
        this.mUpgradeAvailable = tmpMUpgradeAvailable == 0 ? null : tmpMUpgradeAvailable == 1;
        byte tmpMSupportsMdmCarrierSwitch = in.readByte();
        this.mSupportsMdmCarrierSwitch = tmpMSupportsMdmCarrierSwitch == 0 ? null : tmpMSupportsMdmCarrierSwitch == 1;
        this.mVerPkg = in.readString();
        this.mModemFw = in.readString();
        this.mHomecarrid = in.readString();
        this.mPinStatus = in.readString();
        if (in.readByte() == 0) {
            this.mDriverCapsMask = null;
        } else {
            this.mDriverCapsMask = in.readInt();
        }
        this.mIccid = in.readString();
        this.mApn = in.readString();
        // Each nested object is read with its own class's loader so that readParcelable can find
        // its CREATOR.
        this.mLastFwActivity = in.readParcelable(LastFwActivity.class.getClassLoader());

        byte tmpMIs5SignalDataAvailable = in.readByte();
        // Same tri-state decoding as the other Booleans. The high-band flag is not read, so it
        // keeps its false default.
        this.mIs5SignalDataAvailable = tmpMIs5SignalDataAvailable == 0 ? null : tmpMIs5SignalDataAvailable == 1;


        this.mMetricsData = in.readParcelable(MetricsData.class.getClassLoader());
        this.mRouter = in.readParcelable(RouterDevice.class.getClassLoader());

        this.mSignal5g = in.readParcelable(Signal5g.class.getClassLoader());

        // Any non-zero byte reads as true, matching the 1 and 0 written by writeToParcel.
        this.mIsWifi = in.readByte() != 0;
        this.mIsModem = in.readByte() != 0;
        this.mIsWan = in.readByte() != 0;

    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<NetworkInterfaceData> CREATOR = new Creator<NetworkInterfaceData>() {
        @Override
        public NetworkInterfaceData createFromParcel(Parcel source) {
            return new NetworkInterfaceData(source);
        }

        @Override
        public NetworkInterfaceData[] newArray(int size) {
            return new NetworkInterfaceData[size];
        }
    };
}
