/*
 * Holds one signal sample for a device, built from a JSON object through the BaseDevice helpers,
 * from a Parcel, or by copying another sample. The dBm, RSRP, RSRQ and SINR readings are each
 * stored twice: as a number that the color getters compare against fixed thresholds, and as a
 * display string made once when the sample is built from JSON. The color getters return entries of
 * mSignalColors. writeToParcel and the Parcel constructor must handle the fields in the same order
 * for a sample to pass between Android components.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telretra.netcloud.manager.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class SignalSampleData extends BaseDevice implements Parcelable {

    private static final String TAG ="NCMNativeApp_Sig";


    // Indexed by signal strength: excellent, good, fair, poor
    private int[] mSignalColors = {R.color.cpGreen, R.color.cpYellow80, R.color.cpOrange, R.color.cpRed};

    /**
     * Android finds this field by its name; createFromParcel hands the parcel to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SignalSampleData> CREATOR = new Parcelable.Creator<SignalSampleData>() {

        @Override
        public SignalSampleData createFromParcel(Parcel parcel) {
            return new SignalSampleData(parcel);
        }

        @Override
        public SignalSampleData[] newArray(int i) {
            return new SignalSampleData[i];
        }

    };


    private String mNetDeviceId;
    private String mCreatedAt;
    private Double mUpTime;
    private Integer mSignalPercent;
    private String mCinr;
    private Long mDbm;
    private String mEcio;
    private String mRssi;
    private Double mSinr;
    private Double mRsrp;
    private Double mRsrq;
    private String mRssnr;
    private String mRsrqStr;
    private String mRsrpStr;
    private String mDbmStr;
    private String mSinrStr;
    private String mPrettyDate;

    /**
     * dBm is a whole number here, so the bands are: -75 and up gives index 0, -89 to -76 gives
     * index 1, -109 to -90 gives index 2, and -110 and below gives index 3. For example, -95 fails
     * the first two tests and passes > -110, giving index 2. Comparing unboxes mDbm, so it must be
     * non-null.
     */
    public int getDbmColor() {
        if (this.mDbm >= -75) {
            return mSignalColors[0];
        }
        else if (this.mDbm > -90) {
            return mSignalColors[1];
        }
        else if (this.mDbm > -110) {
            return mSignalColors[2];
        }
        else {
            return mSignalColors[3];
        }
    }

    /**
     * Bands are -80 and up for index 0, above -90 for index 1, above -100 for index 2, and
     * anything else for index 3. For example, -90.0 fails > -90 and lands on index 2.
     */
    public int getRsrpColor() {
        if (this.mRsrp >= -80) {
            return mSignalColors[0];
        }
        else if (this.mRsrp > -90) {
            return mSignalColors[1];
        }
        else if (this.mRsrp > -100) {
            return mSignalColors[2];
        }
        else {
            return mSignalColors[3];
        }
    }

    /**
     * Uses three bands only: -9 and up gives index 0, above -12 gives index 1, and anything else
     * gives index 3, so -12.0 maps straight to index 3.
     */
    public int getRsrqColor() {
        if (this.mRsrq >= -9) {
            return mSignalColors[0];
        }
        else if (this.mRsrq > -12) {
            return mSignalColors[1];
        }
        else {
            return mSignalColors[3];
        }
    }

    /**
     * Bands are 10 and up for index 0, above 6 for index 1, above 0 for index 2, and zero or below
     * for index 3. For example, 6.0 gives index 2.
     */
    public int getSinrColor() {
        if (this.mSinr >= 10) {
            return mSignalColors[0];
        }
        else if (this.mSinr > 6) {
            return mSignalColors[1];
        }
        else if (this.mSinr > 0) {
            return mSignalColors[2];
        }
        else {
            return mSignalColors[3];
        }
    }

    private enum mSignalStrength {
        EXCELLENT,
        GOOD,
        FAIR,
        POOR
    }

    /**
     * The string copies come from toString on the parsed numbers, so dbm, rsrp, rsrq and sinr must
     * parse to non-null values. A dbm of -70 gives "-70", and an rsrp of -95 gives "-95.0" because
     * it is a Double. Signal percent and the pretty date stay null here.
     */
    public SignalSampleData(JSONObject json) {
        super();

        this.mNetDeviceId = getJsonString(json, "id");
        this.mCreatedAt = getJsonString(json, "created_at");
        this.mUpTime = getJsonDouble(json, "uptime");
        this.mRssi = getJsonString(json, "rssi");
        this.mRssnr = getJsonString(json, "rssnr");
        this.mCinr = getJsonString(json, "cinr");
        this.mDbm = getJsonLong(json, "dbm");
        this.mDbmStr = this.mDbm.toString();
        this.mEcio = getJsonString(json, "ecio");
        this.mRsrp = getJsonDouble(json, "rsrp");
        this.mRsrpStr = this.mRsrp.toString();
        this.mRsrq = getJsonDouble(json, "rsrq");
        this.mRsrqStr = this.mRsrq.toString();
        this.mSinr = getJsonDouble(json, "sinr");
        this.mSinrStr = this.mSinr.toString();
    }

    /**
     * Parses year-month-day and writes month/day/year, both in UTC so the day cannot shift between
     * the two steps. DateFormat.parse reads from the start of the string and ignores trailing
     * text, so a full timestamp also works. A null, the text "null" in any case, or a parse error
     * leaves mPrettyDate unchanged.
     */
    public void setPrettyDate(String date) {
        if ((null != date) && (!date.equalsIgnoreCase("null"))) {
            DateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date newDate = inputDateFormat.parse(date);
                DateFormat outputDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                outputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                mPrettyDate = outputDateFormat.format(newDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Parcel constructor reads these back in exactly this order, so adding or moving a field
     * means editing both methods. writeValue also carries nulls for the boxed numbers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mNetDeviceId);
        dest.writeString(this.mCreatedAt);
        dest.writeValue(this.mUpTime);
        dest.writeValue(this.mSignalPercent);
        dest.writeString(this.mCinr);
        dest.writeValue(this.mDbm);
        dest.writeString(this.mEcio);
        dest.writeString(this.mRssi);
        dest.writeValue(this.mSinr);
        dest.writeValue(this.mRsrp);
        dest.writeValue(this.mRsrq);
        dest.writeString(this.mRssnr);
        dest.writeString(this.mRsrqStr);
        dest.writeString(this.mRsrpStr);
        dest.writeString(this.mDbmStr);
        dest.writeString(this.mSinrStr);
        dest.writeString(this.mPrettyDate);
    }

    public SignalSampleData() {
    }

    /**
     * Each readValue result is cast to the boxed type written at the same position, so an order
     * mismatch misassigns fields or fails a cast.
     */
    protected SignalSampleData(Parcel in) {
        this.mNetDeviceId = in.readString();
        this.mCreatedAt = in.readString();
        this.mUpTime = (Double) in.readValue(Double.class.getClassLoader());
        this.mSignalPercent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mCinr = in.readString();
        this.mDbm = (Long) in.readValue(Long.class.getClassLoader());
        this.mEcio = in.readString();
        this.mRssi = in.readString();
        this.mSinr = (Double) in.readValue(Double.class.getClassLoader());
        this.mRsrp = (Double) in.readValue(Double.class.getClassLoader());
        this.mRsrq = (Double) in.readValue(Double.class.getClassLoader());
        this.mRssnr = in.readString();
        this.mRsrqStr = in.readString();
        this.mRsrpStr = in.readString();
        this.mDbmStr = in.readString();
        this.mSinrStr = in.readString();
        this.mPrettyDate = in.readString();
    }

    /**
     * Copies only the raw readings. The display strings, signal percent and pretty date stay null
     * and the color array is the default, so the string getters return null until their setters
     * run.
     */
    public SignalSampleData(SignalSampleData signalSampleData) {
        super();

        this.mNetDeviceId = signalSampleData.getNetDeviceId();
        this.mCreatedAt = signalSampleData.getCreatedAt();
        this.mUpTime = signalSampleData.getUpTime();
        this.mRssi = signalSampleData.getRssi();
        this.mRssnr = signalSampleData.getRssnr();
        this.mCinr = signalSampleData.getCinr();
        this.mDbm = signalSampleData.getDbm();
        this.mEcio = signalSampleData.getEcio();
        this.mRsrp = signalSampleData.getRsrp();
        this.mRsrq = signalSampleData.getRsrq();
        this.mSinr = signalSampleData.getSinr();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCinr() {
        return mCinr;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public Long getDbm() {
        return mDbm;
    }

    public String getDbmStr() {
        return mDbmStr;
    }

    public String getEcio() {
        return mEcio;
    }

    public String getNetDeviceId() {
        return mNetDeviceId;
    }

    public String getPrettyDate() {
        return mPrettyDate;
    }

    public Double getRsrp() {
        return mRsrp;
    }

    public String getRsrpStr() {
        return mRsrpStr;
    }

    public Double getRsrq() {
        return mRsrq;
    }

    public String getRsrqStr() {
        return mRsrqStr;
    }

    public String getRssi() {
        return mRssi;
    }

    public String getRssnr() {
        return mRssnr;
    }

    public Double getSinr() {
        return mSinr;
    }

    public String getSinrStr() {
        return mSinrStr;
    }

    public Double getUpTime() {
        return mUpTime;
    }

    public void setCinr(String cinr) {
        this.mCinr = cinr;
    }

    public void setCreatedAt(String createdAt) {
        this.mCreatedAt = createdAt;
    }

    /**
     * Changes only the number, so getDbmColor sees the new value but getDbmStr keeps the old
     * string until setDbmStr is called. setRsrp, setRsrq and setSinr work the same way.
     */
    public void setDbm(Long dbm) {
        this.mDbm = dbm;
    }

    public void setDbmStr(String dbmStr) {
        this.mDbmStr = dbmStr;
    }

    public void setEcio(String ecio) {
        this.mEcio = ecio;
    }

    public void setRsrp(Double rsrp) {
        this.mRsrp = rsrp;
    }

    public void setRsrpStr(String rsrpStr) {
        this.mRsrpStr = rsrpStr;
    }

    public void setRsrq(Double rsrq) {
        this.mRsrq = rsrq;
    }

    public void setRsrqStr(String rsrqStr) {
        this.mRsrqStr = rsrqStr;
    }

    public void setRssi(String rssi) {
        this.mRssi = rssi;
    }

    public void setRssnr(String rssnr) {
        this.mRssnr = rssnr;
    }

    /**
     * Needs at least four entries, since the getters read up to index 3. The new array is not
     * carried through a parcel.
     */
    public void setSignalColors(int[] signalColors) {
        this.mSignalColors = signalColors;
    }

    public void setSinr(Double sinr) {
        this.mSinr = sinr;
    }

    public void setSinrStr(String sinrStr) {
        this.mSinrStr = sinrStr;
    }
}
