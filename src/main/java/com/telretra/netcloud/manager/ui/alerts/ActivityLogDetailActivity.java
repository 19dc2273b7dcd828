/*
 * Shows one activity-log entry through data binding: onCreate inflates the bound layout, sets up
 * the toolbar with an up arrow and no title, and hands the parcelable extra to the nested content
 * binding. The up arrow finishes the activity.
 */
package com.telretra.netcloud.manager.ui.alerts;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ActivityLogData;
import com.telretra.netcloud.manager.ui.BaseActivity;

import app.databinding2.ContentLayoutBinding;

/**
 * Details of one activity-log entry, passed as the "activity_log" extra by LogListAdapter.
 */
public class ActivityLogDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_log_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActivityLogData activityLog = getIntent().getParcelableExtra("activity_log");
        // Without the extra there is nothing to bind, so the screen closes, and the return keeps
        // setActivityLog from ever receiving null.
        if (activityLog == null) {
            finish();
            return;
        }
        binding.contentBinding.setActivityLog(activityLog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
