/*
 * Builder for Size whose setters write through the package-level store helpers on the builder's
 * current message.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdy;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class SizeBuilder
        extends zzdy<Size, SizeBuilder> implements zzfq {
    SizeBuilder(BuilderMarker marker) {
        super(Size.DEFAULT_INSTANCE);
    }

    /**
     * When the zzb flag is set, zzo() runs and the flag is cleared before the write, so a run of
     * setters calls zzo() only once until zzb is set again.
     */
    public final SizeBuilder setWidth(int value) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        Size.storeWidth((Size) zza, value);
        return this;
    }

    public final SizeBuilder setHeight(int height) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        Size.storeHeight((Size) zza, height);
        return this;
    }
}
