/*
 * Builder for ExtraInfo, seeded with ExtraInfo's shared default instance; it defines no setters.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class SubmessageBuilder
        extends zzdy<ExtraInfo, SubmessageBuilder>
        implements zzfq {
    SubmessageBuilder(BuilderMarker marker) {
        super(ExtraInfo.DEFAULT_INSTANCE);
    }
}
