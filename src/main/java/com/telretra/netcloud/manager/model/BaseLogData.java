/*
 * Holds the fields common to a log entry (ids, title, description, type and timestamps) on top of
 * BaseDevice's JSON helpers. Subclasses and callers fill them through plain getters and setters.
 */
package com.telretra.netcloud.manager.model;

public abstract class BaseLogData extends BaseDevice {
    /**
     * mTimeStampUUID, mLogType and mTimeStamp start null, unlike the other string fields, which
     * start empty.
     */
    protected String mTimeStampUUID;
    protected String mDescription = "";
    protected String mTitle = "";
    protected String mId = "";
    protected String mRouterId = "";
    protected String mLogType;
    protected String mTimeStamp;
    /**
     * Has a getter but no setter here, so only subclasses assign it.
     */
    protected String mDetectedAtTimeStamp = "";


    public String getDescription() {
        return mDescription;
    }

    public String getDetectedAtTimeStamp() {
        return mDetectedAtTimeStamp;
    }

    public String getId() {
        return mId;
    }

    public String getRouterId() {
        return mRouterId;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public String getTimeStampUUID() {
        return mTimeStampUUID;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns mLogType; the matching setter is setType.
     */
    public String getType() {
        return mLogType;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setRouterId(String routerId) {
        this.mRouterId = routerId;
    }

    public void setTimeStamp(String timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    public void setTimeStampUUID(String timeStampUUID) {
        this.mTimeStampUUID = timeStampUUID;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setType(String type) {
        this.mLogType = type;
    }
}
