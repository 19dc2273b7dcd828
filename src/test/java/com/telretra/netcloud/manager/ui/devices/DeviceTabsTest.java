/*
 * Checks the License, Data Usage and Health tabs of Dock Gateway's detail screen by reading the
 * shown text of each tab's fragment, and checks that the live cellular charts keep redrawing after
 * the screen goes to the background and returns. Fragments are taken by their index in the
 * activity's fragments list, 0 for License, 1 for Data Usage and 2 for Health, so the tests depend
 * on that order.
 */
package com.telretra.netcloud.manager.ui.devices;

import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.clickText;
import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.text;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.highsoft.highcharts.core.HIChartView;

import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The data usage, health and licence tabs of a device. */
public class DeviceTabsTest extends AppTest {

    private static String page(AppDriver driver, int index) {
        // text() collects only shown, non-empty TextViews, one line each, so the patterns below
        // match a label and its value on lines that follow each other.
        return text(((Fragment) ((DeviceDetailActivity) driver.current()).fragments.get(index)).getView());
    }

    @Test
    public void dataUsageShowsWanAndClientUsage() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        clickText(driver, "Data Usage");
        assertTrue(driver.waitFor(() -> clickText(driver, "Client"), 5000));
        // (?s) lets .* cross line breaks; the first pattern needs a line holding only a number and
        // " GB", such as "1.25 GB".
        assertTrue(driver.waitFor(() -> page(driver, 1).matches("(?s).*\n[0-9.]+ GB\n.*")
                && page(driver, 1).matches("(?s).*Total client usage\n[0-9.]+ GB.*"), 10000));
    }

    @Test
    public void healthShowsCellularHealthAndUptime() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        clickText(driver, "Health");
        assertTrue(driver.waitFor(() -> page(driver, 2).matches("(?s).*Total WAN uptime: [0-9.]+%.*")
                && page(driver, 2).contains("Verizon\n1 (100%)"), 10000));
    }

    @Test
    public void licenceTabShowsTheSubscriptionAndItsEnd() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        clickText(driver, "License");
        String ends = new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(
                standin.StandInServer.get().data().routers.get("3001").licenceEnds));
        assertTrue(driver.waitFor(() -> page(driver, 0).contains("NetCloud Mobile Advanced\n" + ends), 10000));
    }

    /** The options each chart under the view was last given. */
    private static List<Object> charts(View v) {
        List<Object> options = new ArrayList<>();
        // Depth first: the view's own chart options, then those of every chart below it; comparing
        // two such lists with equals shows a change when any chart's options differ.
        if (v instanceof HIChartView) options.add(((HIChartView) v).getOptions());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) options.addAll(charts(((ViewGroup) v).getChildAt(i)));
        return options;
    }

    @Test
    public void liveCellularChartsGoOnAfterTheAppComesBack() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        // The flag is stored before Health is clicked, so the tab sees it set when it opens.
        PreferenceUtil.getIns().storeBoolean("INTERIM_SHOW_LIVE_STATS_CELLULAR_HEALTH_MOBILE", true);
        clickText(driver, "Health");
        Fragment health = (Fragment) ((DeviceDetailActivity) driver.current()).fragments.get(2);
        assertTrue(driver.waitFor(() -> health.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DeviceCalriLinFragment), 5000));
        View view = health.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DeviceCalriLinFragment).findFirst().get().getView();
        // Waits before the first snapshot, so the charts have drawn once and a later difference
        // means a redraw.
        driver.settle(3000);
        List<Object> shown = charts(view);
        assertTrue("live frames redraw the charts", driver.waitFor(() -> !charts(view).equals(shown), 5000));
        // The app goes to the background and comes back.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The calls follow the order Android uses for leaving the screen and coming back: pause
        // and stop, 1.5 s stopped, then restart, start and resume.
        instrumentation.callActivityOnPause(driver.current());
        instrumentation.callActivityOnStop(driver.current());
        driver.settle(1500);
        instrumentation.callActivityOnRestart(driver.current());
        instrumentation.callActivityOnStart(driver.current());
        instrumentation.callActivityOnResume(driver.current());
        driver.settle(1000);
        List<Object> back = charts(view);
        // A fresh snapshot is taken after the return, so only a redraw after the resume can
        // satisfy this wait.
        assertTrue(driver.waitFor(() -> !charts(view).equals(back), 5000));
    }
}
