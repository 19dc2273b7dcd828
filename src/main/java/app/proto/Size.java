/*
 * Message with width and height ints and a presence bitmask. The package-level storeWidth and
 * storeHeight set a value together with its bit, and SizeBuilder's setters call them on the
 * builder's message. newBuilder obtains a builder through zzF on the default instance, and the
 * memoized-initialization dispatch matches GeoPoint's.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class Size extends zzee<Size, SizeBuilder>
        implements zzfq {
    static final Size DEFAULT_INSTANCE;

    // Field names are read reflectively by the protobuf runtime.
    int zze;
    /**
     * Height is declared before width: getWidth reads zzf and getHeight reads zzg.
     */
    int zzg;
    int zzf;

    private byte memoizedIsInitialized = 2;

    private Size() {
    }

    public static SizeBuilder newBuilder() {
        return (SizeBuilder) DEFAULT_INSTANCE.zzF();
    }

    /**
     * Bit 1 of zze marks width as set and bit 2 marks height, so after both calls zze is 3;
     * storing a width of 0 still sets its bit, so presence is tracked apart from the value.
     */
    static void storeWidth(Size size, int width) {
        size.zze |= 1;
        size.zzf = width;
    }

    static void storeHeight(Size size, int height) {
        size.zze |= 2;
        size.zzg = height;
    }

    public final int getWidth() {
        return this.zzf;
    }

    public final int getHeight() {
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
            return new Size();
        } else {
            if (operation == 4) {
                return new SizeBuilder((BuilderMarker) null);
            }
            if (operation != 5) {
                this.memoizedIsInitialized = (byte) (argument == null ? 0 : 1);
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        Size size = new Size();
        DEFAULT_INSTANCE = size;
        zzee.zzS(Size.class, size);
    }
}
