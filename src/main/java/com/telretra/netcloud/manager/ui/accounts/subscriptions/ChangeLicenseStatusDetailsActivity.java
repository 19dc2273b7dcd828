/*
 * Shows the details of one license regrade from the RegradeStatusModel.Attributes passed as the
 * "licensed_data" extra. It binds the attributes to the layout, uses the device id as the toolbar
 * title and picks an icon from the regrade status. The up button closes the screen.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.RegradeStatusModel;
import com.telretra.netcloud.manager.ui.BaseActivity;

import app.databinding2.RegradeStatusBinding;

public class ChangeLicenseStatusDetailsActivity extends BaseActivity {

    private RegradeStatusBinding binding;
    private Toolbar toolbar;
    private Context context;
    private TextView toolbarTitle;
    private RegradeStatusModel.Attributes attributes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_license_status_details);
        toolbar = findViewById(R.id.toolbar);
        context = this;
        // Set our toolbar from the layout as the main one for the activity
        setSupportActionBar(toolbar);

        // This screen needs Intent extras holding "licensed_data"; there is no null handling, so
        // without them the code below throws.
        attributes = getIntent().getExtras().getParcelable("licensed_data");

        binding.setAttributes(attributes);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(attributes.getDeviceId());
        }

        // The status is compared to exact upper-case strings; any other value leaves the icon the
        // layout sets.
        if (attributes.getRegradeStatus().equals("COMPLETED")) {
            binding.iconImage.setImageDrawable(getDrawable(R.drawable.ic_completed_copy_4));
        }
        else if (attributes.getRegradeStatus().equals("FAILED")) {
            binding.iconImage.setImageDrawable(getDrawable(R.drawable.ic_failed));
        }
        else if (attributes.getRegradeStatus().equals("RUNNING")) {
            binding.iconImage.setImageDrawable(getDrawable(R.drawable.ic_running));
        }
        else if (attributes.getRegradeStatus().equals("PENDING")) {
            binding.iconImage.setImageDrawable(getDrawable(R.drawable.ic_pending));
        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // There is no break, so after finish() the item is still passed on to super.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
