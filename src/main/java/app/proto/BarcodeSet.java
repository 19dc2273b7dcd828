/*
 * Top-level message read from bytes: parseFrom passes the byte array and a zzdp registry to zzJ
 * together with the default instance, and getItemsList exposes the repeated Entry field. Unlike
 * BarcodeDetail, it keeps a memoized initialization byte that zzg's first branch reports and its
 * fallback branch overwrites. Its builder type is BarcodeSetMessageBuilder.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdp;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzem;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

import java.util.List;

public final class BarcodeSet extends zzee<BarcodeSet, BarcodeSetMessageBuilder>
        implements zzfq{
    static final BarcodeSet DEFAULT_INSTANCE;
    // Field names are read reflectively by the protobuf runtime.
    private int zze;
    /**
     * Starts at 2, a value distinct from the 0 and 1 that zzg's fallback branch can store.
     */
    private byte memoizedIsInitialized = 2;
    private zzem<Entry> zzf = zzee.zzO();
    private String zzh = "";
    private int zzg;
    private zzdc zzi = zzdc.zzb;

    private BarcodeSet() {
    }

    /**
     * Declares no checked exception; any parse failure comes from zzJ.
     */
    public static BarcodeSet parseFrom(byte[] data, zzdp registry) {
        return zzee.zzJ(DEFAULT_INSTANCE, data, registry);
    }

    /**
     * Returns the field itself, not a copy, as a raw List, so callers cast each element to Entry.
     */
    public final List getItemsList() {
        return this.zzf;
    }

    @Override
    protected final Object zzg(int method, Object argument, Object extra) {
        int operation = method - 1;
        if (operation == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (operation == 2) {
            Object[] objects = {"", "", Entry.class, "", ValueVerifier.INSTANCE, "", ""};
            return zzee.zzR(DEFAULT_INSTANCE, "", objects);
        } else if (operation == 3) {
            return new BarcodeSet();
        } else {
            if (operation == 4) {
                return new BarcodeSetMessageBuilder((BuilderMarker) null);
            }
            if (operation != 5) {
                // Reached for code 1 and for any code not handled above: stores 1 when argument is
                // non-null and 0 when it is null, then returns null.
                this.memoizedIsInitialized = (byte) (argument == null ? 0 : 1);
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        // Must run before parseFrom or zzg can read DEFAULT_INSTANCE.
        BarcodeSet barcodeSet = new BarcodeSet();
        DEFAULT_INSTANCE = barcodeSet;
        zzee.zzS(BarcodeSet.class, barcodeSet);
    }
}
