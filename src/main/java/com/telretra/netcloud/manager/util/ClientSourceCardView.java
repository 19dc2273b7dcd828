package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;

import d8.a_2;

import e8.a0_2;
import e8.c0_2;
import e8.h0_2;
import e8.h_2;
import e8.i0_2;
import e8.i_2;
import e8.l_2;
import e8.v_2;
import e8.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.databinding2.ChartViewBinding;

/**
 * Pie chart of clients per connection type. It reuses the client_connected_day_card layout, and
 * mBinding is set only by the (Context, AttributeSet) constructor.
 */
public class ClientSourceCardView extends FrameLayout {

    private ChartViewBinding mBinding;

    public ClientSourceCardView(@NonNull Context context) {
        super(context);
    }

    public ClientSourceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClientSourceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClientSourceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.client_connected_day_card, this, true);
    }

    /**
     * Method to create a custom highchart view.
     *
     * @param dataByName connection type as key and assigned chart entries as value.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void customChartConfig(HashMap<String, Double> dataByName) {
        v_2 options = new v_2();
        h0_2 title = new h0_2();
        title.e("");
        options.s(title);
        i_2 chartToggleOption = new i_2();
        chartToggleOption.d(false);
        options.k(chartToggleOption);
        l_2 exportingOptions = new l_2();
        exportingOptions.d(false);
        options.l(exportingOptions);
        h_2 chartStyleOptions = new h_2();
        chartStyleOptions.k("pie");
        chartStyleOptions.i(false);
        options.i(chartStyleOptions);

        i0_2 flagOption = new i0_2();
        // Highcharts template string. The chart fills in {series.color} and {point.y} for each
        // point.
        flagOption.g("<span style=\"color:{series.color}\">\u2022 </span>Clients: <b>{point.y}</b>");
        options.t(flagOption);

        a0_2 yAxisPlotOptions = new a0_2();
        yAxisPlotOptions.i(new x_2());
        yAxisPlotOptions.e().q(false);
        yAxisPlotOptions.e().g(false);
        yAxisPlotOptions.e().v(150);

        yAxisPlotOptions.e().i("pointer");
        options.q(yAxisPlotOptions);
        c0_2 chartSeries1 = new x_2();
        ArrayList<Map<String, Object>> seriesData = new ArrayList<>();
        Set<String> keys = dataByName.keySet();
        // Slice order follows the HashMap iteration order of dataByName, which is unspecified. A
        // key missing from CONNECTION_LABEL_MAP or CONNECTION_CATEGORY_MAP gives that slice a null
        // name or color.
        for (String key : keys) {
            Map<String, Object> entryMap = new HashMap<>();
            entryMap.put("name", AppConstants.CONNECTION_LABEL_MAP.get(key));
            entryMap.put("y", dataByName.get(key));
            entryMap.put("color", AppConstants.CONNECTION_CATEGORY_MAP.get(key));
            seriesData.add(entryMap);
        }
        chartSeries1.j(seriesData);

        int currentNightMode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        // Only explicit light or dark mode sets a background. Any other night-mode value sets
        // none.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                options.c().e(a_2.e(255, 255, 255, 1));
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                options.c().e(a_2.e(64, 64, 64, 1));
                break;
        }

        // Collections.singletonList is immutable, so it is copied into an ArrayList that holds the
        // one series.
        options.r(new ArrayList<c0_2>(Collections.singletonList(chartSeries1)));
        mBinding.chart.setOptions(options);
    }

    public void disableCardRadius() {
        mBinding.listCard.setCardElevation(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Every call first hides the chart, progress bar and no-data view. An unrecognised string
     * leaves all three hidden.
     */
    public void setView(String view) {
        mBinding.chart.setVisibility(View.GONE);
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.noDataLayout.setVisibility(View.GONE);
        switch (view) {
            case "progress": {
                mBinding.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case "chartView": {
                mBinding.chart.setVisibility(View.VISIBLE);
                mBinding.chartLayout.setVisibility(View.VISIBLE);
                break;

            }
            case "noData": {
                mBinding.noDataLayout.setVisibility(View.VISIBLE);
                mBinding.chartLayout.setVisibility(View.GONE);
                mBinding.listCard.setVisibility(View.GONE);
                break;

            }
        }
    }
}
