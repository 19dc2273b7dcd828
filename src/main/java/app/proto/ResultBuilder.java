/*
 * Builder for Point2 despite its name, seeded with Point2's shared default instance.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class ResultBuilder extends zzdy<Point2, ResultBuilder> implements zzfq {
    ResultBuilder(BuilderMarker marker) {
        super(Point2.DEFAULT_INSTANCE);
    }
}
