/*
 * Builder for BarcodeDetail, seeded with its shared default instance; the marker argument is
 * ignored and no setters are added.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class BarcodeDetailBuilder
        extends zzdy<BarcodeDetail, BarcodeDetailBuilder> implements zzfq {
    BarcodeDetailBuilder(BuilderMarker marker) {
        super(BarcodeDetail.DEFAULT_INSTANCE);
    }
}
