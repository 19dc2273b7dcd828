/*
 * Maps the speed test layout's views into a data binding that has no variables. The constructor
 * fills a 41-slot array and hands 40 views to the parent constructor, one of them wrapped as a
 * CoordinatorLayoutBinding. It then tags the root and requests a first bind. Dirty bit 0x1 only
 * records that a rebind was asked for; executeBindings clears it under the object lock and writes
 * nothing, because the layout has no binding expressions.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class SpeedTestBindingImpl extends SpeedometerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view except the root is found by id, in slots 1 to 40. No child view carries a
        // binding tag because no expression writes to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.indeterminateBar, 2);
        sViewsWithIds.put(R.id.speed_test_scroll_view, 3);
        sViewsWithIds.put(R.id.spinner_layout, 4);
        sViewsWithIds.put(R.id.wan_device_spinner, 5);
        sViewsWithIds.put(R.id.arrow, 6);
        sViewsWithIds.put(R.id.wan_device_text, 7);
        sViewsWithIds.put(R.id.speedo_meter, 8);
        sViewsWithIds.put(R.id.test_id, 9);
        sViewsWithIds.put(R.id.start_button, 10);
        sViewsWithIds.put(R.id.guideline1, 11);
        sViewsWithIds.put(R.id.tcp_download_rel, 12);
        sViewsWithIds.put(R.id.download_img, 13);
        sViewsWithIds.put(R.id.tcp_download_label, 14);
        sViewsWithIds.put(R.id.download, 15);
        sViewsWithIds.put(R.id.tcp_upload_rel, 16);
        sViewsWithIds.put(R.id.upload_img, 17);
        sViewsWithIds.put(R.id.upload_label, 18);
        sViewsWithIds.put(R.id.upload, 19);
        sViewsWithIds.put(R.id.tcp_latency_rel, 20);
        sViewsWithIds.put(R.id.latency_img, 21);
        sViewsWithIds.put(R.id.latency_label, 22);
        sViewsWithIds.put(R.id.latency, 23);
        sViewsWithIds.put(R.id.tcp_jitter_rel, 24);
        sViewsWithIds.put(R.id.jitter_img, 25);
        sViewsWithIds.put(R.id.jitter_label, 26);
        sViewsWithIds.put(R.id.jitter, 27);
        sViewsWithIds.put(R.id.speed_test_logo, 28);
        sViewsWithIds.put(R.id.values_rel, 29);
        sViewsWithIds.put(R.id.guideline, 30);
        sViewsWithIds.put(R.id.time_stamp_label, 31);
        sViewsWithIds.put(R.id.time_stamp, 32);
        sViewsWithIds.put(R.id.endpoint_ip_label, 33);
        sViewsWithIds.put(R.id.endpoint_ip, 34);
        sViewsWithIds.put(R.id.wan_interface_label, 35);
        sViewsWithIds.put(R.id.wan_interface, 36);
        sViewsWithIds.put(R.id.duration_label, 37);
        sViewsWithIds.put(R.id.duration, 38);
        sViewsWithIds.put(R.id.test_server_ip_label, 39);
        sViewsWithIds.put(R.id.test_server_ip, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SpeedTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots: the root at 0, plus the 40 views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private SpeedTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is wrapped by CoordinatorLayoutBinding.bind when it was found, and passed as null
        // otherwise. The other slots are cast to the types the parent constructor expects, so a
        // type mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (bindings[1] != null) ? CoordinatorLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ScrollView) bindings[3]
            , (com.telretra.netcloud.manager.ui.devices.ViewSpeedoMeter) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            );
        // Only the root's binding tag is cleared, since no child was found through a tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the one pass, which does nothing except clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no values to compute or write. Zeroing the flags is all that makes
        // hasPendingBindings return false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
