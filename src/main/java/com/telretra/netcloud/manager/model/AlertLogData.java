/*
 * Turns one alert log entry, given as JSON in either of two layouts, into display strings and
 * carries them between Android components as a Parcelable. The constructor picks the layout, calls
 * processAlertData for the common fields (mapping the raw alert code to a label through mTypeMap),
 * then builds a two-part alert time from the info object. For intrusion alerts it uses Gson to
 * read info into IntrusionData and flattens the first Summary into plain strings. Summary and
 * IpAddr parcel themselves, and every writeToParcel must write fields in the same order its
 * matching Parcel constructor reads them.
 */
package com.telretra.netcloud.manager.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.telretra.netcloud.manager.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mLogType, mTimeStamp, mDescription and mDetectedAtTimeStamp are inherited rather than declared
 * here; this class fills them in processAlertData, and all but mDetectedAtTimeStamp are also
 * parceled.
 */
public class AlertLogData extends BaseLogData implements Parcelable {

    private static final String LOGIN_SUCCESS = "login_success";
    private static final String LOGIN_FAILURE = "login_failure";
    private static final String CONNECTION_STATE = "connection_state";
    private static final String MODEM_WAN_STANDBY = "modem_wan_standby";
    private static final String ETHERNET_WAN_CONNECTED = "ethernet_wan_connected";
    private static final String IPS_ACTIVITY = "ips_activity";
    private static final String MODEM_WAN_CONNECTED = "modem_wan_connected";
    private static final String REBOOT_STATUS_CHANGE = "reboot_status_change";
    /**
     * Maps the raw alert_type code to the label shown to users. The map is public, static and
     * mutable, so an entry added at runtime applies to every instance built afterwards. Codes with
     * no entry fall back to the raw code in processAlertData.
     */
    public static HashMap<String, String> mTypeMap;

    static {
        mTypeMap = new HashMap<>();
        mTypeMap.put(IPS_ACTIVITY, "Intrusion Activity");
        mTypeMap.put(MODEM_WAN_STANDBY, "Modem WAN Standby");
        mTypeMap.put(ETHERNET_WAN_CONNECTED, "Ethernet WAN Connected");
        mTypeMap.put(REBOOT_STATUS_CHANGE, "Reboot");
        mTypeMap.put(CONNECTION_STATE, "NCM Connection State");
        mTypeMap.put(MODEM_WAN_CONNECTED, "Modem WAN Connected");
        mTypeMap.put(LOGIN_FAILURE, "Failed Login Attempt");
        mTypeMap.put(LOGIN_SUCCESS, "Successful Login");
        mTypeMap.put("pdp_account_overage", "Pooled Carrier Data Usage");
        mTypeMap.put("pdp_router_overage", "Carrier Data Usage Per Router");
        mTypeMap.put("config_change", "Configuration Change");
        mTypeMap.put("data_cap_threshold", "Data Cap Threshold");
        mTypeMap.put("firmware_upgrade", "Firmware Upgrade");
        mTypeMap.put("unrecognized_mac_alert", "Unrecognized Client");
        mTypeMap.put("config_rejected", "Configuration Rejected");
        mTypeMap.put("config_unacked", "Configuration Unacknowledged");
        mTypeMap.put("wan_service_type", "WAN Service Type");
        mTypeMap.put("modem_wan_plugged", "Modem WAN Device Plugged In");
        mTypeMap.put("modem_wan_unplugged", "Modem WAN Device Unplugged");
        mTypeMap.put("ethernet_wan_plugged", "Ethernet WAN Plugged In");
        mTypeMap.put("ethernet_wan_unplugged", "Ethernet WAN Unplugged");
        mTypeMap.put("wwan_connected", "WiFi as WAN Connected");
        mTypeMap.put("wwan_disconnected", "WiFi as WAN Disconnected");
        mTypeMap.put("wwan_standby", "WiFi as WAN Standby");
        mTypeMap.put("ethernet_wan_disconnected", "Ethernet WAN Disconnected");
        mTypeMap.put("ethernet_wan_standby", "Ethernet WAN Standby");
        mTypeMap.put("wifi_client_state_change", "WiFi Client State Change");
        mTypeMap.put("modem_wan_disconnected", "Modem WAN Disconnected");
        mTypeMap.put("wwan_network_available", "WiFi as WAN Network Available");
        mTypeMap.put("wwan_network_unavailable", "WiFi as WAN Network Unavailable");
        mTypeMap.put("geofence_proximity_change", "Geo-fence Proximity Change");
        mTypeMap.put("device_location_unknown", "Device Location Unknown");
        mTypeMap.put("ips_eng_failure", "IPS Engine Failure");
        mTypeMap.put("thermal_exceeds_limit", "Temperature Limit Exceeded");
        mTypeMap.put("ip_banned", "IP Address Banned");
        mTypeMap.put("account_locked", "Account Locked");
        mTypeMap.put("gpio_state_change", "GPIO State Change");
        mTypeMap.put("custom_alert", "Custom Alert");
        mTypeMap.put("duplicate_ssid", "Rogue Access Point Detected");
        mTypeMap.put("router_sdk_app_execution_state_changed", "NCOS App Execution State Changed");
        mTypeMap.put("router_sdk_mismatched_app_action", "Unexpected NCOS App Installed");
        mTypeMap.put("gateway_state_changed", "NetCloud Gateway Status Changed");
        mTypeMap.put("gateway_added", "NetCloud Gateway Added");
        mTypeMap.put("gateway_removed", "NetCloud Gateway Removed");
        mTypeMap.put("ipsec_tunnel_down", "IPSec Tunnel Down");
        mTypeMap.put("zs_tls_tunnel", "Zscaler TLS Tunnel State");
        mTypeMap.put("adc_event", "ADC Voltage Event");
        mTypeMap.put("sim_door_event", "SIM Door Event");
        mTypeMap.put("failover_event", "Failover Event");
    }

