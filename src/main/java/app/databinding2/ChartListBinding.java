/*
 * Concrete binding of the chart card. mapBindings collects six tagged views, and the constructor
 * passes them in array order to ChartViewBinding, with slot 0 the CardView root. The layout
 * declares no variables, so setVariable rejects every id and executeBindings only clears the flag
 * that invalidateAll set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.highsoft.highcharts.core.HIChartView;

/**
 * Binds the chart card (client_connected_day_card): the card root, its title, the chart with its
 * layout, and the progress and no-data views.
 */
public class ChartListBinding extends ChartViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ChartListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, and slots 0 to 5 line up one to one with the six constructor
        // arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChartListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (HIChartView) bindings[3]
            , (ProgressBar) bindings[4]
            , (LinearLayout) bindings[5]
            );
        this.listCard.setTag(null);
        this.titleText.setTag(null);
        this.chartLayout.setTag(null);
        this.chart.setTag(null);
        this.progressBar.setTag(null);
        this.noDataLayout.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then sets bit 0x1 and
        // requests a rebind.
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
        // With no variables in the layout, every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes zero.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
