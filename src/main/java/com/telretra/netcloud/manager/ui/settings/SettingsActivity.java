/*
 * Settings screen that turns biometric login on and off. Switching on without stored credentials
 * runs a biometric prompt; success opens BottomSheetFragment, whose password returns through
 * loginWithCredentials, which snapshots the in-memory cookies and logs in via accountViewModel4.
 * On success the LoginCallback methods register the credentials with BiometricAuth; on failure
 * they toast an error. onLoginData and the failure paths restore the cookie snapshot, and every
 * outcome hides the progress dialog and resyncs the switch from stored preferences. Switching off
 * asks for confirmation, then clears the stored biometric credentials through a preference-backed
 * store.
 */
package com.telretra.netcloud.manager.ui.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;

import app.api.ApiUrls;

import biometric.BiometricCallback;
import biometric.BiometricStore;

import biometric2.BiometricAuth;

import callbacks.LoginCallback;

import com.telretra.cp_mobile_login_module.domain.model.login.response.Data;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.AccountViewModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.ConnectivityDetector;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.google.android.material.navigation.NavigationView;

import app.error.ErrorWrapper;

import java.util.ArrayList;
import java.util.List;

import app.network2.InMemoryCookieJar;

import util.ToastUtil;

public class SettingsActivity extends BaseActivity implements LoginCallback, BiometricStore, BiometricCallback {
    // Cookies saved before the re-authentication login and restored once it ends.
    private List pendingKeys = new ArrayList<>();

    /**
     * Kept from loginWithCredentials until the login callbacks, so registerBiometric stores the
     * same pair that was just used to log in.
     */
    private String username, password;
    /**
     * Runs the login and supplies the email passed to the biometric prompt.
     */
    public AccountViewModel accountViewModel4;
    private Button configButton;
    private TextView descriptionText;
    private TextView fingerEnabledText ;
    /**
     * Its checked state follows whether credentials are stored under the biometric preference
     * keys; onCreate wires it only if the layout provides it.
     */
    private Switch biometricSwitch;
    protected DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    protected NavigationView navigationView;
    /**
     * Same object as this activity; passed where dialogs, toasts and the prompt need an activity.
     */
    private AppCompatActivity appCompatActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        updateNavMenu();

