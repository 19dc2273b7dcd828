/*
 * Robolectric UI tests for the second tab of the accounts screen, NcmPermissionsFragment, driven
 * through an AppDriver with Compose checks. Before each test, start() calls
 * StandInSetting.pointApp().reset() and launches a fresh driver. Helpers find the fragment through
 * the current activity's support fragment manager, open a row's options popup, and poll with
 * until(), which also advances the Compose clock by one frame on each check. Most tests assert two
 * things: the rendered text, and the data held by StandInServer (users' authorizations,
 * authActors, accounts). A UI action counts as done only once that data has changed.
 */
package com.telretra.netcloud.manager.ui.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.RomeAuthorization;
import com.telretra.netcloud.manager.ui.ProfileActivity;
import com.telretra.netcloud.manager.util.PermissionUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInData;
import standin.StandInServer;
import standin.StandInSetting;

/** The NCM permissions tab, its users and sub-accounts, with their gates. */
public class NcmPermissionsTest extends AppTest {
    /**
     * An empty Compose rule launches no activity of its own. It reaches the Compose nodes of
     * whichever activity the driver started, and gives until() the main clock to advance.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
    /**
     * Replaced in start() before every test, so no screen state carries over between tests.
     */
    private AppDriver driver;

    @Before
    public void start() {
        StandInSetting.pointApp().reset();
        driver = new AppDriver();
        driver.launch();
    }

    /**
     * Looked up on each call, so polling lambdas read the server's current state rather than a
     * value captured earlier.
     */
    private StandInData data() {
        return StandInServer.get().data();
    }

    private void openNcmTab() {
        openNcmTab("admin@harbor.example");
    }

    /**
     * Once Accounts is open for this user, tab 1 of act_tl selects the NCM permissions tab. The
     * method returns only once the fragment is attached and its list has at least one row, or
     * fails after until()'s 20 s limit.
     */
    private void openNcmTab(String email) {
        AccountsTest.openAccounts(driver, email);
        ((TabLayout) driver.current().findViewById(R.id.act_tl)).getTabAt(1).select();
        assertTrue(until(() -> ncm() != null && list().getChildCount() > 0));
    }

