/*
 * Checks that launching the app lands on LoginActivity and that its email field, password field
 * and login button are all shown.
 */
package com.telretra.netcloud.manager;

import static org.junit.Assert.assertTrue;

import com.telretra.netcloud.manager.ui.login.LoginActivity;

import org.junit.Test;

import standin.StandInSetting;

/** From the launcher the app reaches the sign-in form. */
public class StartTest extends AppTest {
    @Test
    public void launcherReachesSignInForm() {
        StandInSetting.pointApp();
        AppDriver driver = new AppDriver();
        driver.launch();
        // The email, password and button checks below only run once LoginActivity is current,
        // within the 5000 limit given to waitFor.
        assertTrue(driver.waitFor(() -> driver.current() instanceof LoginActivity, 5000));
        assertTrue(driver.current().findViewById(R.id.log_tf_email).isShown());
        assertTrue(driver.current().findViewById(R.id.log_tf_password).isShown());
        assertTrue(driver.current().findViewById(R.id.log_bt_login).isShown());
    }
}
