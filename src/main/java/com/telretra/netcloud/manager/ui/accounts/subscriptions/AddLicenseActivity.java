/*
 * Shows a single device's licensing screen and sends a license or unlicense regrade request when
 * the user flips the toggle. onCreate reads the device, device count and subscription type from
 * the intent extras, binds them into the layout, chooses between the empty view and the device
 * view, and starts observing the view model's regrade result. The bound LicenseActions toggle
 * shows the progress view, sends the request and records licenseType. When a successful result
 * arrives, onRegradeResult opens AddLicenseSuccessActivity with that licenseType and closes this
 * screen. Analytics events are logged for both outcomes.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.databinding2.SingleViewBinding;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.DeviceLicenseRegradeApiResult;
import com.telretra.netcloud.manager.model.SubscriptionViewModel;
import com.telretra.netcloud.manager.model.UnLicensedData;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.AnalyticsUtil;

public class AddLicenseActivity extends BaseActivity {

    /**
     * Set from the subscription type in onCreate; it only decides whether the non-compliance
     * notice and hint stay visible when there are no devices.
     */
    private boolean nonCompliant = false;

    private Context activityContext;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SingleViewBinding binding;

    private String subscriptionType;

    protected SubscriptionViewModel subscriptionViewModel;

    /**
     * Device whose MAC address and serial number are sent with each regrade request; it stays null
     * if the extra is absent or is not an UnLicensedData.
     */
    private UnLicensedData unLicensedData;

    /**
     * Read from the "count" extra; Bundle.getInt gives 0 when the key is missing, so a missing
     * count shows the empty view.
     */
    private int deviceCount;
    /**
     * Holds "LICENSE" or "UNLICENSE" once the toggle is used; it is passed on as the
     * "license_type" extra so the success screen can pick its wording.
     */
    private String licenseType;

    private boolean isMocked;
    private String mockUrl;

    /**
     * Only a non-null, successful result hides the progress view and moves on to the success
     * screen; a null or failed result only logs the failure event.
     */
    private void onRegradeResult(DeviceLicenseRegradeApiResult result){

        if (result != null && result.isSuccessful()){
            binding.toolbar.progressView.setVisibility(View.GONE);

            Intent intent = new Intent(activityContext, AddLicenseSuccessActivity.class);
            intent.putExtra("license_type", licenseType);
            startActivity(intent);
            // Finishing here means pressing Back on the success screen does not return to this
            // screen.
            finish();

            AnalyticsUtil.getInstance(this).logEvent("api_event", UnlicesenedDevicesListActivity.class.getName(), "AddLicenseActivity_LicenseRegrade_success");
        } else {
            AnalyticsUtil.getInstance(this).logEvent("api_event", UnlicesenedDevicesListActivity.class.getName(), "AddLicenseActivity_LicenseRegrade_failure");
        }
    }

    private void observeRegradeResult(){
        // The activity is the lifecycle owner, so results arrive only while it is started, and the
        // observer is removed on destroy; a new observer also receives the latest value the
        // LiveData already holds.
        subscriptionViewModel.getLicenseRegradeResult().observe(this, res -> {
            onRegradeResult(res);
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;

        //Inflate Layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_license);

        // The layout's toggle and how-to-buy link call methods on this object through data
        // binding.
        binding.toolbar.setLicenseActions(new LicenseActions());

        // Restore mocked state
        if (savedInstanceState != null){
            isMocked = savedInstanceState.getBoolean("is_mocked");
            mockUrl = savedInstanceState.getString("mock_url");
        }

        //Grab passed in arguments
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            Parcelable parcelable = arguments.getParcelable("arg_non_compliant");
            // The instanceof test is false for null, so the null check adds nothing; any other
            // Parcelable type is ignored.
            if (parcelable != null && parcelable instanceof UnLicensedData) {
                unLicensedData = ((UnLicensedData) parcelable);
            }
            deviceCount = arguments.getInt("count");
            subscriptionType = getIntent().getExtras().getString("arg_subscription_type");
        }

        // Compares the extra against the enum constant's string form; any other value, such as a
        // plain alert type, leaves nonCompliant false.
        if (subscriptionType.equals(AppConstants.SubscriptionAlertType.SUBSCRIPTION_NON_COMPLIANT.toString())) {
            nonCompliant = true;
        } else {
            nonCompliant = false;
        }

        // The view model is scoped to this activity and survives configuration changes, so the
        // observer registered below sees any result it already holds.
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);

        binding.toolbar.setUnLicensedData(unLicensedData);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle = findViewById(R.id.toolbar_title);
            String title = getString(R.string.change_license);
            toolbarTitle.setText(title);
        }

        // For example, count 0 with a compliant subscription shows only the empty view, with the
        // notice and hint hidden; count 3 shows the device view whatever the subscription type.
        if (deviceCount == 0) {
            binding.toolbar.emptyView.setVisibility(View.VISIBLE);
            binding.toolbar.devicesView.setVisibility(View.GONE);

            // Non-compliance notices are only shown for non-compliant subscriptions
            if (!nonCompliant) {
                binding.toolbar.nonCompliantNotice.setVisibility(View.GONE);
                binding.toolbar.nonCompliantHint.setVisibility(View.GONE);
            }

        } else {
            binding.toolbar.emptyView.setVisibility(View.GONE);
            binding.toolbar.devicesView.setVisibility(View.VISIBLE);
        }
        observeRegradeResult();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up finishes the screen, but the item is still passed to super so BaseActivity can handle
        // it too.
        if (itemId == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // region Licensing Listener

    public class LicenseActions {

        /**
         * Opens the how_to_buy string resource as a URI in whatever app handles ACTION_VIEW.
         */
        public void openHowToBuy (View view) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.how_to_buy)));
            startActivity(intent);
        }

        /**
         * Checked means license and unchecked means unlicense; both send the same device's MAC
         * address and serial number with the matching action string.
         */
        public void onLicenseToggled(View v, boolean checked) {

            binding.toolbar.progressView.setVisibility(View.VISIBLE);

            //Make API call to un-license
            if (!checked) {
                subscriptionViewModel.sendLicensePostRegradeRequest(unLicensedData.getMacAddress(), unLicensedData.getSerialNumber(), "UNLICENSE");
                AddLicenseActivity.this.licenseType = "UNLICENSE";
            } else {
                //Make API call to license
                subscriptionViewModel.sendLicensePostRegradeRequest(unLicensedData.getMacAddress(), unLicensedData.getSerialNumber(), "LICENSE");
                AddLicenseActivity.this.licenseType = "LICENSE";
            }
        }
    }
    // endregion

}
