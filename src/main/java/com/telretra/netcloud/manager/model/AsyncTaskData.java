/*
 * Builds a flat, parcelable record of one scheduled task from its JSON. Gson maps the JSON onto
 * the nested TaskData tree, and the constructor copies out the group id, the task type name and
 * subject model, and the next run time. The next run time is kept three ways: the raw string, a
 * DateUtil-formatted string and a DateUtil timestamp. writeToParcel and the Parcel constructor
 * carry the same six fields in the same order, so CREATOR can rebuild the record from a Parcel.
 */
package com.telretra.netcloud.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telretra.netcloud.manager.util.DateUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class AsyncTaskData implements Parcelable {
    private String mGroupId = "";
    private String mTaskTypeName = "";
    private String mTaskSubject = "";
    private String mTaskRunDate = "";
    /**
     * Zero until a parse succeeds. It is boxed so it goes through the Parcel with writeValue.
     */
    private Long mRunDateTS = (long)0;
    /**
     * The next_run_at text exactly as received, before any DateUtil conversion.
     */
    private String mUnadjustedRunDate = "";

    public AsyncTaskData(final JSONObject json) {

        // An empty JSON object leaves every field at its default of empty string and zero.
        if (json.length() > 0) {

            // Registers NullCheckDeserializer for TaskData only. The fields flagged with its
            // RequiredField annotation are exactly the ones the lines below dereference.
            final Gson gson = new GsonBuilder().registerTypeAdapter(TaskData.class, new NullCheckDeserializer<TaskData>()).create();
            TaskData data;

            try {

                // TaskData is not generic, so this TypeToken yields the same type as
                // TaskData.class.
                Type collectionType = new TypeToken<TaskData>() {
                }.getType();
                data = gson.fromJson(json.toString(), collectionType);

                // The assignments run in order, so a null nested object stops them part way. For
                // example, a null taskType sets mGroupId, then throws on name, and the remaining
                // four fields keep their defaults because the exception is caught below.
                if (data != null) {
                    mGroupId = data.group.id;
                    mTaskTypeName = data.taskType.name;
                    mTaskSubject = data.taskType.subjectModel;
                    mUnadjustedRunDate = data.taskSchedule.nextRunAt;
                    // mTaskRunDate and mRunDateTS are both derived by DateUtil from the same raw
                    // value stored in mUnadjustedRunDate.
                    mTaskRunDate = DateUtil.parseDate(data.taskSchedule.nextRunAt);
                    mRunDateTS = DateUtil.getDateTS(data.taskSchedule.nextRunAt);
                }
            }
            catch (Exception e)  {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor exactly. mUnadjustedRunDate is written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.mGroupId);
        dest.writeString(this.mTaskTypeName);
        dest.writeString(this.mTaskSubject);
        dest.writeString(this.mTaskRunDate);
        // writeValue tags the value's type and allows null, matching the readValue cast in the
        // Parcel constructor.
        dest.writeValue(this.mRunDateTS);
        dest.writeString(this.mUnadjustedRunDate);
    }

    /**
     * Reads the six values in writeToParcel's order; reordering either side would shift strings
     * into the wrong fields.
     */
    protected AsyncTaskData(Parcel in) {
        this.mGroupId = in.readString();
        this.mTaskTypeName = in.readString();
        this.mTaskSubject = in.readString();
        this.mTaskRunDate = in.readString();
        // The cast relies on writeValue having stored a Long or null.
        this.mRunDateTS = (Long) in.readValue(Long.class.getClassLoader());
        this.mUnadjustedRunDate = in.readString();
    }

    /**
     * Android finds this factory by the field name CREATOR and uses it to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AsyncTaskData> CREATOR = new Parcelable.Creator<AsyncTaskData>() {

        @Override
        public AsyncTaskData createFromParcel(final Parcel parcel) {
            return new AsyncTaskData(parcel);
        }

        @Override
        public AsyncTaskData[] newArray(final int size) {
            return new AsyncTaskData[size];
        }
    };

    /**
     * Gson target for the whole task JSON; each field is filled from the key named in its
     * SerializedName. The Gson built in the constructor does not limit itself to Expose-annotated
     * fields, so every field here is mapped.
     */
    public class TaskData {
        @SerializedName("resource_uri")
        @Expose
        public String resourceUri;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("account")
        @Expose
        public Account account;
        /**
         * group, task_type and task_schedule are flagged required because the constructor
         * dereferences all three.
         */
        @SerializedName("group")
        @Expose
        @NullCheckDeserializer.RequiredField
        public Group group;
        @SerializedName("firmware")
        @Expose
        public Firmware firmware;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("task_type")
        @Expose
        @NullCheckDeserializer.RequiredField
        public TaskType taskType;
        @SerializedName("task_schedule")
        @Expose
        @NullCheckDeserializer.RequiredField
        public TaskSchedule taskSchedule;
    }

    /**
     * Account block nested in the task JSON; the constructor reads nothing from it.
     */
    public class Account {
        @SerializedName("resource_uri")
        @Expose
        public String resourceUri;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("customer")
        @Expose
        public String customer;
        @SerializedName("account")
        @Expose
        public String account;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("routers")
        @Expose
        public String routers;
        @SerializedName("wireless_ap_trusts")
        @Expose
        public String wirelessApTrusts;
        @SerializedName("groups")
        @Expose
        public String groups;
        @SerializedName("user_profiles")
        @Expose
        public String userProfiles;
        @SerializedName("settings_bindings")
        @Expose
        public String settingsBindings;
        @SerializedName("features")
        @Expose
        public String features;
        @SerializedName("disabled")
        @Expose
        public Boolean disabled;
        @SerializedName("expiration")
        @Expose
        public String expiration;
        @SerializedName("registration_url")
        @Expose
        public String registrationUrl;
        @SerializedName("subaccounts")
        @Expose
        public String subaccounts;
        @SerializedName("asynctask_set")
        @Expose
        public String asynctaskSet;
        @SerializedName("taskschedule_set")
        @Expose
        public String taskscheduleSet;
        @SerializedName("is_idm_managed")
        @Expose
        public Boolean isIdmManaged;
    }

    /**
     * Each crontab field is kept as the raw string from the JSON, with no parsing.
     */
    public class Crontab {
        @SerializedName("minute")
        @Expose
        public String minute;
        @SerializedName("hour")
        @Expose
        public String hour;
        @SerializedName("day_of_week")
        @Expose
        public String dayOfWeek;
        @SerializedName("day_of_month")
        @Expose
        public String dayOfMonth;
        @SerializedName("month_of_year")
        @Expose
        public String monthOfYear;
    }

    /**
     * Each value maps from the key in its SerializedName. The three counts are boxed Long, so a
     * missing key leaves null rather than zero.
     */
    public class Meta {

        @SerializedName("next")
        @Expose
        public String next;
        @SerializedName("total_count")
        @Expose
        public Long totalCount;
        @SerializedName("offset")
        @Expose
        public Long offset;
        @SerializedName("previous")
        @Expose
        public String previous;
        @SerializedName("limit")
        @Expose
        public Long limit;
    }

    /**
     * The constructor copies out only name and subjectModel, which is why those two carry
     * RequiredField.
     */
    public class TaskType {
        @SerializedName("resource_uri")
        @Expose
        public String resourceUri;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("max_schedules")
        @Expose
        public Long maxSchedules;
        @SerializedName("is_periodic")
        @Expose
        public Boolean isPeriodic;
        @NullCheckDeserializer.RequiredField
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("subject_model")
        @Expose
        @NullCheckDeserializer.RequiredField
        public String subjectModel;
        @SerializedName("interlocked_with")
        @Expose
        public String interlockedWith;
        @SerializedName("lock_ttl_secs")
        @Expose
        public Long lockTtlSecs;
        @SerializedName("partial_ttl_secs")
        @Expose
        public Long partialTtlSecs;
        @SerializedName("task_status_ttl_secs")
        @Expose
        public Long taskStatusTtlSecs;
        @SerializedName("asynctask_set")
        @Expose
        public String asynctaskSet;
    }

    /**
     * nextRunAt is the only field read, and it feeds all three run-date fields of the outer
     * object.
     */
    public class TaskSchedule {

        @SerializedName("resource_uri")
        @Expose
        public String resourceUri;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("account")
        @Expose
        public String account;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("minutes")
        @Expose
        public Long minutes;
        @SerializedName("last_run_at")
        @Expose
        public String lastRunAt;
        @SerializedName("name")
        @Expose
        public String name;

        @NullCheckDeserializer.RequiredField
        @SerializedName("next_run_at")
        @Expose
        public String nextRunAt;

        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("crontab")
        @Expose
        public Crontab crontab;
        @SerializedName("start_at")
        @Expose
        public String startAt;
    }

    /**
     * Only id is read, into mGroupId.
     */
    public class Group {
        @SerializedName("resource_uri")
        @Expose
        public String resourceUri;
        @SerializedName("id")
        @Expose
        @NullCheckDeserializer.RequiredField
        public String id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("product")
        @Expose
        public String product;
        @SerializedName("account")
        @Expose
        public String account;
        @SerializedName("routers")
        @Expose
        public String routers;
        @SerializedName("configuration")
        @Expose
        public String configuration;
        @SerializedName("target_firmware")
        @Expose
        public String targetFirmware;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("has_individually_configured_routers")
        @Expose
        public Boolean hasIndividuallyConfiguredRouters;
        @SerializedName("statistics")
        @Expose
        public String statistics;
        @SerializedName("device_app_bindings")
        @Expose
        public String deviceAppBindings;
        @SerializedName("settings_bindings")
        @Expose
        public String settingsBindings;
        @SerializedName("asynctask_set")
        @Expose
        public String asynctaskSet;
    }

    /**
     * Firmware block of the task; every value except deprecated, including version and hash, stays
     * a string.
     */
    public class Firmware {
        @SerializedName("resource_uri")
        @Expose
        public String resourceUri;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("product")
        @Expose
        public String product;
        @SerializedName("version")
        @Expose
        public String version;
        @SerializedName("dtd")
        @Expose
        public String dtd;
        @SerializedName("build_timestamp")
        @Expose
        public String buildTimestamp;
        @SerializedName("release_date")
        @Expose
        public String releaseDate;
        @SerializedName("url_path")
        @Expose
        public String urlPath;
        @SerializedName("hash")
        @Expose
        public String hash;
        @SerializedName("notes")
        @Expose
        public String notes;
        @SerializedName("custom")
        @Expose
        public String custom;
        @SerializedName("deprecated")
        @Expose
        public Boolean deprecated;
        @SerializedName("upload_date")
        @Expose
        public String uploadDate;
        @SerializedName("accounts")
        @Expose
        public String accounts;
        @SerializedName("actual_configuration_managers")
        @Expose
        public String actualConfigurationManagers;
    }

    /**
     * Empty string when parsing failed or the JSON was empty.
     */
    public String getGroupId() {
        return mGroupId;
    }

    public String getTaskTypeName() {
        return mTaskTypeName;
    }

    public String getTaskSubject() {
        return mTaskSubject;
    }

    public String getTaskRunDate() {
        return mTaskRunDate;
    }

    /**
     * Zero when parsing failed; after unparceling, whatever Long was written.
     */
    public Long getRunDateTS() { return mRunDateTS; }

    /**
     * Returns the raw next_run_at text that mTaskRunDate and mRunDateTS were derived from.
     */
    public String getUnadjustedRunDate() { return mUnadjustedRunDate; }

}
