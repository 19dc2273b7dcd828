/*
 * Message type holding five string fields, exposed through format, title, subtitle, value and
 * raw-value getters, plus two nested Point2 messages, built on the runtime base class zzee. The
 * static initializer creates one default instance and registers it through zzS, and zzg is the
 * dispatch hook that returns that instance, new instances, new builders or the field schema. The
 * Point2 getters substitute Point2's default instance for an unset field, so they never return
 * null.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzee;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfq;

public final class BarcodeDetail
        extends zzee<BarcodeDetail, BarcodeDetailBuilder> implements zzfq {
    /**
     * Package-private so BarcodeDetailBuilder can hand it to its superclass constructor.
     */
    static final BarcodeDetail DEFAULT_INSTANCE;
    // Field names are read reflectively by the protobuf runtime.
    private int zze;
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";
    private String zzi = "";
    private String zzj = "";
    /**
     * Stays null until set; the Point2 getters below hide that from callers.
     */
    private Point2 zzk;
    private Point2 zzl;

    /**
     * Private, so instances come only from the static initializer and zzg's new-instance branch.
     */
    private BarcodeDetail() {
    }

    public static BarcodeDetail getDefaultInstance() {
        BarcodeDetail barcodeDetail = DEFAULT_INSTANCE;
        return barcodeDetail;
    }

    public final Point2 getBoundingBox() {
        Point2 point = this.zzl;
        return point == null ? Point2.getDefaultInstance() : point;
    }

    public final Point2 getLocation() {
        Point2 point = this.zzk;
        return point == null ? Point2.getDefaultInstance() : point;
    }

    public final String getTitle() {
        return this.zzg;
    }

    public final String getSubtitle() {
        return this.zzh;
    }

    public final String getValue() {
        return this.zzi;
    }

    public final String getRawValue() {
        return this.zzj;
    }

    public final String getFormat() {
        return this.zzf;
    }

    /**
     * Subtracts one from the method code to pick a branch: 0 reports the initialization state, 2
     * returns the schema from zzR, 3 a fresh instance, 4 a new builder and 5 the shared default;
     * any other code, including 1, returns null.
     */
    @Override
    protected final Object zzg(int method, Object argument, Object extra) {
        int operation = method - 1;
        if (operation == 0) {
            // Returns a constant 1, since this class keeps no per-instance initialization byte.
            return (byte) 1;
        }
        if (operation == 2) {
            Object[] objects = {"", "", "", "", "", "", "", ""};
            return zzee.zzR(DEFAULT_INSTANCE, "", objects);
        } else if (operation == 3) {
            return new BarcodeDetail();
        } else {
            if (operation == 4) {
                return new BarcodeDetailBuilder((BuilderMarker) null);
            }
            if (operation != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        // Must run before zzg's schema or default branches, or the builder constructor, reads
        // DEFAULT_INSTANCE.
        BarcodeDetail barcodeDetail = new BarcodeDetail();
        DEFAULT_INSTANCE = barcodeDetail;
        zzee.zzS(BarcodeDetail.class, barcodeDetail);
    }
}
