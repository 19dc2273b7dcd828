/*
 * Walks the app from sign-in through the alerts list, an alert's detail and the device detail to
 * the Interfaces tab. There it checks the network-interface screens, and the streamed ports list
 * with its detail view and filter dialog. Every step polls AppDriver's visible text or current
 * activity with a timeout, because screens and data arrive asynchronously. openInterfacesTab must
 * run first in each test: it creates driver, and withText reads from it.
 */
package com.telretra.netcloud.manager.ui.ports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.MainActivity;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.alerts.AlertDetailActivity;
import com.telretra.netcloud.manager.ui.devices.DeviceDetailActivity;
import com.telretra.netcloud.manager.ui.devices.InterfacesActivity;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;


import standin.StandInSetting;

/** A device's Interfaces tab → the live-stats host: network interfaces, ports over the WebSocket, port detail and filter. */
public class LiveStatsTest extends AppTest {
    private AppDriver driver;

    /** Signed in, the ports flag of remote config on, Dock Gateway's Interfaces tab reached from one of its alerts. */
    private void openInterfacesTab() {
        StandInSetting.pointApp();
        driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
        PreferenceUtil.getIns().storeBoolean("INTERIM_SHOW_LIVE_STATS_PORTS_MOBILE", true);
        // The see-all link exists only once the dashboard has loaded after sign-in, so the click
        // waits for the view instead of clicking at once.
        assertTrue(driver.waitFor(() -> driver.current().findViewById(R.id.see_all_label) != null, 10000));
        driver.click(R.id.see_all_label);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("25 alerts - 7 Days"), 10000));
        ((View) withText("Dock Gateway").getParent()).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof AlertDetailActivity, 5000));
        driver.click(R.id.product);
        assertTrue(driver.waitFor(() -> driver.current() instanceof DeviceDetailActivity, 5000));
        // The label is searched in the window's whole decor view, and the wait is needed because
        // withText would throw at once if the tab were clicked before the label appeared.
        assertTrue(driver.waitFor(() -> AppDriver.findText(driver.current().getWindow().getDecorView(), "Interfaces") != null, 10000));
        ((View) withText("Interfaces").getParent()).performClick();
        assertTrue(driver.waitFor(() -> AppDriver.findText(driver.current().getWindow().getDecorView(), "Ports") != null, 10000));
    }

    @Test
    public void networkInterfacesOpenTheirDetail() {
        openInterfacesTab();
        ((View) withText("Network").getParent()).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof MainActivity, 5000));
        // Screens are read as newline-joined text, so this match needs the modem's name and its
        // carrier on consecutive lines.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("mdm-7f1c\nVerizon\n"), 10000));
        ((View) withText("mdm-7f1c").getParent().getParent()).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof InterfacesActivity, 5000));
        // The modem's details, its uptime in days, hours, minutes and seconds (5 days online, no extra hours).
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("\nmdm-7f1c\nSierra Wireless\nConnected\n300101\nConnected\n5 days "), 5000));
        // Confirms that a zero hours part is dropped from the uptime text instead of shown as 0
        // hours.
        assertFalse(driver.visibleText().contains(" hours "));
        // Its usage of the last 10 days.
        ((TabLayout) driver.current().findViewById(R.id.if_tabs)).getTabAt(1).select();
        // The usage figures fill asynchronously; the regex fixes only the units, their order and
        // the 10-day label, not the amounts.
        assertTrue(driver.waitFor(() -> driver.visibleText().matches("(?s).*\n[0-9.]+ GB\n[0-9.]+ MB\n[0-9.]+ GB\n10 Days\n.*"), 5000));
    }

    @Test
    public void portsStreamOpenDetailAndFilter() {
        openInterfacesTab();
        ((View) withText("Ports").getParent()).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof MainActivity, 5000));
        // Port rows appear only after the WebSocket delivers a frame, hence the 10-second wait.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Port 3\nLAN 3\nEnabled\ndown\n"), 10000));
        ((View) withText("Port 1").getParent()).performClick();
        assertTrue(driver.waitFor(() -> driver.visibleText().startsWith("Port 1\n"), 5000));
        // In bytes, packets, errors, then out: the stand-in counts 12 packets a second in, 8 out.
        String[] detail = driver.visibleText().split("\n");
        assertEquals(Long.parseLong(detail[2]) * 2, Long.parseLong(detail[5]) * 3);
        driver.current().onBackPressed();
        assertTrue(driver.waitFor(() -> driver.visibleText().startsWith("Ports\nPort 0\n"), 5000));
        // The filter is a menu item, so it is clicked through Robolectric's activity shadow rather
        // than as a view.
        shadowOf(driver.current()).clickMenuItem(R.id.iv_filter);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("-- dialog --\nMode\n"), 5000));
        // The dialog is its own window, so its option is searched in the latest dialog's decor
        // view, not the activity's.
        AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Down").performClick();
        driver.positiveButton().performClick();
        // equals rather than contains: the whole screen must be the title and the single down
        // port's row, so any port left over fails the test.
        assertTrue(driver.waitFor(() -> driver.visibleText().equals("Ports\nPort 3\nLAN 3\nEnabled\ndown\n--\n1\n--\n--\n"), 5000));
    }

    private TextView withText(String text) {
        TextView found = AppDriver.findText(driver.current().getWindow().getDecorView(), text);
        // Fails with the missing text as the message, instead of a NullPointerException when the
        // caller takes getParent of null.
        if (found == null) throw new AssertionError(text);
        return found;
    }
}
