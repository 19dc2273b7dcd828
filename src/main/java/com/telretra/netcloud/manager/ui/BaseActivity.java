/*
 * Base activity for the app's screens that runs the navigation drawer, stores account and session
 * values through PreferenceUtil, and keeps the server session alive. onCreate builds the
 * AccountViewModel, observes its logout, keep-alive error and progress results, and creates a
 * session-expiry receiver that onResume registers and onPause unregisters. Session liveness rests
 * on the stored "Wake up hit time": user interaction, successful keep-alives and the receiver
 * refresh it and restart the TimerUtil timer. A failed keep-alive (outside the login and main
 * screens) or the expiry dialog's OK button ends in logout(). The drawer header and menu are
 * rebuilt from stored tenant ids and PermissionUtils, and a toolbar long press zips the current
 * log and a screenshot for export.
 */
package com.telretra.netcloud.manager.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.LogoutApiResult;
import app.util.AppConfig;
import app.di.AppConstants;
import app.navigation.MainScreenNavigator;
import app.network2.InMemoryCookieJar;
import profile.ProfileData;
import com.telretra.netcloud.manager.model.AccountViewModel;
import com.telretra.netcloud.manager.model.EulaInfo;
import com.telretra.netcloud.manager.model.RoleData;
import com.telretra.netcloud.manager.ui.about.AboutActivity;
import com.telretra.netcloud.manager.ui.accounts.AccountsActivity;
import com.telretra.netcloud.manager.ui.alerts.LogsActivity;
import com.telretra.netcloud.manager.ui.dashboard.DashboardActivity;
import com.telretra.netcloud.manager.ui.devices.DevicesActivity;
import com.telretra.netcloud.manager.ui.login.LoginActivity;
import com.telretra.netcloud.manager.ui.network.OverlayNetworkActivity;
import com.telretra.netcloud.manager.ui.resource.ResourcesActivity;
import com.telretra.netcloud.manager.ui.settings.SettingsActivity;
import com.telretra.netcloud.manager.ui.switchaccounts.AccountSwitchActivity;
import com.telretra.netcloud.manager.util.DialogActionInterface;
import com.telretra.netcloud.manager.util.DialogUtil;
import com.telretra.netcloud.manager.util.NCMDataUtils;
import com.telretra.netcloud.manager.util.PermissionUtils;
import com.telretra.netcloud.manager.util.PreferenceUtil;
import com.telretra.netcloud.manager.util.TimerUtil;
import com.telretra.netcloud.manager.util.ZipFileUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import sdk.pendo.io.Pendo;

/**
 * Subclasses must call super.onCreate before they touch accountViewModel or activityHelper,
 * because both are created there.
 */
