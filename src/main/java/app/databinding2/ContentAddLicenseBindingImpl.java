/*
 * Concrete binding for the add-license layout. Its constructor locates views through
 * ViewDataBinding.mapBindings and hands them to ContentAddLicenseBinding. It takes two variables:
 * an UnLicensedData whose MAC address, model and serial number fill three text views, and a
 * LicenseActions handler that receives clicks. Setters mark bits in mDirtyFlags and request a
 * rebind. executeBindings then applies only the parts whose bits are set: 0x1 for data, 0x2 for
 * the handler, and 0x4 for a full invalidate. Button clicks go through CallbackListener into
 * onClick(int, View), and title clicks go through the reusable LicenseClickHandler.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.CallbackListener;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.UnLicensedData;
import com.telretra.netcloud.manager.ui.accounts.subscriptions.AddLicenseActivity;

public class ContentAddLicenseBindingImpl extends ContentAddLicenseBinding implements CallbackListener.ClickCallback {

    /**
     * No included sub-layouts, so mapBindings has nothing to resolve into nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps plain view ids to slots 7–17 of the bindings array. Slots 0–6 are filled from the
        // views tagged for binding, giving 18 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading, 7);
        sViewsWithIds.put(R.id.dev_layout, 8);
        sViewsWithIds.put(R.id.product_label, 9);
        sViewsWithIds.put(R.id.mac_label, 10);
        sViewsWithIds.put(R.id.serial_number_label, 11);
        sViewsWithIds.put(R.id.license_layout, 12);
        sViewsWithIds.put(R.id.desc, 13);
        sViewsWithIds.put(R.id.how_to_buy_layout, 14);
        sViewsWithIds.put(R.id.change_license_non_compliant_desc, 15);
        sViewsWithIds.put(R.id.more_info, 16);
        sViewsWithIds.put(R.id.desc1, 17);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    // cached click listener for the license handler
    private LicenseClickHandler mClickHandler;
    // listeners
    @Nullable
    private final View.OnClickListener mDeviceCallback;
    @Nullable
    private final View.OnClickListener mLicenseCallback;

    /**
     * mapBindings walks the root view tree and returns an 18-slot array, which the private
     * constructor unpacks.
     */
    public ContentAddLicenseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18,
                sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast and passed in the superclass parameter order, which is not slot order. For
     * example, slot 4 becomes submitButton and slot 6 becomes cancelButton. Slot 0 is the root
     * RelativeLayout, which is kept here rather than in the superclass.
     */
    private ContentAddLicenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (Button) bindings[6]
            );
        // Clears the binding tags that mapBindings read from these views, so the views carry no
        // leftover tag values.
        this.submitButton.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.totalText.setTag(null);
        this.taxText.setTag(null);
        this.cancelButton.setTag(null);
        // Links this binding object to the root view, so that the root can later be resolved back
        // to it.
        setRootTag(root);
        // listeners
        mDeviceCallback = new CallbackListener(this, 1);
        mLicenseCallback = new CallbackListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            setUnLicensedData((UnLicensedData) variable);
        }
        else if (8 == variableId) {
            setLicenseActions((AddLicenseActivity.LicenseActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnLicensedData(@Nullable UnLicensedData UnLicensedData) {
        this.mUnLicensedData = UnLicensedData;
        // Guarded by the same lock that executeBindings uses to read and clear the flags, so this
        // bit cannot be lost between the read and the clear.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLicenseActions(@Nullable AddLicenseActivity.LicenseActions LicenseHandler) {
        this.mLicenseHandler = LicenseHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        java.lang.String unLicensedDataSerialNumber = null;
        java.lang.String unLicensedDataModel = null;
        java.lang.String unLicensedDataMacAddress = null;
        com.telretra.netcloud.manager.model.UnLicensedData unLicensedData = mUnLicensedData;
        com.telretra.netcloud.manager.ui.accounts.subscriptions.AddLicenseActivity.LicenseActions licenseHandler = mLicenseHandler;
        app.databinding2.ContentAddLicenseBindingImpl.LicenseClickHandler licenseHandlerOnLicenseClickAndroidViewViewJavaLangObjectNullComTelretraNetcloudManagerUiAccountsSubscriptionsLicenseActionsAbstractMethodAdaptationWithError = null;

        // Runs for a data change (0x1) or a full invalidate (0x4). When unLicensedData is null,
        // the three strings stay null, and the text views below are set to null text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (unLicensedData != null) {
                    unLicensedDataSerialNumber = unLicensedData.getSerialNumber();
                    unLicensedDataModel = unLicensedData.getModel();
                    unLicensedDataMacAddress = unLicensedData.getMacAddress();
                }
        }
        // Runs for a handler change (0x2) or a full invalidate. The single LicenseClickHandler is
        // created once and then only re-pointed. With a null handler the local stays null, so
        // titleText gets no listener.
        if ((dirtyFlags & 0x6L) != 0) {



                if (licenseHandler != null) {
                    // read LicenseActions::openHowToBuy
                    licenseHandlerOnLicenseClickAndroidViewViewJavaLangObjectNullComTelretraNetcloudManagerUiAccountsSubscriptionsLicenseActionsAbstractMethodAdaptationWithError = (((mClickHandler == null) ? (mClickHandler = new LicenseClickHandler()) : mClickHandler).setValue(licenseHandler));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleText.setOnClickListener(licenseHandlerOnLicenseClickAndroidViewViewJavaLangObjectNullComTelretraNetcloudManagerUiAccountsSubscriptionsLicenseActionsAbstractMethodAdaptationWithError);
        }
        // Bit 0x4 alone triggers this, so the two fixed CallbackListener instances are attached
        // only on the initial bind or after invalidateAll, not on every variable change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(mDeviceCallback);
            this.cancelButton.setOnClickListener(mLicenseCallback);
        }
        // The MAC address goes to priceText, the model to totalText and the serial number to
        // taxText. For example, after setUnLicensedData alone the flags are 0x1. Then 0x1 & 0x5 ≠
        // 0, so the text runs, while 0x1 & 0x6 = 0, so the listeners are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, unLicensedDataMacAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, unLicensedDataModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxText, unLicensedDataSerialNumber);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read at click time rather than at bind time. A handler set after the last
        // bind is still used, and a null handler makes the click do nothing.
        com.telretra.netcloud.manager.ui.accounts.subscriptions.AddLicenseActivity.LicenseActions licenseHandler = mLicenseHandler;

        switch(sourceId) {
            // Source 1 is the listener on submitButton, and it reports true to onLicenseToggled.
            // Source 2 is the listener on cancelButton, and it reports false.
            case 1: {

                if (licenseHandler != null) {
                    licenseHandler.onLicenseToggled(callbackArg_0, true);
                }
            }
            break;
            case 2: {

                if (licenseHandler != null) {
                    licenseHandler.onLicenseToggled(callbackArg_0, false);
                }
            }
        }
    }

    // Listener Stub Implementations
    public static class LicenseClickHandler implements android.view.View.OnClickListener{
        private AddLicenseActivity.LicenseActions value;
        @Override
        public void onClick(android.view.View arg0) {
            value.openHowToBuy(arg0); 
        }

        public LicenseClickHandler setValue(AddLicenseActivity.LicenseActions value) {
            this.value = value;
            // Returning null for a null value means the view is given no listener at all. So
            // onClick only ever runs with value set.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
