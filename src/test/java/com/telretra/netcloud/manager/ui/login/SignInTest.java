/*
 * Drives the app through AppDriver against the server StandInSetting.pointApp selects, checking
 * that correct credentials reach DashboardActivity while a bad password or a malformed e-mail
 * keeps the user on the login screen with a message. Each test gets its own freshly launched
 * AppDriver.
 */
package com.telretra.netcloud.manager.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;

import standin.StandInSetting;

/** Sign in with e-mail and password through the whole chain to the home screen, and its errors. */
public class SignInTest extends AppTest {
    private AppDriver driver;

    @Before
    public void start() {
        // Called before launch, so the app is already pointed at that server when it starts.
        StandInSetting.pointApp();
        driver = new AppDriver();
        driver.launch();
    }

    @Test
    public void adminReachesDashboard() {
        // signIn returns the screen it ends on, so the type check alone proves the whole chain
        // succeeded.
        assertTrue(driver.signIn("admin@harbor.example", "Stand-in#1") instanceof DashboardActivity);
    }

    @Test
    public void wrongPasswordShowsTheError() {
        driver.type(R.id.log_tf_email, "admin@harbor.example");
        driver.type(R.id.log_tf_password, "wrong");
        driver.click(R.id.log_bt_login);
        // The server's refusal arrives asynchronously, so the visible text is polled for up to 10
        // seconds instead of being checked once.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Invalid username or password."), 10000));
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void emailWithoutAtIsRefusedOnTheForm() {
        driver.type(R.id.log_tf_email, "admin.harbor.example");
        driver.type(R.id.log_tf_password, "Stand-in#1");
        driver.click(R.id.log_bt_login);
        // The e-mail check happens on the form with no server reply, so a short settle is enough;
        // the message is read from the TextInputLayout's error rather than from visible text.
        driver.settle(300);
        TextInputLayout email = driver.current().findViewById(R.id.email_input_layout);
        assertEquals(driver.current().getString(R.string.enter_valid_email), String.valueOf(email.getError()));
    }
}
