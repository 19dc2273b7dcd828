package com.telretra.netcloud.manager.ui.devices;

import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.clickText;
import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.text;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;

import org.junit.Test;

/** D4, D5, D7: the data usage, health and licence tabs of a device. */
public class DeviceTabsTest extends AppTest {

    private static String page(AppDriver driver, int index) {
        return text(((Fragment) ((DeviceDetailActivity) driver.current()).fragments.get(index)).getView());
    }

    @Test
    public void dataUsageShowsWanAndClientUsage() {
        AppDriver driver = DeviceScreens.openDetail("Dock Gateway");
        clickText(driver, "Data Usage");
        assertTrue(driver.waitFor(() -> clickText(driver, "Client"), 5000));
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
}