        accountViewModel4 = ViewModelProviders.of(this).get(AccountViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar!=null) {
            toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    requestStoragePermission(SettingsActivity.this);
                    // Returning false leaves the long press unconsumed after the permission
                    // request.
                    return false;
                }
            });
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getString(R.string.title_activity_settings));


        }
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        fingerEnabledText = findViewById(R.id.txt_finger_enabled_for_other_user);
        navigationView.setNavigationItemSelectedListener(this);
        descriptionText = findViewById(R.id.desc);
        configButton = findViewById(R.id.config_btn);
        configButton.setOnClickListener(view -> openFingerprintEnrollment());
        biometricSwitch = findViewById(R.id.biometricSwitch);
        appCompatActivity = SettingsActivity.this;
        if (biometricSwitch != null) {

            // Initial state comes from the stored credentials; when none exist, fingerEnabledText
            // is also shown.
            if (hasBiometricCredentials()) {
                biometricSwitch.setChecked(true);
            } else {
                biometricSwitch.setChecked(false);
                fingerEnabledText.setVisibility(View.VISIBLE);
            }

            biometricSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    // Switching on with no stored credentials resets the switch to off and starts
                    // the prompt; it only turns on later, when refreshBiometricSwitch finds
                    // credentials after a successful login. If credentials already exist, the on
                    // state is kept.
                    if (!hasBiometricCredentials()) {
                        biometricSwitch.setChecked(false);
                        startEmailAuthentication();
                    }
                } else {
                    // "No" puts the switch back on; "yes" clears credentials through an inline
                    // store that reads and writes the same preferences as this activity's setValue
                    // and getValue.
                    DialogUtil.getInstance().alertDialogWithTwoButtons(SettingsActivity.this, "", getString(R.string.dialog_deregister), getString(R.string.yes), getString(R.string.no), new DialogActionInterface.DialogActionTwoButtons() {
                        @Override
                        public void negativeAction() {
                            biometricSwitch.setChecked(true);
                        }

                        @Override
                        public void positiveAction() {
                            BiometricAuth.INSTANCE.clearBiometricCredentials(new BiometricStore() {
                                @Override
                                public void setValue(String key, String value) {
                                    PreferenceUtil.getIns().storeString(key, value);
                                }

                                @Override
                                public String getValue(String key) {
                                    return PreferenceUtil.getIns().getStoredString(key);
                                }
                            });
                        }
                    }, true);
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (navigationView != null) {
            // Re-marks the settings entry in the drawer each time the screen comes back.
            navigationView.getMenu().findItem(R.id.nav_settings).setChecked(true);
        }
    }

    private void openFingerprintEnrollment() {
        // API 28 and above open fingerprint enrollment directly; older versions fall back to the
        // general security settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            startActivity(new Intent(Settings.ACTION_FINGERPRINT_ENROLL));
        } else {
            startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        }
        // One second later the setup hint and button are hidden and the switch is shown again,
        // whether or not enrollment was completed; the Handler uses the UI thread's looper because
        // this runs from a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                descriptionText.setVisibility(View.GONE);
                configButton.setVisibility(View.GONE);
                biometricSwitch.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

        /**
         * Called from BottomSheetFragment. When offline, isNetworkAvailable shows a dialog and no
         * login happens. Otherwise the current cookies are copied into pendingKeys before logging
         * in, so the success and failure paths can put that session back afterwards.
         */
        protected void loginWithCredentials(String email, String password) {
            this.username = email;
            this.password = password;

            if (isNetworkAvailable()) {
                setProgressDialog(true);
                pendingKeys.clear();
                pendingKeys.addAll(InMemoryCookieJar.INSTANCE.getCookieList());
                accountViewModel4.login(this, this.username, this.password, ApiUrls.getAccountsLoginBaseUrl());
            }

        }


    private void startEmailAuthentication() {
            // The prompt uses the email held by accountViewModel4. If an email is requested,
            // onBiometricSuccess opens the bottom sheet.
            BiometricAuth.INSTANCE.showBiometricPrompt(appCompatActivity, this, SettingsActivity.this, accountViewModel4.getMEmail());
      }


    @Override
    public void onBiometricHardwareMissing() {
        ToastUtil.show(getApplicationContext(), getString(R.string.biometric_not_supported));
    }

    @Override
    public void onBiometricNotSupported() {
        ToastUtil.show(getApplicationContext(), getString(R.string.biometric_not_supported));
    }

    @Override
    public void onBiometricUnavailable() {
        ToastUtil.show(getApplicationContext(), getString(R.string.biometric_not_supported));
    }

    @Override
    public void onBiometricUnsupported(String s) {
        ToastUtil.show(getApplicationContext(), getString(R.string.biometric_not_supported));
    }

    @Override
    public void onBiometricAuthFailed() {
        ToastUtil.show(getApplicationContext(), getString(R.string.authentication_failed));
    }

    @Override
    public void onOpenSettingsRequested() {
        descriptionText.setVisibility(View.VISIBLE);
        configButton.setVisibility(View.VISIBLE);
        biometricSwitch.setVisibility(View.GONE);
    }

    private void refreshBiometricSwitch() {
        // The switch reflects whether BiometricAuth holds credentials for the username stored
        // under "biometrickeyusername", using this activity as the store.
        biometricSwitch.setChecked(BiometricAuth.INSTANCE.hasCredentialsForEmail(PreferenceUtil.getIns().getStoredString("biometrickeyusername"), this));
    }

    private void postRefreshBiometricSwitch() {
        // runOnUiThread runs immediately when already on the UI thread and posts otherwise, so
        // callbacks from any thread can touch the switch.
        runOnUiThread(this::refreshBiometricSwitch);
    }

    @Override
    public void onBiometricSuccess() {
        showBottomSheet();
    }

        public void showBottomSheet() {
        BottomSheetFragment bottomSheetDialogFragment = new BottomSheetFragment();
        // A fragment that has not been added yet has a null tag, so the transaction is made
        // without a tag.
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
    }

    @Override
    public void onLoginStarted() {
    }

    @Override
    public void onLoginError() {
        // Restores cookies, shows the failure toast and hides progress, then resyncs the switch
        // with whatever is stored.
        postAuthenticationFailure();
        postRefreshBiometricSwitch();
    }

    @Override
    public void onLoginData(Data data) {
        completeBiometricLogin();
    }

        private void completeBiometricLogin() {
        // Puts back the cookies saved before this login, then stores the username and password for
        // biometric use and updates the switch to match.
        InMemoryCookieJar.INSTANCE.setCookies(pendingKeys);
        BiometricAuth.INSTANCE.registerBiometric(this, username, password, this);
        postRefreshBiometricSwitch();
        setProgressDialog(false);
    }

    @Override
    public void onLoginFinished() {
        // Registers and resyncs like completeBiometricLogin, but does not restore the cookie
        // snapshot.
        BiometricAuth.INSTANCE.registerBiometric(this, username, password, this);
        postRefreshBiometricSwitch();
        setProgressDialog(false);
    }

    @Override
    public void setListener(ErrorWrapper errorWrapper) {
        // Error reports take the same path as onLoginError; the wrapper's contents are not read.
        postAuthenticationFailure();
        postRefreshBiometricSwitch();
    }


    private void setProgressDialog(boolean isActive) {
        DialogUtil.getInstance().displayProgress(this, isActive);
    }






    private void postAuthenticationFailure() {
        runOnUiThread(this::handleAuthenticationFailure);
    }

    private void handleAuthenticationFailure() {
        // Restores the cookies saved in loginWithCredentials before the message and hiding
        // progress.
        InMemoryCookieJar.INSTANCE.setCookies(pendingKeys);
        Toast.makeText(appCompatActivity, "Authentication failed.", Toast.LENGTH_SHORT).show();
        setProgressDialog(false);
    }



    @Override
    public void setValue(String key, String value) {
        PreferenceUtil.getIns().storeString(key, value);
    }

    @Override
    public String getValue(String key) {
        return PreferenceUtil.getIns().getStoredString(key);
    }


    @Override
    public boolean hasBiometricCredentials() {
        // The null defaults make a missing key count as empty; only a non-empty username and a
        // non-empty password together return true.
        String password = PreferenceUtil.getIns().getStoredString("biometrickeypassword", null);
        String username = PreferenceUtil.getIns().getStoredString("biometrickeyusername", null);
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(username);

    }


    private boolean isNetworkAvailable() {
        if (!ConnectivityDetector.isConnected(SettingsActivity.this)) {
            // The alert is posted, so it appears after this method has already returned false; its
            // OK button hides any progress dialog.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().alertDialogWithOKButtonCallback(appCompatActivity, getString(R.string.no_network_available), getString(R.string.network_error), new DialogActionInterface.DialogActionButton() {

                        @Override
                        public void positiveAction() {
                            setProgressDialog(false);
                        }
                    }, false);
                }
            });
            return false;
        }
        return true;
    }

}
