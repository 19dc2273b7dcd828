/*
 * Tests the dashboard's Service Gateway card and its detail dialog. openCardWithDockWansDown
 * resets StandInServer, marks every WAN net device of router 3001 as disconnected, signs in and
 * clicks the card. The tests then read the dialog's site text, its CPU chart and the interface
 * status badges. The refresh test changes the server data while the dialog is open and dispatches
 * the interface-status reload to prove the badge follows. resetData restores the server after each
 * test, because both tests edit its data in place.
 */
package com.telretra.netcloud.manager.ui.servicegateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.highsoft.highcharts.core.HIChartView;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.common.ConnectionType;
import app.events.NetworkEvents;

import standin.StandInData;
import standin.StandInServer;
import standin.StandInSetting;

/** The service-gateway card and its detail dialog with the five Hilt panels. */
public class ServiceGatewayTest extends AppTest {

    @Test
    public void cardOpensSitePanels() {
        AppDriver driver = openCardWithDockWansDown("Service Gateway\nConnected\n2\n");
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Showing details for Dock Gateway"), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        HIChartView cpu = find(dialog.findViewById(R.id.dashboard_detail_item4));
        // The chart gets its options asynchronously, so the series count, two for this panel, is
        // read only once they exist.
        assertTrue(driver.waitFor(() -> cpu.getOptions() != null, 10000));
        assertEquals(2, cpu.getOptions().getSeries().size());
        // Site selector, site status (connected, down, caution, failover), interface status.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Dock Gateway\nShowing details for Dock Gateway\nService Gateway\n2\n0\n1\n0\nwan0\nmgmt0\nlan0\n"), 10000));
        // The first row shows a red badge because the WANs were set disconnected before sign-in,
        // while the second row stays green.
        assertEquals(R.drawable.redtick, badge(dialog, R.id.status_layout_1));
        assertEquals(R.drawable.greentick, badge(dialog, R.id.status_layout_2));
    }

    @Test
    public void refreshShowsTheWanBackUp() {
        AppDriver driver = openCardWithDockWansDown("Service Gateway\nConnected\n");
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("\nwan0\nmgmt0\nlan0\n"), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.redtick, badge(dialog, R.id.status_layout_1));
        // This changes only the data the server returns; the open dialog changes only after a new
        // request fetches it.
        for (StandInData.NetDevice device : StandInServer.get().data().routers.get("3001").netDevices) {
            if (device.mode.equals("wan")) device.connectionState = "connected";
        }
        // What the interface panel's reload sends.
        new ViewModelProvider((FragmentActivity) driver.current()).get(ServiceGatewayViewModel.class)
                .dispatchEvent(new NetworkEvents.RefreshData(ConnectionType.INTERFACE_STATUS));
        assertTrue(driver.waitFor(() -> badge(dialog, R.id.status_layout_1) == R.drawable.greentick, 10000));
    }

    /** Signs in with Dock Gateway's WANs down and, once the dashboard shows the card text, opens the card. */
    private static AppDriver openCardWithDockWansDown(String cardText) {
        // reset comes first, so each test starts from fresh data with only the WAN change applied.
        StandInSetting.pointApp().reset();
        for (StandInData.NetDevice device : StandInServer.get().data().routers.get("3001").netDevices) {
            if (device.mode.equals("wan")) device.connectionState = "disconnected";
        }
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
        // Waiting for the card text makes sure the list is bound before its children are scanned.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains(cardText), 10000));
        RecyclerView cards = driver.current().findViewById(R.id.dashboard_list);
        // Only attached child views are scanned, so the card must be on screen; every card whose
        // title matches is clicked.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if ("Service Gateway".contentEquals(((TextView) card.findViewById(R.id.card_title)).getText())) card.performClick();
        }
        return driver;
    }

    @After
    public void resetData() {
        // Undoes the WAN edits after each test, so later tests see the original StandInServer
        // data.
        StandInServer.get().reset();
    }

    /** The image an interface row's status badge shows. */
    private static int badge(Dialog dialog, int row) {
        // The badge id is looked up inside the given row, so the same id finds each row's own
        // badge.
        ImageView image = dialog.findViewById(row).findViewById(R.id.status_image_Mgmt0);
        // Robolectric records the resource a drawable was created from, so the result can be
        // compared with R.drawable ids.
        return Shadows.shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search returning the first HIChartView at or under v, or null if there is none.
     */
    private static HIChartView find(View v) {
        if (v instanceof HIChartView) return (HIChartView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                HIChartView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
