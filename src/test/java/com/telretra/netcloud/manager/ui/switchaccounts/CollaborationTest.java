/*
 * Tests the account-switch screen reached from the navigation drawer. Tab 0 lists the accounts the
 * user can switch to. Tab 1 lists pending collaboration requests, with accept, reject, load-more
 * and search. Before each test the StandInServer data is reset and the user signs in. Tests then
 * change that data (collaborations, invites, forced failures) and read rows back through list,
 * names and tapInRow, which look inside the given tab's fragment. openSwitchAccounts must run
 * first, because those helpers cast the current activity to AccountSwitchActivity.
 */
package com.telretra.netcloud.manager.ui.switchaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.dashboard.DashboardActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.StandInData;
import standin.StandInServer;
import standin.StandInSetting;

/**
 * Ada (admin@harbor.example) collaborates with Coastal Partners and is invited to Summit
 * Labs; from the drawer she switches accounts and answers the invitation.
 */
public class CollaborationTest extends AppTest {
    private AppDriver driver;
    /**
     * Kept so tests can change the server's collaborations and invites during a test and then
     * check their state.
     */
    private StandInData data;

    @Before
    public void start() {
        StandInSetting.pointApp().reset();
        data = StandInServer.get().data();
        driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
    }

    private AccountSwitchActivity openSwitchAccounts() {
        NavigationView nav = driver.current().findViewById(R.id.nav_view);
        // Fires the drawer's switch item directly through the menu, with no need to open the
        // drawer.
        nav.getMenu().performIdentifierAction(R.id.nav_switch, 0);
        assertTrue(driver.waitFor(() -> driver.current() instanceof AccountSwitchActivity, 5000));
        // Deliberately not asserted: the wait also ends when an error shows, so
        // failedLoadShowsTheError still reaches its own check. The 15-second limit lets both tabs
        // load.
        driver.waitFor(() -> names(0).contains("Coastal Partners") && names(1).contains("Summit Labs")
                || driver.visibleText().contains("Could not"), 15000);
        return (AccountSwitchActivity) driver.current();
    }

    private RecyclerView list(int tab) {
        // fragments is indexed by tab; a fragment with no view yet gives null, which names treats
        // as an empty list.
        View root = ((Fragment) ((AccountSwitchActivity) driver.current()).fragments.get(tab)).getView();
        return root == null ? null : root.findViewById(R.id.accounts_recycler_view);
    }

