/*
 * Card showing how long the active failover has lasted, split into days, hours and minutes. It
 * supplies active_failover_view as the child layout for BaseCardView and moves the card between
 * progress, content ("barLayout") and no-data ("noData") states through showState. setData
 * switches to the content state and fills the duration views from the first FailOverData of each
 * map entry.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.FailOverData;
import com.telretra.netcloud.manager.model.Duration;
import com.telretra.netcloud.manager.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ActiveFailOverCardView extends BaseCardView {
    public ActiveFailOverCardView(@NonNull Context context) {
        super(context);
    }

    public ActiveFailOverCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActiveFailOverCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getChildView() {
        // Called from BaseCardView's constructor, before this class's own fields are initialised,
        // so it must keep returning a constant.
        return R.layout.active_failover_view;
    }

    private void showDuration(FailOverData failOverData) {
        TextView dayTextView = getBinding().getRoot().findViewById(R.id.duration_days);
        TextView hourTextView = getBinding().getRoot().findViewById(R.id.duration_hours);
        TextView minuteTextView = getBinding().getRoot().findViewById(R.id.duration_minutes);
        TextView daysTitle = getBinding().getRoot().findViewById(R.id.days_title);
        TextView hoursTitle = getBinding().getRoot().findViewById(R.id.hours_title);
        TextView minutesTitle = getBinding().getRoot().findViewById(R.id.minutes_title);
        // Duration is measured from the failover's start time by DateUtil.getDurationInDHM.
        Duration duration = DateUtil.getDurationInDHM(failOverData.getAttributes().getStartedAt());
        // Day and hour views are hidden first and shown only for non-zero parts, while minutes
        // always show; for 0 days, 3 hours and 5 minutes the card shows just "3" hours and "5"
        // minutes.
        dayTextView.setVisibility(GONE);
        hourTextView.setVisibility(GONE);
        daysTitle.setVisibility(GONE);
        hoursTitle.setVisibility(GONE);
        if (duration.getDays() > 0) {
            dayTextView.setVisibility(VISIBLE);
            daysTitle.setVisibility(VISIBLE);
            dayTextView.setText(String.valueOf(duration.getDays()));
        }

        if (duration.getHours() > 0) {
            hourTextView.setVisibility(VISIBLE);
            hoursTitle.setVisibility(VISIBLE);
            hourTextView.setText(String.valueOf(duration.getHours()));
        }
        minuteTextView.setText(String.valueOf(duration.getMinutes()));
    }

    public void showProgress() {
        super.showState("progress");
    }

    public void setData(HashMap<String, ArrayList<FailOverData>> data) {
        super.showState("barLayout");
        // Each key writes into the same views, so what stays on screen comes from the last key
        // visited, and HashMap gives no fixed key order. Each list needs at least one entry for
        // get(0).
        for (String key : data.keySet()) {
            this.showDuration(data.get(key).get(0));
        }
    }

    public void setError() {
        super.showState("noData");
    }
}
