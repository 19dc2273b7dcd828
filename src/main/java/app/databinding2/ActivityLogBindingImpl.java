/*
 * Binds one activity-log record onto a scrolling detail screen. The constructor maps the layout's
 * views into a 15-slot array, hands them to the parent binding and schedules a first bind.
 * setActivityLog stores the record and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both
 * ask for a rebind. executeBindings later takes the bits, reads seven strings from the record and
 * writes them into seven text views. The methods read and write mDirtyFlags only inside
 * synchronized(this), so a setter on one thread and a bind pass on another don't lose bits.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ActivityLogData;

public class ActivityLogBindingImpl extends ActivityLogBinding  {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression go in slots 8 to 14. Slots 1 to 7 hold
        // the views found through their binding tags, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ts_label, 8);
        sViewsWithIds.put(R.id.actor_type_label, 9);
        sViewsWithIds.put(R.id.actor_id_label, 10);
        sViewsWithIds.put(R.id.activity_label, 11);
        sViewsWithIds.put(R.id.object_type_label, 12);
        sViewsWithIds.put(R.id.object_id_label, 13);
        sViewsWithIds.put(R.id.details_label, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 15 entries, one per
        // slot from 0 to 14; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameters; a slot in the wrong
        // place hands over the wrong view, or throws ClassCastException if the types differ.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Each view that receives a value, and the root, has its binding tag cleared once it is
        // mapped; setRootTag then ties the root view to this binding.
        this.dateTime.setTag(null);
        this.event.setTag(null);
        this.extra1Value.setTag(null);
        this.extra2Value.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.extra3Value.setTag(null);
        this.status.setTag(null);
        this.type.setTag(null);
        setRootTag(root);
        // Runs last so that the first executeBindings sees bit 0x2 with no record set, and writes
        // null text into all seven bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything as stale; it is assigned rather than OR-ed because the 0x3
                // mask in executeBindings covers both bits anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind pass is still owed, for example 0x1 right after
            // setActivityLog.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of the activity-log record. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (2 == variableId) {
            setActivityLog((ActivityLogData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityLog(@Nullable ActivityLogData ActivityLog) {
        // Only the dirty bit is written under the lock; the record reference is stored before it.
        this.mActivityLog = ActivityLog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 2 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no observable fields, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them inside one lock means a setter that runs during this
        // pass sets a fresh bit and causes another pass, rather than being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityLogDetails = null;
        java.lang.String activityLogActor_type = null;
        java.lang.String activityLogActivity_type = null;
        java.lang.String activityLogActor_id = null;
        java.lang.String activityLogObject_type = null;
        java.lang.String activityLogObject_id = null;
        com.telretra.netcloud.manager.model.ActivityLogData activityLog = mActivityLog;
        java.lang.String activityLogPrettyTimeStamp = null;

        // 0x3 covers both bits. For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3
        // = 2, which is not zero, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves all seven strings null, so the bound views end up with
                // empty text.
                if (activityLog != null) {
                    // read activityLog.details
                    activityLogDetails = activityLog.getDetails();
                    // read activityLog.actor_type
                    activityLogActor_type = activityLog.getActorType();
                    // read activityLog.activity_type
                    activityLogActivity_type = activityLog.getActivityType();
                    // read activityLog.actor_id
                    activityLogActor_id = activityLog.getActorId();
                    // read activityLog.object_type
                    activityLogObject_type = activityLog.getObjectType();
                    // read activityLog.object_id
                    activityLogObject_id = activityLog.getObjectId();
                    // read activityLog.prettyTimeStamp
                    activityLogPrettyTimeStamp = activityLog.getPrettyTimeStamp();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The texts are routed as follows: dateTime gets the activity type, event gets the
            // actor id, extra1Value the actor type, extra2Value the details, extra3Value the
            // object id, status the object type, and type the pretty timestamp.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, activityLogActivity_type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.event, activityLogActor_id);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extra1Value, activityLogActor_type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extra2Value, activityLogDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extra3Value, activityLogObject_id);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, activityLogObject_type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.type, activityLogPrettyTimeStamp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
