/*
 * Binds a speed test activity to one text view: the string held in the activity's runsUsageText
 * observable field. setActivity stores the activity and marks it dirty. executeBindings then reads
 * the field, registers it as observed slot 0 and writes its current string into timeLabel. Later
 * set calls on that field arrive through onFieldChange, set bit 0x1 and cause another pass, so the
 * label follows the field without any setter call. All other views are only mapped and handed to
 * the superclass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SpeedTestFragmentBinding extends SpeedTestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids map untagged views to slots 2 to 31. Slot 0 is the root and slot 1 is the tagged
        // timeLabel, so thirty-two slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.include, 2);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.indeterminateBar, 3);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.speed_test_scroll_view, 4);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.wan_device_spinner, 5);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.wan_device_text, 6);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.expandable_background_view, 7);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.custom_server, 8);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.custom_server_et, 9);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.custom_port, 10);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.custom_port_et, 11);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.data_port, 12);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.data_port_et, 13);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.barrier, 14);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.test_type_text, 15);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.test_type_spinner, 16);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.constraints_text, 17);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.info, 18);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.constraints_radio, 19);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.time_radio_button, 20);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.data_radio_button, 21);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.custom_netpref_desc, 22);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.custom_server_text, 23);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.start_button, 24);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.label_results, 25);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.result, 26);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.constraints_seekbar, 27);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.constraints_display_text, 28);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.guideline, 29);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.group, 30);
        sViewsWithIds.put(com.telretra.netcloud.manager.R.id.arrow, 31);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // control flag: 0x1 runs usage text changed, 0x2 activity, 0x4 invalidate all
    private long dirtyFlags = -1L;

    public SpeedTestFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private SpeedTestFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single slot 0 passed to
        // updateRegistration in executeBindings. Slot 2 holds an included layout's root. It is
        // wrapped with CoordinatorLayoutBinding.bind only when present; otherwise null is passed.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[31]
                , (androidx.constraintlayout.widget.Barrier) bindings[14]
                , (android.widget.TextView) bindings[28]
                , (android.widget.RadioGroup) bindings[19]
                , (android.widget.SeekBar) bindings[27]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[22]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (android.widget.TextView) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[13]
                , (android.widget.RadioButton) bindings[21]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[30]
                , (androidx.constraintlayout.widget.Guideline) bindings[29]
                , bindings[2] != null ? CoordinatorLayoutBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.Button) bindings[18]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ScrollView) bindings[4]
                , (android.widget.Button) bindings[24]
                , (android.widget.Spinner) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.Spinner) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeLabel.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which falls inside mask 0x7. The first pass therefore runs and
        // writes timeLabel even before setActivity is called; with no activity the label is set to
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 1 is the activity. A value of another type throws ClassCastException, and any
            // other id returns false.
            if (1 == variableId) {
                setActivity((com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivity Activity) {
        // mActivity is a superclass field. The old activity's field stays registered until the
        // next executeBindings re-registers slot 0.
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onActivityFieldChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onActivityFieldChanged(androidx.databinding.ObservableField ActivityFieldObj, int fieldId) {
        // An ObservableField's set notifies with field id 0. Returning true makes the base class
        // schedule executeBindings, which rereads the field because 0x1 lies in mask 0x7.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.telretra.netcloud.manager.ui.speedtest.SpeedTestActivity activity = this.mActivity;
        androidx.databinding.ObservableField activityRunsUsageText = null;
        java.lang.String activityRunsUsageTextGet = null;

        // Every defined bit falls inside 0x7, so any pending change rereads both the activity and
        // its field, not only the part that changed.
        if ((dirtyFlags & 0x7L) != 0) {
            // read activity.runsUsageText
            if (activity != null) {
                activityRunsUsageText = activity.runsUsageText;
            }
            // This runs even when the field is null. Registering null drops the previous field's
            // listener, so a replaced activity's old field no longer triggers rebinds; a different
            // field object in slot 0 replaces the old registration.
            updateRegistration(0, activityRunsUsageText);

            // The raw ObservableField value is cast to String here. A null field or a null value
            // leaves the label text null.
            if (activityRunsUsageText != null) {
                // read activity.runsUsageText.get()
                activityRunsUsageTextGet = (java.lang.String) activityRunsUsageText.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeLabel, activityRunsUsageTextGet);
        }
    }

}
