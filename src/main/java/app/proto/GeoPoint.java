/*
 * Message holding two doubles read back as latitude and longitude. It uses the same
 * memoized-initialization dispatch as BarcodeSet, with GeoPointBuilder as its builder.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class GeoPoint extends zzee<GeoPoint, GeoPointBuilder>
        implements zzfq {
    static final GeoPoint DEFAULT_INSTANCE;
    // Field names are read reflectively by the protobuf runtime.
    private int zze;
    private byte memoizedIsInitialized = 2;
    /**
     * Doubles default to 0.0, so an unset point reads as (0.0, 0.0), and these getters cannot tell
     * it apart from a real point at that position.
     */
    private double zzf;
    private double zzg;

    private GeoPoint() {
    }

    /**
     * Returns the one shared instance created in the static initializer, not a new object.
     */
    public static GeoPoint getDefaultInstance() {
        GeoPoint geoPoint = DEFAULT_INSTANCE;
        return geoPoint;
    }

    public final double getLatitude() {
        return this.zzf;
    }

    public final double getLongitude() {
        return this.zzg;
    }

    @Override
    protected final Object zzg(int method, Object argument, Object extra) {
        int operation = method - 1;
        if (operation == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (operation == 2) {
            Object[] objects = {"", "", ""};
            return zzee.zzR(DEFAULT_INSTANCE, "", objects);
        } else if (operation == 3) {
            return new GeoPoint();
        } else {
            if (operation == 4) {
                return new GeoPointBuilder((BuilderMarker) null);
            }
            if (operation != 5) {
                // Any code other than those handled above stores 1 for a non-null argument and 0
                // for null, then returns null.
                this.memoizedIsInitialized = (byte) (argument == null ? 0 : 1);
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        GeoPoint geoPoint = new GeoPoint();
        DEFAULT_INSTANCE = geoPoint;
        zzee.zzS(GeoPoint.class, geoPoint);
    }
}
