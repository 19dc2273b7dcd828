/*
 * Holds typed references to the fifteen views of a subscription details screen. These include
 * title and text fields, apply and retry buttons, a select-all checkbox, and a RecyclerView list
 * with an empty-state text and a progress bar. A divider and two guidelines are also included. No
 * bound variables or setters are declared, so a subclass only supplies views through the
 * constructor, and all content is set by callers directly on these fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubscriptionDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Guideline endGuideline;
    /**
     * Plain View, so type-specific methods need a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final CheckBox selectAllCheckBox;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView titleText;
    /**
     * Parameter order, from applyButton first to selectAllCheckBox last, differs from field order.
     * Seven arguments are TextViews and two pairs share the types Button and Guideline, so any of
     * these can be swapped without a compile error.
     */
    protected SubscriptionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button applyButton, TextView titleText, TextView subtitleText, TextView summaryText, TextView detailText,
        View divider, Guideline startGuideline, Guideline endGuideline, TextView statusText,
        TextView moreText, Button retryButton, TextView emptyText, ProgressBar progressBar, RecyclerView listView,
        CheckBox selectAllCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.divider = divider;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.statusText = statusText;
        this.moreText = moreText;
        this.retryButton = retryButton;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.listView = listView;
        this.selectAllCheckBox = selectAllCheckBox;
    }
}
