package com.telretra.netcloud.manager.ui.devices;

import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.Button;
import android.widget.TextView;

import com.highsoft.highcharts.core.HIChartView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.SpeedometerActivity;
import com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivity;
import com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivityVer2;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInData;
import standin.StandInServer;

/** Reboot and restore defaults, ping and traceroute, the speed test of either version. */
public class DeviceToolsTest extends AppTest {

    private static AppDriver openTool(AppDriver driver, String tool) {
        // The result of this click is not checked; the wait that follows retries clicking the tool
        // until its label shows.
        clickText(driver, "Tools");
        assertTrue(driver.waitFor(() -> clickText(driver, tool), 5000));
        return driver;
    }

    private static boolean toastSays(String text) {
        // Reads the message view of the latest toast; false while no toast has been shown, and
        // contentEquals compares the text without making a String of it.
        return ShadowToast.getLatestToast() != null && text.contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText());
    }

    private static StandInData.Router dock() {
        // Router 3001 is the record these tests treat as Dock Gateway.
        return StandInServer.get().data().routers.get("3001");
    }

    @Test
    public void rebootIsConfirmedPostedAndToasted() {
        // The count is read first, so the check is relative: a count of 2 before must be 3 after.
        int reboots = dock().reboots;
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Reboot");
        assertTrue(driver.waitFor(() -> driver.positiveButton() != null, 3000));
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> toastSays("Rebooting Dock Gateway…"), 10000));
        assertEquals(reboots + 1, dock().reboots);
    }

    @Test
    public void restoreDefaultsFromTheListRow() {
        int resets = dock().factoryResets;
        AppDriver driver = DeviceScreens.openDevices();
        // Index 0 of the activity's fragments is the routers list; the wait needs a first row
        // whose menu button is shown.
        DeviceListFragment routers = (DeviceListFragment) ((DevicesActivity) driver.current()).fragments.get(0);
        assertTrue(driver.waitFor(() -> routers.recyclerView.getChildCount() > 0
                && routers.recyclerView.getChildAt(0).findViewById(R.id.expand_menu).isShown(), 10000));
        routers.recyclerView.getChildAt(0).findViewById(R.id.expand_menu).performClick();
        // A short settle lets the row's menu build before its restore item is run.
        driver.settle(200);
        assertTrue(routers.adapter.menu.performIdentifierAction(R.id.restore, 0));
        assertTrue(driver.waitFor(() -> driver.positiveButton() != null, 3000));
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> toastSays("Restoring defaults on Dock Gateway…"), 10000));
        assertEquals(resets + 1, dock().factoryResets);
    }

    @Test
    public void rebootOfARouterGoneOfflineIsRefused() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        // The router goes offline only after the detail screen opened, so the screen was built
        // while online and only the reboot request meets the offline state.
        dock().state = "offline";
        try {
            openTool(driver, "Reboot");
            assertTrue(driver.waitFor(() -> driver.positiveButton() != null, 3000));
            driver.positiveButton().performClick();
            assertTrue(driver.waitFor(() -> toastSays("Could not reboot Dock Gateway"), 10000));
        } finally {
            dock().state = "online";
        }
    }

    @Test
    public void pingPollsUntilTheRunEnds() {
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Ping");
        assertTrue(driver.waitFor(() -> driver.current() instanceof PingActivity, 5000));
        driver.type(R.id.host_addr, "example.com");
        driver.click(R.id.start_stop_button);
        RecyclerView results = driver.current().findViewById(R.id.results_list);
        // The run is taken as over when the list holds 7 rows and the start/stop button is enabled
        // again; row 6 is then the last one.
        assertTrue(driver.waitFor(() -> results.getAdapter().getItemCount() == 7
                && driver.current().findViewById(R.id.start_stop_button).isEnabled(), 10000));
        results.scrollToPosition(6);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("5 packets transmitted, 5 packets received"), 3000));
        // The last row is on the screen, not scrolled off it with the whole form.
        assertTrue(results.getChildAt(results.getChildCount() - 1).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void pingRefusesAPacketSizeOutOfRange() {
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Ping");
        assertTrue(driver.waitFor(() -> driver.current() instanceof PingActivity, 5000));
        driver.type(R.id.host_addr, "example.com");
        // The host is valid, so the message can come only from the packet size.
        driver.type(R.id.edit_pkt_sz, "1601");
        driver.click(R.id.start_stop_button);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Invalid Packet Size"), 3000));
    }

    @Test
    public void pingCanBeStoppedWhileItRuns() {
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Ping");
        assertTrue(driver.waitFor(() -> driver.current() instanceof PingActivity, 5000));
        driver.type(R.id.host_addr, "example.com");
        driver.click(R.id.start_stop_button);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("PING example.com"), 10000));
        Button button = driver.current().findViewById(R.id.start_stop_button);
        assertTrue(button.isEnabled());
        assertEquals("Stop", button.getText().toString());
        // Pressed while the run is live; the server's ping record for 3001 must be marked stopped
        // and the button must return to Start.
        button.performClick();
        assertTrue(driver.waitFor(() -> StandInServer.get().data().pings.get("3001").stopped
                && button.isEnabled() && "Start".contentEquals(button.getText()), 10000));
    }

    @Test
    public void pingShowsAFailedPoll() {
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Ping");
        assertTrue(driver.waitFor(() -> driver.current() instanceof PingActivity, 5000));
        // Only GET requests to the poll path get the 500, so the run can start and its first poll
        // fails.
        StandInServer.get().failWith("GET", "/api/v1/remote_ping/control/ping/?", 500);
        try {
            driver.type(R.id.host_addr, "example.com");
            driver.click(R.id.start_stop_button);
            assertTrue(driver.waitFor(() -> driver.visibleText().contains("Unable to ping host example.com"), 10000));
        } finally {
            StandInServer.get().reset();
        }
    }

    @Test
    public void tracerouteRefusesAPacketSizeTooLongForANumber() {
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Traceroute");
        assertTrue(driver.waitFor(() -> driver.current() instanceof TraceRouteActivity, 5000));
        driver.type(R.id.host_addr, "example.com");
        // 99999999999 is above the int maximum of 2147483647, so it can't be held as an int; the
        // screen must still show the message.
        driver.type(R.id.edit_pkt_sz, "99999999999");
        driver.click(R.id.start_stop_button);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Invalid Packet Size"), 3000));
    }

    @Test
    public void tracerouteRunsAndStops() {
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Traceroute");
        assertTrue(driver.waitFor(() -> driver.current() instanceof TraceRouteActivity, 5000));
        driver.type(R.id.host_addr, "example.com");
        driver.click(R.id.start_stop_button);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("traceroute to example.com"), 10000));
        driver.click(R.id.start_stop_button);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("DONE"), 5000));
        assertEquals("Start", ((Button) driver.current().findViewById(R.id.start_stop_button)).getText().toString());
        assertTrue(driver.waitFor(() -> StandInServer.get().data().traceroutes.get("3001").stopped, 3000));
        // No row for a fourth hop may show after the stop.
        assertFalse(driver.visibleText().contains(" 4  "));
    }

    @Test
    public void tracerouteShowsAFailedPoll() {
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Traceroute");
        assertTrue(driver.waitFor(() -> driver.current() instanceof TraceRouteActivity, 5000));
        StandInServer.get().failWith("GET", "/api/v1/remote_traceroute/control/traceroute/?", 500);
        try {
            driver.type(R.id.host_addr, "example.com");
            driver.click(R.id.start_stop_button);
            assertTrue(driver.waitFor(() -> driver.visibleText().contains("Unable to trace route to host example.com"), 10000));
        } finally {
            StandInServer.get().reset();
        }
    }

    @Test
    public void speedTestVersionOneRunsByDefault() {
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Speed Test");
        assertTrue(driver.waitFor(() -> driver.current() instanceof SpeedTestActivity, 5000));
        // The modem's name must show before starting, so the screen has loaded the modem to test.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("MC7455"), 5000));
        driver.click(R.id.start_button);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Upload Throughput"), 30000));
    }

    @Test
    public void speedTestShowsAFailedPoll() {
        AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Speed Test");
        assertTrue(driver.waitFor(() -> driver.current() instanceof SpeedTestActivity, 5000));
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("MC7455"), 5000));
        StandInServer.get().failWith("GET", "/api/v1/remote_speedtest/control/netperf/?", 500);
        try {
            driver.click(R.id.start_button);
            Button start = driver.current().findViewById(R.id.start_button);
            assertTrue(driver.waitFor(() -> driver.visibleText().contains("Speed test failed")
                    && "Start".contentEquals(start.getText()), 10000));
        } finally {
            StandInServer.get().reset();
        }
    }

    @Test
    public void speedTestShowsARefusedStart() {
        // The router has used the stand-in's 10 runs for the month, fewer than the app's 100.
        StandInServer.get().data().netperfRunCounts.put("3001", 10);
        try {
            AppDriver driver = openTool(DeviceScreens.openDetail("Dock Gateway"), "Speed Test");
            assertTrue(driver.waitFor(() -> driver.current() instanceof SpeedTestActivity, 5000));
            assertTrue(driver.waitFor(() -> driver.visibleText().contains("10 / 100 Runs"), 5000));
            driver.click(R.id.start_button);
            Button start = driver.current().findViewById(R.id.start_button);
            assertTrue(driver.waitFor(() -> driver.visibleText().contains("Speed test failed: 429")
                    && "Start".contentEquals(start.getText()), 10000));
        } finally {
            StandInServer.get().reset();
        }
    }

    @Test
    public void speedTestVersionTwoWhenItsFlagIsOn() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        // The flag is stored before Speed Test is opened; with it on, the second version's
        // activity must open instead of the first.
        PreferenceUtil.getIns().storeBoolean("INTERIM_SPEED_TEST_V2_MOBILE", true);
        openTool(driver, "Speed Test");
        assertTrue(driver.waitFor(() -> driver.current() instanceof SpeedTestActivityVer2, 5000));
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("MC7455(mdm-7f1c)"), 5000));
        driver.click(R.id.start_button);
        // The run's result names the server's address and city once it is done, which may take up
        // to 30 s.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("198.51.100.50 Seattle, WA"), 30000));
        // Download and upload in Mbps (the stand-in's download is 52 to 68), the run's length in seconds.
        assertTrue(driver.visibleText().matches("(?s).*\n(5[2-9]|6[0-7])\\.\\d Mbps\nUpload\n1[3-6]\\.\\d Mbps\n.*\n24\\.60 Sec\n.*"));
    }

    @Test
    public void speedometerOpensWithItsGauge() {
        // Nothing in the app starts this screen; it is opened as Android would open it.
        SpeedometerActivity speedometer = Robolectric.buildActivity(SpeedometerActivity.class).setup().get();
        // A non-empty series list shows the gauge was configured by the time setup returned.
        HIChartView chart = speedometer.findViewById(R.id.hc);
        assertFalse(chart.getOptions().getSeries().isEmpty());
    }
}
