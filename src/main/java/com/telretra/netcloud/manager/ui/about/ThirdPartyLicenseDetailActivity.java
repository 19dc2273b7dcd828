/*
 * Reads a ThirdPartyData from the launching intent and copies its four text fields into the
 * layout's views. The action bar's own title is turned off so that toolbar_title carries the
 * licence name.
 */
package com.telretra.netcloud.manager.ui.about;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ThirdPartyData;
import com.telretra.netcloud.manager.ui.BaseActivity;

/**
 * One third party licence from the licences list (extra "third_party_license_data"): its name in
 * the toolbar, then licence type, credits and full text.
 */
public class ThirdPartyLicenseDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // getSerializableExtra returns null when the extra is missing, and the cast throws if the
        // extra holds some other type.
        ThirdPartyData license = (ThirdPartyData) getIntent().getSerializableExtra("third_party_license_data");
        // With no licence the views keep their layout defaults and the screen still opens.
        if (license != null) {
            ((TextView) findViewById(R.id.toolbar_title)).setText(license.getName());
            ((TextView) findViewById(R.id.license_type)).setText(license.getLicenseType());
            ((TextView) findViewById(R.id.license_credits)).setText(license.getCreditsTo());
            ((TextView) findViewById(R.id.license_description)).setText(license.getFullDescription());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, and other items fall through to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
