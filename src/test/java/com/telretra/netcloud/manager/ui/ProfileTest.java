/*
 * Drives the profile screen with a Compose rule alongside an AppDriver. Each test starts signed in
 * as admin, with ProfileActivity opened from the drawer header. Tests reach Compose nodes by test
 * tag through tap and type, then check both what the screen shows and what StandInServer's data
 * holds for that user. One test returns to the drawer to check the header name; the others cover
 * field validation and the password change.
 */
package com.telretra.netcloud.manager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.google.android.material.navigation.NavigationView;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import standin.StandInServer;
import standin.StandInSetting;

/** The profile from the drawer header, editing it, and changing the password. */
public class ProfileTest extends AppTest {
    /**
     * An empty compose rule launches no activity of its own; it works on the Compose content of
     * whatever activity the driver has open.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
    private AppDriver driver;

    @Before
    public void start() {
        StandInSetting.pointApp().reset();
        driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
        NavigationView nav = driver.current().findViewById(R.id.nav_view);
        // Header 0 holds the profile entry; clicking it opens ProfileActivity.
        nav.getHeaderView(0).findViewById(R.id.navViewProfile).performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof ProfileActivity, 5000));
        driver.settle(300);
    }

    /**
     * Advances the main clock one frame so pending recomposition lands, then matches the whole
     * text case-sensitively on the merged tree. When auto-advance is off, this frame step is the
     * only thing that moves Compose time between waitFor polls.
     */
    private boolean shows(String text) {
        compose.getMainClock().advanceTimeByFrame();
        return !FindersKt.onAllNodesWithText(compose, text, false, false, false).fetchSemanticsNodes(true, "").isEmpty();
    }

    /**
     * waitForIdle covers the Compose side; settle(300) gives the rest of the screen time after the
     * click.
     */
    private void tap(String tag) {
        ActionsKt.performClick(FindersKt.onNodeWithTag(compose, tag, false));
        compose.waitForIdle();
        driver.settle(300);
    }

    /**
     * Replaces the field's whole contents, so an empty string clears it.
     */
    private void type(String tag, String text) {
        TextActionsKt.performTextReplacement(FindersKt.onNodeWithTag(compose, tag, false), text);
        compose.waitForIdle();
    }

    @Test
    public void editedNamesReturnToTheDrawer() {
        assertTrue(shows("Ada Admin"));
        assertTrue(shows("admin@harbor.example"));
        tap("user_profile_edit_btn");
        type("user_profile_first_name", "Adele");
        // From here Compose time moves only by the frame each shows call advances.
        compose.getMainClock().setAutoAdvance(false);
        tap("user_profile_save_btn");
        assertTrue(driver.waitFor(() -> shows(driver.current().getString(R.string.profile_update_success)), 10000));
        // The server's stored user changed, so the save went past the screen.
        assertEquals("Adele", StandInServer.get().data().userByEmail("admin@harbor.example").firstName);
        // The edited first name joined to the unchanged last name "Admin".
        assertTrue(driver.waitFor(() -> shows("Adele Admin"), 10000));
        // Turned back on before the tap, whose waitForIdle needs the clock to run.
        compose.getMainClock().setAutoAdvance(true);
        tap("user_profile_back_btn");
        // Waits for the screen beneath the profile: a BaseActivity that is not ProfileActivity.
        assertTrue(driver.waitFor(() -> driver.current() instanceof BaseActivity && !(driver.current() instanceof ProfileActivity), 5000));
        // Runs the activity's onResume so the header is read after it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(driver.current());
        NavigationView nav = driver.current().findViewById(R.id.nav_view);
        assertEquals("Adele Admin", ((TextView) nav.getHeaderView(0).findViewById(R.id.navAccountName)).getText().toString());
    }

    @Test
    public void restoringTheLastNameKeepsTheFirstNameEditSaveable() {
        tap("user_profile_edit_btn");
        type("user_profile_first_name", "Adele");
        type("user_profile_last_name", "Adams");
        type("user_profile_last_name", "Admin");
        AssertionsKt.assertIsEnabled(FindersKt.onNodeWithTag(compose, "user_profile_save_btn", false));
    }

    @Test
    public void emptyFirstNameShowsTheFieldError() {
        tap("user_profile_edit_btn");
        type("user_profile_first_name", "");
        tap("user_profile_save_btn");
        FindersKt.onNodeWithTag(compose, "user_profile_first_name_error_text", false).assertExists("no first-name error");
        // Still "Ada": the empty name never reached the server.
        assertEquals("Ada", StandInServer.get().data().userByEmail("admin@harbor.example").firstName);
    }

    @Test
    public void passwordRulesGateTheChangeAndConfirmMustMatch() {
        tap("user_profile_edit_btn");
        // Reveals the current, new and confirm password fields.
        tap("user_profile_change_password_text");
        type("user_profile_current_password_text", "Stand-in#1");
        type("user_profile_new_password_text", "short1A");
        // The buttons are the last item of the lazy list, laid out once scrolled to.
        ActionsKt.performScrollToNode(compose.onNode(FiltersKt.hasScrollToIndexAction(), false), FiltersKt.hasTestTag("user_profile_save_btn"));
        // The seven-character "short1A" must leave save disabled.
        AssertionsKt.assertIsNotEnabled(FindersKt.onNodeWithTag(compose, "user_profile_save_btn", false));
        type("user_profile_new_password_text", "Harbor#2026");
        type("user_profile_confirm_password_text", "Harbor#2027");
        tap("user_profile_save_btn");
        assertTrue(shows("New password and confirm password doesn\u2019t match."));
        // The mismatched pair leaves the stored password unchanged.
        assertEquals("Stand-in#1", StandInServer.get().data().userByEmail("admin@harbor.example").password);
    }

    @Test
    public void passwordChangeReachesTheServer() {
        tap("user_profile_edit_btn");
        tap("user_profile_change_password_text");
        type("user_profile_current_password_text", "Stand-in#1");
        type("user_profile_new_password_text", "Harbor#2026");
        type("user_profile_confirm_password_text", "Harbor#2026");
        ActionsKt.performScrollToNode(compose.onNode(FiltersKt.hasScrollToIndexAction(), false), FiltersKt.hasTestTag("user_profile_save_btn"));
        compose.getMainClock().setAutoAdvance(false);
        tap("user_profile_save_btn");
        assertTrue(driver.waitFor(() -> shows(driver.current().getString(R.string.profile_password_changed)), 10000));
        assertEquals("Harbor#2026", StandInServer.get().data().userByEmail("admin@harbor.example").password);
    }
}
