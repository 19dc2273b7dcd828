package com.telretra.netcloud.manager.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceInfo;
import com.telretra.netcloud.manager.ui.DashboardGeoViewActivity;
import com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.StandInSetting;
import standin.maps.ShadowMapView;

/** The geo view map of the dashboard, device clusters and the coverage heat map. */
public class GeoViewTest extends AppTest {

    /** The map of the geo view tab of the given type, once its view is made. */
    private static ShadowMapView map(AppDriver driver, String type) {
        for (Fragment fragment : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardGeoViewFragment && fragment.getView() != null
                    && type.equals(fragment.requireArguments().getString("viewType"))) {
                return Shadow.extract((MapView) fragment.getView().findViewById(R.id.mapview));
            }
        }
        return null;
    }

    /** Signs in and opens the dashboard's geo view. */
    private static AppDriver openGeoView() {
        StandInSetting.pointApp();
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
        assertTrue(driver.waitFor(() -> driver.current().findViewById(R.id.geoview_card) != null, 10000));
        driver.click(R.id.geoview_card);
        assertTrue(driver.waitFor(() -> driver.current() instanceof DashboardGeoViewActivity, 5000));
        return driver;
    }

    @Test
    public void devicesClusterAndCoverageHeatMap() {
        AppDriver driver = openGeoView();
        assertTrue(driver.waitFor(() -> map(driver, "DEVICES") != null && map(driver, "DEVICES").markers().size() == 2, 15000));
        // The tabs sit below the toolbar in the app bar and the pages below the app bar, not drawn over them.
        View tabs = driver.current().findViewById(R.id.main_details_tabs);
        assertTrue(tabs.getTop() >= driver.current().findViewById(R.id.toolbar).getBottom());
        assertTrue(driver.current().findViewById(R.id.tab_container).getTop() >= ((View) tabs.getParent()).getBottom());
        // Truck 12, the one offline router, is a pin of its own; the three online ones near Seattle are one cluster.
        List<String> pins = new ArrayList<>();
        for (Marker marker : map(driver, "DEVICES").markers()) {
            if (marker.getTag() != null) pins.add(((DeviceInfo) marker.getTag()).getmTitle() + " " + marker.getPosition().latitude);
        }
        assertEquals(List.of("Truck 12 45.5152"), pins);
        assertEquals("4", ((TextView) driver.current().findViewById(R.id.tv_device_count)).getText().toString());
        ((TabLayout) driver.current().findViewById(R.id.main_details_tabs)).getTabAt(1).select();
        // One heat map per signal band the routers' modems report: excellent, good, fair, poor.
        assertTrue(driver.waitFor(() -> map(driver, "COVERAGE") != null && map(driver, "COVERAGE").tileOverlays().size() == 4, 15000));
    }

    @Test
    public void initializedRouterWithAPlaceIsAPin() {
        StandInServer.get().data().routers.get("3003").state = "initialized";
        try {
            AppDriver driver = openGeoView();
            assertTrue(driver.waitFor(() -> map(driver, "DEVICES") != null && map(driver, "DEVICES").markers().stream()
                    .anyMatch(m -> m.getTag() != null && "Truck 12".equals(((DeviceInfo) m.getTag()).getmTitle())), 15000));
        } finally {
            StandInServer.get().reset();
        }
    }
}