    /**
     * Display values for mIntrusionAction: a summary action code of 1 gives ACTION_BLOCKED, and
     * any other value, null included, gives ACTION_LOGGED.
     */
    public static final String ACTION_BLOCKED = "Blocked";
    public static final String ACTION_LOGGED = "Logged";
    /**
     * Label from mTypeMap, or the raw alert_type when the map has no entry for it.
     */
    private String mAlertType = "";
    /**
     * Normally holds two entries, the first two values of info's time array. The fallback can
     * instead give date-time plus "UTC", or one raw timestamp, and the list stays empty when info
     * is null.
     */
    private ArrayList<String> mAlertTime = new ArrayList<>();
    /**
     * Taken from "id" for new-format logs and from "created_at_timeuuid" otherwise; it is also
     * passed to setTimeStampUUID.
     */
    private String mCreatedAtUUID = "";
    /**
     * Empty string when router_id is zero or negative, otherwise its decimal text.
     */
    private String mRouterId = "";

    /**
     * Gson target for an intrusion alert's info object; only period and summary are read by the
     * constructor.
     */
    public class IntrusionData {


        /**
         * The only field tagged RequiredField for the NullCheckDeserializer that the constructor
         * registers. The constructor reads only its first element into the flat intrusion fields.
         */
        @NullCheckDeserializer.RequiredField
        @SerializedName("summary")
        @Expose
        public List<Summary> summary = null;
        @SerializedName("start_time")
        @Expose
        public Double startTime;
        /**
         * A length in seconds: the constructor divides it by 60 to build the "Minutes" text and
         * uses 900 when it is missing or not above 60.
         */
        @NullCheckDeserializer.OptionalField
        @SerializedName("period")
        @Expose
        public Long period;
        @SerializedName("end_time")
        @Expose
        public Double endTime;
        @SerializedName("summary_size")
        @Expose
        public Long summarySize;
        @SerializedName("ip_addr_size")
        @Expose
        public Long ipAddrSize;
    }

