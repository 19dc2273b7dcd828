/*
 * Ties the 51 views of a settings-form layout to the typed fields of SettingsFormBinding. The
 * public constructor has mapBindings collect the views into a 51-slot array. The private one casts
 * each slot to its view type, passes them up, clears every view's tag and tags the root. No
 * variables or observed fields exist, so setVariable and onFieldChange accept nothing and
 * executeBindings only resets state. That state is the single dirty-flag long, guarded by this
 * object's lock: invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the user details summary (user_details_summary). Its root is the content layout; every
 * other view of the form is tagged for binding.
 */
public class AccountDetailBindingImpl extends SettingsFormBinding {

    /**
     * Null because no included layouts need mapping. With sViewsWithIds also null, mapBindings
     * finds every slot by its binding tag.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, with all 64 bits set, so the binding reports pending work even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public AccountDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the slot count, covering indexes 0 to 50; bindings[0] is the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private AccountDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (ImageButton) bindings[3]
            , (Button) bindings[4]
            , (CheckBox) bindings[5]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[8]
            , (ProgressBar) bindings[9]
            , (Switch) bindings[10]
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (CardView) bindings[36]
            , (CardView) bindings[37]
            , (View) bindings[38]
            , (View) bindings[39]
            , (View) bindings[40]
            , (View) bindings[41]
            , (View) bindings[42]
            , (ConstraintLayout) bindings[43]
            , (Group) bindings[44]
            , (LinearLayout) bindings[45]
            , (Group) bindings[46]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[47]
            , (LinearLayout) bindings[48]
            , (ConstraintLayout) bindings[49]
            , (Group) bindings[50]
            );
        // mapBindings located these views through their binding tags. Clearing each tag
        // afterwards, root included, leaves View.setTag free for other code.
        this.okButton.setTag(null);
        this.cancelButton.setTag(null);
        this.helpButton.setTag(null);
        this.deleteButton.setTag(null);
        this.enableCheck.setTag(null);
        this.nameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.hostInput.setTag(null);
        this.progressBar.setTag(null);
        this.enableSwitch.setTag(null);
        this.nameLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.hostLayout.setTag(null);
        this.labelText1.setTag(null);
        this.labelText2.setTag(null);
        this.labelText3.setTag(null);
        this.labelText4.setTag(null);
        this.labelText5.setTag(null);
        this.labelText6.setTag(null);
        this.labelText7.setTag(null);
        this.labelText8.setTag(null);
        this.labelText9.setTag(null);
        this.labelText10.setTag(null);
        this.labelText11.setTag(null);
        this.labelText12.setTag(null);
        this.labelText13.setTag(null);
        this.labelText14.setTag(null);
        this.labelText15.setTag(null);
        this.labelText16.setTag(null);
        this.labelText17.setTag(null);
        this.labelText18.setTag(null);
        this.labelText19.setTag(null);
        this.labelText20.setTag(null);
        this.labelText21.setTag(null);
        this.labelText22.setTag(null);
        this.topCard.setTag(null);
        this.bottomCard.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.divider4.setTag(null);
        this.divider5.setTag(null);
        this.formLayout.setTag(null);
        this.formGroup.setTag(null);
        this.footerLayout.setTag(null);
        this.footerGroup.setTag(null);
        this.contentLayout.setTag(null);
        this.statusText.setTag(null);
        this.actionLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.buttonGroup.setTag(null);
        // Marks the root so the binding can be found again from its view, as
        // DataBindingUtil.getBinding does.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a flag write from racing executeBindings, since invalidation may come
        // from a thread other than the one that binds.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings for a later frame
        // rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so both the initial -1 and 0x1 report true until executeBindings
            // zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False tells the caller that the variable ID is not one this binding declares, which
        // holds for every ID.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, clearing the flags is the whole bind; hasPendingBindings returns
        // false from here until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
