/*
 * Drives sign-in: it validates the email and password form, or reads the credentials stored for
 * biometric unlock, then asks the account view model to log in. MFA, expired-password and
 * server-error outcomes come back through the LoginCallback methods and the login response
 * LiveData. A successful login starts a chain of observers registered in setupObservers, each
 * firing the request the next one waits for: NCM URL, cookies, settings UI, self data, Rome login,
 * then account permissions. The last step shows the EULA when needed, offers biometric
 * registration and opens the first home screen the permissions allow. Remote config first decides
 * between a forced in-app update and a dated update reminder, and automatic biometric login waits
 * for that check.
 */
package com.telretra.netcloud.manager.ui.login;

import callbacks.LoginCallback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.di.AppConstants;
import app.api.ApiUrls;
import app.error.ErrorWrapper;
import app.network2.InMemoryCookieJar;

import biometric2.BiometricAuth;

import com.telretra.cp_mobile_login_module.domain.model.login.response.Data;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.AccountPermissionsApiResult;
import com.telretra.netcloud.manager.api.BaseApiResult;
import com.telretra.netcloud.manager.api.RomeLoginApiResult;
import com.telretra.netcloud.manager.api.SettingsApiResult;
import com.telretra.netcloud.manager.api.UserSelfApiResult;
import com.telretra.netcloud.manager.model.AccountPermissionsData;
import com.telretra.netcloud.manager.model.AccountViewModel;
import com.telretra.netcloud.manager.model.EulaInfo;
import com.telretra.netcloud.manager.model.NewAccountViewModel;
import com.telretra.netcloud.manager.model.RomeUserData;
import com.telretra.netcloud.manager.model.SettingUiSingleton;
import com.telretra.netcloud.manager.model.UserSelfData;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.accounts.AccountsActivity;
import com.telretra.netcloud.manager.ui.dashboard.DashboardActivity;
import com.telretra.netcloud.manager.ui.developeroption.DeveloperOptionActivity;
import com.telretra.netcloud.manager.ui.devices.DevicesActivity;
import com.telretra.netcloud.manager.ui.resource.ResourcesActivity;
import com.telretra.netcloud.manager.ui.switchaccounts.AccountSwitchActivity;
import com.telretra.netcloud.manager.util.CPConfig;
import com.telretra.netcloud.manager.util.ConnectivityDetector;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.ForceUpdateInfo;
import com.telretra.netcloud.manager.util.NCMDataUtils;
import com.telretra.netcloud.manager.util.PermissionUtils;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.telretra.netcloud.manager.util.RemoteConfigUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import dialogs.AlertHelper;

import util.ToastUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;

import biometric.BiometricCallback;
import biometric.BiometricStore;

import retrofit2.Response;

/**
 * A login screen that offers login via email/password.
 */