public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so one value is shared by every screen. setNotificationCount changes it only for a
     * non-zero count, logout resets it to 0, and updateCounterVisibility reads it to show or hide
     * the badge.
     */
    public static int notificationCount;
    /**
     * Filled from the "EULA map" preference on the first getEulaMap call and reused after that.
     * saveEulaMap writes only the preference.
     */
    protected static HashMap eulaMap;
    /**
     * Set to this activity in onCreate, and used later by showProgress and exportLogs.
     */
    private Context context;
    public MainScreenNavigator activityHelper;
    public AccountViewModel accountViewModel;
    /**
     * Created in onCreate, registered with LocalBroadcastManager in onResume and unregistered in
     * onPause, so only the screen in the foreground reacts to expiry broadcasts.
     */
    private BroadcastReceiver sessionExpiryReceiver;
    /**
     * Stops repeated expiry broadcasts from stacking warning dialogs. It is set when the dialog
     * opens and cleared by either of its buttons.
     */
    private boolean sessionWarningShown = false;
    /**
     * A subclass can set this to false so that its receiver ignores expiry broadcasts completely.
     */
    protected boolean sessionCheckEnabled = true;
    protected boolean paused;
    protected boolean isPaused;
    /**
     * Both views are found in updateNavMenu from the nav_switch item's action view and stay null
     * until then, which is why updateCounterVisibility and setNotificationCount check counterView
     * first.
     */
    TextView counterView;
    RelativeLayout counterLayout;
    /**
     * Registered when the field is initialized, which is before the activity starts, as the
     * Activity Result API requires. On RESULT_OK it copies the edited names from the "user_name"
     * and "last_name" extras into NCMDataUtils and stores "loginUserName" as "first last". For
     * example, "Ana" and "Ruiz" store "Ana Ruiz", which updateNavHeader later shows with the
     * initial "A".
     */
    ActivityResultLauncher profileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        String updatedFirstName = data.getStringExtra("user_name");
                        String updatedLastName = data.getStringExtra("last_name");
                        NCMDataUtils.firstName = updatedFirstName;
                        NCMDataUtils.lastName = updatedLastName;
                        PreferenceUtil.getIns().storeString("loginUserName", String.format("%s %s", updatedFirstName, updatedLastName));
                    }
                }
            });
    private int idleCounter;


    /**
     * When IsTypeRome is false, the name, the initial circle and the profile link get the disabled
     * color and drawable; when it is true they get the selected ones. Each call also asks the view
     * model for the system admin email of the stored "Tenant id", so every header refresh sends
     * that request.
     */
    private void styleAccountViews(TextView txtAccountName, TextView txtFirstCharacterOfAC, TextView navViewProfile, boolean IsTypeRome) {
        int textColorId = !IsTypeRome ? R.color.text_disabled_color : R.color.account_name_background_color;
        int backgroundId = !IsTypeRome ? R.drawable.circle_background_disabled : R.drawable.circle_background_selected;
        txtAccountName.setTextColor(ContextCompat.getColor(this, textColorId));
        txtFirstCharacterOfAC.setBackground(ContextCompat.getDrawable(this, backgroundId));
        navViewProfile.setTextColor(ContextCompat.getColor(this, textColorId));

        accountViewModel.getSystemAdminEmail(PreferenceUtil.getIns().getStoredString("Tenant id", ""));
    }

    /**
     * Shows or hides the "not available" text and the info icon together, so the two always match.
     */
    private void setViewsVisibility(TextView txtNotAvailable, ImageView ivInfo, int visibility) {
        ivInfo.setVisibility(visibility);
        txtNotAvailable.setVisibility(visibility);
    }

    /**
     * Renders the window's root view into a JPEG that exportLogs then adds to the log zip. It
     * returns without writing anything when external storage is not mounted or the app-specific
     * external directory is unavailable.
     */
    private void saveScreenshot() {
        String extStorageState = Environment.getExternalStorageState();
        if(!Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return;
        }
        if(getExternalFilesDir(null)==null) {
            return;
        }
        try {
            // The file name is fixed, so each export overwrites the previous screenshot.
            String screenshotPath = getExternalFilesDir(null).getAbsolutePath()+"/ncmappscrshot.jpg";
            File screenshot = new File(screenshotPath);
            View rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            Bitmap b = rootView.getDrawingCache();
            // The cached bitmap is copied before the drawing cache is turned off, so the image
            // stays usable after the cache is released.
            Bitmap bitmap = Bitmap.createBitmap(b);
            rootView.setDrawingCacheEnabled(false);
            FileOutputStream fos = new FileOutputStream(screenshot);
            // JPEG at quality 100. Any failure, including I/O errors, is caught and printed, so
            // exportLogs goes on and zips whatever screenshot file already exists.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Called on every user interaction, and sends at most one keep-alive per 60000 ms measured
     * from the stored wake-up time. Example: last hit at 0 ms, a touch at 30000 ms does nothing,
     * and a touch at 60001 ms sends the request, stores the current time and restarts the timer.
     * Because getWakeUpHitTime defaults to now, a touch made before any time is stored sends
     * nothing.
     */
    private void keepSessionAliveIfIdle() {
        long time = new GregorianCalendar().getTimeInMillis();

        if (time - getWakeUpHitTime() > 60000) {

            accountViewModel.sendKeepAliveRequest();
            this.setWakeUpHitTime(new GregorianCalendar().getTimeInMillis());
            this.startSessionTimer(this.getSessionLength());
        }
    }

    public static String getAccountUri() {
        return PreferenceUtil.getIns().getStoredString("Account uri", "");
    }

    /**
     * The anonymous TypeToken captures the full generic type HashMap<String, EulaInfo>, which a
     * plain class literal can't express, so the stored map is read back with that element type.
     */
    public static HashMap getEulaMap() {
        if (eulaMap == null) {
            final Type type = new TypeToken<HashMap<String, EulaInfo>>() {
            }.getType();
            eulaMap = PreferenceUtil.getIns().getHashMap("EULA map", type);
        }
        return eulaMap;
    }

    public static String getRomeAccountUri() {
        return PreferenceUtil.getIns().getStoredString("rome_account_uri", "");
    }

    /**
     * Observer for the view model's keep-alive error result. True logs out, but not in
     * LoginActivity or MainActivity. False counts as a successful keep-alive: it refreshes the
     * wake-up time and restarts the session timer with the stored length.
     */
    private void onKeepAliveError(Boolean isError) {
        if (isError) {
            if (!(this instanceof LoginActivity) && !(this instanceof MainActivity)) {
                logout();
            }
        } else {
            this.setWakeUpHitTime(new GregorianCalendar().getTimeInMillis());
            this.startSessionTimer(this.getSessionLength());
        }

    }

    /**
     * Driven by the view model's progress result and shows or hides the shared progress dialog for
     * this screen.
     */
    private void showProgress(Boolean shouldShow) {
        DialogUtil.getInstance().displayProgress(context, shouldShow);
    }

    /**
     * The three header click handlers take a View only so they fit setOnClickListener as method
     * references in updateNavHeader. Each one opens the profile.
     */
    private void onAccountNameClicked(View view) {
        openProfile();
    }

    private void onAccountInitialClicked(View view) {
        openProfile();
    }

    private void onViewProfileClicked(View view) {
        openProfile();
    }

    /**
     * Builds ProfileData from the NCMDataUtils names, stored preferences and the SSO role data for
     * the current tenant, then launches ProfileActivity. It does nothing unless both first and
     * last name are set.
     */
    private void openProfile() {
        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;

        HashMap<String, RoleData> roleDataHashMap = permissionUtils.getSSORolesMap();
        String userId = PreferenceUtil.getIns().getStoredString("Self id", "");
        String pendingEmail = NCMDataUtils.pendingEmail;

        String currentTenantId = PreferenceUtil.getIns().getStoredString( "Tenant id", "");

        if (NCMDataUtils.firstName != null && NCMDataUtils.lastName != null) {
            // Role data is looked up by the current tenant id. hasSSORole with the root_admin
            // string then decides the root-admin flag passed to the profile.
            RoleData roleData = roleDataHashMap.get(currentTenantId);
            // The account label is built as "name (id)", for example "Main (42)".
            ProfileData profileData = new ProfileData(
                            NCMDataUtils.firstName,
                            NCMDataUtils.lastName,
                            getEmail(),
                            permissionUtils.getSSORoleType(),
                            getAccountName() + " (" + getAccountId() + ")",
                            getAuthToken(),
                            AppConfig.getValue("ACCOUNT_BASE_URL"),
                            permissionUtils.hasSSORole(roleData,this.getString(R.string.root_admin)),
                            currentTenantId,
                            userId,
                            getEmail(),
                            pendingEmail,
                            NCMDataUtils.isEnhancedSecurityEnabled,
                            true
                    );



        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("profile_data", profileData);
        // The launch goes through profileLauncher so that edited names come back and update the
        // stored display name.
        profileLauncher.launch(intent);
        }
    }

    /**
     * Writes the map to preferences only. A cached eulaMap already loaded by getEulaMap keeps its
     * previous contents.
     */
    public static void saveEulaMap(HashMap eulaMap) {
        PreferenceUtil.getIns().storeHashMap("EULA map", eulaMap);
    }

    public void setLastName(String lastName) {
        NCMDataUtils.lastName = lastName;
    }

    /**
     * Stored as a string. isLoggedIn compares it with "true" ignoring case, so any other value,
     * including "false", reads as logged out.
     */
    public void setLoggedIn(String loggedIn) {
        PreferenceUtil.getIns().storeString("Logged in", loggedIn);
    }

    /**
     * Resets the stored "Logged in" flag to the given value.
     */
    public void clearData(String loggedIn) {
        setLoggedIn(loggedIn);
    }

    public void hideProgressDialog() {
        DialogUtil.getInstance().displayProgress(this, false);
    }

    /**
     * A long press on the toolbar asks for storage permission; once granted the logs are exported.
     */
    public void onToolbarLongClick(BaseActivity activity) {
        requestStoragePermission(activity);
    }

    public void setEmail(String email) {
        PreferenceUtil.getIns().storeString("Email", email);
    }

    public void setLoginUserName(String loginUserName) {
        PreferenceUtil.getIns().storeString("loginUserName", loginUserName);
    }

    public void setRole(String role) {
        PreferenceUtil.getIns().storeString("role", role);
    }

    public void setSessionLength(Long sessionLength) {
        PreferenceUtil.getIns().storeLong("Session length", sessionLength);
    }

    public void setTenantId(String tenantId) {
        PreferenceUtil.getIns().storeString("Tenant id", tenantId);
    }

    public void setUserId(String userId) {
        PreferenceUtil.getIns().storeString("User id", userId);
    }

    public void setUserName(String userName) {
        PreferenceUtil.getIns().storeString( "User Name ", userName);
    }

    /**
     * On API 30 (R) and above, logs are exported with no storage permission check. Below that, an
     * already granted permission exports at once. If the platform says a rationale should be
     * shown, a dialog offers the app's settings page. Otherwise the permission is requested with
     * code 103, and onRequestPermissionsResult handles the answer.
     */
    public void requestStoragePermission(BaseActivity activity) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            exportLogs(activity);
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    DialogUtil.getInstance().alertDialogWithTwoButtons(activity, "Checked Never show again",
                            "Cannot launch the application without WRITE_EXTERNAL_STORAGE permission, Press OK to go to settings page", new DialogActionInterface.DialogActionTwoButtons() {
                                @Override
                                public void positiveAction() {
                                    // Opens this app's system settings page, where the storage
                                    // permission can be granted by hand.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, 104);
                                }

                                @Override
                                public void negativeAction() {

                                }
                            });
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                }
            } else
                exportLogs(activity);
        }
    }

    /**
     * Takes a fresh screenshot first so the zip holds the screen at export time, then zips the
     * current log file and that screenshot under a name stamped with the current time. The time is
     * formatted in UTC, so the name does not depend on the device's time zone.
     */
    public void exportLogs(BaseActivity activity) {
        saveScreenshot();
        String timeStamp;
        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy_hh-mm-ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeStamp = dateFormat.format(new Date());

        String targetZipLogs = timeStamp + "-ncmlogs.zip";
        // FileLoggerTree's FileHandler keeps up to 4 files and so numbers them: the current one is
        // ncmapp.log.0.
        Boolean zipResult = ZipFileUtils.zipLogFiles(context, "ncmapp.log.0", "ncmappscrshot.jpg", targetZipLogs);
        // This path is only put together for the message shown to the user and is not passed to
        // zipLogFiles. It starts from the Downloads collection URI path on API 30 and above, or
        // from the app-specific external directory below that.
        String savedLogPath = "";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            savedLogPath = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).getPath();
        } else
            savedLogPath = activity.getExternalFilesDir(null).getAbsolutePath();

        savedLogPath += "/Telretra/" + targetZipLogs;
        // Success shows a dialog with the assembled path. Failure shows only a long toast with the
        // generate_logs_error text.
        if (zipResult)
            DialogUtil.getInstance().alertDialogWithOKButton(activity, "Log files saved", "Log file stored in " + savedLogPath);
        else {
            DialogUtil.showCustomToast(activity, getResources().getString(R.string.generate_logs_error), Toast.LENGTH_LONG);
        }
    }

    public String getAccountId() {
        return PreferenceUtil.getIns().getStoredString("Account id");
    }

    public String getAccountName() {
        return PreferenceUtil.getIns().getStoredString("Account name");
    }

    /**
     * When nothing is stored, the current time is returned. A missing value therefore reads as
     * "active just now", so the idle check sends no keep-alive and the expiry check finds no
     * expiry.
     */
    public long getWakeUpHitTime() {
        return PreferenceUtil.getIns().getLong("Wake up hit time", new GregorianCalendar().getTimeInMillis());

    }

    public String getEmail() {
        return PreferenceUtil.getIns().getStoredString("Email", "");

    }

    /**
     * Falls back to 15 * 60 = 900 when no length has been stored.
     */
    public long getSessionLength() {
        return PreferenceUtil.getIns().getLong("Session length", 15 * 60);
    }

    public String getAuthToken() {
        return PreferenceUtil.getIns().getStoredString(AppConstants.SystemAdminConstants.SYSTEM_ADMIN_EMAIL_KEY, "");
    }

    /**
     * With a focused view, the keyboard is hidden through that view's window token. Without one,
     * the window's soft input mode is set to hidden instead, because there is no token to pass.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        } else {
            Window window = getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    public boolean isNoThanks() {
        return PreferenceUtil.getIns().getStoredBoolean("no_thanks");
    }

    /**
     * The About item opens without a login check. Logout first asks for confirmation. Every other
     * known item opens its screen only while the stored flag says logged in, and otherwise logs
     * out and finishes this activity. The drawer is closed in every case, and returning true marks
     * the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        switch (id) {
            case R.id.nav_about_and_support:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.nav_logout: {
                DialogUtil.getInstance().alertDialogWithTwoButtons(this,
                        this.getResources().getString(R.string.logout), this.getResources().getString(R.string.confirm_logout_message), this.getResources().getString(R.string.logout),
                        this.getResources().getString(R.string.cancel),
                        new DialogActionInterface.DialogActionTwoButtons() {
                            @Override
                            public void positiveAction() {
                                // Only sends the request. The logout itself runs in the logout
                                // observer from onCreate once the view model publishes a result.
                                accountViewModel.sendLogoutRequest();
                            }

                            @Override
                            public void negativeAction() {

                            }
                        }, true);
                break;
            }

            case R.id.nav_accounts:
                // The same guard repeats for each item below: without a login the user is sent to
                // LoginActivity instead of the requested screen, and this screen is finished.
                if (isLoggedIn()) {
                    startActivity(new Intent(this, AccountsActivity.class));
                } else {
                    this.logout();
                    this.finish();
                }
                break;
            case R.id.nav_settings: {
                if (isLoggedIn()) {
                    startActivity(new Intent(this, SettingsActivity.class));
                } else {
                    this.logout();
                    this.finish();
                }
            }
            break;
            case R.id.nav_logs: {
                if (isLoggedIn()) {
                    startActivity(new Intent(this, LogsActivity.class));
                } else {
                    this.logout();
                    this.finish();
                }
            }
            break;
            case R.id.nav_switch: {
                if (isLoggedIn()) {
                    startActivity(new Intent(this, AccountSwitchActivity.class));
                } else {
                    this.logout();
                    this.finish();
                }
            }
            break;
            case R.id.nav_overview: {
                if (isLoggedIn()) {
                    startActivity(new Intent(this, DashboardActivity.class));
                } else {
                    this.logout();
                    this.finish();
                }
            }
            break;
            case R.id.nav_devices: {
                if (isLoggedIn()) {
                    startActivity(new Intent(this, DevicesActivity.class));
                } else {
                    this.logout();
                    this.finish();
                }
            }
            break;
            case R.id.nav_networks: {
                if (isLoggedIn()) {
                    startActivity(new Intent(this, OverlayNetworkActivity.class));
                } else {
                    this.logout();
                    this.finish();
                }
            }
            break;
            case R.id.nav_resource: {
                if (isLoggedIn()) {
                    startActivity(new Intent(this, ResourcesActivity.class));
                } else {
                    this.logout();
                    this.finish();
                }
            }
            break;
            default:
                break;
        }

        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Reads "Logged in" with the default "false", so a missing value means logged out. The
     * comparison ignores case, so "TRUE" also counts.
     */
    public boolean isLoggedIn() {
        if (PreferenceUtil.getIns().getStoredString("Logged in", "false").equalsIgnoreCase("true"))
            return true;
        else {
            return false;
        }
    }

    /**
     * Both stored biometric values must be non-empty. The null default counts as empty, because
     * TextUtils.isEmpty treats null as empty.
     */
    public boolean hasBiometricCredentials() {
        return !TextUtils.isEmpty(PreferenceUtil.getIns().getStoredString("biometrickeypassword", null)) && !TextUtils.isEmpty(PreferenceUtil.getIns().getStoredString("biometrickeyusername", null));
    }

    /**
     * Clears session state before it starts LoginActivity: the value under the system admin email
     * key, the pending email, the Pendo session, the logged-in flag, the notification count and
     * the in-memory cookies. NEW_TASK with CLEAR_TASK removes the whole back stack, so Back cannot
     * return to a logged-in screen.
     */
    public void logout() {
        PreferenceUtil.getIns().storeString(AppConstants.SystemAdminConstants.SYSTEM_ADMIN_EMAIL_KEY, "");
        NCMDataUtils.pendingEmail = null;
        Pendo.endSession();
        setLoggedIn("false");
        notificationCount = 0;
        InMemoryCookieJar.INSTANCE.clearCookies();
        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Runs only while logged in and only on screens whose layout has nav_view. The active tenant
     * is compared with the tenant stored at login. When they match, the header links get click
     * listeners and the "not available" text and icon are hidden. When they differ, the links get
     * no new listeners and the "not available" views are shown.
     */
    public void updateNavHeader() {
        if (isLoggedIn()) {
            NavigationView navigationView = findViewById(R.id.nav_view);
            if (navigationView != null) {
                final View headerView = navigationView.getHeaderView(0);
                TextView navAccountName = headerView.findViewById(R.id.navAccountName);
                TextView txtFirstCharacter = headerView.findViewById(R.id.txtFirstCharacter);
                TextView navViewProfile = headerView.findViewById(R.id.navViewProfile);
                TextView txtNotAvailable = headerView.findViewById(R.id.txtNotAvailable);
                ImageView ivInfo = headerView.findViewById(R.id.ivInfo);

                String storedTenantId = PreferenceUtil.getIns().getStoredString( "logged_in_tenant_id", "");
                String activeTenantId = PreferenceUtil.getIns().getStoredString( "Tenant id", "");

                boolean isTypeRome = storedTenantId.equals(activeTenantId);

                styleAccountViews(navAccountName, txtFirstCharacter, navViewProfile, isTypeRome);
                String accountName = PreferenceUtil.getIns().getStoredString("loginUserName", "");
                if (!accountName.isEmpty()) {
                    navAccountName.setText(accountName);
                    navAccountName.setVisibility(View.VISIBLE);
                    // The initial is the first character of the stored display name, so "Ana Ruiz"
                    // gives "A". The name is known to be non-empty here, so charAt(0) cannot fail.
                    char accountInitial = accountName.charAt(0);
                    txtFirstCharacter.setText(accountInitial + "");
                }
                else{
                    navAccountName.setVisibility(View.GONE);
                    txtFirstCharacter.setVisibility(View.GONE);
                     }

                int secondaryViewsVisibility = View.VISIBLE;

                if (isTypeRome) {
                    secondaryViewsVisibility = View.GONE;

                    navAccountName.setOnClickListener(this::onAccountNameClicked);
                    txtFirstCharacter.setOnClickListener(this::onAccountInitialClicked);
                    navViewProfile.setOnClickListener(this::onViewProfileClicked);
                }
                setViewsVisibility(txtNotAvailable, ivInfo, secondaryViewsVisibility);
            }
        }
    }

    public void setCollaboratorRequestUri(String set) {
        PreferenceUtil.getIns().storeString("collaborator_request_uri", set);
    }

    /**
     * Looks the item up on every call, and does nothing on screens without nav_view.
     */
    public void setLogoutMenuVisible(boolean isVisible) {
        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            Menu nav_menu = navigationView.getMenu();

            if (isVisible)
                nav_menu.findItem(R.id.nav_logout).setVisible(true);
            else
                nav_menu.findItem(R.id.nav_logout).setVisible(false);
        }
    }

    /**
     * Sets each drawer item's visibility from PermissionUtils. The accounts item is hidden first
     * and shown again only when showAccountTab allows it. The logout item is changed only once
     * permission data exists; until then it keeps the visibility that onResume set from the
     * logged-in flag.
     */
    public void updateNavMenu() {

        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            Menu nav_menu = navigationView.getMenu();
            nav_menu.findItem(R.id.nav_overview).setVisible(PermissionUtils.INSTANCE.hasDashboardAccess());
            nav_menu.findItem(R.id.nav_accounts).setVisible(false);

            boolean hasEligibleAccounts = PermissionUtils.INSTANCE.showAccountTab();
            if (hasEligibleAccounts)
                nav_menu.findItem(R.id.nav_accounts).setVisible(true);

            nav_menu.findItem(R.id.nav_devices).setVisible(PermissionUtils.INSTANCE.hasDevicesPermission());
            nav_menu.findItem(R.id.nav_logs).setVisible(PermissionUtils.INSTANCE.hasAlertPermission());
            nav_menu.findItem(R.id.nav_networks).setVisible(false);

            if(PermissionUtils.INSTANCE.hasPermissionData())
                nav_menu.findItem(R.id.nav_logout).setVisible(PermissionUtils.INSTANCE.shouldShowSection("logout"));
            nav_menu.findItem(R.id.nav_switch).setVisible(PermissionUtils.INSTANCE.shouldShowSection("accounts"));

            // The badge views come from the action view attached to the nav_switch item, which
            // must be present in the menu layout for these lookups to work.
            counterView = MenuItemCompat.getActionView(nav_menu.findItem(R.id.nav_switch)).findViewById(R.id.counterView);
            counterLayout = MenuItemCompat.getActionView(nav_menu.findItem(R.id.nav_switch)).findViewById(R.id.rel_counter_View);
            // Shows the badge layout according to the static count, then hides the counter text,
            // so only the layout itself is visible.
            updateCounterVisibility();
            counterView.setVisibility(View.GONE);
        boolean IS_INTERIM_RESOURCES_DASHBOARD_EENABLED = PreferenceUtil.getIns().getStoredBoolean("INTERIM_RESOURCES_DASHBOARD", false);
            // The resources item is hidden first and shown again only for users who are not
            // collaborators.
            nav_menu.findItem(R.id.nav_resource).setVisible(false);
            if (!PermissionUtils.INSTANCE.isCollaborator()) {
                nav_menu.findItem(R.id.nav_resource).setVisible(true);
            }
        }

    }

    /**
     * Does nothing until updateNavMenu has found the badge views. After that, any non-zero
     * notificationCount shows the layout and zero hides it.
     */
    public void updateCounterVisibility() {

        if (counterView != null) {
            if (notificationCount != 0) {
                counterLayout.setVisibility(View.VISIBLE);
            } else
                counterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Close the navigation drawer first if it is open
        final View rootView = findViewById(R.id.drawer_layout);

        // The drawer check applies only when drawer_layout exists and really is a DrawerLayout.
        // Any other layout gets the default back behavior.
        if (rootView != null && rootView instanceof DrawerLayout) {
            DrawerLayout drawer = (DrawerLayout) rootView;
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters: the night mode delegate, the context and the helpers are set up before the
     * view model, and the observers are bound to this activity's lifecycle so they stop when it is
     * destroyed. DialogUtil is a shared singleton, so the most recently created screen becomes its
     * context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        this.context = this;
        activityHelper = new MainScreenNavigator(BaseActivity.this);
        DialogUtil.getInstance().setContext(this);
        accountViewModel = ViewModelProviders
                .of(this)
                .get(AccountViewModel.class);

        // Any logout result, whatever its contents, hides the logout item and runs the local
        // logout.
        final Observer<LogoutApiResult> logoutObserver = new Observer<LogoutApiResult>() {
            @Override
            public void onChanged(@Nullable final LogoutApiResult item) {
                setLogoutMenuVisible(false);
                logout();
            }
        };

        accountViewModel.getLogoutResult().observe(this, logoutObserver);
        accountViewModel.getKeepAliveError().observe(this, this::onKeepAliveError);
        accountViewModel.getProgressBarResult().observe(this, this::showProgress);

        // On each expiry broadcast, the time since the last wake-up hit is compared with the
        // broadcast's "Session length" extra. Example: with an extra of 840000 and a last hit
        // 900000 ms ago, the warning dialog opens once. With the last hit 300000 ms ago, a
        // keep-alive is sent, the wake-up time is refreshed and the timer restarts with the stored
        // length.
        sessionExpiryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (sessionCheckEnabled) {
                    long sessionLength = intent.getExtras().getLong("Session length");
                    long time = new GregorianCalendar().getTimeInMillis();
                    if ((time - getWakeUpHitTime()) > sessionLength) {
                        // warn that the session is about to expire

                        if (!sessionWarningShown) {
                            DialogUtil.getInstance().alertDialogWithTwoButtons(BaseActivity.this,
                                    "Session will expire in a minute",
                                    "Press \"OK\" to logout or \"Cancel\" to continue.", "OK", "Cancel", new DialogActionInterface.DialogActionTwoButtons() {
                                        @Override
                                        public void positiveAction() {
                                            logout();
                                            sessionWarningShown = false;
                                        }

                                        @Override
                                        public void negativeAction() {
                                            // Cancel sends only the keep-alive. Its success path,
                                            // onKeepAliveError(false), then refreshes the wake-up
                                            // time and restarts the timer.
                                            accountViewModel.sendKeepAliveRequest();
                                            sessionWarningShown = false;
                                        }
                                    }, false);
                            // Set right after the dialog is requested, so further broadcasts skip
                            // it until OK or Cancel clears the flag.
                            sessionWarningShown = true;
                        }
                    } else {
                        accountViewModel.sendKeepAliveRequest();
                        setWakeUpHitTime(new GregorianCalendar().getTimeInMillis());
                        startSessionTimer(getSessionLength());
                    }
                }
            }
        };

        idleCounter = 0;
    }

    @Override
    public void onDestroy() {
        // Hides the shared progress dialog so it does not stay on screen after this activity is
        // gone.
        DialogUtil.getInstance().displayProgress(this, false);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action_connect and action_knowledge items
        // appear only on subclasses that inflate a menu containing them.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_connect:
                // Opens the link stored in the string resource through ACTION_VIEW, which lets the
                // system choose a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.telretra_link))));
                return true;
            case R.id.action_knowledge:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.knowledge_link))));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, so a paused screen no longer receives expiry
        // broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionExpiryReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 103 from requestStoragePermission is handled. When access is granted, logs are
        // exported. When it is denied but a rationale is still allowed, the request is made again
        // at once. When it is denied for good, a dialog offers the settings page, and its Cancel
        // button finishes this activity.
        if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                exportLogs(BaseActivity.this);
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                } else {
                    DialogUtil.getInstance().alertDialogWithTwoButtons(BaseActivity.this, "Checked Never show again",
                            "Cannot launch the application without WRITE_EXTERNAL_STORAGE permission, Press OK to go to settings page", new DialogActionInterface.DialogActionTwoButtons() {
                        @Override
                        public void positiveAction() {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 104);
                        }

                        @Override
                        public void negativeAction() {
                            finish();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onResume() {

        // Refreshes the logout item and the header every time the screen returns, because login
        // state or tenant may have changed on another screen.
        setLogoutMenuVisible(isLoggedIn());

        this.updateNavHeader();
        // The receiver only reacts to broadcasts sent locally under this exact action string.
        IntentFilter filter = new IntentFilter("com.telretra.netcloud.manager.SESSION_EXPIRY");
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionExpiryReceiver, filter);

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch or key event goes through the 60000 ms throttle in keepSessionAliveIfIdle, so
        // frequent input sends few keep-alives.
        keepSessionAliveIfIdle();
    }

    /**
     * Has no effect before updateNavMenu has found the badge views. A non-zero count shows the
     * badge and stores the new count. Zero hides the badge and leaves the static count unchanged;
     * only logout resets it.
     */
    public void setNotificationCount(int notificationCount) {

        if (counterView != null) {
            if (notificationCount != 0) {
                counterLayout.setVisibility(View.VISIBLE);
                BaseActivity.notificationCount = notificationCount;
            } else
                counterLayout.setVisibility(View.GONE);
            counterView.setVisibility(View.GONE);
        }
    }

    public void setRomeAccountUri(String uri) {
        PreferenceUtil.getIns().storeString("rome_account_uri", uri);
    }

    public void startSessionTimer(long sessionLength) {
        // Passes the application context, not this activity, to TimerUtil along with the length.
        TimerUtil.startTimer(getApplicationContext(), sessionLength);
    }

    public void setAccountId(String accountId) {
        PreferenceUtil.getIns().storeString("Account id", accountId);
    }

    public void setAccountName(String accountName) {
        PreferenceUtil.getIns().storeString("Account name", accountName);
    }

    public void setAccountUri(String accountUri) {
        PreferenceUtil.getIns().storeString("Account uri", accountUri);
    }

    public void setNoThanks() {
        PreferenceUtil.getIns().storeBoolean("no_thanks", true);
    }

    public void setPendoEmail(String pendo_email) {
        PreferenceUtil.getIns().storeString( "pendo_email", pendo_email);
    }

    public void setFirstName(String firstName) {
        NCMDataUtils.firstName = firstName;
    }

    public void setFullName(String fullname) {
        PreferenceUtil.getIns().storeString("fullname", fullname);
    }

    public void setWakeUpHitTime(Long wakeUpHitTime) {
        // This timestamp is read by getWakeUpHitTime for both the idle keep-alive throttle and the
        // expiry comparison in the receiver.
        PreferenceUtil.getIns().storeLong("Wake up hit time", wakeUpHitTime);
    }
}
