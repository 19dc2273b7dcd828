/*
 * Sets up a fingerprint-capable device through Robolectric shadows, then drives several flows:
 * sign-in with the fingerprint registration offer, fingerprint sign-in through
 * ShadowBiometricPrompt, and the Settings switch. start clears the stored preferences, grants
 * USE_FINGERPRINT and marks the hardware as present with enrolled fingerprints. It then points the
 * app at the server through StandInSetting and launches a driver. A test may change the
 * fingerprints shadow before signing in. Stored credentials are read back from PreferenceUtil
 * under the biometrickeyusername and biometrickeypassword keys.
 */
package com.telretra.netcloud.manager.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.widget.Switch;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.dashboard.DashboardActivity;
import com.telretra.netcloud.manager.ui.settings.SettingsActivity;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandInSetting;

/** Fingerprint sign-up after sign-in, fingerprint sign-in, and the Settings switch. */
public class BiometricTest extends AppTest {
    private static final String ADMIN = "admin@harbor.example";
    private static final String PASSWORD = "Stand-in#1";
    private AppDriver driver;
    private ShadowFingerprintManager fingerprints;

    @Before
    public void start() {
        // Cleared first so values stored by an earlier test, such as the fingerprint keys, start
        // out empty.
        PreferenceUtil.getIns().clear();
        // A normal permission of the manifest, granted at install.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        // The shadow of the system FingerprintManager decides what the app sees about hardware and
        // enrolment.
        fingerprints = org.robolectric.shadow.api.Shadow.extract(ApplicationProvider.getApplicationContext().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(true);
        StandInSetting.pointApp();
        driver = new AppDriver();
        driver.launch();
    }

    private SettingsActivity openSettings() {
        // signIn returns the dashboard, whose navigation drawer menu opens Settings.
        NavigationView nav = driver.signIn(ADMIN, PASSWORD).findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertTrue(driver.waitFor(() -> driver.current() instanceof SettingsActivity, 5000));
        return (SettingsActivity) driver.current();
    }

    @Test
    public void signUpThenSignInWithFingerprint() {
        driver.waitFor(() -> driver.current() instanceof LoginActivity, 5000);
        driver.type(R.id.log_tf_email, ADMIN);
        driver.type(R.id.log_tf_password, PASSWORD);
        driver.click(R.id.log_bt_login);
        // On each poll, the agree button is pressed if it shows while the login screen is current;
        // the wait ends once the fingerprint registration screen appears.
        assertTrue(driver.waitFor(() -> {
            android.widget.Button agree = driver.positiveButton();
            if (agree != null && agree.isShown() && driver.current() instanceof LoginActivity) agree.performClick();
            return driver.current() instanceof CPRegisterBiometricActivity;
        }, 20000));
        driver.click(R.id.register_biometric_enable);
        assertTrue(driver.waitFor(() -> driver.current() instanceof DashboardActivity, 15000));
        PreferenceUtil prefs = PreferenceUtil.getIns();
        assertEquals(ADMIN, prefs.getStoredString("biometrickeyusername"));
        assertFalse(prefs.getStoredString("biometrickeypassword").isEmpty());
        // The stored password must be non-empty and must differ from the typed password, so it is
        // not kept as typed.
        assertNotEquals(PASSWORD, prefs.getStoredString("biometrickeypassword"));

        // A second driver starts the app again over the same preferences, and its login screen
        // offers fingerprint sign-in.
        AppDriver next = new AppDriver();
        next.launch();
        assertTrue(next.waitFor(() -> next.current() instanceof LoginActivity, 5000));
        next.click(R.id.login_with_fingerprint_button);
        // One failed attempt must bring up the authentication failed toast, and a later success on
        // the prompt must still reach the dashboard.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        next.settle(200);
        assertEquals(next.current().getString(R.string.authentication_failed), ShadowToast.getTextOfLatestToast());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(next.waitFor(() -> next.current() instanceof DashboardActivity, 15000));
    }

    @Test
    public void settingsTurnFingerprintOnAndOff() {
        SettingsActivity settings = openSettings();
        Switch biometric = settings.findViewById(R.id.biometricSwitch);
        assertFalse(biometric.isChecked());
        // Turning the switch on asks for the fingerprint first, then opens a sheet asking for the
        // account password; the switch turns on only after both.
        biometric.performClick();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(driver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.authenticate_button) != null, 5000));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextInputLayout) sheet.findViewById(R.id.password_input_layout)).getEditText().setText(PASSWORD);
        sheet.findViewById(R.id.authenticate_button).performClick();
        assertTrue(driver.waitFor(biometric::isChecked, 10000));
        assertEquals(ADMIN, PreferenceUtil.getIns().getStoredString("biometrickeyusername"));

        // Turning the switch off shows the deregister confirmation, and accepting it empties the
        // stored password.
        biometric.performClick();
        assertTrue(driver.waitFor(() -> driver.visibleText().contains(settings.getString(R.string.dialog_deregister)), 5000));
        driver.positiveButton().performClick();
        driver.settle(200);
        assertTrue(PreferenceUtil.getIns().getStoredString("biometrickeypassword").isEmpty());
    }

    @Test
    public void settingsWithoutFingerprintsOffersSetUp() {
        // This is set before openSettings so that the settings screen finds no enrolled
        // fingerprints.
        fingerprints.setHasEnrolledFingerprints(false);
        SettingsActivity settings = openSettings();
        assertFalse(settings.findViewById(R.id.config_btn).isShown());
        // With no fingerprints enrolled, tapping the switch hides it and shows the set-up button
        // instead.
        settings.findViewById(R.id.biometricSwitch).performClick();
        assertTrue(settings.findViewById(R.id.config_btn).isShown());
        assertFalse(settings.findViewById(R.id.biometricSwitch).isShown());
        settings.findViewById(R.id.config_btn).performClick();
        // peekNextStartedActivity reads the intent without consuming it; it must be the system's
        // fingerprint enrolment action.
        Intent enrol = shadowOf(settings.getApplication()).peekNextStartedActivity();
        assertEquals(Settings.ACTION_FINGERPRINT_ENROLL, enrol.getAction());
    }
}
