/*
 * Binds a layout of location readouts: lock, latitude, longitude, satellites, time, age, altitude,
 * distance, ground speed, heading, carrier and band, each pairing a label with a value view, plus
 * a close button. Every view is found by id through the static sViewsWithIds table. mapBindings
 * collects them into a 34-slot array, which is passed to the superclass constructor. The layout
 * declares no variables and no observed fields, so the dirty flag only tracks the initial bind,
 * and executeBindings just clears it.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class GpsInfoBinding extends InterfaceStatusBinding  {

    /**
     * This layout includes no nested layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these slots
        // run from 1 through 33.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout1, 1);
        sViewsWithIds.put(R.id.lock_layout, 2);
        sViewsWithIds.put(R.id.lock_label, 3);
        sViewsWithIds.put(R.id.lock, 4);
        sViewsWithIds.put(R.id.latitude_label, 5);
        sViewsWithIds.put(R.id.latitude, 6);
        sViewsWithIds.put(R.id.longitude_label, 7);
        sViewsWithIds.put(R.id.longitude, 8);
        sViewsWithIds.put(R.id.satellites_label, 9);
        sViewsWithIds.put(R.id.satellites, 10);
        sViewsWithIds.put(R.id.time_label, 11);
        // This fully qualified R is the same class as the imported R, so the id comes from the
        // same resource set as its neighbours.
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.time, 12);
        sViewsWithIds.put(R.id.age_label, 13);
        sViewsWithIds.put(R.id.age, 14);
        sViewsWithIds.put(R.id.altitude_label, 15);
        sViewsWithIds.put(R.id.altitude, 16);
        sViewsWithIds.put(R.id.distance_layout, 17);
        sViewsWithIds.put(R.id.distance_label, 18);
        sViewsWithIds.put(R.id.distance, 19);
        sViewsWithIds.put(R.id.ground_layout, 20);
        sViewsWithIds.put(R.id.ground_speed_label, 21);
        sViewsWithIds.put(R.id.ground_speed, 22);
        sViewsWithIds.put(R.id.heading_layout, 23);
        sViewsWithIds.put(R.id.heading_label, 24);
        sViewsWithIds.put(R.id.heading, 25);
        sViewsWithIds.put(R.id.carrier_layout, 26);
        sViewsWithIds.put(R.id.carrierlabel, 27);
        sViewsWithIds.put(R.id.carrier, 28);
        sViewsWithIds.put(R.id.band_layout, 29);
        sViewsWithIds.put(R.id.band_label, 30);
        sViewsWithIds.put(R.id.band, 31);
        sViewsWithIds.put(R.id.gps_info, 32);
        sViewsWithIds.put(R.id.button_close, 33);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public GpsInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is one slot for each of the 33 mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private GpsInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed. The remaining arguments
        // follow the superclass constructor's parameter order, not slot order: slot 14 (age) comes
        // first and slot 11 (time_label) comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.Button) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0, the root RelativeLayout, is not among the superclass arguments, so it is kept in
        // this class.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag and schedules a pass, which only resets the flag because nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has, standing for a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist here, so nothing is stored and any id yields true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are zero local fields, so no change can be routed here
        // and the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The views are only referenced, never bound to data, so a pass just resets the flag
            // and hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
