/*
 * Abstract data-binding class for an activity log item layout. It keeps fourteen text views as
 * public final fields, each assigned once by the protected constructor. It also holds one
 * ActivityLogData variable in mActivityLog, which a concrete subclass stores and applies through
 * setActivityLog. Code that fills a log row can either write to the views directly or hand over
 * the data object and let the subclass bind it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class ActivityLogBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Log entry most recently handed to setActivityLog. It is protected so the implementing
     * subclass can read it during binding, and it may be null because the setter takes a nullable
     * value.
     */
    protected com.telretra.netcloud.manager.model.ActivityLogData mActivityLog;

    /**
     * Each view argument is stored in the final field of the same name. The first three arguments
     * go to ViewDataBinding, where _localFieldCount sets how many observable fields the binding
     * watches.
     */
    protected ActivityLogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dateTime
        , android.widget.TextView description
        , android.widget.TextView event
        , android.widget.TextView extra1Label
        , android.widget.TextView extra1Value
        , android.widget.TextView extra2Label
        , android.widget.TextView extra2Value
        , android.widget.TextView extra3Label
        , android.widget.TextView extra3Value
        , android.widget.TextView remote
        , android.widget.TextView status
        , android.widget.TextView statusCode
        , android.widget.TextView type
        , android.widget.TextView extraInfo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateTime = dateTime;
        this.description = description;
        this.event = event;
        this.extra1Label = extra1Label;
        this.extra1Value = extra1Value;
        this.extra2Label = extra2Label;
        this.extra2Value = extra2Value;
        this.extra3Label = extra3Label;
        this.extra3Value = extra3Value;
        this.remote = remote;
        this.status = status;
        this.statusCode = statusCode;
        this.type = type;
        this.extraInfo = extraInfo;
    }
    public final android.widget.TextView dateTime;
    public final android.widget.TextView description;
    public final android.widget.TextView event;
    public final android.widget.TextView extra1Label;
    public final android.widget.TextView extra1Value;
    public final android.widget.TextView extra2Label;
    public final android.widget.TextView extra2Value;
    public final android.widget.TextView extra3Label;
    public final android.widget.TextView extra3Value;
    public final android.widget.TextView remote;
    public final android.widget.TextView status;
    public final android.widget.TextView statusCode;
    public final android.widget.TextView type;
    public final android.widget.TextView extraInfo;
    /**
     * Implemented by the concrete binding. The parameter is marked nullable, so a caller may clear
     * the entry by passing null.
     */
    public abstract void setActivityLog(@Nullable com.telretra.netcloud.manager.model.ActivityLogData activityLog);

}
