/*
 * Shows one horizontal health bar per carrier, each with counts and percentages for excellent,
 * good, fair and poor signal. setData switches to the bar state, clears old rows and finds the
 * largest total. It then inflates one row per item and sizes each bar by that item's total
 * relative to the largest. The healthItem field holds the item whose row is being filled: setData
 * sets it before the setCountText calls, which read it through findProgressItem. showState toggles
 * which layouts are visible.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.HealthProgressItem;
import com.telretra.netcloud.manager.model.ProgressItem;
import com.telretra.netcloud.manager.util.ScreenUtils;

import java.util.List;

import app.databinding2.LinearCardBinding;

public class ViewSummaryHealthCard extends FrameLayout {
    private LinearCardBinding binding;
    /**
     * The item currently being rendered. setData sets it per row and setCountText reads it. It
     * starts as an empty HealthProgressItem.
     */
    private HealthProgressItem healthItem;

    public ViewSummaryHealthCard(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    /**
     * Writes count and percentage through the idcount_with_percentage string. Both stay "0" when
     * no progress item matches the strength. The percentage is rounded to a whole number, so 42.6
     * shows as 43.
     */
    private void setCountText(TextView textView, String signalStrength) {
        String count = "0";
        String percentage = "0";

        ProgressItem item = findProgressItem(signalStrength, healthItem);
        if(item != null) {
            count = String.valueOf(item.getIdCount());
            percentage = String.valueOf( Math.round(item.getProgressPercentage()));
        }

        textView.setText(String.format(this.getResources()
                .getString(R.string.idcount_with_percentage), count, percentage));
    }

    /**
     * Returns the largest total, or 0 for an empty list. Because the test uses <=, a tie simply
     * keeps the same value.
     */
    private Long findMaxTotalItemsCount(List<HealthProgressItem> items) {
        Long maxTotalItemsCount = 0l;
        for (HealthProgressItem item : items) {
            Long totalItemsCount = item.getTotalItemsCount();
            if(maxTotalItemsCount <= totalItemsCount) {
                maxTotalItemsCount = totalItemsCount;
            }
        }
        return maxTotalItemsCount;
    }

    private ProgressItem findProgressItem(String signalStrength, HealthProgressItem healthItem) {
        for (ProgressItem item: healthItem.getProgressItems()) {
            // Matching ignores case and returns the first item whose strength matches.
            if(signalStrength.equalsIgnoreCase(item.getSignalStrength())) {
                return item;
            }
        }
        return null;
    }


    public void initBinding(Context context) {
        healthItem = new HealthProgressItem();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = DataBindingUtil.inflate(inflater, R.layout.card_summary_health, this, true);
    }

    public void showState(String state) {
        binding.thirdLayout.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.GONE);
        binding.noDataLayout.setVisibility(View.GONE);
        binding.legendLayout.setVisibility(View.GONE);
        binding.firstLayout.setVisibility(View.GONE);
        // Resets the minimum height on every call, so the 160 dp set for noData does not carry
        // over to other states.
        binding.secondLayout.setMinimumHeight((int) ScreenUtils.dpToPx(this.getContext(), 230));

        switch (state) {
            case "barLayout":
                binding.thirdLayout.setVisibility(View.VISIBLE);
                binding.firstLayout.setVisibility(View.VISIBLE);
                binding.legendLayout.setVisibility(View.VISIBLE);
                break;
            case "progress":
                binding.progressLayout.setVisibility(View.VISIBLE); break;
            case "noData":
                binding.secondLayout.setMinimumHeight((int) ScreenUtils.dpToPx(this.getContext(), 160));
                binding.noDataLayout.setVisibility(View.VISIBLE); break;
            default: break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(List<HealthProgressItem> data) {
        showState("barLayout");
        // Removes the rows from the previous call so that rows do not pile up.
        binding.thirdLayout.removeAllViews();
        Long maxTotalItemsCount = findMaxTotalItemsCount(data);

        for (HealthProgressItem item : data) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View linearLayout = inflater.inflate(R.layout.view_health_progress, null);
            // Must be set before the setCountText calls below, because they read this field.
            healthItem = item;

            CustomProgressBar progressBar = linearLayout.findViewById(R.id.cellular_health_progress_bar);
            // mutate keeps the zero alpha on this bar's own drawables. The visible segments come
            // from setItems.
            progressBar.getThumb().mutate().setAlpha(0);
            progressBar.getProgressDrawable().mutate().setAlpha(0);

            TextView homeCarrier = linearLayout.findViewById(R.id.home_carrier);
            homeCarrier.setText(HtmlCompat.fromHtml(item.getHomeCarrier(), HtmlCompat.FROM_HTML_MODE_LEGACY));

            TextView excellentCount = linearLayout.findViewById(R.id.excellent_count);
            setCountText(excellentCount, "excellent");

            TextView goodCount = linearLayout.findViewById(R.id.good_count);
            setCountText(goodCount, "good");

            TextView fairCount = linearLayout.findViewById(R.id.fair_count);
            setCountText(fairCount, "fair");

            TextView poorCount = linearLayout.findViewById(R.id.poor_count);
            setCountText(poorCount, "poor");

            // Example: with totals of 30 and 40, this row gets 30 / 40 = 0.75, and the largest row
            // gets 1.0. The ratio is rounded to two decimals, so 2/3 becomes 0.67.
            double ratio = ((double) item.getTotalItemsCount() * 1.0) / ((double) maxTotalItemsCount);
            ratio = Math.round(ratio * 100.0) / 100.0;

            progressBar.setItems(item.getProgressItems(), ratio);
            binding.thirdLayout.addView(linearLayout);
        }
    }

    public ViewSummaryHealthCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public ViewSummaryHealthCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }
}
