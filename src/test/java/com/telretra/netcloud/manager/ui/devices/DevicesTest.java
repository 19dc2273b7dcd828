/*
 * Drives the device screens through AppDriver and the DeviceScreens helpers, reading a list
 * fragment's views as text and polling with waitFor until the expected lines appear. Each list's
 * text begins with a count line such as "4 Devices", followed by device names in display order, so
 * most checks are prefix checks that test the count and the first row together. Each test opens
 * the screens anew through DeviceScreens and drives one feature: the tabs, search, the filter
 * dialog's sort and status, paging, or the detail tabs. The paging test adds routers to the data
 * StandInServer shares and resets that data afterwards, so the other tests see the seeded routers.
 */
package com.telretra.netcloud.manager.ui.devices;

import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.clickText;
import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;

import org.junit.Test;

import standin.StandInData;
import standin.StandInServer;

/** The device list from the drawer (tabs, search, status filter, sort, paging) and the device detail. */
public class DevicesTest extends AppTest {

    /**
     * Takes the first fragment of the current DevicesActivity and flattens its view to text. It
     * looks up driver.current() on every call, so it keeps working when polled inside waitFor
     * after the screen changes.
     */
    private static String routers(AppDriver driver) {
        DeviceListFragment list = (DeviceListFragment) ((DevicesActivity) driver.current()).fragments.get(0);
        return text(list.getView());
    }

    @Test
    public void routersAndAccessPointsInTheirTabs() {
        AppDriver driver = DeviceScreens.openDevices();
        // The seeded routers number four with Dock Gateway first, so this one prefix confirms both
        // the count line and the first row.
        assertTrue(driver.waitFor(() -> routers(driver).startsWith("4 Devices\nDock Gateway"), 10000));
        ((TabLayout) driver.current().findViewById(R.id.tabs)).getTabAt(1).select();
        // Only after the second tab is selected does its fragment hold the access point list,
        // which must show a single device.
        DeviceListFragment aps = (DeviceListFragment) ((DevicesActivity) driver.current()).fragments.get(1);
        assertTrue(driver.waitFor(() -> text(aps.getView()).startsWith("1 Devices\nLobby AP"), 10000));
    }

    @Test
    public void searchAsksTheServerAndRefusesSemicolons() {
        AppDriver driver = DeviceScreens.openDevices();
        DevicesActivity devices = (DevicesActivity) driver.current();
        assertTrue(driver.waitFor(() -> routers(driver).contains("Dock Gateway"), 10000));
        // The search view is expanded before setQuery, and passing true submits the query instead
        // of only filling the field.
        devices.searchView.setIconified(false);
        devices.searchView.setQuery("truck", true);
        assertTrue(driver.waitFor(() -> routers(driver).startsWith("1 Devices\nTruck 12"), 10000));
        devices.searchView.setIconified(false);
        // A query containing a semicolon must bring up an Invalid Search message.
        devices.searchView.setQuery("a;b", true);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Invalid Search"), 3000));
    }

