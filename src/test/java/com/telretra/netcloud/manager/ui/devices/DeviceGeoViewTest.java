package com.telretra.netcloud.manager.ui.devices;

import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.Marker;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.LocationData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.GeoViewBinding;
import app.databinding2.LocationServicesLayoutBinding;
import standin.StandInServer;
import standin.maps.ShadowMapView;

/** D6: the geo view tab of a device: its place and towers on the map, and its location-service mode. */
public class DeviceGeoViewTest extends AppTest {
    private AppDriver driver;

    @After
    public void resetData() {
        StandInServer.get().reset();
    }

    private static GeoViewFragment geoView(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof GeoViewFragment && fragment.getView() != null) return (GeoViewFragment) fragment;
            GeoViewFragment inner = fragment.isAdded() ? geoView(fragment.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Opens the device's geo view tab and waits for its map; returns the tab's binding. */
    private GeoViewBinding open(String name) {
        driver = DeviceScreens.openDetail(name);
        assertTrue(driver.waitFor(() -> clickText(driver, "GeoView"), 10000));
        FragmentManager manager = ((DeviceDetailActivity) driver.current()).getSupportFragmentManager();
        assertTrue(driver.waitFor(() -> geoView(manager) != null, 10000));
        GeoViewBinding binding = DataBindingUtil.getBinding(geoView(manager).getView());
        assertTrue(driver.waitFor(() -> map(binding).markers().size() > 1, 10000));
        return binding;
    }

    private static ShadowMapView map(GeoViewBinding binding) {
        return Shadow.extract(binding.mapView);
    }

    /** Opens the location settings sheet, picks location tracking (breadcrumbs) and applies it. */
    private void applyBreadcrumbs(GeoViewBinding binding) {
        binding.bottomLayout.performClick();
        assertTrue(driver.waitFor(() -> sheet() != null, 5000));
        LocationServicesLayoutBinding sheet = sheet();
        sheet.networkRadioButton.setChecked(true);
        sheet.actionButton.performClick();
    }

    private static LocationServicesLayoutBinding sheet() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View radios = dialog.isShowing() ? dialog.findViewById(R.id.location_set_radio) : null;
            if (radios != null) return DataBindingUtil.findBinding(radios);
        }
        return null;
    }

    /** The titles of the map's markers, with the latitude for the device's own. */
    private static List<String> shown(GeoViewBinding binding) {
        List<String> shown = new ArrayList<>();
        for (Marker marker : map(binding).markers()) {
            shown.add(marker.getTitle() + (marker.getTag() instanceof LocationData ? " " + marker.getPosition().latitude : ""));
        }
        return shown;
    }

    @Test
    public void mapShowsPlaceAndTowersAndTrackingCanBeTurnedOn() {
        GeoViewBinding binding = open("Dock Gateway");
        // The device at its last known place, and the serving cell tower of its connected modem.
        assertTrue(driver.waitFor(() -> shown(binding).contains("Dock Gateway 47.6062") && shown(binding).contains("LTE"), 10000));
        applyBreadcrumbs(binding);
        assertTrue(driver.waitFor(() -> "breadcrumbs".equals(StandInServer.get().data().routers.get("3001").locationServiceMode)
                && binding.zoomInButton.getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void expiredLicenceRefusesLocationTracking() {
        StandInServer.get().data().routers.get("3001").licenceEnds = System.currentTimeMillis() - 86_400_000L;
        applyBreadcrumbs(open("Dock Gateway"));
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("License Upgrade Required\nUpgrade the device license to use this feature."), 10000));
        assertEquals("on", StandInServer.get().data().routers.get("3001").locationServiceMode);
    }
}
