/*
 * Drives the Compose-built add-user wizards and checks what the server records afterwards.
 * openWizard reuses AccountsTest.openAccounts. From the first tab it opens AddUserActivity through
 * the add button. From any other tab it opens AddPellaLioActivity through the floating button and
 * the permissions row. Nodes are found by test tag or text through an empty compose rule. Before
 * the final add tap, each test turns off the compose clock's auto-advance, and backToAccounts then
 * moves one frame per poll while the spinner runs. Roles are read back from the authorizations the
 * server holds for an e-mail and an account id.
 */
package com.telretra.netcloud.manager.ui.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.google.android.material.tabs.TabLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.adduser.AddPellaLioActivity;
import com.telretra.netcloud.manager.ui.adduser.AddUserActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInData;
import standin.StandInServer;
import standin.StandInSetting;

/** The add-user wizard (user, collaborator), adding a user to NCM, and the role picker's roles. */
public class AddUserTest extends AppTest {
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
    private AppDriver driver;

    @Before
    public void start() {
        StandInSetting.pointApp().reset();
        driver = new AppDriver();
        driver.launch();
    }

    /** Signs in, opens Accounts from the drawer and the given tab's add button. */
    private void openWizard(String email, int tab) {
        AccountsTest.openAccounts(driver, email);
        driver.settle(500);
        if (tab == 0) {
            driver.click(R.id.add_user_btn);
            assertTrue(driver.waitFor(() -> driver.current() instanceof AddUserActivity, 5000));
        } else {
            ((TabLayout) driver.current().findViewById(R.id.act_tl)).getTabAt(tab).select();
            // Waits a second so the selected tab's content is shown before its add button is
            // clicked.
            driver.settle(1000);
            driver.click(R.id.fbAddPermission);
            driver.click(R.id.llPermissions);
            assertTrue(driver.waitFor(() -> driver.current() instanceof AddPellaLioActivity, 5000));
        }
        driver.settle(500);
    }

    /** The wizard closes once the server has answered (its spinner runs meanwhile, so frames are advanced by hand). */
    private boolean backToAccounts() {
        return driver.waitFor(() -> {
            // With auto-advance off, each poll steps the clock one frame so that the wizard's work
            // can proceed, then checks whether Accounts is back.
            compose.getMainClock().advanceTimeByFrame();
            return driver.current() instanceof AccountsActivity;
        }, 10000);
    }

    private boolean shows(String text) {
        compose.getMainClock().advanceTimeByFrame();
        // The match is exact and case-sensitive on the merged tree. One frame is advanced first,
        // because the clock may be paused.
        return !FindersKt.onAllNodesWithText(compose, text, false, false, false).fetchSemanticsNodes(true, "").isEmpty();
    }

    private void tap(String tag) {
        // The tag is searched in the unmerged tree, so a tagged node inside merged semantics is
        // still found.
        ActionsKt.performClick(FindersKt.onNodeWithTag(compose, tag, true));
        compose.waitForIdle();
        driver.settle(300);
    }

    private void type(String tag, String text) {
        // Replaces any text already in the field rather than adding to it, so retyping the e-mail
        // later fully overwrites it.
        TextActionsKt.performTextReplacement(FindersKt.onNodeWithTag(compose, tag, true), text);
        compose.waitForIdle();
    }

    private String roleOf(String email, String accountId) {
        for (StandInData.Authorization a : StandInServer.get().data().userByEmail(email).authorizations) {
            // Returns the role name of the first authorization for that account id, or null when
            // the user has none there.
            if (a.accountId.equals(accountId)) return StandInServer.get().data().roles.get(a.roleId).name;
        }
        return null;
    }

    @Test
    public void newUserGetsThePickedSystemRole() {
        openWizard("admin@harbor.example", 0);
        type("txt_field_first_name", "Nora");
        type("txt_field_last_name", "New");
        type("txt_field_email", "nora@harbor.example");
        tap("btn_next");
        // These are the five system roles the admin is offered, each checked with its own name as
        // the failure message.
        for (String role : new String[] {"Administrator", "Full Access User", "Diagnostic User", "Read Only User", "No Access"}) {
            assertTrue(role, shows(role));
        }
        tap("radio_btn_full_access_user");
        compose.getMainClock().setAutoAdvance(false);
        tap("btn_add_user");
        assertTrue(backToAccounts());
        // The role is stored by the name full_access for the Full Access User choice.
        assertEquals("full_access", roleOf("nora@harbor.example", "1001"));
    }

