/*
 * Concrete binding for the unlicensed-devices layout. Its constructor resolves views through
 * mapBindings and passes them to ContentUnlicesenedDevicesBinding, whose root is a
 * SwipeRefreshLayout. It has one variable, a DeviceListActions handler. setActions stores the
 * handler, raises dirty bit 0x1 and requests a rebind. executeBindings then re-points a cached
 * DevicesClickHandler at the handler and attaches it to titleText. Bit 0x2 marks a full
 * invalidate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.accounts.subscriptions.UnlicesenedDevicesListActivity;

/**
 * Binds a DeviceListActions handler to the unlicensed-devices layout. Clicks on the title view are
 * forwarded to showLicenseDialog.
 */
public class ContentUnlicesenedDevicesBindingImpl extends ContentUnlicesenedDevicesBinding {

    /**
     * No included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views occupy slots 2–5. Slots 0 and 1 are the tagged root and title views, for
        // six slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unlicesened_desc, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.unlicesened_recycler_view, 4);
        sViewsWithIds.put(R.id.no_data, 5);
    }
    // cached click listener for the handler
    private DevicesClickHandler mClickHandler;

    public ContentUnlicesenedDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }
    private ContentUnlicesenedDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the SwipeRefreshLayout and slot 1 as titleText. The
        // remaining slots come from the id map above.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (SwipeRefreshLayout) bindings[0]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            );
        // Clears the binding tags left on the two tagged views.
        this.titleText.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. It falls inside the 0x3 mask that
                // executeBindings tests, so the listener is reapplied.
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
        if (8 == variableId) {
            setActions((UnlicesenedDevicesListActivity.DeviceListActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(@Nullable UnlicesenedDevicesListActivity.DeviceListActions Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telretra.netcloud.manager.ui.accounts.subscriptions.UnlicesenedDevicesListActivity.DeviceListActions handler = mHandler;
        app.databinding2.ContentUnlicesenedDevicesBindingImpl.DevicesClickHandler handlerOnViewAllClickAndroidViewViewJavaLangObjectNullComTelretraNetcloudManagerUiAccountsSubscriptionsDeviceListActionsAbstractMethodAdaptationWithError = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the handler is null the local stays null, and the next block detaches any
                // earlier listener from titleText.
                if (handler != null) {
                    // read Handler::showLicenseDialog
                    handlerOnViewAllClickAndroidViewViewJavaLangObjectNullComTelretraNetcloudManagerUiAccountsSubscriptionsDeviceListActionsAbstractMethodAdaptationWithError = (((mClickHandler == null) ? (mClickHandler = new DevicesClickHandler()) : mClickHandler).setValue(handler));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setOnClickListener(handlerOnViewAllClickAndroidViewViewJavaLangObjectNullComTelretraNetcloudManagerUiAccountsSubscriptionsDeviceListActionsAbstractMethodAdaptationWithError);
        }
    }
    // Listener Stub Implementations
    public static class DevicesClickHandler implements android.view.View.OnClickListener{
        private UnlicesenedDevicesListActivity.DeviceListActions value;
        @Override
        public void onClick(android.view.View arg0) {
            value.showLicenseDialog(arg0); 
        }

        public DevicesClickHandler setValue(UnlicesenedDevicesListActivity.DeviceListActions value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
