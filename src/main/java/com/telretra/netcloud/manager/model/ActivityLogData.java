/*
 * Turns one activity-log JSON record into display text. The constructor reads the record's
 * attributes and resolves the numeric actor, action and object codes through the three static
 * code-to-word maps. It then joins the resulting fragments into a title and a description. The
 * build helpers also fill the code, id and timestamp fields as side effects. buildAttribute calls
 * getObjectType, which reads the object code, so buildObjectString must already have run. The
 * trimmed attributes are kept as indented JSON for getDetails, and a subset of the fields travels
 * through an Android Parcel.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telretra.netcloud.manager.util.DateUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The timestamp, title, description, id and log-type fields set and parceled here are not declared
 * in this class and come from BaseLogData.
 */
public class ActivityLogData extends BaseLogData implements Parcelable {
    // Activity codes
    private final static int CREATE = 1;
    private final static int DELETE = 2;
    private final static int UPDATE = 3;
    private final static int REQUEST = 4;
    private final static int REPORT = 5;
    private final static int LOGIN = 6;
    private final static int LOGOUT = 7;
    private final static int REGISTER = 8;
    private final static int UNREGISTER = 9;
    private final static int ACTIVATE = 10;
    private final static int UPDATE_LICENSE = 11;

    // Object codes
    private final static int OBJECT_ACCOUNT = 1;
    private final static int OBJECT_USER = 2;
    private final static int OBJECT_GROUP = 3;
    private final static int OBJECT_ROUTER = 4;
    private final static int OBJECT_SCHEDULE = 5;
    private final static int OBJECT_SSO_USER = 6;
    private final static int OBJECT_TASK = 7;
    private final static int OBJECT_API_KEY = 8;
    private final static int OBJECT_NETWORK_INTERFACE = 9;
    private final static int OBJECT_ALERT_NOTIFICATION = 10;
    private final static int OBJECT_FEATURE = 11;
    private final static int OBJECT_AUTHORIZATION = 12;
    private final static int OBJECT_REMOTE_CONNECTION = 13;
    /**
     * Codes 14 to 16 have no constant and no map entry, so such objects resolve to no word.
     */
    private final static int OBJECT_ACCESS_POINT = 17;
    private final static int OBJECT_SSO_AUTHORIZATION = 18;

    // Actor codes
    private final static int ACTOR_SYSTEM = 1;
    private final static int ACTOR_USER = 2;
    private final static int ACTOR_API_KEY = 3;
    private final static int ACTOR_ROUTER = 4;
    private final static int ACTOR_SSO_USER = 5;
    private final static int ACTOR_ACCESS_POINT = 6;
    /**
     * Lookup tables filled once in the static block and shared by every instance. A code missing
     * from a map makes the builders return null or an empty string, and makes the getters return
     * Unknown.
     */
    private static HashMap<Integer, String> mActivityMap;
    private static HashMap<Integer, String> mObjectMap;
    private static HashMap<Integer, String> mActorMap;

    static {
        mActivityMap = new HashMap<>();
        // Activity Code Map
        mActivityMap.put(CREATE, "created");
        mActivityMap.put(DELETE, "deleted");
        mActivityMap.put(UPDATE, "updated");
        mActivityMap.put(REQUEST, "requested");
        mActivityMap.put(REPORT, "reported");
        mActivityMap.put(LOGIN, "logged in");
        mActivityMap.put(LOGOUT, "logged out");
        mActivityMap.put(REGISTER, "registered");
        mActivityMap.put(UNREGISTER, "unregistered");
        mActivityMap.put(ACTIVATE, "activated");
        // This word starts upper-case, unlike the others, but the title capitalizes the first
        // letter anyway.
        mActivityMap.put(UPDATE_LICENSE, "Update license");

        mObjectMap = new HashMap<>();
        // Activity Object Map
        mObjectMap.put(OBJECT_ACCOUNT, "account");
        mObjectMap.put(OBJECT_USER, "user");
        mObjectMap.put(OBJECT_GROUP, "group");
        // The capital R matters because buildAttribute compares getObjectType() with "Router". The
        // constructor's word-order check matches the actor map's lowercase "router" instead.
        mObjectMap.put(OBJECT_ROUTER, "Router");
        mObjectMap.put(OBJECT_SCHEDULE, "schedule");
        mObjectMap.put(OBJECT_SSO_USER, "SSO user");
        mObjectMap.put(OBJECT_TASK, "task");
        mObjectMap.put(OBJECT_API_KEY, "API key");
        mObjectMap.put(OBJECT_NETWORK_INTERFACE, "network interface");
        mObjectMap.put(OBJECT_ALERT_NOTIFICATION, "alert notification");
        mObjectMap.put(OBJECT_FEATURE, "feature");

        mObjectMap.put(OBJECT_AUTHORIZATION, "authorization");
        mObjectMap.put(OBJECT_REMOTE_CONNECTION, "remote connection");
        mObjectMap.put(OBJECT_ACCESS_POINT, "access point");

        mObjectMap.put(OBJECT_SSO_AUTHORIZATION, "SSO authorization");

        mActorMap = new HashMap<>();
        // Activity Actor Map
        mActorMap.put(ACTOR_SYSTEM, "system");
        mActorMap.put(ACTOR_USER, "user");
        mActorMap.put(ACTOR_API_KEY, "API key");
        mActorMap.put(ACTOR_ROUTER, "router");
        mActorMap.put(ACTOR_SSO_USER, "SSO user");
        mActorMap.put(ACTOR_ACCESS_POINT, "access point");

    }

