/*
 * Wraps one server response for the app's API calls: a subclass constructor stores the HTTP status
 * code and sets mResult, which starts as FAILURE and is raised to SUCCESS only on an accepted
 * status. Callers then read the result, the status code and the messages, and may call
 * showInfoDialog to react to a 412 or 500 status in the UI. The class also holds the shared JSON
 * key names used when reading responses, a static table from status code to reason phrase, and
 * lenient JSON getters that return a default instead of throwing when a key is missing or has the
 * wrong type.
 */
package com.telretra.netcloud.manager.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.login.LoginActivity;
import com.telretra.netcloud.manager.util.DialogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApiResult {

    /**
     * These four values are plain labels with spaces and capitals, unlike the lower-case JSON key
     * names that follow, so they do not match keys in the responses handled in this file.
     */
    public static final String RESULT = "Result";
    public static final String RESULT_MESSAGE = "Result message";
    public static final String STATUS_CODE = "Status code";
    public static final String DETAILED_MESSAGE = "Detailed message";
    public static final String JSON_RESOURCE_URI_KEY = "resource_uri";
    public static final String JSON_STATE_DETAILS_KEY = "state_details";
    public static final String JSON_ASSET_ID = "asset_id";
    public static final String DEVICE = "Device";
    public static final String JSON_CELLULAR_HEALTH_CATEGORY_KEY = "cellular_health_category";
    /**
     * JSON_DATA_KEY is the key the list subclasses here read their item array from, for example
     * {"data": [ ... ]}.
     */
    public static final String JSON_DATA_KEY = "data";
    public static final String JSON_META_KEY = "meta";
    public static final String JSON_NEXT_KEY = "next";
    public static final String JSON_LAST_STATE_DATE_KEY = "state_ts";
    public static final String JSON_STATE_KEY = "state";
    public static final String JSON_UPDATE_KEY = "update_ts";
    public static final String JSON_ACTOR_KEY = "actor";
    public static final String JSON_ACTION_KEY = "action";
    public static final String JSON_TYPE_KEY = "type";
    /**
     * JSON_LOCATION_TIMESTAMP_KEY below holds the same "created_at" string, so either constant
     * reads the same field.
     */
    public static final String JSON_CREATED_AT_KEY = "created_at";
    public static final String JSON_DESCRIPTION_KEY = "desc";
    public static final String JSON_ROLE_KEY = "role";
    public static final String JSON_METHOD_KEY = "method";
    public static final String JSON_RUN_KEY = "run";
    public static final String JSON_USER_KEY = "user";
    public static final String JSON_TIMESTAMP_KEY = "timestamp";
    public static final String JSON_OBJECT_KEY = "object";
    public static final String JSON_ROUTER_KEY = "router";
    public static final String JSON_ROUTER_ID_KEY = "router_id";
    public static final String JSON_GATEWAY_ID_KEY = "gateway_id";
    public static final String JSON_FIX_TS_KEY = "fix_ts";
    public static final String JSON_LATITUDE_KEY = "latitude";
    public static final String JSON_LONGITUDE_KEY = "longitude";
    public static final String JSON_ACCOUNT_KEY = "account";
    public static final String JSON_CUSTOMER_KEY = "customer";
    public static final String JSON_LAST_LOCATION_KEY  = "last_known_location";
    /**
     * Holds the same "type" string as JSON_TYPE_KEY; the two are interchangeable when reading a
     * JSONObject.
     */
    public static final String JSON_TYPE = "type";
    public static final String JSON_CUSTOMER_ID_KEY = "customer_id";
    public static final String JSON_NAME_KEY = "name";
    public static final String JSON_RUNNING_KEY = "running";
    public static final String JSON_INCLUDED_KEY = "included";
    public static final String JSON_ROUTER_NAME = "router_name";
    public static final String JSON_DEVICE_TYPE_KEY = "device_type";
    public static final String JSON_RESULT_KEY = "result";
    public static final String JSON_PERMISSIONS_KEY = "permissions";
    public static final String JSON_OPERATION_KEY = "operation";
    public static final String JSON_INPUT_KEY = "input";
    public static final String JSON_LOG_DESCRIPTION_KEY = "friendly_info";
    public static final String JSON_AUTHORIZATIONS_KEY = "authorizations";
    public static final String JSON_SERIES_KEY = "series";
    public static final String JSON_TASK_TYPE_KEY = "task_type";
    public static final String JSON_TASK_SCHEDULE_KEY = "task_schedule";
    public static final String JSON_MAC_KEY = "mac";
    public static final String JSON_IP_ADDRESS_KEY = "ip_address";
    public static final String JSON_CARRIER_KEY = "carrier";
    public static final String JSON_LOCATION_TIMESTAMP_KEY = "created_at";
    public static final String JSON_SESSION_LENGTH_KEY = "session_length";
    public static final String JSON_BODY = "body";
    public static final String JSON_BEFORE_KEY = "before";
    public static final String JSON_UID = "uid";
    public static final String JSON_TENANT_ID_KEY = "tenantId";
    public static final String JSON_CREATED_AT_UUID_KEY = "created_at_timeuuid";
    public static final String JSON_AFTER = "after";
    public static final String JSON_ALERT_TYPE_KEY = "alert_type";
    public static final String JSON_PRIORITY = "priority";
    public static final String JSON_ACCURACY_KEY = "accuracy";
    /**
     * ACTUAL_FIRMWARE further down holds the same "actual_firmware" string.
     */
    public static final String JSON_FW_VERSION_URL_KEY ="actual_firmware";
    public static final String JSON_TRAGET_FW_VERSION_URL_KEY = "target_firmware";
    public static final String JSON_PROGRESS_CODE = "progress";
    public static final String JSON_STATUS_CODE = "status";
    public static final String JSON_MESSAGE = "message";
    public static final String JSON_NET_DEV_ID_KEY = "net_device_id";
    public static final String JSON_FW_ACTIVITY_URL_KEY = "last_fw_activity";
    public static final String JSON_PRODUCT_URL_KEY = "product";
    public static final String JSON_ERROR = "error";
    /**
     * JSON_GROUP_NAME later in the class also maps to "group".
     */
    public static final String JSON_GROUP_URL_KEY ="group";
    public static final String JSON_ACCOUNT_ID = "account_id";
    public static final String JSON_NET_DEVICES_KEY ="net_devices";
    public static final String JSON_FEATURE = "feature";
    public static final String JSON_CONFIG = "config";
    public static final String JSON_PORT = "port";
    public static final String JSON_ADDRESS ="address";
    public static final String JSON_PROTOCOL = "protocol";
    /**
     * org.json matches keys case-sensitively, so this upper-case key only finds a field spelled
     * exactly the same way in the response.
     */
    public static final String JSON_HOME_CARRIER = "HOMECARRID";
    public static final String JSON_CHANNELS_KEY = "channels";
    public static final String JSON_SSID = "ssid";
    public static final String JSON_CONFIG_STATUS_KEY = "config_status";
    public static final String JSON_SERIAL_NUMBER_KEY = "serial_number";
    public static final String JSON_MODEL = "model";
    public static final String JSON_DISP_MODEL = "disp_model";
    public static final String JSON_SUPPORT_NCX = "supports_ncx";
    public static final String JSON_ARCH_KEY = "arch";
    public static final String JSON_VERSION_KEY = "version";
    public static final String JSON_IPS_KEY = "actual_ips_version";
    public static final String JSON_OUTPUT = "output";
    public static final String JSON_DIOGNOSTICS = "diagnostics";
    public static final String JSON_PERF_RESULTS = "perf_results";
    public static final String JSON_TCP_DOWN = "tcp_down";
    public static final String JSON_TCP_UP = "tcp_up";
    public static final String JSON_TCP_RR = "tcp_rr";
    public static final String JSON_CONFIGURATION_MANGER = "configuration_manager";
    public static final String JSON_GEO_FENCE = "geofence";
    public static final String JSON_SUPPORTS_WIFI = "supports_wifi";
    public static final String JSON_LOCATION_SERVICES_MODE_KEY = "location_service_mode";
    public static final String JSON_LOCATION_SERVICES_ENABLED_KEY = "location_services_enabled";
    public static final String JSON_UPDATED_AT = "updated_at";
    public static final String JSON_BLUETOOTH_RADIO = "bluetooth_radio";
    public static final String JSON_INFO = "info";
    public static final String JSON_CONNECTION_ADDR = "connect_addr";
    public static final String JSON_CONNECTION_PORT = "connect_port";
    public static final String JSON_CONNECTION_STATE = "connection_state";
    public static final String JSON_SUBJECT_KEY = "subject";
    public static final String JSON_OVERLAY_NETWORK_BINDING = "overlay_network_binding";
    public static final String JSON_TOTAL_COUNT = "total_count";
    public static final String JSON_VALUES = "values";
    public static final String JSON_2G_KEY = "active_2gz_ssid_count";
    public static final String JSON_5G_KEY = "active_5gz_ssid_count";
    public static final String ACTUAL_FIRMWARE = "actual_firmware";

    //custom keys
    public static final String JSON_CUSTOM1 = "custom1";
    public static final String JSON_CUSTOM2 = "custom2";

    public static final String JSON_DETECTED_AT = "detected_at";
    public static final String JSON_COUNTRY_CODE = "country_code";

    public Result getResult() {
        return mResult;
    }

    /**
     * Defaults to FAILURE, so any status a subclass does not explicitly accept, such as 404,
     * leaves the result failed without further code.
     */
    protected Result mResult = Result.FAILURE;

    /**
     * Only SUCCESS and FAILURE are assigned by the constructors in these files. isSuccessful
     * treats MFA_AUTH, SETUP_MFA and UPDATE_PASSWORD as not successful, just like FAILURE.
     */
    public enum Result {
        SUCCESS,
        FAILURE,
        MFA_AUTH,
        SETUP_MFA,
        UPDATE_PASSWORD
    }

    /**
     * The subclasses here set this to the enum name, for example "SUCCESS".
     * setResultMessage(Integer) replaces it with the HTTP reason phrase instead.
     */
    protected String mResultMessage;

    public String getResultMessage() {
        return mResultMessage;
    }

    public boolean isSuccessful() {
        return mResult == Result.SUCCESS;
    }

    /**
     * Stays null until a subclass assigns mStatusCode. Every constructor shown here assigns it
     * first.
     */
    public Integer getStatusCode() {
        return mStatusCode;
    }

    /**
     * Handles two status codes and ignores all others. A 412 seen while logged in ends the session
     * and opens the login screen. A 500 shows a generic communication-error dialog. Any other
     * status, including 412 when not logged in, does nothing.
     */
    public void showInfoDialog(final AppCompatActivity activity) {
        // Both comparisons below unbox the Integer, so a null status code would throw a
        // NullPointerException without this early return.
        if(activity == null || getStatusCode() == null) { return; }

        if (getStatusCode() == 412) {
            // The cast requires the caller to be a BaseActivity whenever the status is 412; any
            // other AppCompatActivity throws ClassCastException here.
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity.isLoggedIn()) {
                // The login flag is cleared before navigating, so a second 412 arriving afterwards
                // fails isLoggedIn and does not start LoginActivity again.
                baseActivity.setLoggedIn("false");
                DialogUtil.showCustomToast(activity, "Session expired", Toast.LENGTH_LONG);
                //Go to Login Screen
                Intent intent = new Intent(activity, LoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes every activity already in the task, so
                // Back from the login screen cannot return to screens from the expired session.
                intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.startActivity(intent);

                return;
            }
        }

        // Only exactly 500 gets the dialog; other 5xx codes such as 502 or 503 fall through
        // silently.
        if (this.getStatusCode() == 500 ) {
            // The no-argument Handler uses the calling thread's Looper, so this must run on a
            // thread that has one, normally the main thread. Posting delays building and showing
            // the dialog until the current message has finished.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Each 500 response builds a new dialog and overwrites this field, so only the
                    // latest dialog stays referenced from this result.
                    mErrorDialog = DialogUtil.getInstance().alertErrorDialog(activity,
                            getStatusCode(),
                            "Communication Error",
                            "Acme Router Console has experienced a communication error. Please try again.",
                            R.style.CustomDialogTheme);

                    // By the time the posted runnable runs, the activity may already be finishing
                    // or destroyed, and showing a dialog on its window then fails. This check
                    // skips the dialog in that case.
                    if(!activity.isFinishing() && !activity.isDestroyed()) {
                        mErrorDialog.show();
                    }
                }
            });

        }
    }

    /**
     * The lookup yields null for codes not in the table, for example 209, and for a null
     * statusCode, because HashMap.get(null) returns null when no null key is stored.
     */
    public void setResultMessage(Integer statusCode) {
        mResultMessage = mResultMap.get(statusCode);
    }

    /**
     * Same lookup as setResultMessage, but it leaves mResultMessage unchanged.
     */
    public String getResultMessage(Integer statusCode) {
        return mResultMap.get(statusCode);
    }

    public String getDetailedMessage() {
        return mDetailedMessage;
    }

    /**
     * Boxed so that null can mean no status has been recorded; showInfoDialog depends on that null
     * check.
     */
    protected Integer mStatusCode;
    protected String mDetailedMessage;
    protected Context mContext;

    /**
     * Written only from the runnable posted in showInfoDialog.
     */
    protected AlertDialog mErrorDialog;

    public static final String JSON_ID_KEY = "id";
    public static final String JSON_LAT_KEY = "lat";
    public static final String JSON_LNG_KEY = "lng";
    public static final String JSON_EMAIL_KEY = "email";
    /**
     * Shares the value "group" with JSON_GROUP_URL_KEY.
     */
    public static final String JSON_GROUP_NAME = "group";

    public static final String JSON_ADDED_KEY = "added";

    public static final String JSON_DEVICE_UUID = "uuid";

    public static final String BREAD_CRUMBS = "breadcrumbs";

    public static final String RUN_COUNT = "run_count";
    /**
     * Duplicates JSON_ROUTER_NAME, and ROUTER_ID below duplicates JSON_ROUTER_ID_KEY.
     */
    public static final String ROUTER_NAME = "router_name";
    public static final String ROUTER_ID = "router_id";

    public static final String JSON_IFACE = "iface";

    public static final String JSON_ATTRIBUTES_KEY = "attributes";

    public static final String PARCELABLE_LOG_KEY = "activity_log";
    public static final String PARCELABLE_ALERT_KEY = "alert";

    // HTTP status code descriptions
    protected static HashMap<Integer, String> mResultMap = new HashMap<>();

    static {
        // 1xx status codes
        mResultMap.put(100, "Continue");
        // The table is static, so it is filled once when the class loads and shared by every
        // result instance. It is also protected and mutable, so a put from any subclass changes
        // lookups everywhere. Besides the standard codes it includes 444, 499 and 599.
        mResultMap.put(101, "Switching Protocols");
        mResultMap.put(102, "Processing");

        // 2xx status codes
        mResultMap.put(200, "OK");
        mResultMap.put(201, "Created");
        mResultMap.put(202, "Accepted");
        mResultMap.put(203, "Non - authoritative Information");
        mResultMap.put(204, "No Content");
        mResultMap.put(205, "Reset Content");
        mResultMap.put(206, "Partial Content");
        mResultMap.put(207, "Multi - Status");
        mResultMap.put(208, "Already Reported");
        mResultMap.put(226, "IM Used");

        // 3xx status codes
        mResultMap.put(300, "Multiple Choices");
        mResultMap.put(301, "Moved Permanently");
        mResultMap.put(302, "Found");
        mResultMap.put(303, "See Other");
        mResultMap.put(304, "Not Modified");
        mResultMap.put(305, "Use Proxy");
        mResultMap.put(307, "Temporary Redirect");
        mResultMap.put(308, "Permanent Redirect");

        // 4xx status codes
        mResultMap.put(400, "Bad Request");
        mResultMap.put(401, "Unauthorized");
        mResultMap.put(402, "Payment Required");
        mResultMap.put(403, "Forbidden");
        mResultMap.put(404, "Not Found");
        mResultMap.put(405, "Method Not Allowed");
        mResultMap.put(406, "Not Acceptable");
        mResultMap.put(407, "Proxy Authentication Required");
        mResultMap.put(408, "Request Timeout");
        mResultMap.put(409, "Conflict");
        mResultMap.put(410, "Gone");
        mResultMap.put(411, "Length Required");
        mResultMap.put(412, "Precondition Failed");
        mResultMap.put(413, "Payload Too Large");
        mResultMap.put(414, "Request - URI Too Long");
        mResultMap.put(415, "Unsupported Media Type");
        mResultMap.put(416, "Requested Range Not Satisfiable");
        mResultMap.put(417, "Expectation Failed");
        // The stored phrase is kept as written, so getResultMessage(418) returns exactly this
        // text.
        mResultMap.put(418, "I 'm a teapot");
        mResultMap.put(421, "Misdirected Request");
        mResultMap.put(422, "Unprocessable Entity");
        mResultMap.put(423, "Locked");
        mResultMap.put(424, "Failed Dependency");
        mResultMap.put(426, "Upgrade Required");
        mResultMap.put(428, "Precondition Required");
        mResultMap.put(429, "Too Many Requests");
        mResultMap.put(431, "Request Header Fields Too Large");
        mResultMap.put(444, "Connection Closed Without Response");
        mResultMap.put(451, "Unavailable For Legal Reasons");
        mResultMap.put(499, "Client Closed Request");

        // 5xx status codes
        mResultMap.put(500, "Internal Server Error");
        mResultMap.put(501, "Not Implemented");
        mResultMap.put(502, "Bad Gateway");
        mResultMap.put(503, "Service Unavailable");
        mResultMap.put(504, "Gateway Timeout");
        mResultMap.put(505, "HTTP Version Not Supported");
        mResultMap.put(506, "Variant Also Negotiates");
        mResultMap.put(507, "Insufficient Storage");
        mResultMap.put(508, "Loop Detected");
        mResultMap.put(510, "Not Extended");
        mResultMap.put(511, "Network Authentication Required");
        mResultMap.put(599, "Network Connect Timeout Error");
    }


    // Internal Json utility methods
    protected JSONObject getJsonObject(JSONObject jsonObject, String key) {
        // Returns null in three cases: the parent is null, the key is absent, or the value is not
        // an object. The JSONException is swallowed, so callers must check for null before
        // chaining.
        JSONObject rc = null;
        if (jsonObject != null) {
            try {
                rc = jsonObject.getJSONObject(key);
            } catch (JSONException e) {
                // do nothing, we just won't have an object to return
            }
        }
        return rc;
    }

    protected JSONArray getJsonArray(JSONObject jsonObject, String key) {
        // Same contract as getJsonObject: null for a null parent, a missing key or a value that is
        // not an array.
        JSONArray rc = null;
        if (jsonObject != null) {
            try {
                rc = jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                // do nothing, we just won't have an array to return
            }
        }
        return rc;
    }

    protected String getJsonString(JSONObject jsonObject, String key) {
        // Falls back to an empty string rather than null, so callers cannot tell a missing key
        // from a value of "".
        String rc = "";
        if (jsonObject != null) {
            try {
                rc = jsonObject.getString(key);
            } catch (JSONException e) {
                // do nothing, the default value is returned
            }
        }
        return rc;
    }

    protected Integer getJsonInt(JSONObject jsonObject, String key) {
        // Falls back to -1, so a field that is really -1 in the response looks the same as a
        // missing or non-numeric one.
        Integer rc = -1;
        if (jsonObject != null) {
            try {
                rc = jsonObject.getInt(key);
            } catch (JSONException e) {
                // do nothing, the default value is returned
            }
        }
        return rc;
    }

    protected Long getJsonLong(JSONObject jsonObject, String key) {
        // Same -1 fallback as getJsonInt, widened to long, for values such as timestamps that can
        // exceed the int range.
        Long rc = (long) -1;
        if (jsonObject != null) {
            try {
                rc = jsonObject.getLong(key);
            } catch (JSONException e) {
                // do nothing, the default value is returned
            }
        }
        return rc;
    }

    public void setDetailedMessage(String detailedMessage) {
        this.mDetailedMessage = detailedMessage;
    }

    /**
     * This lets code outside the constructor override the outcome, for example to one of the MFA
     * states that no constructor here sets.
     */
    public void setResult(Result result) {
        this.mResult = result;
    }




}
