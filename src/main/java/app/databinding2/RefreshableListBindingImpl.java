/*
 * Maps a twenty-slot view array into the typed fields of RefreshableListBinding and runs an empty
 * binding pass. The constructor clears each view's mapping tag, tags the root, then calls
 * invalidateAll, which sets the dirty flag and schedules a rebind; executeBindings only resets the
 * flag. There are no variables and no observed fields, so setVariable and onFieldChange always
 * return false, and only invalidateAll raises the flag again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds the dashboard detail dialog (fragment_dashboard_detail_dialog). Its root is the refresh
 * layout; every other view is tagged for binding.
 */
public class RefreshableListBindingImpl extends RefreshableListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts as all ones, so hasPendingBindings reports work before the first invalidateAll; the
     * constructor then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RefreshableListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills a 20-slot array indexed by binding tag: slot 0 is
        // the root and slots 1 to 19 are the tagged children. With null includes and a null ID
        // map, only tagged views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private RefreshableListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 registers nothing observable. Each cast must match the view type at
        // that slot in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (ProgressBar) bindings[11]
            , (RelativeLayout) bindings[12]
            , (AppCompatSpinner) bindings[13]
            , (SwipeRefreshLayout) bindings[0]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            );
        // The mapping tags have done their job once the fields hold the views, so each is cleared.
        this.contentLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.fifthItemLayout.setTag(null);
        this.iconView.setTag(null);
        this.detailText.setTag(null);
        this.listLayout.setTag(null);
        this.progressBar.setTag(null);
        this.spinnerLayout.setTag(null);
        this.spinner.setTag(null);
        this.refreshLayout.setTag(null);
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        this.bottomDivider.setTag(null);
        this.middleDivider.setTag(null);
        this.sideDivider.setTag(null);
        this.topDivider.setTag(null);
        // Marks the root as owned by this binding, so the binding can be found again from the
        // view.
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
        // The layout declares no variables, so every ID is rejected.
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
