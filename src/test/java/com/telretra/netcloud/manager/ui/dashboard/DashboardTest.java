/*
 * Robolectric tests for the dashboard: device counts, the card grid, recent alerts, refresh, and
 * each card's detail dialog. signIn() launches the app and asserts that sign-in lands on
 * DashboardActivity. resetData() resets the server after every test, since tests change routers
 * and feature bindings before or during a run. Helpers read a TextView by id, take the dialog part
 * of the driver's visible text after its "-- dialog --" marker, find a card by its title, and
 * search a dialog's views for a Highcharts chart.
 */
package com.telretra.netcloud.manager.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.core.HIChartView;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.alerts.LogsActivity;
import com.telretra.netcloud.manager.ui.devices.DevicesActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInData;
import standin.StandInServer;
import standin.StandInSetting;

/** The dashboard's counts, cards, recent alerts and refresh, signed in from the start. */
public class DashboardTest extends AppTest {
    private AppDriver driver;

    private void signIn(String email) {
        StandInSetting.pointApp();
        driver = new AppDriver();
        driver.launch();
        assertTrue(driver.signIn(email, "Stand-in#1") instanceof DashboardActivity);
    }

    @After
    public void resetData() {
        StandInServer.get().reset();
    }

    @Test
    public void offlineCountOpensFilteredDevices() {
        signIn("admin@harbor.example");
        // Only the offline count is polled. Once it reads "1" the other counts are bound as well,
        // so they are read once.
        assertTrue(driver.waitFor(() -> "1".equals(text(R.id.offline_count)), 10000));
        assertEquals("3", text(R.id.online_count));
        assertEquals("1", text(R.id.pending_count));
        // The offline card opens DevicesActivity filtered to offline devices: the offline truck is
        // listed and the online gateway is not.
        driver.click(R.id.offline_count_card);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Truck 12"), 10000));
        assertTrue(driver.current() instanceof DevicesActivity);
        assertFalse(driver.visibleText().contains("Dock Gateway"));
    }

