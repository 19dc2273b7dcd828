/*
 * Confirms a completed license change, picking the title and message from the "license_type" extra
 * passed by the licensing screens. The Up button is turned off, so the Done button, which returns
 * RESULT_OK and finishes, is the intended exit.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding2.ActivityAddLicenseSuccessBinding;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;

public class AddLicenseSuccessActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ActivityAddLicenseSuccessBinding binding;
    private String licenseType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_license_success);

        // The extra must be present: getExtras() and the string are used without null checks.
        licenseType = getIntent().getExtras().getString("license_type");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Up navigation is disabled so the user leaves through the Done button.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle = findViewById(R.id.toolbar_title);
            String title = getString(R.string.change_license);
            toolbarTitle.setText(title);
        }

        // For example, "UNLICENSE" sets the thank_you_unlicense title and the
        // successful_un_license message; a value outside these four leaves the texts from the
        // layout unchanged.
        if (licenseType.equals("LICENSE")) {
            binding.content.titleText.setText(getString(R.string.thank_you));
            binding.content.messageText.setText(getString(R.string.successful_add_license));
        } else if (licenseType.equals("UNLICENSE")) {
            binding.content.titleText.setText(getString(R.string.thank_you_unlicense));
            binding.content.messageText.setText(getString(R.string.successful_un_license));
        } else if (licenseType.equals("DOWNGRADE")) {
            binding.content.titleText.setText(getString(R.string.device_has_been_downgraded));
            binding.content.messageText.setText(getString(R.string.device_license_successfully_downgraded));
        } else if (licenseType.equals("UPGRADE")) {
            binding.content.titleText.setText(getString(R.string.thank_for_upgrade));
            binding.content.messageText.setText(getString(R.string.device_license_successfully_upgraded));
        }

        binding.content.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RESULT_OK reaches the caller only if this screen was launched for a result.
                AddLicenseSuccessActivity.this.setResult(RESULT_OK);
                AddLicenseSuccessActivity.this.finish();
            }
        });
    }
}
