/*
 * Binds the licensed-devices content layout to a LicensedDevicesListActivity.LicensedDeviceItem,
 * which arrives through setHandlers or setVariable, and turns it into click listeners on the add
 * button and the title text. Setting the item raises dirty bit 0 and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock, and reuses two cached
 * listener objects by pointing them at the current item. A null item yields null listeners, which
 * removes both click handlers. The remaining views are only looked up by id and receive no bound
 * values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.accounts.subscriptions.LicensedDevicesListActivity;

public class ContentLicesenedDevicesBindingImpl extends LicensedDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.unlicesened_desc, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.unlicesened_recycler_view, 5);
        sViewsWithIds.put(R.id.no_data, 6);
    }
    /**
     * Cached across rebinds, so a new item only updates the existing listener instead of
     * allocating another.
     */
    private ButtonClickListener mDeviceViewModelOnClickActionAndroidViewViewOnClickListener;
    private ViewClickListener mDeviceViewModelOnClickTitleAndroidViewViewOnClickListener;

    public ContentLicesenedDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentLicesenedDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (SwipeRefreshLayout) bindings[0]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[5]
            );
        // Clears the tags of the three tagged views once mapBindings has located them.
        this.addButton.setTag(null);
        this.titleText.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 8 is accepted. Any other id returns false, so the caller can tell it
        // was not handled.
        if (8 == variableId) {
            setHandlers((LicensedDevicesListActivity.LicensedDeviceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable LicensedDevicesListActivity.LicensedDeviceItem Device) {
        // The item is stored before the flag is raised, so a rebind that follows reads this item.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 8 that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one synchronized block means a change made during the
        // binding work sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LicensedDevicesListActivity.LicensedDeviceItem device = mDevice;
        ViewClickListener deviceViewModelOnClickTitleAndroidViewViewOnClickListener = null;
        ButtonClickListener deviceViewModelOnClickActionAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both bits. For example, setHandlers leaves the flags at 0x1 and
        // invalidateAll leaves them at 0x2; either value gives a nonzero result and rebuilds the
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                if (device != null) {
                    // Creates the listener on first use, then setItem points it at the device and
                    // returns it.
                    deviceViewModelOnClickTitleAndroidViewViewOnClickListener = (((mDeviceViewModelOnClickTitleAndroidViewViewOnClickListener == null) ? (mDeviceViewModelOnClickTitleAndroidViewViewOnClickListener = new ViewClickListener()) : mDeviceViewModelOnClickTitleAndroidViewViewOnClickListener).setItem(device));
                    deviceViewModelOnClickActionAndroidViewViewOnClickListener = (((mDeviceViewModelOnClickActionAndroidViewViewOnClickListener == null) ? (mDeviceViewModelOnClickActionAndroidViewViewOnClickListener = new ButtonClickListener()) : mDeviceViewModelOnClickActionAndroidViewViewOnClickListener).setItem(device));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Also runs when device is null, so both views then get a null listener and lose any
            // earlier one.
            this.addButton.setOnClickListener(deviceViewModelOnClickActionAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(deviceViewModelOnClickTitleAndroidViewViewOnClickListener);
        }
    }
    public static class ButtonClickListener implements View.OnClickListener{
        private LicensedDevicesListActivity.LicensedDeviceItem value;
        /**
         * Returns null instead of this for a null item, so the caller installs no listener.
         */
        public ButtonClickListener setItem(LicensedDevicesListActivity.LicensedDeviceItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to openBulkLicense on the item most recently given to
            // setItem.
            this.value.openBulkLicense(arg0);
        }
    }
    public static class ViewClickListener implements View.OnClickListener{
        private LicensedDevicesListActivity.LicensedDeviceItem value;
        public ViewClickListener setItem(LicensedDevicesListActivity.LicensedDeviceItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the item's showLicensedDevicesDialog.
            this.value.showLicensedDevicesDialog(arg0);
        }
    }
    // bit 0: device changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