    /** The account names the tab's rows show. */
    private List<String> names(int tab) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(tab);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.swa_lb_name);
            // Rows that are attached but not shown are skipped, so the result matches what a
            // person sees.
            if (name != null && list.getChildAt(i).isShown()) names.add(String.valueOf(name.getText()));
        }
        return names;
    }

    private void tapInRow(int tab, String name, int button) {
        RecyclerView list = list(tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.swa_lb_name);
            if (title != null && name.contentEquals(title.getText())) {
                View tap = list.getChildAt(i).findViewById(button);
                // Hidden or zero-width buttons fail here, so a button that is laid out but
                // unreachable cannot pass through a direct performClick.
                assertTrue("a person can reach the button", tap.isShown() && tap.getWidth() > 0);
                tap.performClick();
                // A short settle lets the tap's confirmation dialog or request start before the
                // caller goes on.
                driver.settle(200);
                return;
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    private int drawerBadge() {
        NavigationView nav = driver.current().findViewById(R.id.nav_view);
        // Gives View.VISIBLE or View.GONE for the counter inside the switch item's action view.
        return MenuItemCompat.getActionView(nav.getMenu().findItem(R.id.nav_switch)).findViewById(R.id.rel_counter_View).getVisibility();
    }

    @Test
    public void switchSignsInToTheCollaboration() {
        openSwitchAccounts();
        tapInRow(0, "Coastal Partners", R.id.switch_account);
        assertTrue(driver.waitFor(() -> driver.current() instanceof DashboardActivity, 20000));
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Account: Coastal Partners"), 10000));
    }

    @Test
    public void refusedSwitchShowsTheError() {
        openSwitchAccounts();
        // The collaboration is made inactive only after the list has loaded, so the row is still
        // there but the server refuses the switch with 403.
        data.collaboration(data.userByEmail("admin@harbor.example"), "t4001").active = false;
        tapInRow(0, "Coastal Partners", R.id.switch_account);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Could not switch to the account"), 10000));
        assertTrue(driver.visibleText().contains("Status: 403"));
        assertTrue(driver.current() instanceof AccountSwitchActivity);
    }

    @Test
    public void pendingRequestsLoadMoreSearchAndBadge() {
        // With the request already pending, this makes 21 pending requests.
        for (int i = 1; i <= 20; i++) data.invite(data.userByEmail("admin@harbor.example"), "Host " + i);
        AccountSwitchActivity activity = openSwitchAccounts();
        RecyclerView list = list(1);
        // The first page holds 20 of the 21 requests plus the load-more row at position 20, hence
        // 20 + 1.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.tabBadge.getVisibility());
        assertEquals(View.VISIBLE, drawerBadge());
        // The load-more row needs a view holder, and findViewHolderForAdapterPosition gives null
        // for a position that was never laid out.
        list.scrollToPosition(20);
        driver.settle(200);
        list.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.loadMore).performClick();
        // Loading more adds the one remaining request: 21 rows plus the extra item.
        assertTrue(driver.waitFor(() -> list.getAdapter().getItemCount() == 21 + 1, 10000));
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        driver.settle(200);
        // The lowercase query still finds the one matching request among the 21, so the search
        // ignores case.
        activity.searchView.setQuery("summit", false);
        driver.settle(200);
        assertEquals(List.of("Summit Labs"), names(1));
    }

    @Test
    public void acceptedRequestJoinsTheAccounts() {
        AccountSwitchActivity activity = openSwitchAccounts();
        tapInRow(1, "Summit Labs", R.id.accept);
        // Accepting asks for confirmation first, so the dialog's positive button is what completes
        // the answer.
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> names(0).contains("Summit Labs"), 10000));
        assertFalse(names(1).contains("Summit Labs"));
        // Only one request was pending, so after it is accepted none remain and the tab badge
        // hides.
        assertEquals(View.GONE, activity.tabBadge.getVisibility());
        assertEquals("ACCEPTED", data.collaboration(data.userByEmail("admin@harbor.example"), "t2001").state);
    }

    @Test
    public void rejectedRequestLeavesTheList() {
        openSwitchAccounts();
        tapInRow(1, "Summit Labs", R.id.reject);
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> !names(1).contains("Summit Labs"), 10000));
        assertFalse(names(0).contains("Summit Labs"));
        assertEquals("REJECTED", data.collaboration(data.userByEmail("admin@harbor.example"), "t2001").state);
    }

    @Test
    public void rejectingASearchedRequestRemovesThatRequest() {
        data.invite(data.userByEmail("admin@harbor.example"), "Host 1");
        AccountSwitchActivity activity = openSwitchAccounts();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        driver.settle(200);
        // This query matches only the added invite, so the reject is done in a filtered list.
        activity.searchView.setQuery("host", false);
        driver.settle(200);
        tapInRow(1, "Host 1", R.id.reject);
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> !names(1).contains("Host 1"), 10000));
        // This is checked while the query still reads host: the list rebuilt after the reject
        // shows the remaining request whatever the query.
        assertTrue(names(1).contains("Summit Labs"));
        activity.searchView.setQuery("", false);
        driver.settle(200);
        // Clearing the search must show exactly the remaining request, which proves the rejected
        // one left the full list and was not just hidden by the filter.
        assertEquals(List.of("Summit Labs"), names(1));
    }

    @Test
    public void failedAnswersShowTheirErrors() {
        openSwitchAccounts();
        // Accept and reject both go through this failing PATCH, so each shows its own message and
        // the row stays in tab 1.
        StandInServer.get().failWith("PATCH", "/api/internal/v2/collaborations/.*", 500);
        tapInRow(1, "Summit Labs", R.id.accept);
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Could not accept the request"), 10000));
        tapInRow(1, "Summit Labs", R.id.reject);
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Could not reject the request"), 10000));
        assertTrue(names(1).contains("Summit Labs"));
    }

    @Test
    public void failedLoadShowsTheError() {
        // Set before the screen opens, so the first list load fails and openSwitchAccounts's wait
        // ends on the error text.
        StandInServer.get().failWith("GET", "/api/internal/v2/collaborations/?", 500);
        openSwitchAccounts();
        assertTrue(driver.visibleText().contains("Could not retrieve accounts"));
    }
}
