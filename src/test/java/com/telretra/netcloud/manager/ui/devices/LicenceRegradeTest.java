/*
 * Opens the Dock Gateway detail's License tab and follows Change license into
 * ChangeLicenseActivity. Each test then confirms a downgrade or a licence removal through the
 * dialog's positive button. It checks both the AddLicenseSuccessActivity message and the regrade
 * that StandInServer's data records for router 3001. openChangeLicense waits twice: first for the
 * Change license button to become enabled, then for the new screen's progress layout to hide.
 * restoreData resets the server after every test, so a recorded regrade or changed licence does
 * not reach other tests.
 */
package com.telretra.netcloud.manager.ui.devices;

import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.clickText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.accounts.subscriptions.AddLicenseSuccessActivity;

import org.junit.After;
import org.junit.Test;

import standin.StandInServer;

/** A licence change or removal of one device from its License tab, offered as the subscriptions allow. */
public class LicenceRegradeTest extends AppTest {

    /** The device tests share the stand-in's data: the changed licence goes back to its seed. */
    @After
    public void restoreData() {
        StandInServer.get().reset();
    }

    /** The Dock Gateway's License tab → Change license, once its answers are in. */
    private static AppDriver openChangeLicense() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        clickText(driver, "License");
        // The button is waited on until enabled, so the click below is not made on a disabled
        // button.
        assertTrue(driver.waitFor(() -> driver.current().findViewById(R.id.change_license).isEnabled(), 10000));
        driver.click(R.id.change_license);
        // The progress layout going away marks the screen as loaded; only then are the licence
        // card and the button states read.
        assertTrue(driver.waitFor(() -> driver.current() instanceof ChangeLicenseActivity
                && driver.current().findViewById(R.id.progress_layout).getVisibility() != android.view.View.VISIBLE, 10000));
        return driver;
    }

    @Test
    public void advancedDeviceIsDowngradedButNotUpgraded() {
        AppDriver driver = openChangeLicense();
        // The card lists each label and its value on alternating lines, with the MAC in
        // colon-separated form.
        assertTrue(driver.visibleText().contains("Current license\nNetCloud Mobile Advanced\nProduct\nIBR900\nMAC: \n00:30:44:1A:2B:01\nSerial number\nWA1900000001\n"));
        // For this advanced licence, upgrade must not be clickable while downgrade is.
        assertFalse(driver.current().findViewById(R.id.btn_upgrade).isClickable());
        assertTrue(driver.current().findViewById(R.id.btn_downgrade).isClickable());
        driver.click(R.id.btn_downgrade);
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof AddLicenseSuccessActivity, 10000));
        assertTrue(driver.visibleText().contains("The device license was downgraded successfully."));
        // The success screen alone is not enough: the server's recorded regrades must include a
        // DOWNGRADE for router 3001.
        assertTrue(StandInServer.get().data().regrades.stream()
                .anyMatch(regrade -> regrade.router.id.equals("3001") && "DOWNGRADE".equals(regrade.operation)));
    }

    @Test
    public void licenceIsRemoved() {
        AppDriver driver = openChangeLicense();
        driver.click(R.id.btn_unlicense);
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof AddLicenseSuccessActivity, 10000));
        assertTrue(driver.visibleText().contains("License Removed"));
        // As with the downgrade, the request itself must show up in the server data, here as an
        // UNLICENSE for router 3001.
        assertTrue(StandInServer.get().data().regrades.stream()
                .anyMatch(regrade -> regrade.router.id.equals("3001") && "UNLICENSE".equals(regrade.operation)));
    }
}