public class LoginActivity extends BaseActivity implements MFADialogFragment.MfaListener,
        StackSwitchDialogFragment.StackSwitchListener, LoginCallback, BiometricStore, BiometricCallback {


    /**
     * onActivityResult acts only on results carrying this code, and startBiometricRegistration
     * launches with it.
     */
    public static int BIOMETRIC_REQUEST_CODE = 100; // Activity request code for biometric registration
    /**
     * Pending update info lookup set by requestAppUpdate; its listeners go to handleUpdateInfo on
     * success and logError on failure.
     */
    Task<AppUpdateInfo> updateTask;
    /**
     * ViewModelProviders returns the same instance for this activity on each get, so the
     * assignments in onCreate and setupObservers point at one object. Its LiveData drive the
     * sign-in chain, and it holds the email and password between steps.
     */
    public AccountViewModel accountViewModel3;
    /**
     * Keep track of the AppUpdateManager
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Token read from the login redirect url
     */
    private String mfaToken = "";
    /**
     * Login data kept for the MFA request
     */
    private Data mfaData;
    /**
     * Keep track of the email field
     */
    protected AutoCompleteTextView emailField;
    /**
     * Keep track of the password field
     */
    protected EditText passwordField;
    /**
     * Keep track of the email view
     */
    protected TextInputLayout emailLayout;
    /**
     * Keep track of the password view
     */
    protected TextInputLayout passwordLayout;
    /**
     * Keep track of the remember me check box
     */
    protected CheckBox rememberMeCheckBox;
    /**
     * Opens ForgotPassword; bound in findLoginViews.
     */
    protected Button forgotPasswordButton;
    /**
     * When non-empty, handleLoginResponse inspects this URL instead of the final request URL of
     * the response.
     */
    protected String redirectUrl;
    /**
     * Form and progress views bound in findLoginViews; the progress display itself goes through
     * DialogUtil in showProgress.
     */
    private View loginFormView;
    private View progressView;
    /**
     * Marker shown by resetLoginForm after a failed step. It is hidden again by the next login
     * click or by any edit of either field.
     */
    private Button invalidButton;
    /**
     * Both refer to this activity. They are set first in onCreate so that dialogs and biometric
     * prompts built later have a host.
     */
    private AppCompatActivity hostActivity;
    private Context hostContext;
    private NewAccountViewModel newAccountViewModel;
    /**
     * Last MFA dialog added by showMfaDialog under the tag login_mfa.
     */
    protected MFADialogFragment mfaDialogFragment;
    /**
     * Anchor view for the snackbar shown after biometric registration.
     */
    private View rootView;
    /**
     * Together with the cookies in InMemoryCookieJar, this gates whether a finished login goes on
     * to fetchNCMUrl or resets the form.
     */
    private boolean autoLoginEnabled;
    private ImageView headerImage;

    /**
     * Header taps counted toward opening the stack switch dialog. The count is reset to zero in
     * setupObservers and after each dialog opens.
     */
    private int tapCount;

    /**
     * Last stack chosen in the stack switch dialog; the copy stored under the stack preference is
     * what later code reads.
     */
    private String stackName;
    /**
     * Starts biometric login. setupObservers hides it when no biometric credentials exist.
     */
    private Button fingerprintButton;

    /**
     * Runs on each Firebase configuration emission. A forced update goes straight to the immediate
     * Play update flow. Otherwise a reminder shows when no reminder date has been stored yet, or
     * when today is on or after the stored date. Example: tapping later stores today plus seven
     * days, so opening the app two days later shows nothing and opening it on the seventh day
     * shows the reminder again. A null info does nothing, not even biometric login.
     */
    private void handleForceUpdate(ForceUpdateInfo forceUpdateInfo){
        if(forceUpdateInfo != null) {
            if (forceUpdateInfo.getEnableForceUpdate()) {
                requestAppUpdate();
            } else {
                // No stored date means the reminder has never been deferred, so it is shown and
                // the friendly update flag is set.
                if(PreferenceUtil.getIns().getStoredString(AppConstants.REMINDER_DATE_KEY,"").isEmpty()) {
                    showUpdateReminder(forceUpdateInfo);

                    // The biometric check at the end of this method reads this flag; while it is
                    // true, the automatic biometric prompt is not started.
                    PreferenceUtil.getIns().storeBoolean(AppConstants.FRIENDLY_UPDATE_KEY,true);
                }
                else if (!PreferenceUtil.getIns().getStoredString(AppConstants.REMINDER_DATE_KEY, "").isEmpty()) {
                    DateTimeFormatter formatter = DateTimeFormatter.ISO_DATE;
                    String date = PreferenceUtil.getIns().getStoredString(AppConstants.REMINDER_DATE_KEY, "");
                    // The stored value is written by showUpdateReminder in ISO yyyy-mm-dd form,
                    // which ISO_DATE parses back.
                    LocalDate storedDate = LocalDate.parse(date, formatter);

                    // compareTo is zero on the stored day and positive after it, so the reminder
                    // returns on the deferred date and every day after.
                    if (LocalDate.now().compareTo(storedDate) >= 0) {
                        showUpdateReminder(forceUpdateInfo);
                    }
                }
                // Handle friendly update prompts
            }
            // Start biometric only after update checks
            if (hasBiometricCredentials())
                if(!PreferenceUtil.getIns().getStoredBoolean(AppConstants.FRIENDLY_UPDATE_KEY, false)) {
                     // Starts only when credentials are stored and the friendly update flag is
                     // unset.
                     startBiometricLogin();

            }
        }
    }

    /**
     * Observer for the raw login response. A null response only hides the progress dialog and
     * leaves the form as it is.
     */
    private void onLoginResponse(Response<?> apiResponse) {
        if (apiResponse != null) {
            handleLoginResponse(apiResponse);

        } else {
            showProgress(false);
        }
    }

    /**
     * Shared observer for switch-account and account API errors. True hides progress and shows the
     * generic server error; false does nothing.
     */
    private void showServerErrorIfNeeded(Boolean error) {
        if (error) {
            showProgress(false);
            showErrorDialog(getString(R.string.alert), getString(R.string.server_error));
        }
    }

    /**
     * Returning false leaves the editor action unconsumed, so the field's default IME handling
     * still runs.
     */
    private static boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Posting through a Handler defers the dialog until the current message finishes. The Handler
     * binds to the calling thread's Looper, which is why showErrorDialog first moves to the UI
     * thread.
     */
    private void showAlertDialog(String title, String message) {
        new Handler().post(new AlertRunnable(this, title, message));
    }

    /**
     * Carries the dialog text to the posted task and checks the activity when it runs, since the
     * activity may have finished between posting and running. A dialog shown on a finished
     * activity's window would fail.
     */
    private class AlertRunnable implements Runnable {
        final String title;
        final String message;
        final LoginActivity activity;

        AlertRunnable(LoginActivity activity, String title, String message) {
            this.activity = activity;
            this.title = title;
            this.message = message;
        }

        @Override
        public void run() {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                DialogUtil.getInstance().alertDialogWithOKButton(activity.hostContext, title, message);
            }
        }
    }

    /**
     * Returns the form to an editable state after any failed step in the sign-in chain.
     * resetLoginFormAsync wraps it in runOnUiThread so it can be called from any thread.
     */
    private void resetLoginForm() {
        showProgress(false);
        invalidButton.setVisibility(View.VISIBLE);
        hideKeyboard(hostActivity);
    }
    /**
     * Keeps the login data so onMfaCodeSubmitted can send the code with it; until this runs, a
     * submitted code is ignored.
     */
    private void onMfaRequired(Data data) {
        mfaData = data;
        showMfaDialog(getString(R.string.mfa_token_caps),
                getString(R.string.enter_mfa_token));
    }
    /** Opens the market listing for NetCloud Manager app */
    private void openPlayStoreListing() {
        // A market URI needs a store app to handle it. Without one, startActivity throws
        // ActivityNotFoundException and the web listing opens instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppConstants.MARKET_URL_PREFIX + "com.telretra.netcloud.manager")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppConstants.PLAY_STORE_URL_PREFIX + "com.telretra.netcloud.manager")));
        }
    }

    /**
     * Decides the outcome from substrings of the URL the login ended on, not from the response
     * body. Checks run on the lowercased URL and the first match wins, so a URL containing both
     * error=mfa and validatemfa shows the invalid token error. Only a URL matching none of them,
     * with HTTP 200, continues to fetchNCMUrl, and only when auto-login is on or the cookie jar
     * holds cookies.
     */
    private void handleLoginResponse(Response<?> apiResponse) {
        // raw().request() is the last request OkHttp made, so after redirects this is the final
        // URL; for example, a redirect to a validateMfa path is seen here.
        String loggedUrl = !TextUtils.isEmpty(redirectUrl) ? redirectUrl :
                apiResponse.raw().request().url().toString();
        // Stored in the field. onMfaCodeSubmitted sends the code typed in the dialog instead.
        mfaToken = new UrlQuerySanitizer(loggedUrl).getValue("token");

        if (loggedUrl.toLowerCase().contains("error=mfa")) {
            showErrorDialog(getString(R.string.str_Error),
                    getString(R.string.invalid_mfa_token));
        } else if (loggedUrl.toLowerCase().contains("?error=general")) {
            // The check needs the question mark, so error=general appearing after an ampersand
            // falls through to the later checks.
            resetLoginFormAsync();
        } else if (loggedUrl.toLowerCase().contains("validatemfa")) {
            showMfaDialog(getString(R.string.mfa_token_caps),
                    getString(R.string.enter_mfa_token));
        } else if (loggedUrl.toLowerCase().contains("setupmfa")) {
            showErrorDialog(getString(R.string.no_mfa_configured),
                    getString(R.string.setup_mfa));
            resetLoginFormAsync();
        } else if (loggedUrl.toLowerCase().contains("updatepassword")) {
            showErrorDialog(getString(R.string.password_expired),
                    getString(R.string.update_password));
            resetLoginFormAsync();
        } else {
            // Any other status hides progress and resets the form. A 200 alone is not enough
            // without cookies or the auto-login flag.
            if (apiResponse.code() == 200) {
                if (autoLoginEnabled || InMemoryCookieJar.INSTANCE.hasCookies()) {
                    accountViewModel3.fetchNCMUrl();
                } else {
                    resetLoginFormAsync();
                }
            } else {
                showProgress(false);
                resetLoginFormAsync();
            }
        }
    }

    /**
     * Registers the observers that form the sign-in chain. fetchNCMUrl leads to the NCM URL
     * result, then cookies, settings UI, self data, Rome login and account permissions, each
     * observer firing the request the next one observes. It also wires remote config, the shared
     * error observer, the header tap counter and the fingerprint button. It must run after
     * newAccountViewModel is created and after findLoginViews, because the observers use both.
     */
    private void setupObservers() {

        accountViewModel3 = ViewModelProviders.of(this)
                .get(AccountViewModel.class);

        // Fires with each initialization state. handleRemoteConfig acts only on true, which also
        // covers config that finishes loading after onCreate called fetchConfigData.
        RemoteConfigUtils.isInitialized.observe(this, this::handleRemoteConfig);

        // Observe Firebase config data
        accountViewModel3.getFirebaseConfiguration().observe(this, this::handleForceUpdate);

        // Observe login response
        accountViewModel3.getLoginResponseMutableLiveData()
                .observe(this, this::onLoginResponse);

        // A null result is ignored without a reset, while missing user data or a failed call
        // resets the form. On success, the tenant id is stored under two keys and the SSO roles go
        // to both PermissionUtils and preferences before the Rome login is requested.
        final Observer<UserSelfApiResult> userSelfResultObserver =
                new Observer<UserSelfApiResult>() {
                    @Override
                    public void onChanged(UserSelfApiResult userSelfApiResult) {
                        if (userSelfApiResult != null) {
                            UserSelfData userData = userSelfApiResult.getUserData();
                            if (userData != null && userSelfApiResult.isSuccessful()) {
                                PermissionUtils.INSTANCE.setUserSelfData(userData);
                                PreferenceUtil.getIns().storeString("logged_in_tenant_id", userData.getTenantId());
                                PreferenceUtil.getIns().storeString("Tenant id", userData.getTenantId());
                                PreferenceUtil.getIns().storeString("Self id", userData.getId());
                                PermissionUtils.INSTANCE.setSSORolesMap(userData.getAccountRolesMap());
                                PreferenceUtil.getIns().storeHashMap("sso_roles_map", userData.getAccountRolesMap());

                                //  Continue with Rome login
                                accountViewModel3.sendRomeLoginRequest();
                            } else {
                                resetLoginFormAsync();
                            }
                        }
                    }
                };
        // Observe self data
        accountViewModel3.getUserSelfResult().observe(this, userSelfResultObserver);

        // On success, passes the email and password just used to syncBiometricPassword, with a
        // store backed by PreferenceUtil like the activity's own setValue and getValue. A user who
        // has not accepted the terms gets a dialog whose button logs out and rebinds the form. Any
        // other user has profile, roles and URLs copied into the BaseActivity setters,
        // PermissionUtils and preferences before the permissions request. A non-success result
        // resets the form.
        final Observer<RomeLoginApiResult> romeLoginDataObserver =
                new Observer<RomeLoginApiResult>() {
                    @Override
                    public void onChanged(RomeLoginApiResult romeLoginApiResult) {
                        if (romeLoginApiResult.getResult() == BaseApiResult.Result.SUCCESS) {
                            BiometricAuth.INSTANCE.syncBiometricPassword(hostContext, accountViewModel3.getMEmail(), accountViewModel3.getMPassword(), new BiometricStore() {
                                @Override
                                public void setValue(String key, String value) {
                                    PreferenceUtil.getIns().storeString(key, value);
                                }
                                @Override
                                public String getValue(String key) {
                                    return PreferenceUtil.getIns().getStoredString(key);
                                }
                            });
                            RomeUserData userData = romeLoginApiResult.getLoginUserData();

                            if (!userData.hasAcceptedTos()) {
                                AlertHelper.showDialog(
                                        LoginActivity.this,
                                        getString(R.string.tos_message),
                                        (dialog, which) -> {
                                            showProgress(false);
                                            setLogoutMenuVisible(false);
                                            setLoggedIn("false");
                                            // Rebinding the form restores its listeners and the
                                            // stored email for a fresh attempt.
                                            findLoginViews();
                                        }
                                );
                            } else {
                                PermissionUtils.INSTANCE.setRomeUserData(userData);
                                setUserName(userData.getUserName());
                                setAccountId(userData.getParentAccount());
                                setLoginUserName(userData.getFirstName() + " " +
                                        userData.getLastName());
                                setFirstName(userData.getFirstName());
                                setLastName(userData.getLastName());
                                setRole(userData.getRole());
                                setUserId(userData.getUserId());
                                setAccountName(userData.getAccountName());
                                setFullName(userData.getFullName());
                                setPendoEmail(userData.getEmailId());
                                PermissionUtils.INSTANCE
                                        .setNCMRolesMap(userData.getmNCMRolesMap());
                                setCollaboratorRequestUri(userData.getCollaboratorRequestUri());
                                setRomeAccountUri(userData.getRomeAccountUri());
                                PermissionUtils.INSTANCE
                                        .setRomeUserAuthorizations(userData.getRomeAuthorizations());
                                PermissionUtils.INSTANCE
                                        .setCustomerAvailable(userData.isCustomerAvailable());
                                setAccountUri(userData.getRomeAccountUri());
                                CPConfig.INSTANCE.setSwitchData("", "");

                                PreferenceUtil.getIns().storeHashMap("ncm_roles_map",
                                        userData.getmNCMRolesMap());
                                PreferenceUtil.getIns().storeBoolean("ncm_is_subaccount",
                                        userData.isSubaccount());
                                setEmail(emailField.getText().toString());
                                // Scaled by 1000 in long arithmetic for both the timer and the
                                // stored session length; for example, 3600 becomes 3600000.
                                startSessionTimer(userData.getSessionLength() * 1000L);
                                setSessionLength(userData.getSessionLength() * 1000L);
                                // The result arrives at the account permissions observer below.
                                newAccountViewModel.
                                        getUserAccountsInformation(userData.getPermissionsUrl());
                            }
                        } else {
                            resetLoginFormAsync();
                        }
                    }
                };
        // Observe rome login data
        accountViewModel3.getRomeLoginData()
                .observe(this, romeLoginDataObserver);

        // Last step of the chain. The permissions map is stored and handed to PermissionUtils,
        // then the EULA record for the stored user id decides the next screen. No record, or a
        // record naming another asset, shows the EULA. Otherwise the user is marked logged in and
        // is either offered biometric registration (no stored credentials and not declined) or
        // sent home.
        final Observer<AccountPermissionsApiResult> accountDataObserver =
                new Observer<AccountPermissionsApiResult>() {
                    @Override
                    public void onChanged(AccountPermissionsApiResult accountPermissionsApiResult) {
                        if (accountPermissionsApiResult != null &&
                                accountPermissionsApiResult.isSuccessful()) {
                            HashMap<String, AccountPermissionsData> mPermissionMap =
                                    accountPermissionsApiResult.getPermissionsData();
                            PreferenceUtil.getIns().storeHashMap("permissions_map", mPermissionMap);
                            PermissionUtils.INSTANCE.setMPermissionsMap(mPermissionMap);
                            String userId = PreferenceUtil.getIns()
                                    .getStoredString("User id", "0");
                            // The user id defaults to 0 when absent, so every such user shares one
                            // EULA entry under that key.
                            EulaInfo info = (EulaInfo) getEulaMap().get(userId);
                            //If the user has not been stored for Eula acceptance, display it for
                            // the first time
                            if (info == null || !info.getEulaFileName()
                                              .equals("file:///android_asset/NetCloudManagerMobile_Android_031119.html")) {
                                // saveEulaAcceptance always records the light-theme asset path, so
                                // an acceptance made while the dark page was shown still matches
                                // this check.
                                showEulaDialog();
                            } else {
                                showProgress(false);
                                setLoggedIn("true");
                                setLogoutMenuVisible(true);
                                if (!hasBiometricCredentials() && !isNoThanks()) {
                                    startBiometricRegistration();
                                } else {
                                    navigateToHome();
                                }
                            }
                        } else {
                            resetLoginFormAsync();
                        }
                    }
                };
        // Observe permission data
        newAccountViewModel.getAccountPermissions().observe(this, accountDataObserver);

        // Observe the settings UI result
        accountViewModel3.getSettingsUiResult()
              .observe(this, new Observer<SettingsApiResult>() {
                  @Override
                  public void onChanged(SettingsApiResult settingsApiResult) {
                      if (settingsApiResult != null) {
                        // Service URLs are rebuilt now that settings are known, before the self
                        // request is sent.
                        ApiUrls.populateServiceUrls();
                        accountViewModel3.sendSelfRequest();
                     }
                  }
              });
        // Observe NCM URL result
        accountViewModel3.getNcmUrlResult()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String error) {
                            // Despite the parameter name, the emitted string becomes the settings
                            // base URL, and service URLs are rebuilt before cookies are fetched.
                            SettingUiSingleton.getInstance().setSettingBaseUrl(error);
                            ApiUrls.populateServiceUrls();
                            accountViewModel3.getCookiesFromNCMUrl();
                    }
                });
        // Observe NCM cookie result
        accountViewModel3.getCookieFromNcmUrlResult()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isAvailable) {
                        // The Boolean is not checked: any emission moves on to the settings UI
                        // request.
                        accountViewModel3.sendSettingUiRequest();
                    }
                });

        // One observer serves both view models, so either error source shows the same server error
        // dialog.
        Observer<Boolean> errorObserver = this::showServerErrorIfNeeded;
        accountViewModel3.getOnSwitchAccountError().observe(this, errorObserver);
        newAccountViewModel.getOnApiError().observe(this, errorObserver);

        // Counting starts fresh whenever observers are set up.
        tapCount = 0;
        headerImage = findViewById(R.id.login_header);
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapCount++;
                // Seven taps on the header open the stack switch dialog
                if (tapCount >= 7){
                     ApiUrls.populateServiceUrls();
                     StackSwitchDialogFragment dialog = StackSwitchDialogFragment.newInstance(
                           "Switch Stacks",
                           "Enter the stack name (e.g., qa2)"
                       );
                       dialog.show(getSupportFragmentManager(), "stack_switch");
                    // Resetting lets another seven taps open the dialog again.
                    tapCount=0;
                }
            }
        });

        // Fingerprint button setup
        fingerprintButton = findViewById(R.id.login_with_fingerprint_button);

        // Hide fingerprint button if no credentials are stored
        if (!hasBiometricCredentials())
            fingerprintButton.setVisibility(View.GONE);

        // Set click listener to start biometric login
        fingerprintButton.setOnClickListener(view -> startBiometricLogin());
    }

    /**
     * Launches the immediate Play update flow. A null manager or null info does nothing, and a
     * failure to send the intent is only printed. The result comes back under request code 10000,
     * which onActivityResult passes only to super.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        if (appUpdateManager != null && appUpdateInfo != null) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        10000
                );
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Binds the form views and their listeners, clears both layout errors and fills the email from
     * the stored Email preference. Called from onCreate, and again after the terms or EULA dialog
     * is declined to give the user a fresh form.
     */
    private void findLoginViews() {
        emailLayout = findViewById(R.id.email_input_layout);
        emailField = findViewById(R.id.log_tf_email);
        emailLayout.setError(null);

        invalidButton = findViewById(R.id.invalid_button);

        passwordField = findViewById(R.id.log_tf_password);
        passwordLayout = findViewById(R.id.password_input_layout);
        passwordLayout.setError(null);

        // The view model email follows the stored preference here, replacing whatever was set
        // before.
        accountViewModel3.setMEmail(PreferenceUtil.getIns().getStoredString("Email", ""));

        if (!accountViewModel3.getMEmail().isEmpty()) {
            emailField.setText(accountViewModel3.getMEmail());
        }

        // Any password edit hides the invalid marker and clears the password error, so a stale
        // error does not stay while the user corrects input.
        passwordField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(invalidButton.getVisibility()!=View.GONE) {
                    invalidButton.setVisibility(View.GONE);
                }
                passwordLayout.setError(null);
            }
        });

        emailField.setOnEditorActionListener((textView, id, keyEvent) -> onEditorAction(textView, id, keyEvent));

        // Same handling for the email field: the invalid marker hides and the email error clears
        // on every edit.
        emailField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(invalidButton.getVisibility()!=View.GONE) {
                    invalidButton.setVisibility(View.GONE);
                }
                emailLayout.setError(null);
            }
        });

        Button mLoginButton = findViewById(R.id.log_bt_login);
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoginClicked();
            }
        });

        findViewById(R.id.log_bt_customer_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent customerConnectIntent = new
                        Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.
                        telretra_link)));
                startActivity(customerConnectIntent);
            }
        });

        findViewById(R.id.developer_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent developerOptionIntent = new Intent(LoginActivity.this,
                        DeveloperOptionActivity.class);
                startActivity(developerOptionIntent);
            }
        });


        forgotPasswordButton = findViewById(R.id.log_bt_forgot_password);
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent forgotPasswordIntent = new Intent(LoginActivity.this, ForgotPassword.class);
                startActivity(forgotPasswordIntent);
            }
        });


        loginFormView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);

        rememberMeCheckBox = findViewById(R.id.log_cb_remember_me);
        // Checking the box stores the email currently typed. Unchecking it wipes both fields and
        // the stored email, so findLoginViews will not refill it next time. onResume checks the
        // box when an email is stored, which also runs this listener.
        rememberMeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (compoundButton.isChecked()) {
                    setEmail(emailField.getText().toString());

                } else {
                    emailField.setText("");
                    passwordField.setText("");
                    setEmail("");
                }

            }
        });
    }

    /**
     * Shows the EULA page in a WebView inside a two-button dialog, using the dark asset when night
     * mode is anything but off. Agreeing records acceptance for the stored user id and continues
     * to biometric registration or home. Cancelling logs out and rebinds the form.
     */
    private void showEulaDialog() {
        showProgress(false);
        WebView wv = new WebView(hostContext);
        // WebView debugging is switched on only for debuggable builds.
        boolean isDebugable = 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        if (isDebugable)
            WebView.setWebContentsDebuggingEnabled(true);
        if (isDarkTheme()) {
            wv.loadUrl("file:///android_asset/NetCloudManagerMobile_Android_031119_dark.html");
        }
        else {
            wv.loadUrl("file:///android_asset/NetCloudManagerMobile_Android_031119.html");
        }

        DialogUtil
                .getInstance()
                .alertDialogWithTwoButtons(hostContext, wv,
                        getResources().getString(R.string.agree),
                        getResources().getString(R.string.cancel),
                        new DialogActionInterface.DialogActionTwoButtons() {
                            @Override
                            public void negativeAction() {
                                setLogoutMenuVisible(false);
                                setLoggedIn("false");
                                findLoginViews();
                            }

                            @Override
                            public void positiveAction() {
                                String userId = PreferenceUtil.getIns().getStoredString("User id","0");
                                saveEulaAcceptance(userId);
                                setLoggedIn("true");
                                setLogoutMenuVisible(true);
                                if (!hasBiometricCredentials()) {
                                    startBiometricRegistration();
                                } else {
                                    navigateToHome();
                                }
                            }
                        }, false);
    }

    /**
     * Any night-mode value other than NO counts as dark, including UNDEFINED.
     */
    private boolean isDarkTheme() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO;
    }


    /**
     * Moves to the UI thread before showAlertDialog creates its Handler, so the Handler binds to
     * the main Looper.
     */
    private void showErrorDialog(String title, String message) {
        runOnUiThread(() -> showAlertDialog(title, message));
    }
    private void resetLoginFormAsync() {
        runOnUiThread(this::resetLoginForm);
    }

    /**
     * Hides progress and adds the MFA dialog fragment from a posted task, taking its title and
     * message from string resources. commitAllowingStateLoss lets the add go through even after
     * the activity has saved its state, where commit would throw.
     */
    private void showMfaDialog(String title, String message) {
        new android.os.Handler().post(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                if (!isFinishing() && !isDestroyed()) {
                    mfaDialogFragment = MFADialogFragment.newInstance(
                            getString(R.string.mfa_token_caps),
                            getString(R.string.enter_mfa_token));
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(mfaDialogFragment, "login_mfa");
                    ft.commitAllowingStateLoss();
                }
            }
        });

    }
    /**
     * Shows or hides the shared DialogUtil progress dialog with the log-in message.
     */
    private void showProgress(boolean show) {

        DialogUtil.getInstance().displayProgress(
                this, getResources().getString(R.string.log_in_message), show);
    }


    /**
     * Displays a friendly reminder for updating to the latest version.
     */
    private void showUpdateReminder(ForceUpdateInfo forceUpdateInfo) {
        // Update now cancels the dialog and opens the store listing. Later cancels it and stores
        // today plus seven days, which handleForceUpdate compares against on later launches. A
        // null info leaves both texts empty.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_update_reminder, null);
        TextView messageView = dialogView.findViewById(R.id.message_view);
        messageView.setText((forceUpdateInfo != null) ? forceUpdateInfo.getUpdateMessage() : null);
        TextView headerView = dialogView.findViewById(R.id.txt_dlg_title);
        headerView.setText((forceUpdateInfo != null) ? forceUpdateInfo.getHeaderMessage() : null);
        AlertDialog dialog = DialogUtil.getInstance().alertDialogWithCustomLayout(this, dialogView);

        View updateNow = dialogView.findViewById(R.id.update_now);
        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                openPlayStoreListing();
            }
        });

        View updateLater = dialogView.findViewById(R.id.update_later);
        updateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                String futureDate = LocalDate.now().plusDays(7).format(DateTimeFormatter.ISO_DATE);
                PreferenceUtil.getIns().storeString(AppConstants.REMINDER_DATE_KEY, futureDate);
            }
        });
    }
    /**
     * Passes this activity as both store and callback. Results come back through
     * onBiometricSuccess and the other biometric callbacks, and stored values go through setValue
     * and getValue.
     */
    private void startBiometricLogin() {

        BiometricAuth.INSTANCE.showBiometricPrompt(hostActivity,this,this,accountViewModel3.getMEmail());
    }

    /**
     * Requests an update for the app from the Google Play Store.
     */
    private void requestAppUpdate() {
        // Keeping the manager in the field lets onResume check on an update that was interrupted
        // by leaving the app.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        updateTask = appUpdateManager.getAppUpdateInfo();
        updateTask.addOnSuccessListener(appUpdateInfo -> handleUpdateInfo(appUpdateInfo));
        updateTask.addOnFailureListener(e -> logError(e));
    }

    /**
     * Returns false at once when offline, so performLogin sends nothing. It also posts an OK
     * dialog whose action hides progress and the logout menu.
     */
    private boolean checkNetworkConnection() {
        if (!ConnectivityDetector.isConnected(this)) {
            new android.os.Handler().post(new Runnable() {
                @Override
                public void run() {
                    DialogUtil
                            .getInstance()
                            .alertDialogWithOKButtonCallback(hostContext,
                                    getString(R.string.no_network_available),
                                    getString(R.string.network_error),
                                    new DialogActionInterface.DialogActionButton() {
                                        @Override
                                        public void positiveAction() {
                                            showProgress(false);
                                            setLogoutMenuVisible(false);
                                        }
                                    }, false);
                }
            });
            return false;
        }
        return true;
    }
    /**
     * Launch sub-activity to register credentials for use with biometrics
     */
    private void startBiometricRegistration() {
        // The result is handled in onActivityResult under BIOMETRIC_REQUEST_CODE.
        Intent intent = new Intent(this, CPRegisterBiometricActivity.class);
        startActivityForResult(intent, BIOMETRIC_REQUEST_CODE);
    }

    private void openFingerprintSettings() {
        // The fingerprint enrollment action exists from API 28; older versions open the general
        // security settings.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            startActivity(new Intent(Settings.ACTION_FINGERPRINT_ENROLL));
        } else {
            startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        }
    }

    /**
     * Only checks for an at sign: a@b passes, user fails.
     */
    private boolean isValidEmail(String email) {
        return email.contains("@");
    }

    /**
     * Accepts every password, so onLoginClicked rejects only an empty one.
     */
    private boolean isValidPassword(String password) {
        return true;
    }

    /**
     * Opens the page to the right of the selected tab with the first matching home screen.
     */
    public void navigateToHome() {
        // Picks the first screen allowed, in this order: dashboard, devices, accounts, resources
        // for non-collaborators, and account switch for everyone else. The flags clear the task so
        // back does not return to login, and finish closes this screen.
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        Intent intent;
        if (permissionUtils.hasDashboardAccess()) {
            intent = new Intent(this, DashboardActivity.class);
        } else if (permissionUtils.hasDevicesPermission()) {
            intent = new Intent(this, DevicesActivity.class);
        } else if (permissionUtils.showAccountTab()) {
            intent = new Intent(this, AccountsActivity.class);
        } else if (!permissionUtils.isCollaborator()) {
            intent = new Intent(this, ResourcesActivity.class);
        } else {
            intent = new Intent(this, AccountSwitchActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Sets up the login screen, its view models and observers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hostActivity = this;
        hostContext = this;
        accountViewModel3 = ViewModelProviders.of(this)
                .get(AccountViewModel.class);
        // Must exist before setupObservers registers on its permissions and error LiveData.
        newAccountViewModel = new ViewModelProvider(this).get(NewAccountViewModel.class);

        hideKeyboard(hostActivity);
        rootView = findViewById(R.id.login_form);
        findLoginViews();
        // The enhanced security flag is reset on every creation of the login screen.
        NCMDataUtils.isEnhancedSecurityEnabled = false;
        // If remote config is already initialized, config is stored and the force update check
        // runs now. Otherwise a fetch starts, and handleRemoteConfig continues once the
        // initialized flag turns true.
        if (Boolean.TRUE.equals(RemoteConfigUtils.isInitialized.getValue())) {
            accountViewModel3.storeConfigData();
            accountViewModel3.checkForceUpdateAvailable();
        } else {
            RemoteConfigUtils.fetchConfigData();
        }

        setupObservers();
        // Sent by SwitchAccountFragment once the session belongs to the chosen account: the
        // sign-in chain goes on as after a password sign-in.
        if (getIntent().getBooleanExtra("switch_account", false)) {
            onLoginFinished();
        }

        // Restore email if saved in instance state
        if (savedInstanceState != null) {
            // Restores the email saved by onSaveInstanceState, overriding the one findLoginViews
            // read from preferences.
            accountViewModel3.setMEmail(savedInstanceState.getString("Account Email"));
            emailField.setText(accountViewModel3.getMEmail());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the paused flag inherited from BaseActivity; onResume clears it.
        paused = true;
    }

    /**
     * This method provides logic for user to continue with the Update incomplete from Interruption
     */
    @Override
    public void onResume() {
        // appUpdateManager is set only once requestAppUpdate has run, so only a session that hit a
        // forced update checks its state here.
        paused = false;
        if (appUpdateManager != null) {
            Log.e("tag", "inside mAppUpdateManager");
            appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(this::handleUpdateState);
        }
        // A stored email ticks remember me, which also fires its listener and stores the current
        // field text.
        if (!TextUtils.isEmpty(PreferenceUtil.getIns().getStoredString("Email")) &&
                rememberMeCheckBox != null) {
            rememberMeCheckBox.setChecked(true);
        } else if (!TextUtils.isEmpty(PreferenceUtil.getIns().getStoredString("Email"))
                && rememberMeCheckBox != null) {
            rememberMeCheckBox.setChecked(false);
        }
        super.onResume();
    }

    /**
     * An update the app has already started is resumed. An update that is available but not
     * started closes this activity.
     */
    private void handleUpdateState(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // If an in-app update is already running, resume the update.
            startUpdateFlow(appUpdateInfo);
        } else if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.UPDATE_AVAILABLE) {
            this.finish();
        }
    }

    /**
     * Stores the remote config and checks for a forced update once Firebase is initialized.
     */
    private void handleRemoteConfig(Boolean firebaseInitialized) {
        // Only true acts. Beyond what onCreate does for an already initialized config, this also
        // parses the remote configuration info.
        if (firebaseInitialized) {
            // Firebase is initialized and ready to use
            accountViewModel3.storeConfigData();
            accountViewModel3.checkForceUpdateAvailable();

            accountViewModel3.parseFirebaseRemoteConfigurationInfo();
        }
    }

    /**
     * Handles the result from the biometric registration activity.
     *
     * @param requestCode Request code of the finished activity.
     * @param resultCode  Result code.
     * @param data        Data returned by activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If code is from the biometric stored intent result
        if (requestCode == BIOMETRIC_REQUEST_CODE) {
            // If biometrics were successfully stored
            if (resultCode == Activity.RESULT_OK) {
                // Registration uses the email and password the view model still holds from this
                // sign-in.
                String resultState = BiometricAuth.INSTANCE.registerBiometric(hostContext, accountViewModel3.getMEmail(), accountViewModel3.getMPassword(), this);
                String biometricRegisterMessage = getResources().getString(R.string.biometrics_register_failed);
                // Only the exact success string, in any letter case, counts as success; any other
                // result keeps the failure message.
                if(!TextUtils.isEmpty(resultState) && "biometric_register_success".equalsIgnoreCase(resultState)) { //Biometric Register Success
                    biometricRegisterMessage = getResources().getString(R.string.biometrics_register_success);
                }
                ToastUtil.showSnackbar(rootView, biometricRegisterMessage);
                this.finish();
            }
            // Every result code, including cancel, goes on to the home screen.
            navigateToHome();
        }

    }

    /**
     * BiometricStore backed by PreferenceUtil, so biometric values live in the same preferences as
     * the rest of the session.
     */
    @Override
    public void setValue(String key, String value) {
        PreferenceUtil.getIns().storeString(key, value);
    }

    @Override
    public String getValue(String key) {
        return PreferenceUtil.getIns().getStoredString(key);
    }
    /**
     * Handle biometric success: start login flow
     */
    @Override
    public void onBiometricSuccess() {
        // Reads the encrypted password and username stored under the biometric keys. A null
        // decryption result stops here with no message. Otherwise the view model gets the stored
        // credentials and performLogin runs the usual sign-in.
        String biometricPassword = PreferenceUtil.getIns().getStoredString("biometrickeypassword", "");
        String biometricUsername = PreferenceUtil.getIns().getStoredString("biometrickeyusername", "");
        String password = BiometricAuth.INSTANCE.decryptPassword(biometricPassword, new BiometricStore() {
            @Override
            public void setValue(String key, String value) {
                PreferenceUtil.getIns().storeString(key, value);
            }

            @Override
            public String getValue(String key) {
                return PreferenceUtil.getIns().getStoredString(key);
            }
        });
        if (password != null) {
            accountViewModel3.setMEmail(biometricUsername);
            accountViewModel3.setMPassword(password);
            performLogin();
        }
    }

    @Override
    public void onLoginStarted() {
        // runOnUiThread lets this callback come from any thread; it shows the MFA-not-configured
        // dialog.
        runOnUiThread(this::showMfaNotConfigured);
    }

    @Override
    public void onBiometricHardwareMissing() {
        ToastUtil.showToast(getApplicationContext(), getString(R.string.biometric_not_supported));
    }

    /**
     * Handle MFA requirement
     */
    @Override
    public void onLoginData(Data data) {
        runOnUiThread(() -> onMfaRequired(data));
    }
    /**
     * Handle biometric failure
     */
    @Override
    public void onBiometricUnsupported(String error) {
        // The unsupported, unavailable, hardware-missing and not-supported callbacks all show this
        // same toast.
        ToastUtil.showToast(getApplicationContext(), getString(R.string.biometric_not_supported));
    }

    @Override
    public void onBiometricUnavailable() {
        ToastUtil.showToast(getApplicationContext(), getString(R.string.biometric_not_supported));
    }

    @Override
    public void onBiometricAuthError(int errorCode, CharSequence message) {
        // The error code and message are not shown; the user sees only the generic failure toast.
        ToastUtil.showToast(getApplicationContext(),getString(R.string.authentication_failed));

    }

    @Override
    public void onOpenSettingsRequested() {
        openFingerprintSettings();
    }

    @Override
    public void onBiometricNotSupported() {
        ToastUtil.showToast(getApplicationContext(), getString(R.string.biometric_not_supported));


    }
    /**
     * Cancelling the prompt gives no feedback and leaves the form as it is.
     */
    @Override
    public void onBiometricCancelled() {
    }

    /** Called when biometric authentication fails */
    @Override
    public void onBiometricAuthFailed() {
        ToastUtil.showToast(getApplicationContext(), getString(R.string.authentication_failed));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back.
        outState.putString("Account Email", accountViewModel3.getMEmail());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides any progress dialog once the screen is no longer visible.
        DialogUtil.getInstance().displayProgress(this, false);
    }

    @Override
    public void onDismissProgress() {
        showProgress(false);
    }

    /**
     * Takes an activity, but when nothing is focused it sets the soft input mode on this
     * activity's own window; every caller here passes this activity.
     */
    public void hideKeyboard(AppCompatActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hide the keyboard from the focused view, or keep it hidden when nothing has focus.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } else {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * The parameter shadows the mfaToken field, so the code typed in the dialog is sent, together
     * with the data kept by onMfaRequired. Without that data the call does nothing, not even
     * showing progress.
     */
    @Override
    public void onMfaCodeSubmitted(String mfaToken) {
        hideKeyboard(hostActivity);
        if (mfaData != null) {
            showProgress(true);
            accountViewModel3.submitMfaCode(mfaData,
                    this,
                    mfaToken,
                    ApiUrls.getAccountsLoginBaseUrl());
        }
    }

    /**
     * Saves the Eula acceptance date on the map and stores the map
     *
     * @param eulaUserId identifier of the user that accepted the EULA agreement
     */
    protected void saveEulaAcceptance(String eulaUserId) {
        // Stores the view model email, the user id, the light asset path and the time in epoch
        // milliseconds. An earlier entry for the same id is replaced.
        HashMap<String, EulaInfo> eulaInfoMap = getEulaMap();
        Date currentTime = new Date();
        eulaInfoMap.put(eulaUserId,
                new EulaInfo(accountViewModel3.getMEmail(), eulaUserId , "file:///android_asset/NetCloudManagerMobile_Android_031119.html" ,
                        currentTime.getTime()));
        BaseActivity.saveEulaMap(eulaInfoMap);
    }

    protected void performLogin() {
        // Results come back through the LoginCallback methods on this activity and through the
        // login response LiveData.
        if (checkNetworkConnection()) {
            showProgress(true);
            accountViewModel3.login(this,
                            accountViewModel3.getMEmail(),
                            accountViewModel3.getMPassword(),
                            ApiUrls.getAccountsLoginBaseUrl());

        }
    }

    /**
     * The password is checked before the email, and each failure overwrites focusView. With both
     * fields empty, both errors show and focus lands on the email field.
     */
    protected void onLoginClicked() {
        invalidButton.setVisibility(View.GONE);
        hideKeyboard(hostActivity);
        emailField.setError(null);
        passwordField.setError(null);

        accountViewModel3.setMEmail(emailField.getText().toString());
        accountViewModel3.setMPassword(passwordField.getText().toString());

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(accountViewModel3.getMPassword()) ||
                !isValidPassword(accountViewModel3.getMPassword())) {
            passwordLayout.setError(getString(R.string.enter_valid_password));
            focusView = passwordField;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(accountViewModel3.getMEmail())
                || !isValidEmail(accountViewModel3.getMEmail())) {
            emailLayout.setError(getString(R.string.enter_valid_email));
            focusView = emailField;
            cancel = true;
        }

        // focusView is set whenever cancel is, so requestFocus always has a target.
        if (cancel) {
            focusView.requestFocus();
        } else {
            performLogin();
        }
    }

    /**
     * Always hides progress, and a null wrapper does nothing more. An error code equal to 500,
     * compared ignoring case, shows the server error. Otherwise the MFA flag chooses between the
     * invalid MFA token message and the general authentication error.
     */
    @Override
    public void setListener(ErrorWrapper errorWrapper) {
        showProgress(false);
        if (errorWrapper != null) {
            if (errorWrapper.getErrorCode().equalsIgnoreCase("500")) {
                showErrorDialog(getString(R.string.alert),
                        getString(R.string.server_error));
            } else if (errorWrapper.isMfa()) {
                showErrorDialog(getString(R.string.str_Error),
                        getString(R.string.invalid_mfa_token));
            } else if (!errorWrapper.isMfa()) {
                showErrorDialog(getString(R.string.str_Error),
                        getString(R.string.auth_error));
            } else {
                showErrorDialog(getString(R.string.alert),
                        getString(R.string.server_error));
            }
        }
    }

    @Override
    public void onLoginFinished() {
        // Same gate as the HTTP 200 branch of handleLoginResponse. onCreate also uses it as the
        // entry point for a switched account.
        if (autoLoginEnabled || InMemoryCookieJar.INSTANCE.hasCookies()) {
            accountViewModel3.fetchNCMUrl();
        } else {
           resetLoginFormAsync();
        }
    }

    @Override
    public void onLoginError(){
       // A login error is reported to the user as an expired password.
       runOnUiThread(this::showPasswordExpired);
    }

    private void showPasswordExpired() {
        showProgress(false);
        showErrorDialog(getString(R.string.password_expired), getString(R.string.update_password));
    }

    private void showMfaNotConfigured() {
        showProgress(false);
        showErrorDialog(getString(R.string.no_mfa_configured),
                getString(R.string.setup_mfa));
    }
    /**
     * Prints the failure of the update info request.
     *
     * @param exception Failure exception.
     */
    private static void logError(Exception exception) {
        exception.printStackTrace();
    }

    /** Handles app update info when available */
    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // Only an immediate update is started; an update that allows only the flexible type is
        // ignored.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startUpdateFlow(appUpdateInfo);


            }
        }
    }

    @Override
    public void onStackSelected(String stackName) {
        // The stack is stored under the stack preference before service URLs are rebuilt. The
        // settings request then runs the same observer chain that follows a login: self data, Rome
        // login and permissions.
        this.stackName=stackName;
        PreferenceUtil.getIns().storeString("stack", stackName);
        ApiUrls.populateServiceUrls();
        accountViewModel3.sendSettingUiRequest();
        DialogUtil.showCustomToast(this,"Switched to stack " +  stackName , Toast.LENGTH_LONG);
    }
}
