/*
 * Checks two things the app settles at start: the feature flags written from remote-config
 * defaults, and which drawer items and header name a read-only viewer gets. The first test clears
 * PreferenceUtil before launching and makes no sign-in, so any flag found afterwards was written
 * during this start. The second points the app with StandInSetting, signs in and reads the
 * NavigationView's menu and header.
 */
package com.telretra.netcloud.manager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.login.LoginActivity;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import org.junit.Test;

import standin.StandInSetting;

/** Remote config at start; the drawer shell by permission. */
public class StartShellTest extends AppTest {

    @Test
    public void remoteConfigDefaultsWriteFlagsAndAskForNoUpdate() {
        PreferenceUtil prefs = PreferenceUtil.getIns();
        // Because the store is emptied first, the contains() checks below prove each flag was
        // written during launch rather than left over.
        prefs.clear();
        AppDriver driver = new AppDriver();
        driver.launch();
        assertTrue(driver.waitFor(() -> driver.current() instanceof LoginActivity, 5000));
        for (String flag : new String[] {"INTERIM_SHOW_LIVE_STATS_CELLULAR_HEALTH_MOBILE",
                "INTERIM_SHOW_LIVE_STATS_PORTS_MOBILE", "INTERIM_SHOW_WAN_QOE_MOBILE", "INTERIM_SPEED_TEST_V2_MOBILE"}) {
            // The flag name is passed as the assertion message, so a failure says which flag is
            // missing.
            assertTrue(flag, prefs.contains(flag));
            assertFalse(flag, prefs.getStoredBoolean(flag));
        }
        // The defaults ask for version 0: no forced update and no friendly reminder.
        assertFalse(prefs.getStoredBoolean("frindly_update"));
        // This checks on screen that no update prompt appeared, which the stored flag alone would
        // not show.
        assertFalse(driver.visibleText().contains("Update Available"));
    }

    @Test
    public void viewerDrawerShowsItsItemsAndName() {
        StandInSetting.pointApp();
        AppDriver driver = new AppDriver();
        driver.launch();
        BaseActivity home = (BaseActivity) driver.signIn("viewer@harbor.example", "Stand-in#1");
        NavigationView nav = home.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        // The header name comes from the signed-in account, which here is the viewer.
        assertEquals("Vera Viewer", ((android.widget.TextView) nav.getHeaderView(0).findViewById(R.id.navAccountName)).getText().toString());
        assertTrue(menu.findItem(R.id.nav_overview).isVisible());
        assertTrue(menu.findItem(R.id.nav_devices).isVisible());
        assertFalse(menu.findItem(R.id.nav_accounts).isVisible());
        assertFalse(menu.findItem(R.id.nav_networks).isVisible());
        assertTrue(menu.findItem(R.id.nav_logout).isVisible());
    }
}
