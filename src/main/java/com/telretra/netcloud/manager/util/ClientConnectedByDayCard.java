/*
 * Draws a Highcharts line chart of client counts per day inside a card and switches the card
 * between progress, chart and no-data states. Each constructor calls init, which stores the
 * context and inflates the layout into this view, so mBinding is set before customChartConfig,
 * setView or disableCardRadius run. customChartConfig walks the keys of
 * AppConstants.CONNECTION_LABEL_MAP and adds one line series for each key that is also in the
 * input, taking the series label from that map and its color from CONNECTION_CATEGORY_MAP. Setting
 * the chart options does not change visibility; only setView does.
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
import com.highsoft.highcharts.core.HIFunction;

import com.highsoft.highcharts.common.HIColor;

import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.databinding2.ChartViewBinding;

/**
 * Chart of connected clients per day. Every method below needs mBinding, which every constructor
 * sets up through init.
 */
public class ClientConnectedByDayCard extends FrameLayout {

    private Context context;
    private ChartViewBinding mBinding;

    public ClientConnectedByDayCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ClientConnectedByDayCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClientConnectedByDayCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ClientConnectedByDayCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout is inflated with attachToRoot true, so its root becomes a child of this
     * FrameLayout and mBinding holds the chart, progress bar, no-data layout and card that the
     * other methods use.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.client_connected_day_card, this, true);
    }

    /**
     * Method to create a custom highchart view of connected clients per day.
     *
     * @param dataByName connection type as key and assigned chart entries as value.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void customChartConfig(HashMap<String, ArrayList<Number[]>> dataByName) {
        // A fresh options object is built on every call and handed to the chart at the end, so
        // nothing from an earlier call carries over.
        HIOptions options = new HIOptions();
        HITitle title = new HITitle();
        // The empty title, disabled credits and disabled exporting turn off the library's default
        // heading, credit text and export menu.
        title.setText("");
        options.setTitle(title);


        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIExporting exportingOptions = new HIExporting();
        exportingOptions.setEnabled(false);
        options.setExporting(exportingOptions);

        HIYAxis yAxis = new HIYAxis();
        HITitle yAxisTitle = new HITitle();
        yAxis.setTitle(yAxisTitle);
        yAxis.getTitle().setText("LAN Clients");
        // A minimum of 0 keeps the client axis from starting below zero.
        yAxis.setMin(0);

        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});


        HIXAxis xAxis = new HIXAxis();
        xAxis.setType("datetime");
        HILabels xAxisLabels = new HILabels();
        xAxis.setLabels(xAxisLabels);
        // The datetime x axis takes millisecond timestamps, so 24 * 60 * 60 * 1000 = 86,400,000
        // puts one tick at each day. The formatter labels each tick with the short month name and
        // day of month.
        xAxis.setTickInterval(24 * 60 * 60 * 1000);
        xAxis.getTickInterval();
        xAxis.setStartOnTick(true);
        xAxis.setEndOnTick(true);
        xAxis.getLabels().setRotation(0);
        xAxis.getLabels().setFormatter(new HIFunction("function () { return Highcharts.dateFormat('%b %e',this.value)}"));

        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HILegend legend = new HILegend();
        HICSSObject legendStyle = new HICSSObject();
        legendStyle.setFontSize("12px");
        legendStyle.setFontWeight("normal");
        legendStyle.setFontFamily("proxima-nova");
        legendStyle.setColor("#848C91");
        legend.setItemStyle(legendStyle);
        options.setLegend(legend);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setLine(new HILine());
        plotOptions.getLine().setDataLabels(new ArrayList<>());
        plotOptions.getLine().setEnableMouseTracking(true);
        options.setPlotOptions(plotOptions);

        ArrayList<HISeries> seriesList = new ArrayList<>();
        // The loop walks the label map's keys, not the input's keys, so series order follows that
        // map. An input key that is missing from the label map gets no series. For example, input
        // keys A and B with only A in the label map give one series.
        Set<String> keys = AppConstants.CONNECTION_LABEL_MAP.keySet();
        ArrayList<String> colorList = new ArrayList<>();
        for (String key : keys) {
            if (dataByName.containsKey(key)) {
                HISeries chartSeries = new HILine();
                chartSeries.setName((String) AppConstants.CONNECTION_LABEL_MAP.get(key));
                chartSeries.setData(dataByName.get(key));
                // colorList is filled in the same branch as seriesList, so the nth color belongs
                // to the nth series when setColors hands the palette out in series order.
                colorList.add((String) AppConstants.CONNECTION_CATEGORY_MAP.get(key));
                seriesList.add(chartSeries);
            }
        }
        HITooltip tooltip = new HITooltip();
        // The JavaScript formatter runs inside the chart. It prints the full date of the point's x
        // timestamp, then a bullet in the series color, the series name and the y value.
        tooltip.setFormatter(new HIFunction("function() {" +
                "var seriesName = this.series.name;" +
                "var clients = this.y;" +
                "var day = Highcharts.dateFormat('%A, %b %e, %Y', new Date(this.x));" +
                "return day+'<br/><span style=\"color:'+this.series.color+'\">\u2022 </span> '+seriesName+': '+ clients+'<br/>';" +
                "}"));
        options.setTooltip(tooltip);
        options.setColors(colorList);
        HIChart chart = new HIChart();
        chart.setZoomType("x");
        options.setChart(chart);
        // Masking uiMode keeps only the night-mode bits. Any value other than NO or YES, such as
        // UI_MODE_NIGHT_UNDEFINED, matches neither case and leaves the background unset.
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

        options.setSeries(seriesList);
        mBinding.chart.setOptions(options);
    }

    public void disableCardRadius() {
        // Only the card elevation is set to zero, which removes its shadow; no corner radius is
        // changed here.
        mBinding.listCard.setCardElevation(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Chart, progress bar and no-data layout are hidden first, so only the one chosen below ends
     * up visible. chartLayout and listCard change only in the chartView and noData cases, so
     * "progress" leaves them as the previous call set them. An unknown string hides all three
     * views and shows nothing.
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
