/*
 * Shows one device's licence attributes read from the launching intent. onCreate binds the layout,
 * installs the toolbar with an up arrow and the device ID as its title, then copies eight
 * attribute values into the bound text views. Tapping the up arrow closes the screen.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.RegradeModel;
import com.telretra.netcloud.manager.ui.BaseActivity;

import app.databinding2.RegradeStatusBinding;

/**
 * Details of one device eligible for a bulk licence change, opened from SelectableDeviceAdapter
 * with its attributes under "licensed_data". It shows them in the regrade status details layout.
 */
public class ProductDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegradeStatusBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_change_license_status_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The launching intent must carry a "licensed_data" extra; with no extras or no such
        // value, this line or the first use of attributes throws a NullPointerException.
        RegradeModel.Attributes attributes = getIntent().getExtras().getParcelable("licensed_data");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The built-in title is hidden so that the toolbar_title view, set to the device ID
            // below, is the only title shown.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(attributes.getDeviceId());
        }

        // The view names don't match what they show here; for example, timeText receives the MAC
        // and countText receives the regrade status.
        binding.detailText.setText(attributes.getAccountName());
        binding.typeText.setText(attributes.getGroupName());
        binding.stateText.setText(attributes.getDeviceId());
        binding.timeText.setText(attributes.getMac());
        binding.modelText.setText(attributes.getName());
        binding.firmwareText.setText(attributes.getProductName());
        binding.countText.setText(attributes.getRegradeStatus());
        binding.valueText.setText(attributes.getSerialNumber());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This closes the screen and returns to the one that opened it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
