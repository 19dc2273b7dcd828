/*
 * Fills seven text views from one license model. The model is set through setLicense or
 * setVariable with id 2, which stores it, sets dirty bit 0x1, notifies property 2 and queues a
 * rebind. The queued executeBindings copies and clears the flags, reads the model once and, if bit
 * 0x1 or the full-rebind bit 0x2 is set, writes name, SKU, quantity, licensed count, start and end
 * dates and days remaining into slots 2 to 8. statusView is exposed but never written here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.model.SubscriptionLicenseModel;

/**
 * Binds the subscription license detail (content_subscription_license_detail): a root layout,
 * the license status label, which the screen colours and fills from the license it sets here, and
 * the license's name, SKU, quantity, assigned seats, start and end dates and days remaining.
 */
public class LicenseDetailBinding extends ViewDataBinding {

    /**
     * No includes and no id lookups: all nine views are found by their layout tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Public so outside code can fill and style it; executeBindings leaves it untouched.
     */
    @NonNull
    public final TextView statusView;

    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;

    /**
     * Read once into a local at the start of each pass, so a single pass uses one model even if
     * setLicense runs meanwhile.
     */
    @Nullable
    protected SubscriptionLicenseModel mLicense;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LicenseDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, statusView at 1 and the seven bound text views at 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LicenseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.statusView = (TextView) bindings[1];
        this.statusView.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask with 0x2, dropping any pending 0x1; both bits fall under
            // executeBindings' 0x3 test, so nothing is lost.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the license variable, the same id setLicense notifies on; any other id returns
        // false to show it was not consumed.
        if (2 == variableId) {
            setLicense((SubscriptionLicenseModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLicense(@Nullable SubscriptionLicenseModel license) {
        // Stored before the flag is raised so the next pass reads this model; null is accepted and
        // empties all seven views.
        this.mLicense = license;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 hear first, then a rebind is queued rather than run inline.
        notifyPropertyChanged(2);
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
            // Copy and clear under the lock, so a change arriving mid-pass sets fresh bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String licenseName = null;
        java.lang.String licenseSku = null;
        java.lang.String licenseQuantity = null;
        java.lang.String licenseLicensed = null;
        java.lang.String licenseStartDate = null;
        java.lang.String licenseEndDate = null;
        java.lang.String licenseDaysRemaining = null;
        SubscriptionLicenseModel license = mLicense;

        // 0x3 is the license bit (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null license every string stays null, and setText then empties each view.
                if (license != null) {
                    licenseName = license.getName();
                    licenseSku = license.getSku();
                    licenseQuantity = license.getQuantity();
                    licenseLicensed = license.getLicensed();
                    licenseStartDate = license.getStartDate();
                    licenseEndDate = license.getEndDate();
                    // Converted with String.valueOf, so a value of 30 shows as "30".
                    licenseDaysRemaining = java.lang.String.valueOf(license.getDaysRemaining());
                }

            // Slots 2 to 8 are written in order; slot 1, statusView, is skipped.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, licenseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, licenseSku);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, licenseQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, licenseLicensed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, licenseStartDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, licenseEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, licenseDaysRemaining);
        }
    }
}
