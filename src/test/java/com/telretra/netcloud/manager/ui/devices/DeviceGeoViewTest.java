package com.telretra.netcloud.manager.ui.devices;

import static com.telretra.netcloud.manager.ui.devices.DeviceScreens.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.widget.AutocompleteActivity;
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
import java.util.function.Function;

import app.databinding2.GeoViewBinding;
import app.databinding2.LocationServicesLayoutBinding;
import standin.StandInData;
import standin.StandInServer;
import standin.maps.ShadowMapView;

/** The geo view tab of a device: its place and towers on the map, and its location-service mode. */
public class DeviceGeoViewTest extends AppTest {
    /**
     * Set by open and read by apply, longPressPopUp and each test's waits; it is null until open
     * runs in that test.
     */
    private AppDriver driver;

    @After
    public void resetData() {
        StandInServer.get().reset();
    }

    /**
     * Depth-first search: the first fragment with a view is returned; otherwise the search goes
     * into its child fragments. It returns null while no geo view has a view yet, which the wait
     * in open polls on.
     */
    private static GeoViewFragment geoView(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof GeoViewFragment && fragment.getView() != null) return (GeoViewFragment) fragment;
            // Only added fragments are searched, since a fragment that is not attached has no
            // usable child fragment manager.
            GeoViewFragment inner = fragment.isAdded() ? geoView(fragment.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Opens the device's geo view tab and waits for its map to show the markers; returns the tab's binding. */
    private GeoViewBinding open(String name, int markers) {
        driver = DeviceScreens.openDetail(name);
        // clickText returns false until a view with the tab label is shown, so the wait keeps
        // retrying the click.
        assertTrue(driver.waitFor(() -> clickText(driver, "GeoView"), 10000));
        FragmentManager manager = ((DeviceDetailActivity) driver.current()).getSupportFragmentManager();
        assertTrue(driver.waitFor(() -> geoView(manager) != null, 10000));
        GeoViewBinding binding = DataBindingUtil.getBinding(geoView(manager).getView());
        // At least the given count, not exactly: with 2, the device's own marker and one tower
        // marker, and more may come later.
        assertTrue(driver.waitFor(() -> map(binding).markers().size() >= markers, 10000));
        return binding;
    }

    private static ShadowMapView map(GeoViewBinding binding) {
        // Robolectric's shadow of the bound MapView; markers, tileOverlays, tap and infoWindow are
        // read from it.
        return Shadow.extract(binding.mapView);
    }

    /** Opens the location settings sheet, picks an option and applies it. */
    private void apply(GeoViewBinding binding, Function<LocationServicesLayoutBinding, CompoundButton> option) {
        binding.bottomLayout.performClick();
        // The sheet is a dialog that may not be shown at once, so sheet() is polled until it finds
        // it.
        assertTrue(driver.waitFor(() -> sheet() != null, 5000));
        LocationServicesLayoutBinding sheet = sheet();
        option.apply(sheet).setChecked(true);
        // The button must be enabled after the choice; if it were not, the click would do nothing
        // and the test would fail only later, in its wait for the server.
        assertTrue(sheet.actionButton.isEnabled());
        sheet.actionButton.performClick();
    }

    /** Taps the titled marker, then presses and releases its pop-up's button where the map draws it: centred above the marker. */
    private void longPressPopUp(GeoViewBinding binding, String title) {
        // get() throws if no marker has the title, which fails the test at once.
        Marker marker = map(binding).markers().stream().filter(m -> title.equals(m.getTitle())).findFirst().get();
        map(binding).tap(marker);
        View window = map(binding).infoWindow();
        View button = window.findViewById(R.id.gps_info);
        Point[] at = new Point[1];
        // The one-element array lets the lambda hand out the projected point; the next lines read
        // it at once, so they rely on the callback having run before getMapAsync returns, or at[0]
        // would still be null.
        binding.mapView.getMapAsync(map -> at[0] = map.getProjection().toScreenLocation(marker.getPosition()));
        // The window's left edge sits half its width left of the marker, and half the button's
        // width gives the button's centre. With the marker at x = 200, a 160 px window and a 40 px
        // button: 200 - 80 + 20 = 140.
        float x = at[0].x - window.getWidth() / 2f + button.getWidth() / 2f;
        // The window's bottom sits 19 dp above the marker point, and half the button's height
        // gives its centre. With the marker at y = 400, an 80 px window and a 20 px button: 400 -
        // 80 + 10 = 330, less 19 dp in pixels.
        float y = at[0].y - window.getHeight() - GeoViewFragment.dpToPx(driver.current(), 19) + button.getHeight() / 2f;
        // Adds the left and top offsets of the button and each parent below the window, turning
        // the centre into a point relative to the window; the button must lie inside the window,
        // or the walk up the parents never stops at it.
        for (View v = button; v != window; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and then an up at the same point, sent to the map wrapper rather than to the
            // button, so the press goes through however the wrapper routes map touches to the
            // pop-up.
            binding.mapWrapper.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    private static LocationServicesLayoutBinding sheet() {
        // Dialogs that were shown and later closed stay in this list, so isShowing skips them; the
        // first showing dialog with the radio group gives the binding, and null is returned when
        // there is none.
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
            // Only markers tagged with LocationData get the latitude, so the device's marker reads
            // e.g. "Dock Gateway 47.6062" while a tower reads just "LTE".
            shown.add(marker.getTitle() + (marker.getTag() instanceof LocationData ? " " + marker.getPosition().latitude : ""));
        }
        return shown;
    }

    @Test
    public void mapShowsPlaceAndTowersAndTrackingCanBeTurnedOn() {
        GeoViewBinding binding = open("Dock Gateway", 2);
        // The device at its last known place, and the serving cell tower of its connected modem.
        assertTrue(driver.waitFor(() -> shown(binding).contains("Dock Gateway 47.6062") && shown(binding).contains("LTE"), 10000));
        // With the network option the server's mode for router 3001 must become breadcrumbs and
        // the zoom-in button must show; the next line waits for both together.
        apply(binding, sheet -> sheet.networkRadioButton);
        assertTrue(driver.waitFor(() -> "breadcrumbs".equals(StandInServer.get().data().routers.get("3001").locationServiceMode)
                && binding.zoomInButton.getVisibility() == View.VISIBLE, 10000));
    }

    /** Whether the sheet offers tracking (it needs firmware 7.22.0) to Dock Gateway on the given firmware. */
    private boolean trackingOfferedOn(String firmware) {
        StandInData.Router dock = StandInServer.get().data().routers.get("3001");
        // Both firmware fields get the same value before the screen opens. 10.1.0 must count as
        // above 7.22.0 and 7.9.0 as below it, which holds only when each part is compared as a
        // number: as text, "10" sorts before "7" and "9" after "22".
        dock.firmware = dock.targetFirmware = firmware;
        open("Dock Gateway", 2).bottomLayout.performClick();
        assertTrue(driver.waitFor(() -> sheet() != null, 5000));
        // Only reads whether the option can be chosen; nothing is applied, so the router's mode
        // stays as it was.
        return sheet().networkRadioButton.isEnabled();
    }

    @Test
    public void trackingOfferedOnATwoDigitMajorFirmware() {
        assertTrue(trackingOfferedOn("10.1.0"));
    }

    @Test
    public void trackingNotOfferedBelowItsMinimumFirmware() {
        assertFalse(trackingOfferedOn("7.9.0"));
    }

    @Test
    public void expiredLicenceRefusesLocationTracking() {
        // The licence ended one day (86,400,000 ms) before the test runs.
        StandInServer.get().data().routers.get("3001").licenceEnds = System.currentTimeMillis() - 86_400_000L;
        apply(open("Dock Gateway", 2), sheet -> sheet.networkRadioButton);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("License Upgrade Required\nUpgrade the device license to use this feature."), 10000));
        // The refused change leaves the server's mode at its default of "on".
        assertEquals("on", StandInServer.get().data().routers.get("3001").locationServiceMode);
    }