    @Test
    public void emptyOrBadFieldsStopAtTheFirstStep() {
        openWizard("admin@harbor.example", 0);
        type("txt_field_last_name", "New");
        // The first name is left empty, so the first check fails on the name. The next tries fail
        // on an e-mail without a domain suffix, and then on a collaborator e-mail that is not an
        // address. Each raises its own toast.
        tap("btn_next");
        assertEquals(driver.current().getString(R.string.enter_valid_name), ShadowToast.getTextOfLatestToast());
        type("txt_field_first_name", "Nora");
        type("txt_field_email", "nora@harbor");
        tap("btn_next");
        assertEquals(driver.current().getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        tap("radio_btn_collaborator");
        type("txt_field_email", "not an e-mail");
        tap("btn_next");
        assertEquals(driver.current().getString(R.string.valid_user), ShadowToast.getTextOfLatestToast());
        // The role list never appeared, so the wizard stayed on its first step through all three
        // tries.
        assertFalse(shows("Administrator"));
    }

    @Test
    public void collaboratorIsAuthorized() {
        openWizard("admin@harbor.example", 0);
        tap("radio_btn_collaborator");
        type("txt_field_email", "owner@coastal.example");
        tap("btn_next");
        tap("radio_btn_full_access_user");
        compose.getMainClock().setAutoAdvance(false);
        tap("btn_add_user");
        assertTrue(backToAccounts());
        assertTrue(StandInServer.get().data().collaborations.stream()
                .anyMatch(c -> c.user.email.equals("owner@coastal.example") && c.tenantId.equals("t1001")));
        // The role goes to the collaborator's pending authorization, no one else's.
        assertTrue(driver.waitFor(() -> "full_access".equals(roleOf("owner@coastal.example", "1001")), 10000));
        // Another user's role on the same account is left as it was.
        assertEquals("read_only_diagnostic", roleOf("setup@summit.example", "1001"));
    }

    @Test
    public void existingUserOfTheAccountGetsARole() {
        // The user is added before the wizard opens so that she appears in its list of existing
        // users.
        StandInServer.get().data().addUser("bea@harbor.example", "Bea", "Basic", "t1001", "user");
        openWizard("admin@harbor.example", 1);
        assertTrue(driver.waitFor(() -> shows("Bea"), 10000));
        tap("radio_btn_select_user");
        tap("btn_next");
        tap("radio_btn_diagnostic_user");
        compose.getMainClock().setAutoAdvance(false);
        tap("btn_add_user");
        assertTrue(backToAccounts());
        assertEquals("read_only_diagnostic", roleOf("bea@harbor.example", "1001"));
    }

    @Test
    public void userOfAnotherAccountGetsARole() {
        openWizard("admin@harbor.example", 1);
        tap("radio_btn_select_from_another_ncm_account");
        type("txt_field_email", "owner@coastal.example");
        tap("btn_next");
        tap("radio_btn_read_only_user");
        compose.getMainClock().setAutoAdvance(false);
        tap("btn_add_user");
        assertTrue(backToAccounts());
        assertEquals("read_only", roleOf("owner@coastal.example", "1001"));
    }

    @Test
    public void unknownUserOfAnotherAccountIsNamed() {
        openWizard("admin@harbor.example", 1);
        tap("radio_btn_select_from_another_ncm_account");
        type("txt_field_email", "nobody@nowhere.example");
        tap("btn_next");
        tap("radio_btn_read_only_user");
        compose.getMainClock().setAutoAdvance(false);
        tap("btn_add_user");
        // An unknown address is reported inside the wizard instead of closing it.
        assertTrue(driver.waitFor(() -> shows("No user has this e-mail address."), 10000));
    }

    @Test
    public void customRolesAndSearchForTheTenantAdmin() {
        // Signs in as a different account's owner, whose role picker lists custom roles.
        openWizard("owner@coastal.example", 0);
        type("txt_field_first_name", "Nora");
        type("txt_field_last_name", "New");
        type("txt_field_email", "nora@coastal.example");
        tap("btn_next");
        assertTrue(shows("Field technician"));
        assertTrue(shows("Auditor"));
        // Searching "audit" keeps "Auditor", so the search matches part of a name and ignores
        // case, while the other roles drop out.
        type("search_bar_permissions", "audit");
        assertTrue(shows("Auditor"));
        assertFalse(shows("Field technician"));
        assertFalse(shows("Administrator"));
    }
}
