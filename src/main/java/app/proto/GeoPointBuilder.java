/*
 * Builder for GeoPoint, seeded with its shared default instance; it defines no setters.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class GeoPointBuilder
        extends zzdy<GeoPoint, GeoPointBuilder> implements zzfq {
    GeoPointBuilder(BuilderMarker marker) {
        super(GeoPoint.DEFAULT_INSTANCE);
    }
}
