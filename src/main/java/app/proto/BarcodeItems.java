/*
 * Message type with one string field and a repeated list of Item messages, wired to the zzee
 * runtime the same way as BarcodeDetail. Its builder type is BarcodeSetBuilder, and nothing here
 * exposes the fields.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzem;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class BarcodeItems
        extends zzee<BarcodeItems, BarcodeSetBuilder>
        implements zzfq {
    static final BarcodeItems DEFAULT_INSTANCE;
    // Field names are read reflectively by the protobuf runtime.
    private int zze;
    private String zzf = "";
    /**
     * Starts from zzee.zzO() rather than null.
     */
    private zzem<Item> zzg = zzee.zzO();

    private BarcodeItems() {
    }

    @Override
    protected final Object zzg(int method, Object argument, Object extra) {
        int operation = method - 1;
        if (operation == 0) {
            // Returns a constant 1; unlike BarcodeSet, this class keeps no memoized initialization
            // byte.
            return (byte) 1;
        }
        if (operation == 2) {
            // Item.class sits in the schema array with the field entries, giving the runtime the
            // class of the list's elements.
            Object[] objects = {"", "", "", Item.class};
            return zzee.zzR(DEFAULT_INSTANCE, "", objects);
        } else if (operation == 3) {
            return new BarcodeItems();
        } else {
            if (operation == 4) {
                // Despite its name, BarcodeSetBuilder builds BarcodeItems; the null marker is
                // ignored by its constructor.
                return new BarcodeSetBuilder((BuilderMarker) null);
            }
            if (operation != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        BarcodeItems barcodeItems = new BarcodeItems();
        DEFAULT_INSTANCE = barcodeItems;
        zzee.zzS(BarcodeItems.class, barcodeItems);
    }
}