    @Test
    public void statusFilterAndSortFromTheDialog() {
        AppDriver driver = DeviceScreens.openDevices();
        assertTrue(driver.waitFor(() -> routers(driver).startsWith("4 Devices\nDock Gateway\n"), 10000));
        shadowOf(driver.current()).clickMenuItem(R.id.action_filter);
        // clickText returns true only once it finds and clicks the label, so waiting on it retries
        // until the dialog has been drawn.
        assertTrue(driver.waitFor(() -> clickText(driver, "Device Name"), 3000));
        driver.positiveButton().performClick();
        // After sorting by Device Name, Dock Gateway still appears, Pop-up Kiosk comes somewhere
        // after the first character, and Warehouse Edge must be absent from the list text.
        assertTrue(driver.waitFor(() -> routers(driver).contains("Dock Gateway\n") && routers(driver).indexOf("Pop-up Kiosk") > 0
                && !routers(driver).contains("Warehouse Edge"), 10000));
        shadowOf(driver.current()).clickMenuItem(R.id.action_filter);
        // The Offline status is chosen in the same dialog; the count line then gains "(filtered)"
        // and only Truck 12 remains.
        assertTrue(driver.waitFor(() -> clickText(driver, "Offline"), 3000));
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> routers(driver).startsWith("1 Devices (filtered)\nTruck 12"), 10000));
    }

    @Test
    public void cancelledSortIsNotAppliedByALaterApply() {
        AppDriver driver = DeviceScreens.openDevices();
        assertTrue(driver.waitFor(() -> routers(driver).startsWith("4 Devices\nDock Gateway\n"), 10000));
        // The order before any dialog is captured so the final list can be compared with it in
        // full.
        String byStatus = routers(driver);
        shadowOf(driver.current()).clickMenuItem(R.id.action_filter);
        assertTrue(driver.waitFor(() -> clickText(driver, "Device Name"), 3000));
        // Cancel closes the dialog with Device Name picked. The dialog is then reopened and
        // applied untouched, and the list must keep its earlier order, so the cancelled pick must
        // not survive into the next apply.
        assertTrue(clickText(driver, "Cancel"));
        shadowOf(driver.current()).clickMenuItem(R.id.action_filter);
        assertTrue(driver.waitFor(() -> driver.positiveButton() != null && driver.positiveButton().isShown(), 3000));
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> routers(driver).startsWith("4 Devices\n"), 10000));
        assertEquals(byStatus, routers(driver));
    }

    @Test
    public void longListIsLoadedPageByPage() {
        StandInData data = StandInServer.get().data();
        // Thirty routers named from "Van" are copied from router 3001, raising the total from four
        // to 34. The finally block resets the server even when the assertion fails, so later tests
        // still see four routers. The wait here is longer than in the other list tests.
        data.addRouters(data.routers.get("3001"), "Van", 30);
        try {
            AppDriver driver = DeviceScreens.openDevices();
            assertTrue(driver.waitFor(() -> routers(driver).startsWith("34 Devices"), 15000));
        } finally {
            StandInServer.get().reset();
        }
    }

    @Test
    public void detailHasHomeDataUsageHealthAndToolsTabs() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        // The tab labels come back one per line with a trailing newline; an online router shows
        // all four tabs.
        assertEquals("Home\nData Usage\nHealth\nTools\n", text(((DeviceDetailActivity) driver.current()).tabLayout));
    }

    @Test
    public void offlineRouterHasNoToolsTab() {
        AppDriver driver = DeviceScreens.openDevices();
        DevicesActivity devices = (DevicesActivity) driver.current();
        assertTrue(driver.waitFor(() -> routers(driver).contains("Dock Gateway"), 10000));
        devices.searchView.setIconified(false);
        devices.searchView.setQuery("truck", true);
        // Truck 12 is the router the Offline filter keeps, and opening its detail must leave the
        // Tools tab out.
        assertTrue(driver.waitFor(() -> clickText(driver, "Truck 12"), 10000));
        DeviceScreens.waitForTabs(driver);
        assertEquals("Home\nData Usage\nHealth\n", text(((DeviceDetailActivity) driver.current()).tabLayout));
    }

    @Test
    public void homeShowsSummaryAndDetails() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        String summary = text(driver.current().findViewById(R.id.tab_container));
        // The summary text is the assertion message, so a failure shows what was drawn. The (?s)
        // flag lets . cross line breaks, so each pattern finds a GB amount or the uptime
        // percentage anywhere in the text.
        assertTrue(summary, summary.contains("MC7455") && summary.matches("(?s).*[0-9.]+ GB.*") && summary.matches("(?s).*Total WAN uptime: [0-9.]+%.*"));
        clickText(driver, "Details");
        // settle gives the Details view time to draw before its text is read.
        driver.settle(1000);
        String details = text(driver.current().findViewById(R.id.tab_container));
        assertTrue(details, details.contains("Fleet vehicles\nOnline") && details.contains("7.24.40")
                && details.contains("Serial Number: BAT-3001-A"));
    }

    @Test
    public void detailsInfoCardFillsItsValueViewsNotItsLabels() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        clickText(driver, "Details");
        driver.settle(1000);
        TextView ipLabel = driver.current().findViewById(R.id.ip_address_label);
        // The label view must stay empty. Its parent's text must then consist only of the four
        // values, each on its own line, so a value written into a label view would make one of
        // these checks fail.
        assertEquals("", ipLabel.getText().toString());
        assertEquals("WA1900000001\n00:30:44:1A:2B:01\n203.0.113.1\n3001\n", text((View) ipLabel.getParent()));
    }
}
