/*
 * Each test starts from an empty preference store and EULA map, launches the app pointed at the
 * server through StandInSetting, and waits for LoginActivity. The account typed decides which
 * answer a test expects: an MFA prompt, MFA setup, an expired password, unaccepted terms or the
 * EULA. submit fills the form with the shared password and taps login. shows polls the visible
 * text for a message. dialogField and enterInDialog fill and confirm whichever AlertDialog is on
 * top. Further tests cover remember me, the password reset, the hidden stack switch, developer
 * options and the two browser links.
 */
package com.telretra.netcloud.manager.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.ui.dashboard.DashboardActivity;
import com.telretra.netcloud.manager.ui.developeroption.DeveloperOptionActivity;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.StandInSetting;

/** The sign-in form's other answers and side paths. */
public class SignInFlowsTest extends AppTest {
    private static final String PASSWORD = "Stand-in#1";
    private AppDriver driver;

    @Before
    public void start() {
        PreferenceUtil.getIns().clear();
        // getEulaMap is called on the class itself, so its contents outlive a test; it is emptied
        // so state left by an earlier test does not carry over.
        BaseActivity.getEulaMap().clear();
        StandInSetting.pointApp();
        driver = new AppDriver();
        driver.launch();
        driver.waitFor(() -> driver.current() instanceof LoginActivity, 5000);
    }

    private void submit(String email) {
        driver.type(R.id.log_tf_email, email);
        driver.type(R.id.log_tf_password, PASSWORD);
        driver.click(R.id.log_bt_login);
    }

    private boolean shows(String text) {
        return driver.waitFor(() -> driver.visibleText().contains(text), 10000);
    }

