/*
 * Covers the Accounts screen reached from the drawer. It checks the tabs and user count for the
 * root admin, that the users list survives recreation, that a read-only user has no Accounts item,
 * search and status filtering, and changes to one user. It also checks the locks on changing your
 * own record. Setup resets the server's data before every launch, so each test sees the same users
 * and counts regardless of what ran before. openAccounts and tapRow are static and package-visible
 * so that AddUserTest can reuse them with its own driver. Edits are confirmed in StandInServer's
 * data, not only on screen.
 */
package com.telretra.netcloud.manager.ui.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;



import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInData;
import standin.StandInServer;
import standin.StandInSetting;

/** The Accounts screen from the drawer, its users list and user details, with their gates. */
public class AccountsTest extends AppTest {
    private AppDriver driver;

    @Before
    public void start() {
        // The reset undoes the edits and deletions other tests make, so the user counts below stay
        // fixed.
        StandInSetting.pointApp().reset();
        driver = new AppDriver();
        driver.launch();
    }

    /** Signs in and opens Accounts from the drawer, once its users have loaded. */
    public static void openAccounts(AppDriver driver, String email) {
        driver.signIn(email, "Stand-in#1");
        NavigationView nav = driver.current().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_accounts, 0);
        assertTrue(driver.waitFor(() -> driver.current() instanceof AccountsActivity, 5000));
        // Waits for the label to say Users and no longer say Loading. The result of this wait is
        // not asserted, so a slow load only shows up later, in the caller's own checks.
        driver.waitFor(() -> countText(driver).contains("Users") && !countText(driver).contains("Loading"), 10000);
    }

    private static String countText(AppDriver driver) {
        TextView count = driver.current().findViewById(R.id.acu_dev_tv_count);
        // Returns an empty string when the current screen has no count label, so the waits above
        // keep polling instead of throwing.
        return count == null ? "" : String.valueOf(count.getText());
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(AppDriver driver, int listId, String text) {
        RecyclerView list = driver.current().findViewById(listId);
        // Makes up to ten passes. Each pass checks the row views that exist, then scrolls by half
        // the list's height and settles for 100 ms, because a RecyclerView only has views for the
        // rows it shows. If the list has zero height, the scroll does nothing and the same rows
        // are checked all ten times.
        for (int page = 0; page < 10; page++, list.scrollBy(0, list.getHeight() / 2), driver.settle(100)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (contains(list.getChildAt(i), text)) {
                    // The click goes to the row's root view, whichever child showed the text.
                    list.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean contains(View v, String text) {
        // Uses a substring match, unlike SideScreensTest's exact match, so a first name finds a
        // row that shows a longer text.
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private Activity openUser(String name) {
        tapRow(driver, R.id.device_recycler_view, name);
        assertTrue(driver.waitFor(() -> driver.current() instanceof UserDetailsActivity, 5000));
        driver.settle(300);
        return driver.current();
    }

    @Test
    public void rootAdminSeesEveryTab() {
        openAccounts(driver, "admin@harbor.example");
        TabLayout tabs = driver.current().findViewById(R.id.act_tl);
        assertEquals(3, tabs.getTabCount());
        assertEquals("6 Users", countText(driver));
    }

    @Test
    public void usersListStillLoadsAfterRotation() {
        driver.signIn("admin@harbor.example", "Stand-in#1");
        // AccountsActivity is built directly instead of through the drawer. setup() takes it
        // through create, start and resume.
        ActivityController<AccountsActivity> accounts = Robolectric.buildActivity(AccountsActivity.class).setup();
        driver.settle(2000);
        // recreate() destroys and rebuilds the activity, as a rotation does, so the fragments read
        // below are the restored ones.
        accounts.recreate();
        driver.settle(2000);
        UserListFragment users = null;
        // If several UserListFragments are present the last one wins, and if there are none, users
        // stays null.
        for (Fragment f : accounts.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserListFragment) users = (UserListFragment) f;
        }
        TextView count = users.getView().findViewById(R.id.acu_dev_tv_count);
        assertEquals("6 Users", count.getText().toString());
        // Calling onRefresh directly checks that the restored fragment can still load the list
        // again.
        users.onRefresh();
        assertTrue(driver.waitFor(() -> "6 Users".contentEquals(count.getText()), 10000));
    }

    @Test
    public void readOnlyUserHasNoAccountsItem() {
        driver.signIn("viewer@harbor.example", "Stand-in#1");
        NavigationView nav = driver.current().findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_accounts).isVisible());
    }

    @Test
    public void searchAndStatusFilterNarrowTheList() {
        openAccounts(driver, "admin@harbor.example");
        ((AccountsActivity) driver.current()).searchView.setQuery("factor", true);
        assertTrue(driver.waitFor(() -> countText(driver).equals("1 Users"), 10000));
        driver.click(R.id.acu_dev_iv_filter);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Picks the option at position 1 in the filter dialog. Together with the search still
        // applied, this leaves no users, and the label then adds "(filtered)".
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> countText(driver).equals("0 Users (filtered)"), 10000));
    }

    @Test
    public void editDisableAndDeleteAUser() {
        openAccounts(driver, "admin@harbor.example");
        Activity details = openUser("Vera");
        driver.click(R.id.edit_button);
        driver.type(R.id.first_name_input, "Verity");
        driver.click(R.id.save_button);
        // The change is checked on the server record u3, which is the record opened from the Vera
        // row.
        assertTrue(driver.waitFor(() -> "Verity".equals(StandInServer.get().data().users.get("u3").firstName), 10000));
        View toggle = details.findViewById(R.id.active_switch);
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(driver.waitFor(() -> !StandInServer.get().data().users.get("u3").active, 10000));
        // clickMenuItem on the activity's shadow runs the delete option's handler, which asks for
        // confirmation before deleting.
        org.robolectric.Shadows.shadowOf(details).clickMenuItem(R.id.action_delete);
        driver.positiveButton().performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof AccountsActivity, 10000));
        assertFalse(StandInServer.get().data().users.containsKey("u3"));
    }

    @Test
    public void statusSwitchSendsAgainAfterAFailedToggle() {
        openAccounts(driver, "admin@harbor.example");
        Activity details = openUser("Vera");
        View toggle = details.findViewById(R.id.active_switch);
        View progress = details.findViewById(R.id.progress_bar);
        // With the record removed from the server's data, the first toggle's request fails. The
        // progress bar going back to GONE marks that request as finished.
        StandInData.User vera = StandInServer.get().data().users.remove("u3");
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(driver.waitFor(() -> progress.getVisibility() == View.GONE, 10000));
        // The same object is put back, so the second toggle's change becomes visible through the
        // vera reference held here.
        StandInServer.get().data().users.put("u3", vera);
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(driver.waitFor(() -> !vera.active, 10000));
    }

    @Test
    public void noEditingYourselfOrTheSystemAdmin() {
        openAccounts(driver, "admin@harbor.example");
        // Opens the signed-in admin's own record, which is also shown as the system administrator.
        Activity details = openUser("Ada");
        assertTrue(driver.visibleText().contains(details.getString(R.string.system_administrator)));
        assertEquals(View.GONE, details.findViewById(R.id.edit_button).getVisibility());
        ((android.widget.CompoundButton) details.findViewById(R.id.active_switch)).performClick();
        // The toast uses a custom layout, so its text is read from the toast_message view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals(details.getString(R.string.self_cant_toggle), toast.getText().toString());
        // After the refused tap, the server still has u1 active.
        assertTrue(StandInServer.get().data().users.get("u1").active);
    }
}