    /**
     * Every intrusion field starts as an empty string so getters return "" for non-intrusion
     * alerts or when parsing stops early; fields copied from a Summary can still become null when
     * that key is absent.
     */
    private String mIntrusionSummaryPeriod = "";
    private String mIntrusionId = "";
    private String mIntrusionDescription = "";
    private String mIntrusionCategory = "";
    private String mIntrusionCount = "";
    private String mIntrusionAction = "";
    private String mIntrusionIps = "";
    private String mIntrusionSeverity = "";
    private String mIntrusionAffectedOS = "";
    private String mIntrusionImpact = "";
    private String mIntrusionReleaseDate = "";
    private String mIntrusionRecommend = "";
    private String mIntrusionFNegative = "";
    private String mIntrusionFPositive = "";
    private String mIntrusionDetails = "";
    private String mIntrusionName = "";
    private String mIntrustionNistUrl = "";
    private String mIntrusionMitrUrl = "";
    /**
     * Written only as a side effect of hasAdditionalInfo and never parceled, so it tells nothing
     * until that method has run.
     */
    private boolean mAdditionalInfo = false;
    /**
     * Full list of summaries from the last intrusion parse. The flat mIntrusion* fields mirror
     * only its first element.
     */
    private List<Summary> mSummaryList = new ArrayList<>();

    /**
     * Data-binding adapter for the android:fontSize attribute. When the bound value is true it
     * enlarges one character and turns the whole text white; when false it leaves the view
     * untouched.
     */
    @BindingAdapter("android:fontSize")
    public static void font(TextView text, boolean isEnabled){
        if (isEnabled) {
            String firstWord = text.getText().toString();
            Spannable spanText = new SpannableString(firstWord);
            // The span covers only the character at index 15, sized 20 dip, so the text needs at
            // least 16 characters. For "Severity Level: 3" index 15 is the space before the digit.
            spanText.setSpan(new AbsoluteSizeSpan(20, true), 15, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spanText);
            text.setTextColor(Color.WHITE);
        }
    }

