package standin.maps;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;

/**
 * Stand-in for the platform geocoder, whose lookup service is not reachable here: names a point by
 * the nearest place of the stand-in's gazetteer (StandInData.places) within 50 km, else finds none.
 * Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {
    private static final double KM_PER_DEGREE = 111.2;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        Map.Entry<String, double[]> nearest = null;
        double best = 50;
        for (Map.Entry<String, double[]> place : StandInServer.get().data().places.entrySet()) {
            double north = (place.getValue()[0] - latitude) * KM_PER_DEGREE;
            double east = (place.getValue()[1] - longitude) * KM_PER_DEGREE * Math.cos(Math.toRadians(latitude));
            if (Math.hypot(north, east) <= best) {
                best = Math.hypot(north, east);
                nearest = place;
            }
        }
        if (nearest != null && maxResults > 0) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, nearest.getKey());
            address.setLatitude(nearest.getValue()[0]);
            address.setLongitude(nearest.getValue()[1]);
            found.add(address);
        }
        return found;
    }
}