    @Test
    public void unlicensedDeviceGetsNoLicenceDialog() {
        // With no tier, choosing GPS must bring up the No License dialog instead, and the mode
        // stays "on".
        StandInServer.get().data().routers.get("3001").tier = null;
        apply(open("Dock Gateway", 2), sheet -> sheet.gpsRadioButton);
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("No License\nThis device has no license for this feature."), 10000));
        assertEquals("on", StandInServer.get().data().routers.get("3001").locationServiceMode);
    }

    @Test
    public void manualLocationIsHeldByTheServer() {
        // The geocoder names the device's place, which the manual option takes as its address.
        GeoViewBinding binding = open("Dock Gateway", 2);
        // The fallback option is the manual mode; the wait needs both the server's mode and the
        // device's marker still at 47.6062.
        apply(binding, sheet -> sheet.fallbackRadioButton);
        assertTrue(driver.waitFor(() -> "manual".equals(StandInServer.get().data().routers.get("3001").locationServiceMode)
                && shown(binding).contains("Dock Gateway 47.6062"), 10000));
    }

    @Test
    public void manualLocationTakesThePlaceSearchedForItsAddress() {
        GeoViewBinding binding = open("Dock Gateway", 2);
        binding.bottomLayout.performClick();
        assertTrue(driver.waitFor(() -> sheet() != null, 5000));
        LocationServicesLayoutBinding sheet = sheet();
        sheet.fallbackRadioButton.setChecked(true);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up on the address field; the next wait checks that this opens the
            // place search screen.
            sheet.addressEditText.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        assertTrue(driver.waitFor(() -> driver.current() instanceof AutocompleteActivity, 5000));
        // The search screen's views are reached by position: child 0 of its root is the text field
        // and child 1 the result list, so a change to that layout breaks these casts.
        ViewGroup search = (ViewGroup) ((ViewGroup) driver.current().findViewById(android.R.id.content)).getChildAt(0);
        ListView places = (ListView) search.getChildAt(1);
        ((EditText) search.getChildAt(0)).setText("harbour");
        // "harbour" matches no place, so the list is empty right after the text is set; "tacom" is
        // then expected to give exactly one row.
        assertEquals(0, places.getCount());
        ((EditText) search.getChildAt(0)).setText("tacom");
        assertTrue(driver.waitFor(() -> places.getChildCount() == 1, 5000));
        places.performItemClick(places.getChildAt(0), 0, 0);
        // The sheet binding taken before the search is read again once the detail screen is back,
        // so the same sheet must have kept the chosen address.
        assertTrue(driver.waitFor(() -> driver.current() instanceof DeviceDetailActivity
                && "Port of Tacoma, Tacoma, WA".equals(sheet.addressEditText.getText().toString()), 5000));
        sheet.actionButton.performClick();
        StandInData.Router router = StandInServer.get().data().routers.get("3001");
        // The coordinates are compared with == as doubles, so they must reach the server as
        // exactly these values.
        assertTrue(driver.waitFor(() -> "manual".equals(router.locationServiceMode)
                && router.latitude == 47.2529 && router.longitude == -122.4443, 10000));
    }

    @Test
    public void markerPopUpsOpenGpsFixAndTowerDetails() {
        GeoViewBinding binding = open("Dock Gateway", 2);
        // The tower's marker must exist before its pop-up is pressed, or the marker lookup in
        // longPressPopUp fails.
        assertTrue(driver.waitFor(() -> shown(binding).contains("LTE"), 10000));
        longPressPopUp(binding, "Dock Gateway");
        // The GPS fix: locked, at the device's place, with its satellites.
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("True\n47.6062\n-122.3321\n9\n"), 10000));
        // The second pop-up is the tower's: its approximate address, cell ID, country code and,
        // just after, the carrier.
        longPressPopUp(binding, "LTE");
        assertTrue(driver.waitFor(() -> driver.visibleText().contains("Approximate Location\nPier 66, Seattle, WA\nCell ID\n0A1B101\nMCC\n310\n"), 10000));
        assertTrue(driver.visibleText().contains("Carrier\nVerizon\n"));
    }
}
