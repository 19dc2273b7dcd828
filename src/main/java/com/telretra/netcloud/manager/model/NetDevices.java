/*
 * Holds one network device's record as Gson parses it from the JSON keys named in the
 * SerializedName annotations, and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * with byte flags marking null Boolean, Integer and Double values. A separate ranking path works
 * in two steps: setConnectionStatePriority copies either summary or connectionState into
 * connectionStatePriority, and getPriorityIndex turns that copy into a sort rank. Only the fields
 * written in writeToParcel survive a parcel round trip; the rest come back as null, zero or their
 * initial value.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class NetDevices implements Parcelable {
    /**
     * Most radio-side fields are typed Object, so Gson keeps whatever JSON shape arrives: strings
     * as String, numbers as Double, true or false as Boolean, objects as maps and arrays as lists.
     * Callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("apn")
    private Object apn;
    @Expose
    @SerializedName("carrid")
    private Object carrid;
    @Expose
    @SerializedName("carrier_id")
    private Object carrierId;
    @Expose
    @SerializedName("carrier")
    private Object carrier;
    @Expose
    @SerializedName("dns1")
    private Object dns1;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("ssid")
    private String ssid;
    @Expose
    @SerializedName("nai")
    private Object nai;
    @Expose
    @SerializedName("esn")
    private Object esn;
    @Expose
    @SerializedName("rxchannel")
    private Object rxchannel;
    @Expose
    @SerializedName("profile")
    private Object profile;
    @Expose
    @SerializedName("ecio")
    private Object ecio;
    @Expose
    @SerializedName("meid")
    private Object meid;
    @Expose
    @SerializedName("cell_id")
    private Object cellId;
    @Expose
    @SerializedName("prlv")
    private Object prlv;
    @Expose
    @SerializedName("signal_strength")
    private Object signalStrength;
    @Expose
    @SerializedName("dns0")
    private String dns0;
    @Expose
    @SerializedName("mdn")
    private Object mdn;
    @Expose
    @SerializedName("bsid")
    private Object bsid;
    @Expose
    @SerializedName("ltebandwidth")
    private Object ltebandwidth;
    @Expose
    @SerializedName("pin_status")
    private Object pinStatus;
    /**
     * Boxed so that a missing key stays null; for this reason writeToParcel sends a presence byte
     * before the double.
     */
    @Expose
    @SerializedName("uptime")
    private Double uptime;
    @Expose
    @SerializedName("roam")
    private Object roam;
    @Expose
    @SerializedName("rssi")
    private Object rssi;
    @Expose
    @SerializedName("rfband")
    private Object rfband;
    @Expose
    @SerializedName("port")
    private Object port;
    @Expose
    @SerializedName("last_fw_activity")
    private Object lastFwActivity;
    @Expose
    @SerializedName("rssnr")
    private Object rssnr;
    @Expose
    @SerializedName("imsi")
    private Object imsi;
    @Expose
    @SerializedName("rsrq")
    private Object rsrq;
    @Expose
    @SerializedName("tech")
    private Object tech;
    @Expose
    @SerializedName("version")
    private Object version;
    @Expose
    @SerializedName("mac")
    private String mac;
    @Expose
    @SerializedName("ver_pkg")
    private Object verPkg;
    @Expose
    @SerializedName("sinr")
    private Object sinr;
    @Expose
    @SerializedName("modem_fw")
    private Object modemFw;
    /**
     * Kept as text, so callers must parse it before doing arithmetic; bytesOut is handled the same
     * way.
     */
    @Expose
    @SerializedName("bytes_in")
    private String bytesIn;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("channel")
    private Object channel;
    @Expose
    @SerializedName("driver_caps_mask")
    private Object driverCapsMask;
    @Expose
    @SerializedName("dbm")
    private Object dbm;
    @Expose
    @SerializedName("serial")
    private Object serial;
    @Expose
    @SerializedName("rfchannel")
    private Object rfchannel;
    @Expose
    @SerializedName("primary_device")
    private Object primaryDevice;
    /**
     * Primitive float, so a missing key leaves 0.0 rather than null. It is not written to the
     * parcel, so a copy rebuilt from a Parcel also has 0.0.
     */
    @Expose
    @SerializedName("priority")
    private float priority;
    @Expose
    @SerializedName("iccid")
    private Object iccid;
    @Expose
    @SerializedName("netmask")
    private String netmask;
    /**
     * Boxed so that a missing key stays null; for this reason writeToParcel sends a presence byte
     * before the int.
     */
    @Expose
    @SerializedName("mtu")
    private Integer mtu;
    @Expose
    @SerializedName("modemtemp")
    private Object modemtemp;
    @Expose
    @SerializedName("rsrp")
    private Object rsrp;
    @Expose
    @SerializedName("gateway")
    private String gateway;
    @Expose
    @SerializedName("homecarrid")
    private Object homecarrid;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("product")
    private Object product;
    @Expose
    @SerializedName("mode")
    private String mode;
    /**
     * Compared against "available" in setConnectionStatePriority, where it can override
     * connectionState for ranking.
     */
    @Expose
    @SerializedName("summary")
    private String summary;
    @Expose
    @SerializedName("txchannel")
    private Object txchannel;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("mfg_model")
    private Object mfgModel;
    @Expose
    @SerializedName("cinr")
    private Object cinr;
    @Expose
    @SerializedName("mn_ha_spi")
    private Object mnHaSpi;
    @Expose
    @SerializedName("gsn")
    private Object gsn;
    @Expose
    @SerializedName("imei")
    private Object imei;
    @Expose
    @SerializedName("mn_ha_ss")
    private Object mnHaSs;
    @Expose
    @SerializedName("manufacturer")
    private String manufacturer;
    /**
     * Ranking matches this value case-sensitively against connectionStatePriorityList, so any word
     * outside that list ranks last.
     */
    @Expose
    @SerializedName("connection_state")
    private String connectionState;
    /**
     * Ranking key read by getPriorityIndex. It starts as "unknown", the last entry in the list,
     * until setConnectionStatePriority overwrites it. It is not parcelled, so the Parcel
     * constructor leaves it at "unknown" again.
     */
    private String connectionStatePriority = "unknown";
    /**
     * Static, so every instance shares it and Gson skips it. An entry's position is its rank:
     * "connected" is 0, "available" is 4 and "unknown" is 8.
     */
    private static ArrayList<String> connectionStatePriorityList = new ArrayList<String>(
            Arrays.asList("connected", "connecting", "standby_connecting", "standby", "available", "unplugged",
                    "disconnecting", "disconnected", "unknown"));

    /**
     * Looks up the current connectionStatePriority with a case-sensitive indexOf. A value not in
     * the list, including null or one in a different letter case, falls to the last index, 8,
     * which is the same rank as "unknown". Example: "standby" gives 3 and "Connected" gives 8.
     */
    public int getPriorityIndex() {
        int priorityIndex = connectionStatePriorityList.indexOf(connectionStatePriority);
        if (priorityIndex < 0) {
            priorityIndex = connectionStatePriorityList.size() - 1;
        }
        return priorityIndex;
    }
    /**
     * Must run after summary and connectionState are set, and again after either changes, because
     * their setters do not refresh this cached key. A summary equal to "available" in any letter
     * case wins and is copied as it stands, so "available" later ranks 4 but "AVAILABLE" ranks 8.
     * Any other summary, including null, falls back to connectionState; for example "connecting"
     * ranks 1.
     */
    public void setConnectionStatePriority() {
        connectionStatePriority = "available".equalsIgnoreCase(summary)?summary:connectionState;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Adding,
     * removing or reordering a write without the matching read shifts every later value. Each
     * nullable Boolean becomes one byte: 0 for null, 1 for true, 2 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resourceUri);
        dest.writeString(this.id);
        dest.writeString(this.account);
        dest.writeString(this.router);
        dest.writeByte((byte) (this.isAsset == null ? 0 : this.isAsset ? 1 : 2));
        dest.writeString(this.createdAt);
        dest.writeString(this.updateTs);
        dest.writeString(this.metricsUpdateTs);
        dest.writeString(this.alias);
        dest.writeString(this.mode);
        dest.writeString(this.name);
        dest.writeString(this.mac);
        dest.writeString(this.manufacturer);
        dest.writeString(this.serviceType);
        dest.writeByte((byte) (this.supportsGps == null ? 0 : this.supportsGps ? 1 : 2));
        dest.writeString(this.type);
        dest.writeString(this.uid);
        dest.writeString(this.bytesIn);
        dest.writeString(this.bytesOut);
        dest.writeString(this.connectionState);
        dest.writeString(this.dns0);
        dest.writeString(this.gateway);
        dest.writeString(this.ipAddress);
        // Presence byte 0 means null and nothing follows; 1 means the int comes next. uptime uses
        // the same scheme with a double.
        if (this.mtu == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mtu);
        }
        dest.writeString(this.netmask);
        dest.writeString(this.summary);
        if (this.uptime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.uptime);
        }
        dest.writeString(this.hostname);
        dest.writeString(this.wimaxRealm);
        dest.writeByte((byte) (this.supportsUpgrade == null ? 0 : this.supportsUpgrade ? 1 : 2));
        dest.writeByte((byte) (this.upgradeAvailable == null ? 0 : this.upgradeAvailable ? 1 : 2));
        dest.writeByte((byte) (this.supportsMdmCarrierSwitch == null ? 0 : this.supportsMdmCarrierSwitch ? 1 : 2));
        dest.writeString(this.modem);
        dest.writeString(this.health);
        // Signal5g must itself be Parcelable. A null field is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.mSignal5g, flags);
    }

    /**
     * Returns 0 because no written field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Expose
    @SerializedName("resource_uri")
    private String resourceUri;
    @Expose
    @SerializedName("account")
    private String account;
    @Expose
    @SerializedName("router")
    private String router;
    /**
     * Boxed so that an absent key stays distinct from false; the parcel byte encoding keeps this
     * three-way state.
     */
    @Expose
    @SerializedName("is_asset")
    private Boolean isAsset;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("update_ts")
    private String updateTs;
    @Expose
    @SerializedName("metrics_update_ts")
    private String metricsUpdateTs;
    @Expose
    @SerializedName("alias")
    private String alias;

    @Expose
    @SerializedName("service_type")
    private String serviceType;
    @Expose
    @SerializedName("supports_gps")
    private Boolean supportsGps;

    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("bytes_out")
    private String bytesOut;

    @Expose
    @SerializedName("ip_address")
    private String ipAddress;
    @Expose
    @SerializedName("hostname")
    private String hostname;
    @Expose
    @SerializedName("wimax_realm")
    private String wimaxRealm;
    @Expose
    @SerializedName("supports_upgrade")
    private Boolean supportsUpgrade;
    @Expose
    @SerializedName("upgrade_available")
    private Boolean upgradeAvailable;
    @Expose
    @SerializedName("supports_mdm_carrier_switch")
    private Boolean supportsMdmCarrierSwitch;
    @Expose
    @SerializedName("modem")
    private String modem;
    @Expose
    @SerializedName("health")
    private String health;
    /**
     * Stays null when the JSON has no "signal5g" object; is5gSignalDataAvailable reports exactly
     * that check.
     */
    @Expose
    @SerializedName("signal5g")
    private Signal5g mSignal5g;

    /**
     * Reads in exactly the order writeToParcel writes. For each Boolean flag byte, 0 restores null
     * and any other byte gives true only when it is 1, so 2 becomes false. Fields that are never
     * written, such as model, ssid, priority and the Object-typed fields, keep null or 0.
     */
    protected NetDevices(Parcel in) {
        this.resourceUri = in.readString();
        this.id = in.readString();
        this.account = in.readString();
        this.router = in.readString();
        byte tmpIsAsset = in.readByte();
        this.isAsset = tmpIsAsset == 0 ? null : tmpIsAsset == 1;
        this.createdAt = in.readString();
        this.updateTs = in.readString();
        this.metricsUpdateTs = in.readString();
        this.alias = in.readString();
        this.mode = in.readString();
        this.name = in.readString();
        this.mac = in.readString();
        this.manufacturer = in.readString();
        this.serviceType = in.readString();
        byte tmpSupportsGps = in.readByte();
        this.supportsGps = tmpSupportsGps == 0 ? null : tmpSupportsGps == 1;
        this.type = in.readString();
        this.uid = in.readString();
        this.bytesIn = in.readString();
        this.bytesOut = in.readString();
        this.connectionState = in.readString();
        this.dns0 = in.readString();
        this.gateway = in.readString();
        this.ipAddress = in.readString();
        // A 0 here means mtu was null and no int follows; otherwise the next value read is the
        // int.
        if (in.readByte() == 0) {
            this.mtu = null;
        } else {
            this.mtu = in.readInt();
        }
        this.netmask = in.readString();
        this.summary = in.readString();
        if (in.readByte() == 0) {
            this.uptime = null;
        } else {
            this.uptime = in.readDouble();
        }
        this.hostname = in.readString();
        this.wimaxRealm = in.readString();
        byte tmpSupportsUpgrade = in.readByte();
        this.supportsUpgrade = tmpSupportsUpgrade == 0 ? null : tmpSupportsUpgrade == 1;
        byte tmpUpgradeAvailable = in.readByte();
        this.upgradeAvailable = tmpUpgradeAvailable == 0 ? null : tmpUpgradeAvailable == 1;
        byte tmpSupportsMdmCarrierSwitch = in.readByte();
        this.supportsMdmCarrierSwitch = tmpSupportsMdmCarrierSwitch == 0 ? null : tmpSupportsMdmCarrierSwitch == 1;
        this.modem = in.readString();
        this.health = in.readString();
        // Passes Signal5g's class loader so that the nested object's CREATOR can be found and the
        // object rebuilt.
        this.mSignal5g = in.readParcelable(Signal5g.class.getClassLoader());
    }



    /**
     * Required by the Parcelable contract. Android calls createFromParcel to rebuild one object
     * and newArray to size arrays of them, whose slots start null.
     */
    public static final Creator<NetDevices> CREATOR = new Creator<NetDevices>() {
        @Override
        public NetDevices createFromParcel(Parcel source) {
            return new NetDevices(source);
        }

        @Override
        public NetDevices[] newArray(int size) {
            return new NetDevices[size];
        }
    };

    public String getAccount() {
        return account;
    }

    public String getAlias() {
        return alias;
    }

    public Object getApn() {
        return apn;
    }

    public Object getBsid() {
        return bsid;
    }

    public String getBytesIn() {
        return bytesIn;
    }

    public String getBytesOut() {
        return bytesOut;
    }

    public Object getCarrid() {
        return carrid;
    }

    public Object getCarrier() {
        return carrier;
    }

    public Object getCarrierId() {
        return carrierId;
    }

    public Object getCellId() {
        return cellId;
    }

    public Object getChannel() {
        return channel;
    }

    public Object getCinr() {
        return cinr;
    }

    /**
     * Returns the raw JSON state; ranking uses the derived connectionStatePriority instead.
     */
    public String getConnectionState() {
        return connectionState;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDbm() {
        return dbm;
    }

    public String getDns0() {
        return dns0;
    }

    public Object getDns1() {
        return dns1;
    }

    public Object getDriverCapsMask() {
        return driverCapsMask;
    }

    public Object getEcio() {
        return ecio;
    }

    public Object getEsn() {
        return esn;
    }

    public String getGateway() {
        return gateway;
    }

    public Object getGsn() {
        return gsn;
    }

    public String getHealth() {
        return health;
    }

    public Object getHomecarrid() {
        return homecarrid;
    }

    public String getHostname() {
        return hostname;
    }

    public Object getIccid() {
        return iccid;
    }

    public String getId() {
        return id;
    }

    public Object getImei() {
        return imei;
    }

    public Object getImsi() {
        return imsi;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Boolean getIsAsset() {
        return isAsset;
    }

    public Object getLastFwActivity() {
        return lastFwActivity;
    }

    public Object getLtebandwidth() {
        return ltebandwidth;
    }

    public String getMac() {
        return mac;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public Object getMdn() {
        return mdn;
    }

    public Object getMeid() {
        return meid;
    }

    public String getMetricsUpdateTs() {
        return metricsUpdateTs;
    }

    public Object getMfgModel() {
        return mfgModel;
    }

    public Object getMnHaSpi() {
        return mnHaSpi;
    }

    public Object getMnHaSs() {
        return mnHaSs;
    }

    public String getMode() {
        return mode;
    }

    public String getModel() {
        return model;
    }

    public String getModem() {
        return modem;
    }

    public Object getModemFw() {
        return modemFw;
    }

    public Object getModemtemp() {
        return modemtemp;
    }

    public Integer getMtu() {
        return mtu;
    }

    public Object getNai() {
        return nai;
    }

    public String getName() {
        return name;
    }

    public String getNetmask() {
        return netmask;
    }

    public Object getPinStatus() {
        return pinStatus;
    }

    public Object getPort() {
        return port;
    }

    public Object getPrimaryDevice() {
        return primaryDevice;
    }

    /**
     * Returns the JSON "priority" number. It is separate from getPriorityIndex, which ranks by
     * connection state.
     */
    public float getPriority() {
        return priority;
    }

    public Object getPrlv() {
        return prlv;
    }

    public Object getProduct() {
        return product;
    }

    public Object getProfile() {
        return profile;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public Object getRfband() {
        return rfband;
    }

    public Object getRfchannel() {
        return rfchannel;
    }

    public Object getRoam() {
        return roam;
    }

    public String getRouter() {
        return router;
    }

    public Object getRsrp() {
        return rsrp;
    }

    public Object getRsrq() {
        return rsrq;
    }

    public Object getRssi() {
        return rssi;
    }

    public Object getRssnr() {
        return rssnr;
    }

    public Object getRxchannel() {
        return rxchannel;
    }

    public Object getSerial() {
        return serial;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Null when no 5G data arrived, so null-test the result or call is5gSignalDataAvailable before
     * use.
     */
    public Signal5g getSignal5g() { return mSignal5g; }

    public Object getSignalStrength() {
        return signalStrength;
    }

    public Object getSinr() {
        return sinr;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSummary() {
        return summary;
    }

    public Boolean getSupportsGps() {
        return supportsGps;
    }

    public Boolean getSupportsMdmCarrierSwitch() {
        return supportsMdmCarrierSwitch;
    }

    public Boolean getSupportsUpgrade() {
        return supportsUpgrade;
    }

    public Object getTech() {
        return tech;
    }

    public Object getTxchannel() {
        return txchannel;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTs() {
        return updateTs;
    }

    public Boolean getUpgradeAvailable() {
        return upgradeAvailable;
    }

    /**
     * May be null when the key was absent, so unboxing the result without a check throws
     * NullPointerException.
     */
    public Double getUptime() {
        return uptime;
    }

    public Object getVerPkg() {
        return verPkg;
    }

    public Object getVersion() {
        return version;
    }

    public String getWimaxRealm() {
        return wimaxRealm;
    }

    /**
     * Returns a boxed Boolean that is never null: TRUE only when mSignal5g is set.
     */
    public Boolean is5gSignalDataAvailable() {
        return mSignal5g != null ? Boolean.TRUE : Boolean.FALSE;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBsid(Object bsid) {
        this.bsid = bsid;
    }

    public void setBytesIn(String bytesIn) {
        this.bytesIn = bytesIn;
    }

    public void setBytesOut(String bytesOut) {
        this.bytesOut = bytesOut;
    }

    public void setCarrid(Object carrid) {
        this.carrid = carrid;
    }

    public void setCarrier(Object carrier) {
        this.carrier = carrier;
    }

    public void setCarrierId(Object carrierId) {
        this.carrierId = carrierId;
    }

    public void setCellId(Object cellId) {
        this.cellId = cellId;
    }

    public void setChannel(Object channel) {
        this.channel = channel;
    }

    public void setCinr(Object cinr) {
        this.cinr = cinr;
    }

    /**
     * Does not refresh connectionStatePriority; call setConnectionStatePriority afterwards so that
     * getPriorityIndex sees the new state.
     */
    public void setConnectionState(String connectionState) {
        this.connectionState = connectionState;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDbm(Object dbm) {
        this.dbm = dbm;
    }

    public void setDns0(String dns0) {
        this.dns0 = dns0;
    }

    public void setDns1(Object dns1) {
        this.dns1 = dns1;
    }

    public void setDriverCapsMask(Object driverCapsMask) {
        this.driverCapsMask = driverCapsMask;
    }

    public void setEcio(Object ecio) {
        this.ecio = ecio;
    }

    public void setEsn(Object esn) {
        this.esn = esn;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGsn(Object gsn) {
        this.gsn = gsn;
    }

    public void setHomecarrid(Object homecarrid) {
        this.homecarrid = homecarrid;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setImei(Object imei) {
        this.imei = imei;
    }

    public void setImsi(Object imsi) {
        this.imsi = imsi;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Null is kept and survives a parcel round trip as null, through flag byte 0.
     */
    public void setIsAsset(Boolean isAsset) {
        this.isAsset = isAsset;
    }

    public void setLtebandwidth(Object ltebandwidth) {
        this.ltebandwidth = ltebandwidth;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMdn(Object mdn) {
        this.mdn = mdn;
    }

    public void setMeid(Object meid) {
        this.meid = meid;
    }

    public void setMetricsUpdateTs(String metricsUpdateTs) {
        this.metricsUpdateTs = metricsUpdateTs;
    }

    public void setMfgModel(Object mfgModel) {
        this.mfgModel = mfgModel;
    }

    public void setMnHaSpi(Object mnHaSpi) {
        this.mnHaSpi = mnHaSpi;
    }

    public void setMnHaSs(Object mnHaSs) {
        this.mnHaSs = mnHaSs;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModemFw(Object modemFw) {
        this.modemFw = modemFw;
    }

    public void setModemtemp(Object modemtemp) {
        this.modemtemp = modemtemp;
    }

    /**
     * Null is allowed; writeToParcel then writes only the 0 presence byte.
     */
    public void setMtu(Integer mtu) {
        this.mtu = mtu;
    }

    public void setNai(Object nai) {
        this.nai = nai;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public void setPinStatus(Object pinStatus) {
        this.pinStatus = pinStatus;
    }

    public void setPort(Object port) {
        this.port = port;
    }

    public void setPrlv(Object prlv) {
        this.prlv = prlv;
    }

    public void setProduct(Object product) {
        this.product = product;
    }

    public void setProfile(Object profile) {
        this.profile = profile;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public void setRfband(Object rfband) {
        this.rfband = rfband;
    }

    public void setRfchannel(Object rfchannel) {
        this.rfchannel = rfchannel;
    }

    public void setRoam(Object roam) {
        this.roam = roam;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setRsrp(Object rsrp) {
        this.rsrp = rsrp;
    }

    public void setRsrq(Object rsrq) {
        this.rsrq = rsrq;
    }

    public void setRssi(Object rssi) {
        this.rssi = rssi;
    }

    public void setRssnr(Object rssnr) {
        this.rssnr = rssnr;
    }

    public void setRxchannel(Object rxchannel) {
        this.rxchannel = rxchannel;
    }

    public void setSerial(Object serial) {
        this.serial = serial;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSignalStrength(Object signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setSinr(Object sinr) {
        this.sinr = sinr;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Does not refresh connectionStatePriority either, so a new "available" summary counts for
     * ranking only after setConnectionStatePriority runs again.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSupportsGps(Boolean supportsGps) {
        this.supportsGps = supportsGps;
    }

    public void setSupportsMdmCarrierSwitch(Boolean supportsMdmCarrierSwitch) {
        this.supportsMdmCarrierSwitch = supportsMdmCarrierSwitch;
    }

    public void setSupportsUpgrade(Boolean supportsUpgrade) {
        this.supportsUpgrade = supportsUpgrade;
    }

    public void setTech(Object tech) {
        this.tech = tech;
    }

    public void setTxchannel(Object txchannel) {
        this.txchannel = txchannel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTs(String updateTs) {
        this.updateTs = updateTs;
    }

    public void setUpgradeAvailable(Boolean upgradeAvailable) {
        this.upgradeAvailable = upgradeAvailable;
    }

    /**
     * Null is allowed; writeToParcel then writes only the 0 presence byte and no double.
     */
    public void setUptime(Double uptime) {
        this.uptime = uptime;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public void setWimaxRealm(String wimaxRealm) {
        this.wimaxRealm = wimaxRealm;
    }
}
