/*
 * Shows a router device's current license and lets the user confirm an upgrade, downgrade or
 * unlicense request for it. onCreate reads the RouterDevice passed through createIntent's extras,
 * binds its product name, MAC and serial, subscribes to the LicenseViewModel's LiveData results
 * and, on a fresh start, requests the device's entitlements plus separate UPGRADE and DOWNGRADE
 * status checks. Status results enable or dim two buttons and choose between the content and empty
 * groups. A successful regrade opens a success screen, and an OK result from it closes this
 * activity too. Progress shows as an overlay frame or as the swipe-refresh spinner, and
 * showProgress skips the overlay while the spinner runs.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.DeviceEntitlementsApiResult;
import com.telretra.netcloud.manager.api.DeviceLicenseRegradeApiResult;
import com.telretra.netcloud.manager.api.DeviceLicenseStatusApiResult;
import com.telretra.netcloud.manager.model.AccountViewModel;
import com.telretra.netcloud.manager.model.LicenseViewModel;
import com.telretra.netcloud.manager.model.RouterDevice;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.accounts.subscriptions.AddLicenseSuccessActivity;
import com.telretra.netcloud.manager.util.AnalyticsUtil;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;

import app.databinding2.ProgressFrameBinding;
import app.databinding2.SwipeRefreshDetailBinding;

/**
 * Acts as its own swipe-refresh listener, so a pull re-runs the same three requests as the first
 * launch.
 */