    @Test
    public void cardsShowTheirFigures() {
        signIn("admin@harbor.example");
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("%"), 10000));
        String text = driver.visibleText();
        for (String card : new String[] {"Health", "Modem Usage", "Traffic", "Security", "Service Gateway"}) {
            assertTrue(card, text.contains(card));
        }
        // With the health binding enabled, the Health card's lock icon is gone.
        assertEquals(View.GONE, card("Health").findViewById(R.id.ic_lock).getVisibility());
    }

    @Test
    public void cardLockedWhenItsBindingIsOff() {
        // Bindings are changed before sign-in, so the dashboard's first load already sees
        // HEALTH_DASHBOARD disabled.
        for (StandInData.FeatureBinding binding : StandInServer.get().data().featureBindings) {
            if (binding.feature.equals("HEALTH_DASHBOARD")) binding.enabled = false;
        }
        signIn("admin@harbor.example");
        // The Security card's text shows that the cards have loaded. After that, no "%" may appear
        // anywhere, so the locked Health card shows no figure.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Blocked web threats"), 10000));
        assertEquals(View.VISIBLE, card("Health").findViewById(R.id.ic_lock).getVisibility());
        assertFalse(driver.visibleText().contains("%"));
    }

    @Test
    public void recentAlertSeeAllOpensLogs() {
        signIn("admin@harbor.example");
        RecyclerView alerts = driver.current().findViewById(R.id.log_recycler_view);
        // The recent-alerts list holds one row, the newest alert, under its See all label.
        assertTrue(driver.waitFor(() -> alerts.getChildCount() == 1, 10000));
        assertTrue(driver.visibleText().contains("Recent alerts\nSee all\nTruck 12\n"));
        driver.click(R.id.see_all_label);
        assertTrue(driver.waitFor(() -> driver.current() instanceof LogsActivity, 5000));
    }

    @Test
    public void pullToRefreshShowsNewCounts() {
        signIn("admin@harbor.example");
        assertTrue(driver.waitFor(() -> "3".equals(text(R.id.online_count)), 10000));
        // Router 3001 goes offline on the server only after the first counts show, so the refresh
        // must fetch again to see it.
        StandInServer.get().data().routers.get("3001").state = "offline";
        // The SwipeRefreshLayout is data_layout's grandparent. The refresh is started by calling
        // onRefresh() on the activity, acting as its listener, rather than by a gesture.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) driver.current().findViewById(R.id.data_layout).getParent().getParent();
        ((SwipeRefreshLayout.OnRefreshListener) driver.current()).onRefresh();
        // Both conditions are polled together: the new offline count, and the refreshing indicator
        // turned off.
        assertTrue(driver.waitFor(() -> "2".equals(text(R.id.offline_count)) && !swipe.isRefreshing(), 10000));
        assertEquals("2", text(R.id.online_count));
    }

    @Test
    public void cardDetailDialogs() {
        signIn("admin@harbor.example");
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("%"), 10000));
        // Each pair is a card title and its expected dialog text, either a plain substring or a
        // regular expression.
        String[][] cards = {
                {"Health", "Excellent\n20%\n1 device\n"},
                // The stand-in's usage grows with the day of the month: its amount is not fixed.
                {"Modem Usage", "(?s).*T-Mobile\nBilling date: 1st\n[0-9.]+ [KMG]?B of 46 GB used\n.*"},
                {"Traffic", "Total clients usage"},
                {"Security", "Social Networking"}};
        for (String[] card : cards) {
            card(card[0]).performClick();
            // Accepting either contains or matches lets plain strings and patterns share the
            // array. (?s) lets .* in a pattern cross newlines.
            assertTrue(card[0], driver.waitFor(() -> dialogText().contains(card[1]) || dialogText().matches(card[1]), 10000));
            // The clients per day run in date order.
            if (card[0].equals("Traffic")) assertTrue(driver.waitFor(() -> clientsByDayAscend(ShadowDialog.getLatestDialog()
                    .getWindow().getDecorView()), 10000));
            // Dismissing every shown dialog stops one card's dialog text from satisfying the next
            // card's check.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
            driver.settle(200);
        }
    }

    @Test
    public void securityDetailShowsADropToNoneAsAFall() {
        // Every router of the account went offline eight days ago: sites were blocked the week
        // before last, and none in the last 7 days.
        for (StandInData.Router router : StandInServer.get().data().routersUnder("1001")) {
            if (!router.state.equals("initialized")) {
                router.state = "offline";
                // 8 × 24 × 3,600,000 ms is 691,200,000 ms, eight days before now. Routers in state
                // "initialized" are left unchanged.
                router.stateSince = System.currentTimeMillis() - 8 * 24 * 3600_000L;
            }
        }
        signIn("admin@harbor.example");
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Blocked web threats"), 10000));
        card("Security").performClick();
        assertTrue(driver.waitFor(() -> dialogText().contains("Blocked Policy Violations\n0\n"), 10000));
        // Both blocked counts are 0 in the last 7 days, and each is followed by 100.0%.
        assertTrue(dialogText(), dialogText().contains("Blocked Web Threats\n0\n100.0%\nBlocked Policy Violations\n0\n100.0%\n"));
    }

    @Test
    public void siteDetailsReplaceTheLoadingSpinner() {
        signIn("admin@harbor.example");
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Service Gateway\nConnected\n"), 10000));
        card("Service Gateway").performClick();
        assertTrue(driver.waitFor(() -> dialogText().contains("Showing details for Dock Gateway"), 10000));
        // The details dialog is found by its fragment tag, "ServiceGateWay". Once the site details
        // are shown, its loading layout must be GONE.
        DashBoardDialogFragment details = (DashBoardDialogFragment) ((FragmentActivity) driver.current())
                .getSupportFragmentManager().findFragmentByTag("ServiceGateWay");
        assertEquals(View.GONE, details.binding.loadingLayout.getVisibility());
    }

    /** Whether the view holds a chart of line series, each with its points' days ascending. */
    private static boolean clientsByDayAscend(View v) {
        // True only if the chart has a non-empty series list, and every series is an HILine with
        // more than one point whose x values, the first number of each point, rise strictly. For
        // example, x values 1, 2, 3 pass; 2, 1 fails, and a single point fails.
        if (v instanceof HIChartView && ((HIChartView) v).getOptions() != null) {
            List<HISeries> series = ((HIChartView) v).getOptions().getSeries();
            boolean lines = series != null && !series.isEmpty();
            for (int i = 0; lines && i < series.size(); i++) {
                List<?> points = series.get(i).getData();
                lines = series.get(i) instanceof HILine && points.size() > 1;
                for (int j = 1; lines && j < points.size(); j++) {
                    lines = ((Number[]) points.get(j - 1))[0].longValue() < ((Number[]) points.get(j))[0].longValue();
                }
            }
            return lines;
        }
        // Any other view: its children are searched depth-first, and true is returned as soon as
        // any subtree holds a qualifying chart.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clientsByDayAscend(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    private String dialogText() {
        String text = driver.visibleText();
        // Returns the text from the first dialog marker to the end, or "" when no dialog is shown,
        // so checks on it simply fail until a dialog appears.
        return text.contains("-- dialog --") ? text.substring(text.indexOf("-- dialog --")) : "";
    }

    private String text(int id) {
        TextView view = driver.current().findViewById(id);
        // Null when the current screen has no view with that id, which keeps polling conditions
        // from throwing.
        return view == null ? null : view.getText().toString();
    }

    /** The card of the grid whose title is the given one. */
    private View card(String title) {
        // Only cards laid out as children are searched. A title with no match fails with the title
        // as the message.
        RecyclerView cards = driver.current().findViewById(R.id.dashboard_list);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (title.contentEquals(((TextView) card.findViewById(R.id.card_title)).getText())) return card;
        }
        throw new AssertionError(title);
    }
}
