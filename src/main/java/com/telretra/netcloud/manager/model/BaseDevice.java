/*
 * Shared base for models that keep a raw JSONObject. It offers lenient JSON getters that fall back
 * to fixed defaults instead of throwing. It also has two helpers that read a timestamp written as
 * a date, a T and a time with an optional offset: one returns elapsed days and hours, the other a
 * formatted UTC date string.
 */
package com.telretra.netcloud.manager.model;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract public class BaseDevice {
    public final static Integer DEVICE_TYPE_ROUTER = 1;
    public final static Integer DEVICE_TYPE_ACCESS_POINT = 2;

    protected JSONObject mJsonData;

    /**
     * Splits the stamp into date and time, drops any plus or minus offset suffix, and treats the
     * remaining fields as UTC. Missing or non-numeric fields throw out of the method uncaught.
     */
    public String getElapsedTime(String timeStamp) {

        if ((timeStamp == null) || (timeStamp.equalsIgnoreCase("null"))) return "";
        String[] stamp = timeStamp.split("T");
        if (stamp.length != 2) return "";

        String[] date = stamp[0].split("-");
        // Splitting on plus or minus keeps only the clock part. A trailing Z or fractional seconds
        // stay attached and make the seconds parse throw.
        String[] zTimeStamp = stamp[1].split("\\+|-");

        int year = Integer.parseInt(date[0]);
        int month = Integer.parseInt(date[1]);
        int day = Integer.parseInt(date[2]);

        String[] time = zTimeStamp[0].split(":");
        int hour = Integer.parseInt(time[0]);
        int minute = Integer.parseInt(time[1]);
        int second = Integer.parseInt(time[2]);

        TimeZone tz = TimeZone.getTimeZone("UTC");
        int offset = tz.getRawOffset();
        int dst = tz.getDSTSavings();

        // UTC has zero raw offset and zero DST savings, so this adds nothing to hour.
        hour += (offset / 1000 / 60 / 60) + (dst / 1000 / 60 / 60);

        // This deprecated method reads the fields as UTC.
        Date pastDate = new Date(Date.UTC(year - 1900, month - 1, day, hour, minute, second));
        Date currentDate = new Date();

        long laststamp = pastDate.getTime();
        long currentstamp = currentDate.getTime();

        // Counts whole hours elapsed, truncated. For example, 50 hours gives 2 days, 2 hours, and
        // a future stamp gives negative counts.
        long diff = (currentstamp - laststamp) / 1000 / 60 / 60;
        long hours = diff % 24;
        long days = diff / 24;

        return days + " days, " + hours + " hours";

    }

    /**
     * Each getter returns a fixed default instead of throwing when json is null, the key is
     * missing or the value has the wrong type. The defaults are null here, then false, 0.0, -1, 0
     * and the empty string below.
     */
    protected JSONArray getJsonArray(JSONObject json, String key) {

        try {
            return (json == null) ? null : json.getJSONArray(key);
        } catch (JSONException e) {
            return null;
        }
    }

    protected Boolean getJsonBoolean(JSONObject json, String key) {

        Boolean result = false;
        try {
            result = (json == null) ? false : json.getBoolean(key);
        } catch (JSONException e) {
        }

        return result;
    }

    protected Double getJsonDouble(JSONObject json, String key) {

        Double result = 0.0;
        try {
            result = (json == null) ? 0.0 : json.getDouble(key);
        } catch (JSONException e) {
        }

        return result;
    }

    protected Integer getJsonInt(JSONObject json, String key) {

        // -1 marks a missing int, unlike the 0 default of getJsonLong and getJsonDouble.
        Integer result = -1;
        try {
            result = (json == null) ? -1 : json.getInt(key);
        } catch (JSONException e) {
        }

        return result;
    }

    protected Long getJsonLong(JSONObject json, String key) {

        Long result = (long) 0;
        try {
            result = (json == null) ? 0 : json.getLong(key);
        } catch (JSONException e) {
        }

        return result;
    }

    protected JSONObject getJsonObject(JSONObject json, String key) {

        try {
            return (json == null) ? null : json.getJSONObject(key);
        } catch (JSONException e) {
            return null;
        }
    }

    protected String getJsonString(JSONObject json, String key) {

        String result = "";
        try {
            result = (json == null) ? "" : json.getString(key);
        } catch (JSONException e) {
        }

        // Unescape HTML entities in the result

        result = result.equalsIgnoreCase("null") ? "" : StringEscapeUtils.unescapeHtml3(result);

        return result;

    }

    /**
     * Joins date and time with a space and parses the leading yyyy-MM-dd HH:mm:ss part;
     * SimpleDateFormat.parse ignores trailing text such as an offset. Both formats use UTC, so no
     * zone shift occurs, and a time of 13:05:00 renders as 1:05 pm. Unparseable input returns
     * empty.
     */
    public String parseDate(String timeStamp) {

        if ((timeStamp == null) || (timeStamp.equalsIgnoreCase("null"))) return "";

        String[] stamp = timeStamp.split("T");
        if (stamp.length != 2) return "";

        String dateTime = stamp[0] + " " + stamp[1];
        String localDate = "";

        // Reformat the UTC date as MM/dd/yyyy h:mm am/pm

        SimpleDateFormat sdfSource
                = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sdfSource.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date date = sdfSource.parse(dateTime);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.getDefault());
            DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
            // Forces lowercase am and pm regardless of locale.
            dfs.setAmPmStrings(new String[]{"am", "pm"});
            sdf.setDateFormatSymbols(dfs);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            localDate = sdf.format(date);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return localDate;

    }

    public JSONObject getJsonData() {
        return mJsonData;
    }

    public void setJsonData(JSONObject mJsonData) {
        this.mJsonData = mJsonData;
    }
}