public class ChangeLicenseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views of the inner detail layout, taken from the outer progress frame binding in onCreate;
     * null until then.
     */
    private SwipeRefreshDetailBinding binding;
    private LicenseViewModel licenseViewModel;
    private RouterDevice routerDevice;
    /**
     * Overlay frame that showProgress toggles and hideProgress always hides.
     */
    private FrameLayout progressContainer;
    /**
     * License status responses received since the last reset; checkRequestsComplete puts it back
     * to 0 once it reaches 2, one for UPGRADE and one for DOWNGRADE.
     */
    private int responseCount = 0;
    /**
     * Successful status responses counted across every request this activity instance has made;
     * handleLicenseStatus shows the content group while it is above 0.
     */
    private int successCount = 0;

    // Hides the progress once both license status responses have arrived
    private void checkRequestsComplete() {
        // Example: UPGRADE arrives first (count 1, nothing happens), then DOWNGRADE (count 2), so
        // progress hides and the counter restarts at 0 for the next refresh. Entitlement responses
        // do not count here.
        if (responseCount == 2) {
            hideProgress();
            responseCount = 0;
        }
    }

    /**
     * Sends three requests keyed by the device MAC: entitlements and one status check per grade.
     * Does nothing when no device came with the intent. Replies return through the observers set
     * in observeViewModel.
     */
    private void requestLicenseData() {

        if (routerDevice != null) {
            licenseViewModel.sendEntitlementsRequest(routerDevice.getMAC());
            licenseViewModel.sendLicenseStatusRequest(routerDevice.getMAC(), "UPGRADE");
            licenseViewModel.sendLicenseStatusRequest(routerDevice.getMAC(), "DOWNGRADE");

        }

    }

    /**
     * Packs the device as a Parcelable under the key that onCreate reads back, so the two key
     * strings must match.
     */
    public static Intent createIntent(final Context context, final RouterDevice device) {
        Intent intent = new Intent(context, ChangeLicenseActivity.class);

        final Bundle args = new Bundle();
        args.putParcelable("routerArgument", device);
        intent.putExtras(args);
        return intent;
    }

    /**
     * Request code 1000 is the one onActivityResult checks before closing this activity.
     */
    private void startSuccessActivity(String license_type) {
        Intent intent = new Intent(this, AddLicenseSuccessActivity.class);
        intent.putExtra("license_type", license_type);
        startActivityForResult(intent, 1000);
    }

    /**
     * The grade in the response's regrade data selects the button: UPGRADE drives the cancel
     * button and DOWNGRADE the refresh button. Success enables it at full alpha, a 404 dims it to
     * half alpha and makes it unclickable, and any other failure leaves it unchanged. The counter
     * is bumped before the grade is read, so hiding progress does not depend on the branch taken.
     */
    private void handleLicenseStatus(DeviceLicenseStatusApiResult result) {
        responseCount++;
        checkRequestsComplete();

        if (result.getLicenseRegradeData().getGrade().equalsIgnoreCase("UPGRADE")) {
            if (result.isSuccessful()) {
                    binding.cancelButton.setAlpha(1F);
                    binding.cancelButton.setClickable(true);
                    successCount++;
                    AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_DeviceLicenseStatusApiResult_success");
            } else if (result.getStatusCode() == 404) {
                binding.cancelButton.setAlpha(0.5F);
                binding.cancelButton.setClickable(false);
            }
        }

        if (result.getLicenseRegradeData().getGrade().equalsIgnoreCase("DOWNGRADE")) {
            if (result.isSuccessful()) {
                    binding.refreshButton.setAlpha(1F);
                    binding.refreshButton.setClickable(true);
                    successCount++;
                    AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_DeviceLicenseStatusApiResult_success");
            } else if (result.getStatusCode() == 404) {
                binding.refreshButton.setAlpha(0.5F);
                binding.refreshButton.setClickable(false);
            }
        }

        // Example: UPGRADE returns 404 and DOWNGRADE succeeds, so successCount is 1 and content
        // shows. If both return 404 and nothing succeeded earlier, the empty group shows.
        if (successCount > 0) {
            binding.emptyGroup.setVisibility(View.GONE);
            binding.contentGroup.setVisibility(View.VISIBLE);
        } else {
            binding.emptyGroup.setVisibility(View.VISIBLE);
            binding.contentGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the license name from the entitlements reply. A failure, or a reply without license
     * data, hides progress at once instead of waiting for the status counter.
     */
    private void handleEntitlements(DeviceEntitlementsApiResult result) {

        if (result.isSuccessful() && result.getLicenseData() != null) {
            AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_DeviceLicense_success");
            binding.minText.setText(result.getLicenseData().getLicenseName());
        } else {
            AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_DeviceLicense_failure");
            hideProgress();
        }
    }

    /**
     * Each regrade handler has the same shape: success logs and opens the success screen with its
     * grade string, and failure logs and hides progress so the screen is usable again.
     */
    private void handleDowngradeResult(DeviceLicenseRegradeApiResult result) {
        if (result.isSuccessful()) {
            AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_LicenseDowngrade_success");
            startSuccessActivity("DOWNGRADE");
        } else {
            hideProgress();
            AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_LicenseDowngrade_failure");
        }
    }

    private void handleUpgradeResult(DeviceLicenseRegradeApiResult result) {
        if (result.isSuccessful()) {
            AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_LicenseUpgrade_success");
            startSuccessActivity("UPGRADE");
        } else {
            AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_LicenseUpgrade_failure");
            hideProgress();
        }
    }

    private void handleUnlicenseResult(DeviceLicenseRegradeApiResult result) {
        if (result.isSuccessful()) {
            AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_Unlicense_success");
            startSuccessActivity("UNLICENSE");
        } else {
            AnalyticsUtil.getInstance(this).logEvent("api_event", ChangeLicenseActivity.class.getName(), "ChangeLicenseActivity_Unlicense_failure");
            hideProgress();
        }
    }

    /**
     * Driven by the view model's progress LiveData. While the spinner runs, both show and hide
     * signals return early, so only hideProgress ends a pull-to-refresh.
     */
    private void showProgress(Boolean show) {

        //If the refresh animation is already running, don't show the progress
        if (binding.swipeRefresh.isRefreshing()) {
            return;
        }

        if (show) {
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Observers are tied to this activity's lifecycle. The view model outlives configuration
     * changes, and LiveData hands its latest value to new observers, so a recreated screen gets
     * earlier results without sending new requests.
     */
    private void observeViewModel() {
        licenseViewModel.getLicenseRegradeResult().observe(this, this::handleLicenseStatus);
        licenseViewModel.getLicenseResult().observe(this, this::handleEntitlements);
        licenseViewModel.getLicenseDowngradeResult().observe(this, this::handleDowngradeResult);
        licenseViewModel.getLicenseUpgradeResult().observe(this, this::handleUpgradeResult);
        licenseViewModel.getUnlicenseResult().observe(this, this::handleUnlicenseResult);
        licenseViewModel.getShowProgressLiveData().observe(this, this::showProgress);
    }

    private void setRefreshing(boolean value) {
        binding.swipeRefresh.setRefreshing(value);
    }

    /**
     * Clears both forms of progress, overlay and spinner, whichever one is showing.
     */
    private void hideProgress() {
        progressContainer.setVisibility(View.GONE);
        setRefreshing(false);
    }

    /**
     * An empty or null serial number is shown as "-", so an empty string "" becomes "-".
     */
    private void bindDeviceInfo() {

        binding.durationText.setText(routerDevice.getProductName());
        binding.maxText.setText(routerDevice.getMAC());
        final String serialNumber = TextUtils.isEmpty(routerDevice.getSerialNumber()) ? "-" : routerDevice.getSerialNumber();
        binding.lastText.setText(serialNumber);
    }

    /**
     * Passes RESULT_OK on to whoever opened this activity, but only when the success screen
     * started with code 1000 reports OK; any other result keeps this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Sets up bindings, the device extra, the swipe layout, click handling and the toolbar, then
     * fetches data only on a fresh start and binds the device rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_license);
        licenseViewModel = ViewModelProviders.of(this).get(LicenseViewModel.class);

        // The outer binding wraps the progress frame, and its included detail binding supplies the
        // views used by the rest of the class.
        ProgressFrameBinding frameBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_license);
        progressContainer = frameBinding.container;
        binding = frameBinding.includedBinding;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Parcelable parcelable = extras.getParcelable("routerArgument");
            // A missing extra, or one of another type, leaves routerDevice null, and
            // requestLicenseData checks for that before sending.
            if (parcelable != null && parcelable instanceof RouterDevice) {
                routerDevice = (RouterDevice) parcelable;
            }
        }

        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        binding.swipeRefresh.setDistanceToTriggerSync(400);
        binding.swipeRefresh.setColorSchemeResources(R.color.cpTeal60);
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cpBackground);
        // Colors and trigger distance only change how the spinner looks; registering this activity
        // routes pulls to onRefresh.
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.cancelButton.setOnClickListener(buttonClickListener);
        binding.refreshButton.setOnClickListener(buttonClickListener);
        binding.retryButton.setOnClickListener(buttonClickListener);
        binding.emptyText.setOnClickListener(buttonClickListener);
        binding.countText.setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set just above makes the anchor in this HTML text tappable; flag
        // 0 is the legacy HTML parsing mode.
        binding.countText.setText(HtmlCompat.fromHtml("<a href=\'https://vendor.example/content/feature-comparison\'>" + getString(R.string.see_feature_comparision) + "</a>", 0));
        Toolbar toolBar = findViewById(R.id.toolbar);

        setSupportActionBar(toolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView title = findViewById(R.id.toolbar_title);
            title.setText(getString(R.string.change_license));


            // A null saved state means a first start rather than a recreation, so data is fetched
            // only then.
            if (savedInstanceState == null) {
                requestLicenseData();
            }
        }

        observeViewModel();
        bindDeviceInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation just finishes, so the caller gets no result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {


        // The spinner is set before the requests go out, so showProgress sees it running and
        // skips the overlay.
        setRefreshing(true);
        requestLicenseData();
    }

    /**
     * Switches on the clicked view's id. One case opens the how_to_buy string as a URI in a
     * browser. The other cases ask for confirmation in a two-button dialog before posting a
     * regrade with the device's MAC, serial and grade; the negative action does nothing.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.buy_license:
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.how_to_buy)));
                    startActivity(browserIntent);
                    break;
                case R.id.btn_unlicense:
                    DialogUtil.getInstance().alertDialogWithTwoButtons(ChangeLicenseActivity.this, ChangeLicenseActivity.this.getString(R.string.change_license), ChangeLicenseActivity.this.getString(R.string.do_you_want_unlicense_license), new DialogActionInterface.DialogActionTwoButtons() {
                        @Override
                        public void positiveAction() {
                            // The outcome comes back through getUnlicenseResult to
                            // handleUnlicenseResult.
                            licenseViewModel.sendLicensePostRegradeRequest(routerDevice.getMAC(), routerDevice.getSerialNumber(), "UNLICENSE");
                        }

                        @Override
                        public void negativeAction() {

                        }
                    });
                    break;
                case R.id.btn_downgrade:
                    DialogUtil.getInstance().alertDialogWithTwoButtons(ChangeLicenseActivity.this, ChangeLicenseActivity.this.getString(R.string.change_license), ChangeLicenseActivity.this.getString(R.string.do_you_want_downgrade_license), new DialogActionInterface.DialogActionTwoButtons() {
                        @Override
                        public void positiveAction() {
                            // The outcome comes back through getLicenseDowngradeResult to
                            // handleDowngradeResult.
                            licenseViewModel.sendLicensePostRegradeRequest(routerDevice.getMAC(), routerDevice.getSerialNumber(), "DOWNGRADE");
                        }

                        @Override
                        public void negativeAction() {

                        }
                    });
                    break;
                case R.id.btn_upgrade:
                    DialogUtil.getInstance().alertDialogWithTwoButtons(ChangeLicenseActivity.this, ChangeLicenseActivity.this.getString(R.string.change_license), ChangeLicenseActivity.this.getString(R.string.do_you_want_upgrade_license), new DialogActionInterface.DialogActionTwoButtons() {
                        @Override
                        public void positiveAction() {
                            // The outcome comes back through getLicenseUpgradeResult to
                            // handleUpgradeResult.
                            licenseViewModel.sendLicensePostRegradeRequest(routerDevice.getMAC(), routerDevice.getSerialNumber(), "UPGRADE");
                        }

                        @Override
                        public void negativeAction() {

                        }
                    });
                    break;
            }
        }
    };
}
