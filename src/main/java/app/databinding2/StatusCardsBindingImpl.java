/*
 * Binds a card layout that has no variables and no expressions. The constructor looks up sixteen
 * views, hands them to the superclass fields and schedules one rebind. Later binding passes only
 * clear the dirty flag. With no ID map and no includes, mapBindings has no ID list to search, so
 * each of the sixteen views is located by its binding tag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the summary card (card_summary_screen). Its root is the root layout; every other view is
 * tagged for binding.
 */
public class StatusCardsBindingImpl extends CardSummaryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x1. executeBindings sets it
     * back to zero, and hasPendingBindings reports whether it is nonzero.
     */
    private long mDirtyFlags = -1L;

    public StatusCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, indices 0 to 15, one for each view passed to the superclass. Adding a
        // view to the layout means raising this count and adding a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private StatusCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which fits onFieldChange returning false
        // for any call.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (CardView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        // Clearing each tag after the lookup leaves getTag free for other code. setRootTag then
        // marks the root so this binding can be found from it.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.headerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.iconLeft.setTag(null);
        this.iconCenter.setTag(null);
        this.iconRight.setTag(null);
        this.cardView.setTag(null);
        this.detailText1.setTag(null);
        this.detailText2.setTag(null);
        this.detailText3.setTag(null);
        this.detailText4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
