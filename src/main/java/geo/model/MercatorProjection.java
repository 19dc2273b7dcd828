/*
 * Converts between LatLng and pixel coordinates on a square world worldSize units wide using the
 * Mercator formula, with fromPointToLatLng as the inverse. Example with worldSize 256: latitude 0,
 * longitude 0 maps to (128, 128), and longitude 90 gives x 192.
 */
package geo.model;

import com.google.android.gms.maps.model.LatLng;

public class MercatorProjection {
    final double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public PixelPoint fromLatLngToPoint(LatLng latLng) {
        double sinY = Math.sin(Math.toRadians(latLng.latitude));
        double d2 = 1.0d - sinY;
        double pointX = this.worldSize * (0.5d + (latLng.longitude / 360.0d));
        return new PixelPoint(pointX, this.worldSize * (((Math.log((sinY + 1.0d) / d2) * 0.5d) / -6.283185307179586d) + 0.5d));
    }

    public LatLng fromPointToLatLng(n7.b_2 point) {
        return new LatLng((Math.toDegrees(Math.atan(Math.exp((-(0.5d - (point.b / this.worldSize))) * 2.0d * 3.141592653589793d)) * 2.0d) - 90.0d) * (-1.0d), 360.0d * ((point.a / this.worldSize) - 0.5d));
    }
}
