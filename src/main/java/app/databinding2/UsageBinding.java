/*
 * Abstract base holding a usage layout's views as public final fields and the current UsageData in
 * mUsageData. setUsage, which subclasses implement, is the only data entry point declared here.
 * The protected constructor forwards the component, root and observed-field count to
 * ViewDataBinding, then stores the views in parameter order.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class UsageBinding extends ViewDataBinding {

    /**
     * Parameters are positional and several share a type (TextView, LinearLayout, ImageView), so
     * misordered arguments still compile and fill the wrong fields.
     */
    protected UsageBinding(Object aBindingComponent , View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.LinearLayout usageLayout
        , android.widget.TextView uploadText
        , android.widget.TextView downloadText
        , android.widget.LinearLayout detailLayout
        , android.widget.ImageView iconView
        , android.widget.LinearLayout barLayout
        , android.view.View dividerView
        , android.widget.TextView usedText
        , android.widget.TextView totalText
        , android.widget.LinearLayout summaryLayout
        , android.widget.ImageView summaryIcon
        , android.widget.RelativeLayout chartLayout
        , android.widget.ProgressBar progressBar
    ) {
        super(aBindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.usageLayout = usageLayout;
        this.uploadText = uploadText;
        this.downloadText = downloadText;
        this.detailLayout = detailLayout;
        this.iconView = iconView;
        this.barLayout = barLayout;
        this.dividerView = dividerView;
        this.usedText = usedText;
        this.totalText = totalText;
        this.summaryLayout = summaryLayout;
        this.summaryIcon = summaryIcon;
        this.chartLayout = chartLayout;
        this.progressBar = progressBar;
    }
    /**
     * This is abstract: how the value is stored and when the views refresh is left to the
     * implementing class.
     */
    public abstract void setUsage(@Nullable com.telretra.netcloud.manager.model.UsageData usageData);

    /**
     * This field is protected and nullable, and nothing in this class writes it.
     */
    @Nullable
    protected com.telretra.netcloud.manager.model.UsageData mUsageData;

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.LinearLayout usageLayout;
    public final android.widget.TextView uploadText;
    public final android.widget.TextView downloadText;
    @NonNull
    public final android.widget.LinearLayout detailLayout;
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout barLayout;
    public final android.view.View dividerView;
    public final android.widget.TextView usedText;
    public final android.widget.TextView totalText;
    @NonNull
    public final android.widget.LinearLayout summaryLayout;
    @Nullable
    public final android.widget.ImageView summaryIcon;
    public final android.widget.RelativeLayout chartLayout;
    @Nullable
    public final android.widget.ProgressBar progressBar;
}