    /** The edit field of the dialog on top (MFA code, stack name). */
    private EditText dialogField() {
        // The wait's result is ignored, so when no such dialog appears the failure comes from the
        // lookup or setText that follows.
        driver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.edit) != null, 10000);
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.edit);
    }

    private void enterInDialog(String text) {
        // After filling the field, the AlertDialog's positive button confirms the entry.
        dialogField().setText(text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void mfaCodeGoesOnToHome() {
        submit("mfa@harbor.example");
        // The server accepts this code for this account, and the flow then goes on toward the
        // dashboard.
        enterInDialog("246810");
        // The EULA is agreed to and the fingerprint offer declined, as AppDriver.signIn does.
        assertTrue(driver.waitFor(() -> {
            android.widget.Button agree = driver.positiveButton();
            if (agree != null && agree.isShown() && driver.current() instanceof LoginActivity) agree.performClick();
            // The fingerprint offer is declined so the flow continues to the dashboard.
            if (driver.current() instanceof CPRegisterBiometricActivity) driver.click(R.id.register_biometric_no_thanks);
            return driver.current() instanceof DashboardActivity;
        }, 20000));
    }

    @Test
    public void wrongMfaCodeShowsTheMessage() {
        submit("mfa@harbor.example");
        enterInDialog("111111");
        // A refused code leaves the user on LoginActivity with the invalid MFA message.
        assertTrue(shows(driver.current().getString(R.string.invalid_mfa_token)));
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void mfaSetupRequiredShowsItsDialog() {
        submit("setup@summit.example");
        assertTrue(shows(driver.current().getString(R.string.setup_mfa)));
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void expiredPasswordShowsItsDialog() {
        submit("expired@harbor.example");
        assertTrue(shows(driver.current().getString(R.string.update_password)));
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void termsNotAcceptedStayLoggedOut() {
        submit("newcomer@harbor.example");
        assertTrue(shows(driver.current().getString(R.string.tos_message)));
        // Even after the terms dialog's positive button, the user must stay on the login screen
        // and not logged in.
        driver.positiveButton().performClick();
        driver.settle(300);
        assertTrue(driver.current() instanceof LoginActivity);
        assertFalse(((BaseActivity) driver.current()).isLoggedIn());
    }

    @Test
    public void eulaCancelledStaysLoggedOut() {
        submit("viewer@harbor.example");
        assertTrue(driver.waitFor(() -> driver.positiveButton() != null && driver.positiveButton().isShown(), 15000));
        // The top dialog is taken as the EULA, and its negative button cancels it; no session may
        // remain afterward.
        Dialog eula = ShadowDialog.getLatestDialog();
        ((AlertDialog) eula).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        driver.settle(300);
        assertTrue(driver.current() instanceof LoginActivity);
        assertFalse(((BaseActivity) driver.current()).isLoggedIn());
    }

    @Test
    public void rememberedEmailIsRestoredOnNextStart() {
        driver.type(R.id.log_tf_email, "viewer@harbor.example");
        // Only the email is typed before remember me is ticked, and the next launch, sharing the
        // preference store, must restore both the email and the ticked box.
        driver.click(R.id.log_cb_remember_me);
        AppDriver next = new AppDriver();
        next.launch();
        assertTrue(next.waitFor(() -> next.current() instanceof LoginActivity, 5000));
        assertEquals("viewer@harbor.example", ((EditText) next.current().findViewById(R.id.log_tf_email)).getText().toString());
        assertTrue(((android.widget.CheckBox) next.current().findViewById(R.id.log_cb_remember_me)).isChecked());
    }

    @Test
    public void forgotPasswordSendsTheReset() {
        driver.click(R.id.log_bt_forgot_password);
        assertTrue(driver.waitFor(() -> driver.current() instanceof ForgotPassword, 5000));
        // The server counts reset requests per user, so the count must rise by exactly one.
        int before = StandInServer.get().data().userByEmail("viewer@harbor.example").passwordResetRequests;
        driver.type(R.id.frp_tf_email, "viewer@harbor.example");
        driver.click(R.id.frp_bt_send_email);
        assertTrue(shows(driver.current().getString(R.string.reset_instructions_sent_desc)));
        assertEquals(before + 1, StandInServer.get().data().userByEmail("viewer@harbor.example").passwordResetRequests);
    }

    @Test
    public void forgotPasswordTakesAPlusAddressOnAHyphenatedDomain() {
        driver.click(R.id.log_bt_forgot_password);
        assertTrue(driver.waitFor(() -> driver.current() instanceof ForgotPassword, 5000));
        // A plus sign in the local part and a hyphen in the domain must both pass the email check
        // and reach the reset message.
        driver.type(R.id.frp_tf_email, "ops+alerts@harbor-east.example");
        driver.click(R.id.frp_bt_send_email);
        assertTrue(shows(driver.current().getString(R.string.reset_instructions_sent_desc)));
    }

    @Test
    public void forgotPasswordRefusesAnInvalidEmail() {
        driver.click(R.id.log_bt_forgot_password);
        assertTrue(driver.waitFor(() -> driver.current() instanceof ForgotPassword, 5000));
        // A domain without a dot is refused with an error shown on the email layout.
        driver.type(R.id.frp_tf_email, "viewer@harbor");
        driver.click(R.id.frp_bt_send_email);
        TextInputLayout layout = driver.current().findViewById(R.id.email_text_layout);
        assertEquals(driver.current().getString(R.string.enter_valid_email), String.valueOf(layout.getError()));
    }

    @Test
    public void sevenHeaderTapsSwitchTheStack() {
        // Seven taps on the header open the stack dialog. Entering the server's stack name stores
        // it and shows a custom toast whose message view names the stack.
        for (int i = 0; i < 7; i++) driver.click(R.id.login_header);
        String stack = StandInServer.get().stack();
        enterInDialog(stack);
        driver.settle(500);
        assertEquals(stack, PreferenceUtil.getIns().getStoredString("stack"));
        // The toast uses its own view, so the text is read from its toast_message view rather than
        // with getTextOfLatestToast.
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("Switched to stack " + stack, toast.getText().toString());
    }

    @Test
    public void developerOptionsStackPointsTheSignIn() {
        // The stored stack is emptied first, so the stack typed in developer options is the one
        // that must end up stored.
        PreferenceUtil.getIns().storeString("stack", "");
        driver.click(R.id.developer_layout);
        assertTrue(driver.waitFor(() -> driver.current() instanceof DeveloperOptionActivity, 5000));
        String stack = StandInServer.get().stack();
        driver.type(R.id.app_url, stack);
        driver.click(R.id.submit_button);
        assertTrue(driver.waitFor(() -> driver.current() instanceof LoginActivity, 10000));
        assertEquals(stack, PreferenceUtil.getIns().getStoredString("stack"));
        // A full sign-in afterward must reach the dashboard with that stack in place.
        assertTrue(driver.signIn("admin@harbor.example", PASSWORD) instanceof DashboardActivity);
    }

    @Test
    public void developerOptionsResetClearsTheStack() {
        driver.click(R.id.developer_layout);
        assertTrue(driver.waitFor(() -> driver.current() instanceof DeveloperOptionActivity, 5000));
        driver.click(R.id.reset_button);
        assertTrue(driver.waitFor(() -> driver.current() instanceof LoginActivity, 5000));
        // Reset stores an empty stack and returns to LoginActivity with the reset toast.
        assertEquals("", PreferenceUtil.getIns().getStoredString("stack"));
        assertEquals(driver.current().getString(R.string.stack_reset_successful), ShadowToast.getTextOfLatestToast());
    }

    /** Customer connect on the form and the knowledge base open in the browser. */
    @Test
    public void customerConnectAndKnowledgeBaseOpenTheBrowser() {
        // getNextStartedActivity consumes each intent, so the second call sees only the knowledge
        // link. Both links must be ACTION_VIEW intents whose data equals the app's link strings.
        // The knowledge item is selected by calling onOptionsItemSelected directly.
        Application app = (Application) driver.current().getApplicationContext();
        driver.click(R.id.log_bt_customer_connect);
        Intent connect = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, connect.getAction());
        assertEquals(app.getString(R.string.telretra_link), connect.getDataString());
        driver.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_knowledge));
        assertEquals(app.getString(R.string.knowledge_link), Shadows.shadowOf(app).getNextStartedActivity().getDataString());
    }
}