    /**
     * Raw record as passed in. It is not parceled, so it is null on an instance rebuilt from a
     * Parcel.
     */
    private JSONObject mLogJson;
    /**
     * First holds the record's attributes object; buildAttribute then replaces it with a copy
     * holding only action, actor and object.
     */
    private JSONObject mAttributes;
    protected Integer mActorType;
    protected String mActorId;
    protected Integer mObjectType;
    protected String mObjectId;
    protected Integer mActionType;
    protected String mDetails;
    /**
     * Action text as returned by buildActionString; null when the action code is unknown or the
     * action could not be read.
     */
    protected String mActionString;

    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<ActivityLogData> CREATOR = new Creator<ActivityLogData>() {
        @Override
        public ActivityLogData createFromParcel(Parcel in) {
            return new ActivityLogData(in);
        }

        @Override
        public ActivityLogData[] newArray(int size) {
            return new ActivityLogData[size];
        }
    };

    /**
     * Expects a record shaped as {id, attributes: {actor, action, object}}. Any JSONException
     * stops the remaining steps, so later fields such as the id and the details stay unset.
     */
    public ActivityLogData(JSONObject log) {
        this.mLogJson = log;
        String actorString;
        String objectString;
        // Get log attributes object
        try {
            mAttributes = mLogJson.getJSONObject("attributes");
            actorString = buildActorString(mAttributes);
            mActionString = buildActionString(mAttributes);
            objectString = buildObjectString(mAttributes);
            buildAttribute();
            // The title is set only when the action code is known. It is the activity word with
            // its first letter upper-cased; for example, code 6 gives "Logged in".
            if (mActionString != null) {
                // Capitalize first letter
                String title = mActionString.substring(0,1).toUpperCase() + mActionString.substring(1);
                // Remove " on" suffix
                title = title.replace(" on",  "");
                setTitle(mActivityMap.get(mActionType).substring(0,1).toUpperCase() + mActivityMap.get(mActionType).substring(1));
            }

            // Router events read actor, object, action, while the rest read actor, action, object.
            // This matches only when the actor code maps to "router" and no email was appended.
            // Example: actor "system", action "deleted" and object group "Lab" give: system
            // deleted group "Lab".
            if ("router".equalsIgnoreCase(actorString)) {
                mDescription = actorString + " " + objectString + " " + mActionString;
            } else {
                mDescription = actorString + " " + mActionString + " " + objectString;
            }

            // getString throws when the id key is missing, which jumps to the catch before the
            // details are built.
            String id = mLogJson.getString("id");
            if (id != null && !id.isEmpty()) {
                setId(id);
            }
            // Pretty-prints the trimmed attributes with four-space indentation; getDetails returns
            // this text.
            mDetails = mAttributes.toString(4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the action object and stores its timestamp, detected-at time and type as fields. It
     * then starts from the activity word and appends a per-type suffix. It returns null for an
     * unknown type or when the action entry cannot be read. The trailing " on" that some branches
     * add lets the description continue with the object text.
     */
    private String buildActionString(JSONObject attr) {
        try {
            JSONObject action = attr.getJSONObject("action");
            mTimeStamp = getJsonString(action, "timestamp");
            mDetectedAtTimeStamp = getJsonString(action, "detected_at");
            mActionType = getJsonInt(action, "type");
            
            // Build action string
            String actionString = mActivityMap.get(mActionType);

            if (actionString == null || actionString.isEmpty()) {
                return null;
            }

            switch (mActionType) {
                // A feature name in the after state is appended directly to the verb. Otherwise
                // the text names the account, with an empty name when none is given.
                case CREATE:
                    JSONObject created = getJsonObject(action, "after");
                    if (created != null) {
                        JSONObject feature = getJsonObject(created, "feature");
                        String featureString = getJsonString(feature, "name");

                        JSONObject account = getJsonObject(created, "account");
                        String accountString = "";
                        if(getJsonString(account, "name") != null) {
                            accountString = getJsonString(account, "name");
                        }
                        if(featureString != null) {
                            actionString += featureString;
                        } else {
                            actionString += "for account " + accountString;

                        }
                    }
                    break;
                // Only the first key of the change is named. The before object is checked after
                // added, so when both exist its first key wins. Example: added {"name": ...} with
                // no before gives: updated fields "name" on. An empty object gives "updated fields
                // ".
                case UPDATE:
                    String fieldsText = "";

                    Iterator<String> x;
                    JSONObject added = getJsonObject(action, "added");
                    if (added != null) {
                        x = added.keys();
                        if (x.hasNext()) {
                            fieldsText = " fields \"" + x.next() + "\" on ";
                        } else {
                            fieldsText = " fields ";
                        }
                    }

                    JSONObject removed = getJsonObject(action, "before");
                    if (removed != null) {
                        x = removed.keys();
                        if (x.hasNext()) {
                            fieldsText = " fields \"" + x.next() + "\" on ";
                        } else {
                            fieldsText = " fields ";
                        }
                    }
                    actionString += fieldsText;
                    break;
                // A non-empty operation name takes priority: the text becomes "requested <name>
                // on" and the protocol text built here is not used. Otherwise the protocol,
                // address and port form the suffix.
                case REQUEST:
                    JSONObject operation = getJsonObject(action, "operation");
                    if (operation != null) {
                        String operationName = getJsonString(operation, "name");
                        String operationType = getJsonString(operation, "protocol");
                        String operationAddress = getJsonString(operation, "address");

                        String operationText = " " + (operationType == null ? "" : operationType);
                        String routerLabel = " on router";

                        // Address and port are appended as :/(address):(port), and a port of 0 is
                        // left out. Example: protocol ssh, address host, port 22 and an empty name
                        // give "requested ssh:/(host):(22)".
                        if (operationAddress != null) {
                            operationText += ":/(" + operationAddress + ")";
                            routerLabel = " to router"; // Label for request over IP
                            int operationPort = getJsonInt(operation, "port");

                            if (operationPort != 0) {
                                operationText += ":" + "(" + operationPort + ")";
                            }
                        }
                        if (!operationName.isEmpty()) {
                            if (operationName.equals("remote_connect")) {
                                operationText = " connection " + operationText + routerLabel; // Exception for remote connect
                            } else {
                                operationText += " " + operationName + routerLabel;
                            }
                        }

                        // Add operation name, if it exists
                        if (!operationName.isEmpty()) {
                            actionString += " " + operationName + " on";
                        } else {
                            actionString += operationText;
                        }
                    }
                    break;
                case REPORT:
                    JSONObject report = getJsonObject(action, "after");
                    if (report != null) {
                        // Show the firmware version reported in the "after" state:
                        // "actual_firmware"-"version"
                        JSONObject firmwareObject = getJsonObject(report, "actual_firmware");
                        String firmwareVersion = getJsonString(firmwareObject, "version");
                        // The result reads "reported NetCloud OS change to <version> on", and the
                        // description follows it with the object text.
                        actionString += " NetCloud OS change to " + firmwareVersion + " on";
                    }
                    break;
                case UNREGISTER:
                    actionString += " with NCM";
                    break;
                default:
                    // Other actions use only the activity name
                    break;

            }
            return actionString;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves the actor code to its word and stores the actor type and id. It appends the email
     * after a space when the email is non-empty. It returns null for an unknown code or a missing
     * actor entry.
     */
    private String buildActorString(JSONObject attr) {
        try {
            JSONObject actor = attr.getJSONObject("actor");
            mActorType = getJsonInt(actor, "type");
            mActorId = getJsonString(actor, "id");
            String string = mActorMap.get(mActorType);
            if (string == null || string.isEmpty()) {
                return null;
            }
            String email = getJsonString(actor, "email");
            string += (email.isEmpty() ? "" : " " + email);
            return string;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds mAttributes from only the action, actor and object entries. For each of diff,
     * before and after present in the action, it parses a configuration string into a JSONArray
     * when the object is a group. It does the same for a target_config string when the object is a
     * Router. The details JSON then shows a nested array instead of an escaped string. The action
     * object is the same instance held inside mLogJson, so the change shows there too. A value
     * that does not parse as an array throws into the constructor's catch.
     */
    private void buildAttribute() throws JSONException {
        LinkedHashMap<String, JSONObject> map = new LinkedHashMap<>();
        map.put("action", mAttributes.getJSONObject("action"));
        map.put("actor", mAttributes.getJSONObject("actor"));
        map.put("object", mAttributes.getJSONObject("object"));

        final String[] diffs = new String[]{"diff", "before", "after"};

        for (String diff : diffs) {
            
            if (map.get("action").has(diff)) {
                // getObjectType reads mObjectType, which buildObjectString sets earlier in the
                // constructor.
                if (map.get("action").getJSONObject(diff).has("configuration") && getObjectType().equals("group")) {
                    map.get("action").getJSONObject(diff).put("configuration", new JSONArray(map.get("action").getJSONObject(diff).getString("configuration")));
                } else if (map.get("action").getJSONObject(diff).has("target_config") && getObjectType().equals("Router")) {
                    map.get("action").getJSONObject(diff).put("target_config", new JSONArray(map.get("action").getJSONObject(diff).getString("target_config")));
                }
            }
            
        }
        
        this.mAttributes = new JSONObject(map);
    }

    // Each object may construct a string differently
    // This method can be overridden in child classes
    protected String buildObjectString(JSONObject attr) {
        // Stores the object type and id, then builds the object text per type. An unknown code
        // yields an empty string, and so does a missing object entry.
        try {
            JSONObject object = attr.getJSONObject("object");
            mObjectType = getJsonInt(object, "type");
            mObjectId = getJsonString(object, "id");
            String objectTypeString = mObjectMap.get(mObjectType);

            if (objectTypeString == null || objectTypeString.isEmpty()) {
                return "";
            }

            switch (mObjectType) {
                // Example: a group named Lab gives: group "Lab". Without a name, only a lone quote
                // is appended.
                case OBJECT_GROUP:
                case OBJECT_SCHEDULE:
                    // Groups and schedules are described by their name
                    String objectName = getJsonString(object, "name");
                    // Add name value if found it in log
                    objectTypeString += (objectName != null ? " \"" + objectName + "\"" : "\"");
                    break;
                // The following have no additional attributes
                case OBJECT_ACCOUNT:
                case OBJECT_ALERT_NOTIFICATION:
                case OBJECT_API_KEY:
                case OBJECT_USER:
                case OBJECT_NETWORK_INTERFACE:
                case OBJECT_AUTHORIZATION:
                case OBJECT_SSO_AUTHORIZATION:
                    return objectTypeString;
                // Example: task_type name Reboot and group name Lab give: task "Reboot for group
                // Lab". Without a task_type, only a lone quote follows the word.
                case OBJECT_TASK:
                    JSONObject task = getJsonObject(object, "task_type");
                    String stringFragment = "";
                    if (task != null) {
                        stringFragment = " \"" + getJsonString(task, "name") + " for group ";
                        JSONObject group = getJsonObject(object, "group");
                        if (group != null) {
                            stringFragment += getJsonString(group, "name");
                        }
                    }
                    stringFragment += "\"";
                    // Build a string describing the Task object
                    return objectTypeString + stringFragment;
                // Unlike the other cases, the type word is dropped here. Example: name Edge and
                // mac 00aa give " "Edge (00aa)"" with a leading space. The fragment ends with a
                // quote whether or not the name and mac are present.
                case OBJECT_ROUTER:
                case OBJECT_ACCESS_POINT:
                    String deviceName = getJsonString(object, "name");
                    String deviceMac = getJsonString(object, "mac");
                    String stringFragmentDevice = "";
                    if (!deviceName.isEmpty()) {
                        stringFragmentDevice += " \"" + deviceName;
                    } else {
                        stringFragmentDevice += "\"";
                    }
                    if (!deviceMac.isEmpty()) {
                        stringFragmentDevice += " (" + deviceMac + ")\"";
                    } else {
                        stringFragmentDevice += "\"";
                    }
                    // Describe the device by its name and MAC only
                    return "" + stringFragmentDevice;
                case OBJECT_REMOTE_CONNECTION:
                    String addressUrl = getJsonString(object, "connect_addr");
                    String port = getJsonString(object, "connect_port");
                    JSONObject router = getJsonObject(object, "router");
                    String routerName = getJsonString(router, "name");
                    String routerMac = getJsonString(router, "mac");
                    String connectionStringFragmentDevice = "";
                    if (!addressUrl.isEmpty() && !port.isEmpty()) {
                        connectionStringFragmentDevice += " \"http://" + addressUrl + ":" + port + " to router ";
                    } else {
                        connectionStringFragmentDevice += "\"";
                    }
                    if (!routerName.isEmpty()) {
                        connectionStringFragmentDevice += routerName;
                    }
                    if (!routerMac.isEmpty()) {
                        connectionStringFragmentDevice += " (" + routerMac + ")\"";
                    } else {
                        connectionStringFragmentDevice += "\"";
                    }
                    // Build a string describing the remote connection
                    return objectTypeString + connectionStringFragmentDevice;
                case OBJECT_SSO_USER:
                case OBJECT_FEATURE:
                    return "" + objectTypeString;
                default:
                    return objectTypeString;
            }
            return objectTypeString;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps the stored action code back to its word, or to Unknown when the code is null or not in
     * the map.
     */
    public String getActivityType() {
        String string;
        if (mActivityMap.containsKey(this.mActionType)) {
            string = mActivityMap.get(this.mActionType);
        } else {
            string = "Unknown";
        }
        return string;
    }

    public String getDetails() {
        return mDetails;
    }

    public String getActorId() {
        return mActorId.toString();
    }

    /**
     * Same lookup as getActivityType, against the actor map.
     */
    public String getActorType() {
        String string;
        if (mActorMap.containsKey(this.mActorType)) {
            string = mActorMap.get(this.mActorType);
        } else {
            string = "Unknown";
        }
        return string;
    }

    public String getObjectId() {
        return mObjectId.toString();
    }

    /**
     * buildAttribute relies on this returning "group" and "Router" exactly as spelled in the
     * object map.
     */
    public String getObjectType() {
        String string;
        if (mObjectMap.containsKey(this.mObjectType)) {
            string = mObjectMap.get(this.mObjectType);
        } else {
            string = "Unknown";
        }
        return string;
    }

    public String getActionString() {
        return this.mActionString;
    }

    /**
     * Formats the inherited raw timestamp through DateUtil.parseDate.
     */
    public String getPrettyTimeStamp() {
        return DateUtil.parseDate(getTimeStamp());
    }

    /**
     * Field order here must match the Parcel constructor exactly. writeValue is used for the
     * Integer codes so that a null code survives the round trip. The raw record, the trimmed
     * attributes and the detected-at time are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mActionString);
        dest.writeValue(this.mActorType);
        dest.writeString(this.mActorId);
        dest.writeValue(this.mObjectType);
        dest.writeString(this.mObjectId);
        dest.writeValue(this.mActionType);
        dest.writeString(this.mDetails);
        dest.writeString(this.mTimeStamp);
        dest.writeString(this.mLogType);
        dest.writeString(this.mDescription);
        dest.writeString(this.mTitle);
        dest.writeString(this.mId);
        dest.writeString(this.mTimeStampUUID);
    }

    /**
     * Reads in writeToParcel's order. The Integer class loader lets readValue restore the boxed
     * codes, including null.
     */
    protected ActivityLogData(Parcel in) {
        this.mActionString = in.readString();
        this.mActorType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mActorId = in.readString();
        this.mObjectType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mObjectId = in.readString();
        this.mActionType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mDetails = in.readString();
        this.mTimeStamp = in.readString();
        this.mLogType = in.readString();
        this.mDescription = in.readString();
        this.mTitle = in.readString();
        this.mId = in.readString();
        this.mTimeStampUUID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
