/*
 * Drives the signed-in app through each way a session ends and checks that the login screen
 * returns with nobody logged in. Setup points the app with StandInSetting and launches it through
 * AppDriver, and each test signs in as the same admin. Teardown stops TimerUtil's timer so that a
 * session timer started in one test cannot fire during the next. The drawer test also counts the
 * admin's sessions in StandInServer's data before and after, so it can show that logging out ends
 * exactly one session on the server.
 */
package com.telretra.netcloud.manager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.material.navigation.NavigationView;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.login.LoginActivity;
import com.telretra.netcloud.manager.util.TimerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import standin.StandInSetting;

/** Log out from the drawer; keep-alive failure and the expiry warning log out. */
public class SessionTest extends AppTest {
    private static final String ADMIN = "admin@harbor.example";
    private AppDriver driver;

    @Before
    public void start() {
        StandInSetting.pointApp();
        driver = new AppDriver();
        driver.launch();
    }

    @After
    public void stopTimer() {
        TimerUtil.stopTimer();
    }

    /**
     * Counts the sessions in the server's data whose user has this e-mail. The drawer test
     * compares two such counts, so sessions left over from earlier sign-ins do not affect the
     * check.
     */
    private long sessionsOf(String email) {
        return StandInServer.get().data().sessions.values().stream().filter(s -> s.user.email.equals(email)).count();
    }

    /**
     * Polls for up to ten seconds. Both conditions must hold: the current activity is the login
     * screen and it reports no logged-in user. Reaching the login screen alone would not show that
     * the logged-in state was cleared.
     */
    private boolean loggedOut() {
        return driver.waitFor(() -> driver.current() instanceof LoginActivity
                && !((BaseActivity) driver.current()).isLoggedIn(), 10000);
    }

    @Test
    public void drawerLogoutEndsTheSession() {
        BaseActivity home = (BaseActivity) driver.signIn(ADMIN, "Stand-in#1");
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("Ada Admin", ((android.widget.TextView) nav.getHeaderView(0).findViewById(R.id.navAccountName)).getText().toString());
        assertTrue(nav.getMenu().findItem(R.id.nav_accounts).isVisible());
        // This count is taken after signing in, so the final check expects one fewer than whatever
        // existed then.
        long sessions = sessionsOf(ADMIN);
        // Acting on the menu item runs the same handler as a tap, which first asks for
        // confirmation.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertTrue(driver.visibleText().contains(home.getString(R.string.confirm_logout_message)));
        driver.positiveButton().performClick();
        assertTrue(loggedOut());
        assertEquals(sessions - 1, sessionsOf(ADMIN));
    }

    @Test
    public void failedKeepAliveLogsOut() {
        BaseActivity home = (BaseActivity) driver.signIn(ADMIN, "Stand-in#1");
        // Expiring the sessions on the server side makes the next keep-alive request fail, and
        // that failure is what should log the app out.
        StandInServer.get().expireSessions();
        // A touch more than a minute after the last keep-alive sends the next one.
        home.setWakeUpHitTime(System.currentTimeMillis() - 61000);
        // Both the down time and the event time use the uptime clock, the time base MotionEvent
        // expects.
        long now = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(loggedOut());
    }

    @Test
    public void expiryWarningOkLogsOut() {
        BaseActivity home = (BaseActivity) driver.signIn(ADMIN, "Stand-in#1");
        // Four idle minutes of a 300 s session later, the session timer fires its broadcast.
        home.setWakeUpHitTime(System.currentTimeMillis() - 241000);
        // The broadcast is sent directly instead of waiting for the timer. The 241000 ms
        // back-dating of the last hit puts it one second past the 240000 passed here.
        TimerUtil.broadcastMessageToUser(240000, home.getApplicationContext());
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Session will expire in a minute"), 5000));
        // Pressing the warning's positive button ends the session rather than extending it.
        driver.positiveButton().performClick();
        assertTrue(loggedOut());
    }
}
