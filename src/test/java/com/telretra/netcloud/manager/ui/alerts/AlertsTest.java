/*
 * Robolectric tests for LogsActivity's alerts, activity log and summary tabs, for alert detail,
 * and for AlertMonitorService. openLogs() launches the app, signs in, and reaches LogsActivity
 * through the dashboard's See all label. resetData() resets the server after every test, including
 * the one that makes the alerts request fail. withText() finds a shown TextView by exact text or
 * fails with that text. Tests read list contents through the header's running count, such as "25
 * alerts - 7 Days", which grows as pages load.
 */
package com.telretra.netcloud.manager.ui.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.services.AlertMonitorService;
import com.telretra.netcloud.manager.ui.alerts.summary.GroupAlertsActivity;
import com.telretra.netcloud.manager.ui.devices.DeviceDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.StandInSetting;

/** The alerts and activity-log tabs, their paging, alert detail, the alerts summary and the alert monitor. */
public class AlertsTest extends AppTest {
    private AppDriver driver;

    private LogsActivity openLogs() {
        // Unlike the other test classes, the setting is pointed without reset here.
        StandInSetting.pointApp();
        driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
        assertTrue(driver.waitFor(() -> driver.current().findViewById(R.id.see_all_label) != null, 10000));
        driver.click(R.id.see_all_label);
        assertTrue(driver.waitFor(() -> driver.current() instanceof LogsActivity, 5000));
        return (LogsActivity) driver.current();
    }

    @After
    public void resetData() {
        StandInServer.get().reset();
    }

    @Test
    public void alertsPageOnScrollAndDetailOpensDevice() {
        openLogs();
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("25 alerts - 7 Days"), 10000));
        // The alert's text view sits two levels below the RecyclerView, so its grandparent is the
        // list, and its parent is the row that opens the detail.
        RecyclerView alerts = (RecyclerView) withText("Truck 12").getParent().getParent();
        // Scrolling to position 24, the last alert of the first page, triggers loading the next
        // page.
        alerts.scrollToPosition(24);
        // 39 of the 48 alerts are of Harbor's routers: a second page of 14 follows the first 25.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("39 alerts - 7 Days"), 10000));
        ((View) withText("Truck 12").getParent()).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof AlertDetailActivity, 5000));
        assertTrue(driver.visibleText().contains("modem wan standby on Truck 12"));
        driver.click(R.id.product);
        assertTrue(driver.waitFor(() -> driver.current() instanceof DeviceDetailActivity, 5000));
        // The device screen receives the alert's router through the "router_id" extra, here
        // "3003".
        assertEquals("3003", driver.current().getIntent().getStringExtra("router_id"));
    }

    @Test
    public void intrusionAlertDetailShowsItsSignatureAndSeverity() {
        openLogs();
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("25 alerts - 7 Days"), 10000));
        ((View) withText("Intrusion prevention blocked suspicious traffic on Truck 12").getParent()).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof AlertDetailActivity, 5000));
        // The intrusion detail shows the signature name, the severity level and the reference link
        // taken from the alert.
        assertTrue(driver.visibleText().contains("ET SCAN Suspicious inbound"));
        assertTrue(driver.visibleText().contains("Severity level 2"));
        assertTrue(driver.visibleText().contains("https://attack.example/T1595"));
    }

    @Test
    public void loadingRowOnlyWhileMoreAlertsCome() {
        openLogs();
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("25 alerts - 7 Days"), 10000));
        RecyclerView alerts = (RecyclerView) withText("Truck 12").getParent().getParent();
        // The first page and the loading row under it.
        assertEquals(25 + 1, alerts.getAdapter().getItemCount());
        // Position 25 is the loading row; bringing it into view starts the second page.
        alerts.scrollToPosition(25);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("39 alerts - 7 Days"), 10000));
        alerts.scrollToPosition(39);
        // The next page is empty: the list is complete and the loading row goes.
        assertTrue(driver.waitFor(() -> alerts.getAdapter().getItemCount() == 39, 10000));
    }

    @Test
    public void cancelledDayChoiceIsNotApplied() {
        LogsActivity logs = openLogs();
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("25 alerts - 7 Days"), 10000));
        // The filter menu item opens the day-range dialog. Item 0 is picked but then cancelled
        // with the negative button.
        shadowOf(logs).clickMenuItem(R.id.action_filter);
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        days.getListView().performItemClick(null, 0, 0);
        days.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Coming back to the tab reloads it with the day range in force.
        logs.setCurrentTab(1);
        logs.setCurrentTab(0);
        // The wait ends once any count header is shown and "Getting logs" is gone, so the
        // following check reads the reloaded header rather than the old one.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains(" alerts - ") && !driver.visibleText().contains("Getting logs"), 10000));
        assertTrue(driver.visibleText().contains("25 alerts - 7 Days"));
    }

    @Test
    public void activityLogTabListsTheTenantsLog() {
        LogsActivity logs = openLogs();
        logs.setCurrentTab(1);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("25 activities - 7 Days"), 10000));
        // Tab 1 shows the tenant's activity log, whose entries give the acting user, the action
        // and the router name with its MAC.
        assertTrue(driver.visibleText().contains("user mfa@harbor.example requested reboot on  \"Truck 12 (00:30:44:1A:2B:03)\""));
    }

    @Test
    public void summaryByTypeOpensGroupAlerts() {
        LogsActivity logs = openLogs();
        logs.setCurrentTab(2);
        // Tab 2 groups alerts by type with a count per type. Tapping a type opens
        // GroupAlertsActivity limited to that type.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Intrusion Activity\n5\n"), 10000));
        ((View) withText("Intrusion Activity").getParent()).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof GroupAlertsActivity, 5000));
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("5 alerts - 5 of 5 Alerts"), 10000));
        assertTrue(driver.visibleText().contains("Intrusion prevention blocked suspicious traffic on Warehouse Edge"));
    }

    @Test
    public void serverErrorShowsCommunicationError() {
        // Any matching alerts request answers 500 from the start, so the first load shows the
        // communication error.
        StandInServer.get().failWith("GET", "/api/internal/v1/alerts/?", 500);
        openLogs();
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Communication Error"), 10000));
    }

    @Test
    public void monitorServiceNotifiesTheNewestAlert() {
        StandInSetting.pointApp();
        driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
        Application app = ApplicationProvider.getApplicationContext();
        // Robolectric records started services without running them. Signing in must have started
        // AlertMonitorService, and its intent is taken from that record.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlertMonitorService.class.getName(), started.getComponent().getClassName());
        // The service is built from the recorded intent and onStartCommand runs with flags 0 and
        // startId 1; destroy() at the end stops it.
        ServiceController<AlertMonitorService> service = Robolectric.buildService(AlertMonitorService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must appear, and its text is the newest alert.
        assertTrue(driver.waitFor(() -> shadowOf(notifications).size() == 1, 10000));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Intrusion prevention blocked suspicious traffic on Truck 12", shown.extras.getString(Notification.EXTRA_TEXT));
        service.destroy();
    }

    private TextView withText(String text) {
        TextView found = AppDriver.findText(driver.current().getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError(text);
        return found;
    }
}
