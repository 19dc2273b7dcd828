/*
 * Robolectric tests of the Subscriptions tab in Accounts. They cover the summary counts, the list
 * screens opened from it, licensing a single unlicensed device, and the bulk licence wizard.
 * start() resets the settings and launches the app; restoreData() resets the server after each
 * test, because several tests change routers, regrades and tasks. Helpers find views by exact text
 * and climb to a clickable ancestor. They also build list rows directly from adapters, and walk
 * the bulk wizard up to device selection (bulkWizard) before submitting it (finishWizard).
 * Assertions check both the shown text and the server's data.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.accounts.AccountsActivity;
import com.telretra.netcloud.manager.ui.accounts.AccountsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.StandInSetting;

/** The Subscriptions tab of Accounts, its lists, a one-device and a bulk licence change. */
public class SubscriptionsTest extends AppTest {
    private AppDriver driver;

    @Before
    public void start() {
        StandInSetting.pointApp().reset();
        driver = new AppDriver();
        driver.launch();
    }

    /** Later test classes share the stand-in's data: licence changes go back to the seed. */
    @After
    public void restoreData() {
        StandInServer.get().reset();
    }

    private void openSubscriptionsTab(String email) {
        AccountsTest.openAccounts(driver, email);
        // The tab is found by id, not position, because the set of tabs varies: an admin of a
        // sub-account gets only the users tab.
        TabLayout tabs = driver.current().findViewById(R.id.act_tl);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getId() == R.id.tab_item_subscriptions) tabs.getTabAt(i).select();
        }
        // The unlicensed_devices label shows that the summary has loaded. The extra 500 ms settle
        // lets the remaining cards finish binding.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains(driver.current().getString(R.string.unlicensed_devices)), 10000));
        driver.settle(500);
    }

    /** Taps the first shown view with exactly this text, or the nearest clickable view holding it. */
    private void tap(View root, String text) {
        // AppDriver.findText returns null when no view shows the text, so the test fails with a
        // message rather than a NullPointerException.
        View v = AppDriver.findText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // If no ancestor is clickable, the loop stops at the top of the view tree and the click
        // lands on the root view.
        v.performClick();
    }

    /**
     * Depth-first, in child order: the first shown Button wins. Tests use it as the screen's main
     * action button.
     */
    private static android.widget.Button firstButton(View v) {
        if (v instanceof android.widget.Button && v.isShown()) return (android.widget.Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.Button found = firstButton(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private View screen() {
        return driver.current().getWindow().getDecorView();
    }

    private int rows(int listId) {
        RecyclerView list = driver.current().findViewById(listId);
        // -1 tells a missing list or adapter apart from an empty list, which gives 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps row i of the list as its adapter builds and binds it. */
    private View openRow(int listId, int i) {
        RecyclerView list = driver.current().findViewById(listId);
        // A fresh holder is created and bound for position i outside the list's layout, so rows
        // that are not laid out can still be clicked. This relies on the row's click handling
        // being set up by create and bind.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(row, i);
        row.itemView.performClick();
        return row.itemView;
    }

    @Test
    public void summaryCountsLicencesAndDevices() {
        openSubscriptionsTab("admin@harbor.example");
        String shown = driver.visibleText();
        // The summary's lines in order: licensed counts per tier, non-compliant, unlicensed, then
        // total licenses, 18. The whole text is passed as the failure message.
        assertTrue(shown, shown.contains("Licensed Devices\nEssentials\n2\nAdvanced Add-on\n1\n"
                + "Non-compliant devices\n1\nUnlicensed devices\n2\nSubscriptions\nTotal licenses\n18\n"));
    }

    @Test
    public void noSubscriptionsTabForAnAdminOfASubAccount() {
        // Moving the admin's first authorization to account "1002" before opening Accounts makes
        // this user an admin of a sub-account only.
        StandInServer.get().data().users.get("u1").authorizations.get(0).accountId = "1002";
        AccountsTest.openAccounts(driver, "admin@harbor.example");
        driver.settle(500);
        TabLayout tabs = driver.current().findViewById(R.id.act_tl);
        assertEquals(1, tabs.getTabCount());
        assertEquals(R.id.tab_item_users, tabs.getTabAt(0).getId());
    }

    @Test
    public void subscriptionsSearchStatusFilterAndDetail() {
        openSubscriptionsTab("admin@harbor.example");
        tap(screen(), "Total licenses");
        assertTrue(driver.waitFor(() -> driver.current() instanceof SubscriptionSummaryListActivity, 5000));
        // The summary list starts with 5 rows. The "mobile" query, submitted as the second
        // argument is true, narrows it to 3.
        assertTrue(driver.waitFor(() -> rows(R.id.recycler_view) == 5, 20000));
        SubscriptionSummaryListActivity list = (SubscriptionSummaryListActivity) driver.current();
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        search.setQuery("mobile", true);
        assertTrue(driver.waitFor(() -> rows(R.id.recycler_view) == 3, 20000));
        shadowOf(list).clickMenuItem(R.id.action_filter);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((RecyclerView) dialog.findViewById(R.id.alert_recycler_view)).scrollToPosition(10);
        driver.settle(300);
        tap(dialog, "Active");
        tap(dialog, "Pending Active");
        driver.positiveButton().performClick();
        // After the two status taps are applied, one subscription remains, and its detail shows
        // Expired with quantity 3.
        assertTrue(driver.waitFor(() -> rows(R.id.recycler_view) == 1, 20000));
        openRow(R.id.recycler_view, 0);
        assertTrue(driver.waitFor(() -> driver.current() instanceof SubscriptionLicenseDetail, 5000));
        driver.settle(300);
        assertTrue(driver.visibleText().contains("Expired"));
        assertTrue(driver.visibleText().contains("SKU\nMA1-NCESS-R\nQuantity\n3\n"));
    }

    @Test
    public void licenceOneUnlicensedDevice() {
        openSubscriptionsTab("admin@harbor.example");
        tap(screen(), "Unlicensed devices");
        assertTrue(driver.waitFor(() -> driver.current() instanceof UnlicesenedDevicesListActivity, 5000));
        // Both unlicensed devices must be listed before row 0's add button is used, so the row
        // built by openRow matches the first device shown.
        assertTrue(driver.waitFor(() -> rows(R.id.unlicesened_recycler_view) == 2, 20000));
        driver.settle(300);
        assertTrue(driver.visibleText().contains("00:30:44:1A:2B:04\n"));
        assertTrue(driver.visibleText().contains("00:30:44:1A:2B:05\n"));
        openRow(R.id.unlicesened_recycler_view, 0).findViewById(R.id.add).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof AddLicenseActivity, 10000));
        driver.settle(300);
        assertTrue(driver.visibleText().contains("00:30:44:1A:2B:04\nSerial number\nWA1900000004\n"));
        // The first shown button on AddLicenseActivity submits the licence for the device whose
        // MAC is shown.
        firstButton(screen()).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof AddLicenseSuccessActivity, 20000));
        assertTrue(driver.visibleText().contains("The license was added successfully."));
        // The server must record a regrade with operation LICENSE for that router's MAC, which
        // proves the request was sent and not just the success screen shown.
        assertTrue(StandInServer.get().data().regrades.stream()
                .anyMatch(regrade -> regrade.router.mac.equals("00:30:44:1A:2B:04") && "LICENSE".equals(regrade.operation)));
    }

    @Test
    public void licensedDevicesList() {
        openSubscriptionsTab("admin@harbor.example");
        tap(screen(), "Licensed Devices");
        assertTrue(driver.waitFor(() -> driver.current() instanceof LicensedDevicesListActivity, 5000));
        assertTrue(driver.waitFor(() -> rows(R.id.unlicesened_recycler_view) == 2, 20000));
        driver.settle(300);
        assertTrue(driver.visibleText().contains("00:30:44:1A:2B:02\nWA1900000002\n"));
        assertTrue(driver.visibleText().contains("00:30:44:1A:2B:01\nWA1900000001\n"));
    }

    @Test
    public void noBulkChangeWhileOneRuns() {
        // The bulk task is registered before the app loads, so the licensed devices list sees it
        // when it opens.
        StandInServer.get().data().runningBulkTask("t1001", "IBR900", "UPGRADE");
        openSubscriptionsTab("admin@harbor.example");
        tap(screen(), "Licensed Devices");
        assertTrue(driver.waitFor(() -> driver.current() instanceof LicensedDevicesListActivity
                && rows(R.id.unlicesened_recycler_view) == 2, 20000));
        // While that task runs, the first button, which starts a bulk change, is disabled.
        assertFalse(firstButton(screen()).isEnabled());
    }

    /** Licensed devices → add → the product and operation → all accounts → every eligible device chosen. */
    private void bulkWizard(String product, int operation) {
        openSubscriptionsTab("admin@harbor.example");
        tap(screen(), "Licensed Devices");
        // Waiting until the button is enabled ensures no bulk task blocks the wizard before it is
        // started.
        assertTrue(driver.waitFor(() -> driver.current() instanceof LicensedDevicesListActivity && firstButton(screen()).isEnabled(), 20000));
        firstButton(screen()).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof BulkLicenseActivity && AppDriver.findText(screen(), product) != null, 10000));
        tap(screen(), product);
        // The operation is chosen by the id passed in, either R.id.downgrade or R.id.upgrade in
        // the tests below.
        driver.click(operation);
        driver.click(R.id.next);
        // The account step lists the root account; next, and then the positive button of the
        // dialog that follows, lead to device selection.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Root\nHarbor Networks\n"), 10000));
        driver.click(R.id.next);
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> rows(R.id.recycler_view) == 1, 20000));
        CheckBox all = driver.current().findViewById(R.id.select_all);
        // The box is marked pressed, as a user's tap would leave it, before it is checked, so
        // every listed device is selected as by hand.
        all.setPressed(true);
        all.setChecked(true);
    }

    private void finishWizard() {
        driver.click(R.id.next);
        // The finish button exists only on the wizard's last step, so the test waits for it before
        // clicking.
        assertTrue(driver.waitFor(() -> driver.current().findViewById(R.id.finish) != null, 5000));
        driver.click(R.id.finish);
    }

    @Test
    public void bulkDowngradeOfAProduct() {
        bulkWizard("IBR900", R.id.downgrade);
        finishWizard();
        assertTrue(driver.waitFor(() -> driver.current() instanceof ChangeLicenseStatusActivity, 20000));
        // The status screen summarises the downgrade and lists the device as COMPLETED. Router
        // 3001's tier on the server must then be ESSENTIALS.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains(
                "DOWNGRADE: 1 licenses for 1 eligible devices\nDock Gateway\n00:30:44:1A:2B:01\nCOMPLETED\n"), 10000));
        assertEquals("ESSENTIALS", StandInServer.get().data().routers.get("3001").tier);
    }

    @Test
    public void bulkUpgradeWithoutFreeSeatsFailsInStatusDetail() {
        bulkWizard("E300", R.id.upgrade);
        // No advanced subscription covers the E300: its active quantity less the allocated seats is 0.
        assertEquals("0", ((TextView) driver.current().findViewById(R.id.license_available)).getText().toString());
        finishWizard();
        // The FAILED status is polled before the device row is opened, because the status screen
        // fills in after the request returns.
        assertTrue(driver.waitFor(() -> driver.current() instanceof ChangeLicenseStatusActivity && AppDriver.findText(screen(), "FAILED") != null, 20000));
        tap(screen(), "Warehouse Edge");
        assertTrue(driver.waitFor(() -> driver.current() instanceof ChangeLicenseStatusDetailsActivity, 5000));
        assertTrue(driver.visibleText().contains("Warehouse Edge\nProduct\nE300\nMAC: \n00:30:44:1A:2B:02\nStatus\nFAILED\n"));
    }
}