    /**
     * Returns null while the fragment is not yet attached, which is why the until() conditions
     * test ncm() != null before calling list().
     */
    private NcmPermissionsFragment ncm() {
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof NcmPermissionsFragment) return (NcmPermissionsFragment) f;
        }
        return null;
    }

    private RecyclerView list() {
        // Precondition: ncm() must already be non-null, or getView() is called on null.
        return ncm().getView().findViewById(R.id.rvAccounts);
    }

    /** Opens the options popup of the user's row and taps the option. */
    private void option(String name, int optionId) {
        // Only rows currently laid out as children are searched, and a name match is by substring.
        // The options icon of every matching row is clicked.
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.tvName)).getText().toString().contains(name)) row.findViewById(R.id.ivOptions).performClick();
        }
        // The option is taken from the most recently shown popup window, so it depends on the row
        // click above having just opened that popup.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(optionId).performClick();
        driver.settle(500);
    }

    /** Runs the app, compose frames included, until the condition holds. */
    private boolean until(java.util.function.BooleanSupplier condition) {
        // Compose content only advances when its clock is stepped, so each poll steps one frame
        // before evaluating the condition. The method returns false after 20000 ms, and callers
        // wrap it in assertTrue.
        return driver.waitFor(() -> {
            compose.getMainClock().advanceTimeByFrame();
            return condition.getAsBoolean();
        }, 20000);
    }

    private androidx.compose.ui.test.SemanticsNodeInteractionCollection nodes(String text) {
        // The flags are substring, ignoreCase and useUnmergedTree, all false, so only nodes whose
        // text is exactly this text in the merged tree match.
        return FindersKt.onAllNodesWithText(compose, text, false, false, false);
    }

    private void tapText(String text) {
        // Waits until at least one matching node exists (one root required, empty error message).
        // It then clicks the last match, since an earlier screen may still hold a node with the
        // same text.
        assertTrue(until(() -> !nodes(text).fetchSemanticsNodes(true, "").isEmpty()));
        ActionsKt.performClick(SelectorsKt.onLast(nodes(text)));
    }

    /** Types the name into the open name dialog and saves it. */
    private void enterName(String name) {
        // The first EditText found depth-first in the latest dialog's view tree receives the name;
        // the positive button then submits it.
        findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(name);
        driver.positiveButton().performClick();
    }

    /**
     * Depth-first search in child order; returns null when the tree has no EditText.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void ncmUsersSubAccountsAndUserDetails() {
        openNcmTab();
        // Visible text puts each row's name and role on consecutive lines.
        assertTrue(driver.visibleText().contains("Vera Viewer\nRead Only User"));
        ((TabLayout) ncm().getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(until(() -> driver.visibleText().contains("Harbor East\nHarbor West")));
        ((TabLayout) ncm().getView().findViewById(R.id.tabLayout)).getTabAt(0).select();
        driver.settle(500);
        AccountsTest.tapRow(driver, R.id.rvAccounts, "Vera");
        assertTrue(until(() -> driver.current() instanceof UserDetailsActivity));
        driver.settle(300);
        assertTrue(driver.visibleText().contains("viewer@harbor.example"));
        assertTrue(driver.visibleText().contains("Read Only User"));
    }

    @Test
    public void editPermissionSetsASystemRole() {
        openNcmTab();
        // The permissions option opens a Compose role picker, in which the role and Save are
        // tapped by their text.
        option("Vera", R.id.llPermissions);
        tapText("Full Access User");
        tapText("Save");
        // Polls user u3's first authorization until its roleId is "2", confirming that the save
        // reached the server before the list is checked.
        assertTrue(until(() -> "2".equals(data().users.get("u3").authorizations.get(0).roleId)));
        assertTrue(until(() -> driver.visibleText().contains("Vera Viewer\nFull Access User")));
    }

    /** Cora opens Theo's role editor in Coastal North, picks the role and saves. */
    private void editTheosRole(String role) {
        // A different user's tenant is used. Tapping a sub-account row opens SubAccountsActivity
        // with its own NcmPermissionsFragment, which ncm() then finds in that activity.
        openNcmTab("owner@coastal.example");
        ((TabLayout) ncm().getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(until(() -> driver.visibleText().contains("Coastal North")));
        AccountsTest.tapRow(driver, R.id.rvAccounts, "Coastal North");
        assertTrue(until(() -> driver.current() instanceof SubAccountsActivity && ncm() != null && list().getChildCount() > 0));
        option("Theo", R.id.llPermissions);
        assertTrue(until(() -> !nodes(role).fetchSemanticsNodes(true, "").isEmpty()));
        // The role may be below the visible part of the picker, so the last matching node is
        // scrolled into view before tapping it.
        ActionsKt.performScrollTo(SelectorsKt.onLast(nodes(role)));
        tapText(role);
        tapText("Save");
    }

    @Test
    public void editPermissionGivesACustomRole() {
        editTheosRole("Auditor");
        // A custom role shows up as exactly one authActors entry with policyId "ap-2", not as a
        // changed roleId.
        assertTrue(until(() -> data().authActors.size() == 1 && "ap-2".equals(data().authActors.get(0).policyId)));
        assertTrue(until(() -> driver.visibleText().contains("Theo Tech\nAuditor (custom)")));
    }

    @Test
    public void noAccessRemovesTheCustomRoleAndTheUser() {
        editTheosRole("No Access");
        // After No Access the user's first authorization holds roleId "5". The authActors check
        // that follows is not polled; it relies on this wait having passed.
        assertTrue(until(() -> "5".equals(data().users.get("u8").authorizations.get(0).roleId)));
        assertTrue(data().authActors.isEmpty());
        // Without NCM access Theo leaves Coastal North's list.
        assertTrue(until(() -> list().getAdapter().getItemCount() == 0));
    }

    @Test
    public void moveUserToASubAccount() {
        openNcmTab();
        // The move option opens SubAccountsActivity straight away, after option()'s 500 ms settle,
        // so this check needs no polling.
        option("Vera", R.id.llMove);
        assertTrue(driver.current() instanceof SubAccountsActivity);
        tapText("Harbor East");
        // The no_subaccounts text shows that the drilled-down Harbor East screen has been
        // composed, since that account has no children of its own.
        assertTrue(until(() -> !nodes(driver.current().getString(R.string.no_subaccounts)).fetchSemanticsNodes(true, "").isEmpty()));
        // Only the drilled-down screen's button is live: the user is in the root account already.
        for (int i = 0; i < 2; i++) ActionsKt.performClick(nodes("Move Here").get(i));
        // The move is confirmed by the first authorization's accountId becoming "1002", after
        // which the app returns to AccountsActivity.
        assertTrue(until(() -> "1002".equals(data().users.get("u3").authorizations.get(0).accountId)));
        assertTrue(until(() -> driver.current() instanceof AccountsActivity));
    }

    @Test
    public void signedInUserCantBeMovedOrEdited() {
        openNcmTab();
        option("Ada", R.id.llMove);
        // For the signed-in user each option only shows a toast; the test stays on
        // AccountsActivity and the roleId stays "1".
        assertEquals(driver.current().getString(R.string.self_cant_move), ShadowToast.getTextOfLatestToast());
        option("Ada", R.id.llPermissions);
        assertEquals(driver.current().getString(R.string.self_cant_edit), ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof AccountsActivity);
        assertEquals("1", data().users.get("u1").authorizations.get(0).roleId);
    }

    @Test
    public void createDrillIntoRenameAndDeleteASubAccount() {
        openNcmTab();
        ((TabLayout) ncm().getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The sub-account button opens the name dialog. Entering an existing name must produce the
        // sub_account_name_exists toast.
        ncm().getView().findViewById(R.id.llSubAccount).performClick();
        enterName("Harbor East");
        assertTrue(until(() -> driver.current().getString(R.string.sub_account_name_exists).equals(ShadowToast.getTextOfLatestToast())));
        ncm().getView().findViewById(R.id.llSubAccount).performClick();
        enterName("Harbor North");
        assertTrue(until(() -> driver.visibleText().contains("Harbor North")));
        // Tapping the new row drills into it. The rename, toolbar delete and confirmation then all
        // act on that sub-account's fragment.
        AccountsTest.tapRow(driver, R.id.rvAccounts, "Harbor North");
        assertTrue(until(() -> driver.current() instanceof SubAccountsActivity && ncm() != null));
        driver.settle(1000);
        ncm().getView().findViewById(R.id.titleLayout).findViewById(R.id.ivEdit).performClick();
        enterName("Harbor Nord");
        assertTrue(until(() -> data().accounts.values().stream().anyMatch(a -> a.name.equals("Harbor Nord"))));
        ((Toolbar) ncm().getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        driver.positiveButton().performClick();
        assertTrue(until(() -> driver.current() instanceof AccountsActivity));
        // The startsWith("Harbor No") check covers both the created name and the renamed one, so
        // neither account may remain.
        assertFalse(data().accounts.values().stream().anyMatch(a -> a.name.startsWith("Harbor No")));
    }

    /** Vera reads only on 1001: an admin role on account 10010 is no admin role on 1001; one on 1001 is. */
    @Test
    public void adminOnAnotherAccountGivesNoNcmTab() {
        driver.signIn("viewer@harbor.example", "Stand-in#1");
        RomeAuthorization other = new RomeAuthorization();
        other.setAccountUri("/api/v1/accounts/10010/");
        other.setRoleName("admin");
        other.setActive(true);
        // The same RomeAuthorization object is changed again later, so the second check sees the
        // new account URI without adding it a second time.
        PermissionUtils.INSTANCE.getRomeUserData().getRomeAuthorizations().add(other);
        assertFalse(PermissionUtils.INSTANCE.shouldShowNCMPermissionTab());
        other.setAccountUri("/api/v1/accounts/1001/");
        assertTrue(PermissionUtils.INSTANCE.shouldShowNCMPermissionTab());
    }

    @Test
    public void profileShowsTheSystemAdminEmail() {
        driver.signIn("viewer@harbor.example", "Stand-in#1");
        NavigationView nav = driver.current().findViewById(R.id.nav_view);
        // The header's profile view opens ProfileActivity, whose Compose content is polled for the
        // email text.
        nav.getHeaderView(0).findViewById(R.id.navViewProfile).performClick();
        assertTrue(until(() -> driver.current() instanceof ProfileActivity));
        assertTrue(until(() -> !nodes("admin@harbor.example").fetchSemanticsNodes(true, "").isEmpty()));
    }
}
