/*
 * Lists the intrusion summaries of one alert. onCreate sets up the toolbar, reads the alert extra,
 * puts its title in the custom toolbar title view, and gives the alert to a vertical RecyclerView
 * through AlertLogAdapter. The up arrow finishes the activity.
 */
package com.telretra.netcloud.manager.ui.alerts;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AlertLogData;
import com.telretra.netcloud.manager.ui.BaseActivity;

import app.logs.AlertLogAdapter;

/**
 * The intrusion summaries of an alert that has more than one, passed as the "alert" extra by
 * LogListAdapter; tapping one opens AlertDetailActivity for it (AlertLogAdapter).
 */
public class IntrusionListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intrusion_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        AlertLogData alert = getIntent().getParcelableExtra("alert");
        // A missing alert closes the screen before the title or the adapter are set, since both
        // read from it.
        if (alert == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText(alert.getTitle());
        RecyclerView recyclerView = findViewById(R.id.intrusion_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the whole alert rather than a list, with this activity as its
        // context.
        recyclerView.setAdapter(new AlertLogAdapter(alert, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