    /**
     * isNewLog selects the JSON layout: true means the fields sit under "attributes" with info as
     * a JSON string; false means fields are top level with info as a nested object. After that,
     * the time and intrusion steps run the same for both layouts.
     */
    public AlertLogData(JSONObject logJson, boolean isNewLog) {
        mLogJson = logJson;
        if(isNewLog) {
            mCreatedAtUUID = getJsonString(mLogJson, "id");
            setTimeStampUUID(mCreatedAtUUID);
            JSONObject attributes = getJsonObject(mLogJson, "attributes");
            processAlertData(attributes);
            // info arrives as text in this layout, so it is parsed separately; if parsing fails,
            // info stays null and both the alert-time and intrusion steps below are skipped.
            String strInfo = getJsonString(attributes, "info");
            try {
                info = new JSONObject(strInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else{
            mCreatedAtUUID = getJsonString(mLogJson, "created_at_timeuuid");
            setTimeStampUUID(mCreatedAtUUID);
            processAlertData(mLogJson);
            info = getJsonObject(mLogJson,"info");

        }

        // A null info leaves mAlertTime empty.
        if(info != null) {
            try {
                // A missing time array, or one with fewer than two items, throws JSONException
                // here, possibly after the first item was already added.
                final JSONArray timeArray = info.getJSONArray("time");
                mAlertTime.add(timeArray.getString(0));
                mAlertTime.add(timeArray.getString(1));
            } catch (JSONException e) {
                // Clearing first drops a half-filled list, for example when the array held only
                // one item.
                mAlertTime.clear();
                // Only the first two pieces are used, so a timestamp with one "T" becomes "date
                // time" plus "UTC", and one with no "T" is kept whole as the single entry.
                String[] values = mTimeStamp.split("T");
                if (values.length >= 2) {
                    // Fall back to the raw date and time, marked as UTC
                    mAlertTime.add(values[0] + " " + values[1]);
                    mAlertTime.add("UTC");
                }else{
                    mAlertTime.add(mTimeStamp);
                }
            }
        }

        // Depends on mLogType set by processAlertData above, so it must run after the layout
        // branch.
        if (isIntrusion() && info != null) {
            IntrusionData intrusionData;
            // The custom deserializer is registered only for IntrusionData. Summary and IpAddr
            // values inside it are still built by this Gson instance.
            Gson gson = new GsonBuilder().registerTypeAdapter(IntrusionData.class, new NullCheckDeserializer<IntrusionData>()).create();
            try {
                intrusionData = gson.fromJson(info.toString(), new TypeToken<IntrusionData>() {
                }.getType());
                if (null != intrusionData) {

                    // Example: period 300 gives 300, shown as "5 Minutes"; period 60 or null gives
                    // 900, shown as "15 Minutes". Period 90 gives "1 Minutes" because division by
                    // 60 is on whole numbers.
                    Long period = intrusionData.period != null && intrusionData.period > 60 ? intrusionData.period : 15 * 60;
                    mIntrusionSummaryPeriod = Long.toString(period / 60) + " " + "Minutes";
                    // Only the first summary fills the flat fields; with an empty list those
                    // fields keep their empty defaults while the period text is already set.
                    if (intrusionData.summary.size() > 0) {
                        mSummaryList = intrusionData.summary;
                        Summary intrusionSummary = mSummaryList.get(0);
                        if (null != intrusionSummary) {
                            // A missing id becomes "", while count is converted directly, so a
                            // missing count throws and ends extraction through the catch below.
                            mIntrusionId = intrusionSummary.id != null ? Long.toString(intrusionSummary.id) : "";
                            mIntrusionDescription = intrusionSummary.description;
                            mIntrusionCategory = intrusionSummary.category;
                            mIntrusionCount = Long.toString(intrusionSummary.count);
                            // Severity 0 and a missing severity both leave the field empty, which
                            // hasSeverity treats as a match for 0.
                            if (intrusionSummary.severity != null && intrusionSummary.severity != 0) {
                                mIntrusionSeverity = Integer.toString(intrusionSummary.severity);
                            }
                            mIntrusionAffectedOS = intrusionSummary.affectedPlatforms;
                            mIntrusionReleaseDate = intrusionSummary.releaseDate;
                            mIntrusionImpact = intrusionSummary.impact;
                            mIntrusionDetails = intrusionSummary.reference;
                            // The recommendation text is fully HTML-unescaped, whereas
                            // friendly_info only has &quot; replaced.
                            mIntrusionRecommend = StringEscapeUtils.unescapeHtml3(intrusionSummary.recommend);
                            mIntrusionFPositive = intrusionSummary.fPositive;
                            mIntrusionFNegative = intrusionSummary.fNegative;
                            mIntrusionName = intrusionSummary.name;
                            mIntrusionMitrUrl = intrusionSummary.mitrUrl;
                            mIntrustionNistUrl = intrusionSummary.nistUrl;
                            // Long is compared to the int 1 after unboxing; the null check first
                            // avoids an unboxing exception.
                            mIntrusionAction = intrusionSummary.action != null && intrusionSummary.action == 1 ? ACTION_BLOCKED : ACTION_LOGGED;
                            // Each pair becomes one line "src -> dst". trim removes the final
                            // newline, so two pairs give "a -> b\nc -> d".
                            if (null != intrusionSummary.ipAddr) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (IpAddr ipAddr : intrusionSummary.ipAddr)
                                    stringBuilder.append(ipAddr.src + " -> " + ipAddr.dst + "\n");

                                mIntrusionIps = stringBuilder.toString().trim();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure from Gson or from the extraction above lands here. Fields set before
                // the failure keep their values and the rest keep their defaults.
                e.printStackTrace();
            }
        }
    }

    public String getParsedTimestamp() {
        // Formats the raw created_at value through DateUtil, so the result depends on mTimeStamp
        // being in the form DateUtil expects.
        return  DateUtil.parseDate(mTimeStamp);
    }

    public String getRouterName() {
        // Returns "" until setDevice has attached a device.
        return (mDevice != null) ? mDevice.getName() : "";
    }

    public boolean hasAdditionalInfo() {
        // True only when both MITRE and NIST URLs are non-null and non-empty; the result is also
        // stored in mAdditionalInfo.
        if (mIntrusionMitrUrl == null || mIntrusionMitrUrl.equals("") || mIntrustionNistUrl == null || mIntrustionNistUrl.equals("")) {
            mAdditionalInfo = false;
        } else {
            mAdditionalInfo = true;
        }
        return mAdditionalInfo;
    }

    public boolean hasSeverity(int severity) {
        // An empty severity counts as 0, so severity filters can ask for 0 to find alerts without
        // one. Otherwise the stored text is parsed, so "3" matches 3.
        if (mIntrusionSeverity.equals("")) {
            return (severity == 0) ? true : false;
        }
        return (Integer.parseInt(mIntrusionSeverity) == severity) ? true : false;
    }

    public boolean isIntrusion() {
        // Case-insensitive match on the raw alert_type, so "IPS_ACTIVITY" also counts as an
        // intrusion.
        return mLogType.equalsIgnoreCase(IPS_ACTIVITY);
    }

    public void setDevice(RouterDevice device) {
        mDevice = device;
        // The device's name also becomes the entry's title, so device must not be null here.
        setTitle(mDevice.getName());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format read back by AlertLogData(Parcel); add, remove or reorder
        // a field in both places together. info, mLogJson, mDetectedAtTimeStamp and
        // mAdditionalInfo are not written, so an unparcelled copy lacks them.
        dest.writeParcelable(this.mDevice, flags);
        dest.writeString(this.mAlertType);
        dest.writeStringList(this.mAlertTime);
        dest.writeString(this.mTimeStamp);
        dest.writeString(this.mCreatedAtUUID);
        dest.writeString(this.mLogType);
        dest.writeString(this.mDescription);
        dest.writeString(this.mRouterId);
        dest.writeString(this.mIntrusionSummaryPeriod);
        dest.writeString(this.mIntrusionId);
        dest.writeString(this.mIntrusionDescription);
        dest.writeString(this.mIntrusionCategory);
        dest.writeString(this.mIntrusionCount);
        dest.writeString(this.mIntrusionAction);
        dest.writeString(this.mIntrusionIps);
        dest.writeString(this.mIntrusionSeverity);
        dest.writeString(this.mIntrusionAffectedOS);
        dest.writeString(this.mIntrusionReleaseDate);
        dest.writeString(this.mIntrusionImpact);
        dest.writeString(this.mIntrusionRecommend);
        dest.writeString(this.mIntrusionFNegative);
        dest.writeString(this.mIntrusionFPositive);
        dest.writeString(this.mIntrusionDetails);
        dest.writeString(this.mIntrusionName);
        dest.writeString(this.mIntrusionMitrUrl);
        dest.writeString(this.mIntrustionNistUrl);
        // Each Summary is written with its own writeToParcel and read back through
        // Summary.CREATOR.
        dest.writeTypedList(this.mSummaryList);
    }


    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch silently assigns
     * values to the wrong fields.
     */
    protected AlertLogData(Parcel in) {
        // The device is read with RouterDevice's class loader, so the parceled device is expected
        // to be a RouterDevice.
        this.mDevice = in.readParcelable(RouterDevice.class.getClassLoader());
        this.mAlertType = in.readString();
        this.mAlertTime = in.createStringArrayList();
        this.mTimeStamp = in.readString();
        this.mCreatedAtUUID = in.readString();
        this.mLogType = in.readString();
        this.mDescription = in.readString();
        this.mRouterId = in.readString();
        this.mIntrusionSummaryPeriod = in.readString();
        this.mIntrusionId = in.readString();
        this.mIntrusionDescription = in.readString();
        this.mIntrusionCategory = in.readString();
        this.mIntrusionCount = in.readString();
        this.mIntrusionAction = in.readString();
        this.mIntrusionIps = in.readString();
        this.mIntrusionSeverity = in.readString();
        this.mIntrusionAffectedOS = in.readString();
        this.mIntrusionReleaseDate = in.readString();
        this.mIntrusionImpact = in.readString();
        this.mIntrusionRecommend = in.readString();
        this.mIntrusionFNegative = in.readString();
        this.mIntrusionFPositive = in.readString();
        this.mIntrusionDetails = in.readString();
        this.mIntrusionName = in.readString();
        this.mIntrusionMitrUrl = in.readString();
        this.mIntrustionNistUrl = in.readString();
        this.mSummaryList = in.createTypedArrayList(Summary.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild AlertLogData from a Parcel by calling the Parcel constructor.
     */
    public static final Creator<AlertLogData> CREATOR = new Creator<AlertLogData>() {
        @Override
        public AlertLogData createFromParcel(Parcel source) {
            return new AlertLogData(source);
        }

        @Override
        public AlertLogData[] newArray(int size) {
            return new AlertLogData[size];
        }
    };

    /**
     * Set only in the JSON constructor and left null after unparcelling, so isIntrusion-based
     * parsing cannot be rerun on a parceled copy.
     */
    private JSONObject info;
    private RouterDevice mDevice;
    private JSONObject mLogJson;

    public String getCreatedAtTimeUUID() {
        return mCreatedAtUUID;
    }

    /**
     * Returns the live list, not a copy, so changes by callers show up in this entry.
     */
    public ArrayList<String> getAlertTime() {
        return mAlertTime;
    }
    public String getAlertType() {
        return mAlertType;
    }
    public RouterDevice getDevice() {
        return mDevice;
    }
    public String getIntrusionAction() {
        return mIntrusionAction;
    }
    public String getIntrusionAffectedOS() {
        return mIntrusionAffectedOS;
    }
    public String getIntrusionCategory() {
        return mIntrusionCategory;
    }
    public String getIntrusionCount() {
        return mIntrusionCount;
    }
    public String getIntrusionDescription() {
        return mIntrusionDescription;
    }
    public String getIntrusionDetails() {
        return mIntrusionDetails;
    }
    public String getIntrusionFNegative() {
        return mIntrusionFNegative;
    }
    public String getIntrusionFPositive() {
        return mIntrusionFPositive;
    }
    public String getIntrusionId() {
        return mIntrusionId;
    }
    public String getIntrusionImpact() {
        return mIntrusionImpact;
    }
    public String getIntrusionIps() {
        return mIntrusionIps;
    }
    public String getIntrusionMitrUrl() {
        return mIntrusionMitrUrl;
    }
    public String getIntrusionName() {
        return mIntrusionName;
    }
    public String getIntrusionRecommend() {
        return mIntrusionRecommend;
    }
    public String getIntrusionReleaseDate() {
        return mIntrusionReleaseDate;
    }
    public String getIntrusionSeverity() {
        return mIntrusionSeverity;
    }
    public String getIntrusionSummaryPeriod() {
        return mIntrusionSummaryPeriod;
    }
    public String getIntrustionNistUrl() {
        return mIntrustionNistUrl;
    }
    @Override
    public String getRouterId() {
        return mRouterId;
    }
    public List<Summary> getSummary() {
        return mSummaryList;
    }

    @Override
    public void setRouterId(String value) {
        mRouterId = value;
    }

    /**
     * One intrusion signature record from the summary list, filled by Gson from JSON or rebuilt
     * from a Parcel.
     */
    public static class Summary implements Parcelable {

        @NullCheckDeserializer.OptionalField
        @SerializedName("action")
        @Expose
        public Long action;
        @NullCheckDeserializer.OptionalField
        @SerializedName("category")
        @Expose
        public String category;
        @SerializedName("category_id")
        @Expose
        public Long categoryId;
        @NullCheckDeserializer.OptionalField
        @SerializedName("count")
        @Expose
        public Long count;
        /**
         * Carried through parceling but not read anywhere in this class.
         */
        @SerializedName("ip_overflow")
        @Expose
        public Boolean ipOverflow;
        @NullCheckDeserializer.OptionalField
        @SerializedName("ip_addr")
        @Expose
        public List<IpAddr> ipAddr = null;
        @NullCheckDeserializer.OptionalField
        @SerializedName("id")
        @Expose
        public Long id;
        @NullCheckDeserializer.OptionalField
        @SerializedName("description")
        @Expose
        public String description;
        @NullCheckDeserializer.OptionalField
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * The only private field here; it is still filled by Gson and parceled, but no getter
         * exposes it.
         */
        @NullCheckDeserializer.OptionalField
        @SerializedName("service")
        @Expose
        private String service;
        @NullCheckDeserializer.OptionalField
        @SerializedName("severity")
        @Expose
        public Integer severity;
        @NullCheckDeserializer.OptionalField
        @SerializedName("affected_platforms")
        @Expose
        public String affectedPlatforms;
        @NullCheckDeserializer.OptionalField
        @SerializedName("release_date")
        @Expose
        public String releaseDate;
        @NullCheckDeserializer.OptionalField
        @SerializedName("impact")
        @Expose
        public String impact;
        @NullCheckDeserializer.OptionalField
        @SerializedName("recommend")
        @Expose
        public String recommend;
        @NullCheckDeserializer.OptionalField
        @SerializedName("f_positive")
        @Expose
        public String fPositive;
        @NullCheckDeserializer.OptionalField
        @SerializedName("f_negative")
        @Expose
        public String fNegative;
        @NullCheckDeserializer.OptionalField
        @SerializedName("vendor")
        @Expose
        public String vendor;
        @NullCheckDeserializer.OptionalField
        @SerializedName("reference")
        @Expose
        public String reference;
        @NullCheckDeserializer.OptionalField
        @SerializedName("nist_url")
        @Expose
        public String nistUrl;
        @NullCheckDeserializer.OptionalField
        @SerializedName("mitr_url")
        @Expose
        public String mitrUrl;

        /**
         * Nullable numbers are preceded by a flag byte: 0 means null, 1 means a value follows. The
         * read order must match writeToParcel field for field.
         */
        protected Summary(Parcel in) {
            if (in.readByte() == 0) {
                action = null;
            } else {
                action = in.readLong();
            }
            category = in.readString();
            if (in.readByte() == 0) {
                categoryId = null;
            } else {
                categoryId = in.readLong();
            }
            if (in.readByte() == 0) {
                count = null;
            } else {
                count = in.readLong();
            }
            byte tmpIpOverflow = in.readByte();
            // Three-state decode of the Boolean: 0 is null, 1 is true, any other byte (2 as
            // written) is false.
            ipOverflow = tmpIpOverflow == 0 ? null : tmpIpOverflow == 1;
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readLong();
            }
            description = in.readString();
            name = in.readString();
            if (in.readByte() == 0) {
                severity = null;
            } else {
                severity = in.readInt();
            }
            affectedPlatforms = in.readString();
            releaseDate = in.readString();
            impact = in.readString();
            recommend = in.readString();
            fPositive = in.readString();
            fNegative = in.readString();
            vendor = in.readString();
            service = in.readString();
            reference = in.readString();
            nistUrl = in.readString();
            mitrUrl = in.readString();
            // The list comes back as an ArrayList, even if Gson first built another List type.
            ipAddr = in.createTypedArrayList(IpAddr.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writing the flag before the value keeps null distinct from 0, which a plain
            // writeLong could not.
            if (action == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeLong(action);
            }
            dest.writeString(category);
            if (categoryId == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeLong(categoryId);
            }
            if (count == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeLong(count);
            }
            // Encodes null, true and false as 0, 1 and 2 in one byte, matching the decode in the
            // Parcel constructor.
            dest.writeByte((byte) (ipOverflow == null ? 0 : ipOverflow ? 1 : 2));
            if (id == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeLong(id);
            }
            dest.writeString(description);
            dest.writeString(name);
            if (severity == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(severity);
            }
            dest.writeString(affectedPlatforms);
            dest.writeString(releaseDate);
            dest.writeString(impact);
            dest.writeString(recommend);
            dest.writeString(fPositive);
            dest.writeString(fNegative);
            dest.writeString(vendor);
            // service sits between vendor and reference here, so the Parcel constructor reads it
            // in that same position.
            dest.writeString(service);
            dest.writeString(reference);
            dest.writeString(nistUrl);
            dest.writeString(mitrUrl);
            dest.writeTypedList(ipAddr);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Summary> CREATOR = new Creator<Summary>() {
            @Override
            public Summary createFromParcel(Parcel in) {
                return new Summary(in);
            }

            @Override
            public Summary[] newArray(int size) {
                return new Summary[size];
            }
        };
    }

    /**
     * One source and destination pair from a summary's ip_addr list, shown by the constructor as
     * "src -> dst".
     */
    public static class IpAddr implements Parcelable {
        @SerializedName("src")
        @Expose
        public String src;
        @SerializedName("dst")
        @Expose
        public String dst;

        /**
         * Reads src then dst, the same order writeToParcel uses.
         */
        protected IpAddr(Parcel in) {
            src = in.readString();
            dst = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(src);
            dest.writeString(dst);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IpAddr> CREATOR = new Creator<IpAddr>() {
            @Override
            public IpAddr createFromParcel(Parcel in) {
                return new IpAddr(in);
            }

            @Override
            public IpAddr[] newArray(int size) {
                return new IpAddr[size];
            }
        };
    }

    /**
     * Fills the fields common to every alert from whichever object the constructor passes: the
     * "attributes" object for new logs or the whole log otherwise. It must run before isIntrusion,
     * which reads mLogType.
     */
    private void processAlertData(JSONObject alertDataJson) {
        mLogType = getJsonString(alertDataJson, "alert_type");
        mTimeStamp = getJsonString(alertDataJson, "created_at");
        mDetectedAtTimeStamp = getJsonString(alertDataJson, "detected_at");
        mDescription = getJsonString(alertDataJson, "friendly_info");
        // Only &quot; is converted here. Other HTML entities in friendly_info stay as they are.
        mDescription = mDescription.replaceAll("&quot;","\"");
        Long routerId = getJsonLong(alertDataJson, "router_id");
        // Example: router_id 42 gives "42"; 0 or a negative value gives "".
        if (routerId <= 0) {
            mRouterId = "";
        } else {
            mRouterId = Long.toString(routerId);
        }
        // An unknown code such as "foo_alert" is shown as "foo_alert" itself.
        mAlertType = mTypeMap.get(mLogType);
        if (mAlertType == null){
            mAlertType = mLogType;
        }
    }

    /**
     * These setters overwrite values the constructor derived from JSON. Because writeToParcel
     * reads the same fields, changes made through them survive parceling.
     */
    public void setmIntrusionAction(String mIntrusionAction) {
        this.mIntrusionAction = mIntrusionAction;
    }
    public void setmIntrusionAffectedOS(String mIntrusionAffectedOS) {
        this.mIntrusionAffectedOS = mIntrusionAffectedOS;
    }

    public void setmIntrusionCategory(String mIntrusionCategory) {
        this.mIntrusionCategory = mIntrusionCategory;
    }

    public void setmIntrusionCount(String mIntrusionCount) {
        this.mIntrusionCount = mIntrusionCount;
    }

    public void setmIntrusionDescription(String mIntrusionDescription) {
        this.mIntrusionDescription = mIntrusionDescription;
    }

    public void setmIntrusionDetails(String mIntrusionDetails) {
        this.mIntrusionDetails = mIntrusionDetails;
    }

    public void setmIntrusionFNegative(String mIntrusionFNegative) {
        this.mIntrusionFNegative = mIntrusionFNegative;
    }

    public void setmIntrusionFPositive(String mIntrusionFPositive) {
        this.mIntrusionFPositive = mIntrusionFPositive;
    }

    public void setmIntrusionId(String mIntrusionId) {
        this.mIntrusionId = mIntrusionId;
    }

    public void setmIntrusionImpact(String mIntrusionImpact) {
        this.mIntrusionImpact = mIntrusionImpact;
    }

    public void setmIntrusionIps(String mIntrusionIps) {
        this.mIntrusionIps = mIntrusionIps;
    }

    public void setmIntrusionMitrUrl(String mIntrusionMitrUrl) {
        this.mIntrusionMitrUrl = mIntrusionMitrUrl;
    }

    public void setmIntrusionName(String mIntrusionName) {
        this.mIntrusionName = mIntrusionName;
    }

    public void setmIntrusionRecommend(String mIntrusionRecommend) {
        this.mIntrusionRecommend = mIntrusionRecommend;
    }

    public void setmIntrusionReleaseDate(String mIntrusionReleaseDate) {
        this.mIntrusionReleaseDate = mIntrusionReleaseDate;
    }

    /**
     * Keep this text either empty or a plain integer, because hasSeverity parses it with
     * Integer.parseInt.
     */
    public void setmIntrusionSeverity(String mIntrusionSeverity) {
        this.mIntrusionSeverity = mIntrusionSeverity;
    }

    public void setmIntrustionNistUrl(String mIntrustionNistUrl) {
        this.mIntrustionNistUrl = mIntrustionNistUrl;
    }


}
