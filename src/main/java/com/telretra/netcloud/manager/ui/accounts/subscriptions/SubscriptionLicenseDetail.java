/*
 * Shows one subscription license passed in the launching intent as a parcelable under
 * "licensed_data". The model is bound to the layout. Its status string is matched against the
 * AppConstants.LicenseStatus values to pick a label and a tint for the status badge. The up arrow
 * finishes the activity.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.SubscriptionLicenseModel;
import com.telretra.netcloud.manager.ui.BaseActivity;

import app.databinding2.LicenseContainerBinding;

public class SubscriptionLicenseDetail extends BaseActivity {
    private TextView toolbarTitle;
    private Toolbar toolbar;
    private LicenseContainerBinding binding;
    private SubscriptionLicenseModel license;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_license_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle = findViewById(R.id.toolbar_title);
            String title = this.getString(R.string.subscriptions_tab);
            toolbarTitle.setText(title);
        }
        // The extra must be present: license.getStatus() below is called on it without a null
        // check.
        Bundle data =  getIntent().getExtras();
        if (data != null) {
            license = (SubscriptionLicenseModel) data.getParcelable("licensed_data");
        }
        binding.licenseBinding.setLicense(license);
        String text = null;
        // Comparing from the constant side lets a null status fall through. A status matching none
        // of the four values leaves text null, so the badge shows no label and keeps its existing
        // tint.
        if (AppConstants.LicenseStatus.ACTIVE.toString().equals(license.getStatus())) {
            text = "ACTIVE";
            binding.licenseBinding.statusView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.cpGreen)));
        } else if (AppConstants.LicenseStatus.PENDING_ACTIVE.toString().equals(license.getStatus())) {
            text = "Pending Active";
            binding.licenseBinding.statusView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.cpOrange)));
        } else if (AppConstants.LicenseStatus.EXPIRED.toString().equals(license.getStatus())) {
            text = "Expired";
            binding.licenseBinding.statusView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.cpRed80)));
        } else if (AppConstants.LicenseStatus.NON_COMPLIANT.toString().equals(license.getStatus())) {
            text = "Non-compliant";
            binding.licenseBinding.statusView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.cpOrange)));
        }
        binding.licenseBinding.statusView.setText(text);
    }
    /**
     * The up arrow closes the activity; every item is still passed on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
