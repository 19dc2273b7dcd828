/*
 * Draws a Highcharts pie chart with one slice per connection type and switches the card between
 * progress, chart and no-data states. Each constructor calls init, which inflates the layout and
 * sets mBinding for the other methods. customChartConfig turns each input entry into a slice,
 * looking up its name and color in the AppConstants maps, and passes one series to the chart.
 * Visibility is controlled separately through setView.
 */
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

import com.highsoft.highcharts.common.HIColor;

import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.databinding2.ChartViewBinding;

/**
 * Pie chart of clients per connection type. It reuses the client_connected_day_card layout, and
 * every constructor sets mBinding through init.
 */
public class ClientSourceCardView extends FrameLayout {

    private ChartViewBinding mBinding;

    public ClientSourceCardView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ClientSourceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClientSourceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ClientSourceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * No context is stored here; customChartConfig reads the theme through getContext().
     */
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
        // Options are rebuilt from scratch on every call, so an earlier configuration does not
        // carry over.
        HIOptions options = new HIOptions();
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIExporting exportingOptions = new HIExporting();
        exportingOptions.setEnabled(false);
        options.setExporting(exportingOptions);
        HIChart chart = new HIChart();
        chart.setType("pie");
        chart.setPlotShadow(false);
        options.setChart(chart);

        HITooltip tooltip = new HITooltip();
        // The chart library fills in {series.color} and {point.y}, so hovering a slice with value
        // 12 shows a colored bullet and "Clients: 12".
        tooltip.setPointFormat("<span style=\"color:{series.color}\">\u2022 </span>Clients: <b>{point.y}</b>");
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setPie(new HIPie());
        plotOptions.getPie().setShadow(false);
        // Turning point selection off means a tap does not select a slice. The pointer cursor only
        // changes the hover cursor, and size 150 fixes the pie diameter in pixels.
        plotOptions.getPie().setAllowPointSelect(false);
        plotOptions.getPie().setSize(150);

        plotOptions.getPie().setCursor("pointer");
        options.setPlotOptions(plotOptions);
        HISeries chartSeries = new HIPie();
        ArrayList<Map<String, Object>> seriesData = new ArrayList<>();
        // The loop walks the input's own keys, so every entry becomes a slice in HashMap iteration
        // order. A key missing from the label or category map still gets a slice, carrying
        // whatever those maps return for it.
        Set<String> keys = dataByName.keySet();
        for (String key : keys) {
            Map<String, Object> entryMap = new HashMap<>();
            entryMap.put("name", AppConstants.CONNECTION_LABEL_MAP.get(key));
            // Each slice is a raw point map with name, y and color keys, so colors are set per
            // point here rather than through options.setColors.
            entryMap.put("y", dataByName.get(key));
            entryMap.put("color", AppConstants.CONNECTION_CATEGORY_MAP.get(key));
            seriesData.add(entryMap);
        }
        chartSeries.setData(seriesData);

        int currentNightMode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                options.getChart().setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 1));
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                options.getChart().setBackgroundColor(HIColor.initWithRGBA(64, 64, 64, 1));
                break;
        }

        // The single pie series is wrapped in a mutable ArrayList because setSeries takes an
        // ArrayList.
        options.setSeries(new ArrayList<HISeries>(Collections.singletonList(chartSeries)));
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
     * Chart, progress bar and no-data layout are hidden before the chosen one is shown.
     * chartLayout and listCard change only in the chartView and noData cases, and an unknown
     * string leaves all three views hidden.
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
                mBinding.listCard.setVisibility(View.VISIBLE);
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
