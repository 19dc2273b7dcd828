package com.telretra.netcloud.manager.ui.devices;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInSetting;

/** Steps a person takes on the device screens, shared by the device tests. */
final class DeviceScreens {
    private DeviceScreens() {
    }

    /** Signs in as the Harbor admin and opens Devices from the drawer. */
    static AppDriver openDevices() {
        StandInSetting.pointApp();
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
        ((NavigationView) driver.current().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_devices, 0);
        assertTrue(driver.waitFor(() -> driver.current() instanceof DevicesActivity, 5000));
        return driver;
    }

    /** Opens Devices, then the named router's detail screen once its tabs are built; scrolls the list to its row. */
    static AppDriver openDetail(String name) {
        AppDriver driver = openDevices();
        assertTrue(driver.waitFor(() -> clickText(driver, name) || scrollDown(driver), 10000));
        waitForTabs(driver);
        return driver;
    }

    /** Swipes the devices list up by half its height, bringing further rows in; always false, to look again. */
    private static boolean scrollDown(AppDriver driver) {
        RecyclerView list = driver.current().findViewById(R.id.device_recycler_view);
        if (list != null) list.scrollBy(0, list.getHeight() / 2);
        return false;
    }

    static void waitForTabs(AppDriver driver) {
        assertTrue(driver.waitFor(() -> driver.current() instanceof DeviceDetailActivity
                && ((DeviceDetailActivity) driver.current()).tabLayout != null, 10000));
        driver.settle(1000);
    }

    /** Clicks the shown view, or its clickable parent, whose text is the given text: dialogs first. */
    static boolean clickText(AppDriver driver, String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) roots.add(0, d.getWindow().getDecorView());
        }
        roots.add(driver.current().getWindow().getDecorView());
        for (View root : roots) {
            View v = AppDriver.findText(root, text);
            while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) return v.performClick();
        }
        return false;
    }

    /** The shown text of a view tree. */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
