/*
 * Shows a card with data usage and elapsed time from failover results, each compared with an
 * earlier result as a percentage trend. setData takes a list of responses: index 0 is the current
 * result, and index 1 is the previous one if it is present and successful. setData picks the
 * visible state and passes both results to bindData. bindData writes the current values and calls
 * a trend updater only when the matching previous value is present and nonzero, because each
 * updater divides by it. Every constructor inflates the layout first, so binding is set before any
 * other method runs.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.FailOverApiResult;
import com.telretra.netcloud.manager.api.FailOverDataAttributes;
import com.telretra.netcloud.manager.util.DataUtil;

import java.util.ArrayList;

import app.databinding2.DetailLayoutBinding;

import retrofit2.Response;

public class ViewFailoverCard extends FrameLayout {
    private DetailLayoutBinding binding;

    public ViewFailoverCard(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    /**
     * Expects a non-null current result. The previous result may be null.
     */
    private void bindData(FailOverApiResult current, FailOverApiResult previous) {
        // Placeholders are set first so each trend line still shows "no trend data" when the
        // previous value is null or zero and its update method is skipped.
        binding.statusText.setText(getResources().getString(R.string.no_trend_data));
        binding.extraText.setText(getResources().getString(R.string.no_trend_data));
        FailOverDataAttributes currentAttributes = current.getFailOverData().getAttributes();
        // A missing usage counts as 0 bytes. DataUtil turns the byte count into HTML, which
        // HtmlCompat then renders.
        Long currentDataUsage = currentAttributes.getDataUsage() == null ? 0L : currentAttributes.getDataUsage();
        binding.primaryText.setText(HtmlCompat.fromHtml(DataUtil.getBytesHTMLString(currentDataUsage), HtmlCompat.FROM_HTML_MODE_LEGACY));
        long dataElapsedMillis = currentAttributes.getElapsedTime() == null ? 0L : currentAttributes.getElapsedTime();
        // Divides the elapsed value by 3600 and rounds to one decimal. For example, 5400 gives
        // 1.5, while 170 gives 0.0, so the else branch shows "0" rather than "0.0".
        double dataElapsedHours = (double) Math.round((double) dataElapsedMillis / (60 * 60) * 10) / 10;
        if (dataElapsedHours > 0) {
            binding.valueText.setText(String.valueOf(dataElapsedHours));
        } else {
            binding.valueText.setText("0");
        }

        // With no previous result, both trend lines keep the placeholder text set above.
        if (previous == null) {
            return;
        }
        FailOverDataAttributes previousAttributes = previous.getFailOverData().getAttributes();
        // A zero previous value is skipped because the trend divides by it.
        if (previousAttributes.getDataUsage() != null && previousAttributes.getDataUsage() != 0) {
            Long previousDataUsage = previousAttributes.getDataUsage();
            updateDataUsageTrend(currentDataUsage, previousDataUsage);
        }
        if (previousAttributes.getElapsedTime() != null && previousAttributes.getElapsedTime() != 0) {
            int previousElapsedTime = previousAttributes.getElapsedTime();
            // The current elapsed value is narrowed to int to match the previous value's type
            // before the comparison.
            updateElapsedTrend((int) dataElapsedMillis, previousElapsedTime);
        }

    }

    private void updateDataUsageTrend(Long currentDataUsageInBytes, Long previousDataUsageInBytes) {
        // The trend is the percentage change from the previous value. For example, 150 against 100
        // gives 50.0 with a red up arrow, and 75 against 100 gives -25.0, shown as "25.0" with a
        // green down arrow. No change also counts as green and down.
        double trendPercentage = ((double) (currentDataUsageInBytes - previousDataUsageInBytes)/previousDataUsageInBytes) * 100;
        int color = ContextCompat.getColor(getContext(), R.color.cpGreen);
        Drawable arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.down_arrow_drawable);
        if (trendPercentage > 0) {
            arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.up_arrow_drawable);
            color = ContextCompat.getColor(getContext(), R.color.cpRed);
        }
        arrowDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        binding.statusText.setCompoundDrawablesWithIntrinsicBounds(arrowDrawable, null,
                null, null);
        binding.statusText.setText(String.format(getResources()
                .getString(R.string.failover_trend_percentage), String.valueOf((double) Math.round(Math.abs(trendPercentage) * 10) / 10)));
        binding.statusText.setTextColor(color);
    }

    /**
     * Uses the same rule as updateDataUsageTrend, applied to elapsed time and drawn on extraText.
     */
    private void updateElapsedTrend(int currentElapsedTime, int previousElapsedTime) {
        double trendPercentage = ((double) (currentElapsedTime - previousElapsedTime) / previousElapsedTime) * 100;
        int color = ContextCompat.getColor(getContext(), R.color.cpGreen);
        Drawable arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.down_arrow_drawable);
        if (trendPercentage > 0) {
            arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.up_arrow_drawable);
            color = ContextCompat.getColor(getContext(), R.color.cpRed);
        }
        binding.extraText.setTextColor(color);
        binding.extraText.setText(String.format(getResources()
                .getString(R.string.failover_trend_percentage), String.valueOf((double) Math.round(Math.abs(trendPercentage) * 10) / 10)));
        arrowDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        binding.extraText.setCompoundDrawablesWithIntrinsicBounds(arrowDrawable, null, null, null);
    }

    public void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = DataBindingUtil.inflate(inflater, R.layout.view_fail_over_card, this, true);
    }

    /**
     * Hides all three views and then shows the one named. Any other string leaves all three
     * hidden.
     */
    public void showState(String state) {
        binding.rootLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.labelText.setVisibility(View.GONE);

        switch (state) {
            case "dataLayout":
                binding.rootLayout.setVisibility(View.VISIBLE); break;
            case "progress":
                binding.progressBar.setVisibility(View.VISIBLE); break;
            case "noData":
                binding.labelText.setVisibility(View.VISIBLE); break;
            default: break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(ArrayList<Response<FailOverApiResult>> data) {
        // Falls back to the no-data state when the list is null or empty, or when the first
        // response is missing or unsuccessful. The previous response is optional.
        if (data == null || data.size() == 0 || data.get(0) == null || !data.get(0).isSuccessful()) {
            showState("noData");
        } else {
            showState("dataLayout");
            FailOverApiResult current = data.get(0).body();
            Response<FailOverApiResult> previousResponse = data.size() > 1 ? data.get(1) : null;
            // An unsuccessful previous response is treated the same as having no previous result.
            FailOverApiResult previous = previousResponse != null && previousResponse.isSuccessful() ? previousResponse.body() : null;

            bindData(current, previous);
        }
    }

    public ViewFailoverCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ViewFailoverCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }
}
