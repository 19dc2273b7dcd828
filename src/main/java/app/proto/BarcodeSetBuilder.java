/*
 * Builds BarcodeItems despite its name, starting from BarcodeItems' default instance; it defines
 * no setters.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class BarcodeSetBuilder extends zzdy<BarcodeItems, BarcodeSetBuilder> implements zzfq {
    BarcodeSetBuilder(BuilderMarker marker) {
        super(BarcodeItems.DEFAULT_INSTANCE);
    }
}
