/*
 * Draws a Highcharts line chart of byte counts per day in a card titled with the data_usage
 * string. It switches the card between progress, chart and no-data states and resizes the card for
 * each. Each constructor calls init, which inflates the layout and shows the title, so mBinding is
 * set before the other methods run. customChartConfig reuses the chart's existing options when
 * there are any; on a repeat call it replaces the series and reloads the chart. setView resets the
 * card height to 330 dp on each call and shrinks it to 160 dp for no data.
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

import com.telretra.netcloud.manager.R;
import com.highsoft.highcharts.core.HIFunction;

import com.highsoft.highcharts.common.HIColor;

import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIAnimationOptionsObject;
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
 * Chart of data usage per day. Every constructor inflates the layout and sets the title, and
 * every other method depends on mBinding.
 */
public class DataUsageByDayCard extends FrameLayout {

    private Context context;
    private ChartViewBinding mBinding;

    public DataUsageByDayCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DataUsageByDayCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.client_connected_day_card, this, true);
        // init also makes titleText visible and fills it from the data_usage string resource.
        mBinding.titleText.setVisibility(View.VISIBLE);
        mBinding.titleText.setText(context.getString(R.string.data_usage));
    }

    public DataUsageByDayCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DataUsageByDayCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Method to create a custom highchart view for the data usage by day view.
     *
     * @param dataByName series name as key and assigned chart entries as value.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void customChartConfig(HashMap<String, ArrayList<Number[]>> dataByName) {
        HIOptions options;
        // The chart's current options are reused when present, so any settings on them that are
        // not overwritten below carry over from one call to the next.
        if (mBinding.chart.getOptions() == null) {
            options = new HIOptions();
        } else {
            options = mBinding.chart.getOptions();
        }
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIExporting exportingOptions = new HIExporting();
        exportingOptions.setEnabled(false);
        options.setExporting(exportingOptions);

        HIYAxis yAxis = new HIYAxis();
        // Grid lines are hidden and the title is a single space. allowDecimals lets the axis place
        // ticks at fractional byte values.
        yAxis.setGridLineWidth(0);
        HITitle yAxisTitle = new HITitle();
        yAxis.setTitle(yAxisTitle);
        yAxis.getTitle().setText(" ");
        yAxis.setMin(0);
        yAxis.setAllowDecimals(true);

        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        HIXAxis xAxis = new HIXAxis();
        xAxis.setType("datetime");
        HILabels xAxisLabels = new HILabels();
        xAxis.setLabels(xAxisLabels);
        // The datetime axis takes millisecond timestamps, so 86,400,000 ms gives one tick per day,
        // labelled as month number and day. With startOnTick false the axis begins at the first
        // point rather than at the tick before it, while endOnTick true extends it to the next
        // tick.
        xAxis.setTickInterval(24 * 60 * 60 * 1000);
        xAxis.getTickInterval();
        xAxis.setStartOnTick(false);
        xAxis.setEndOnTick(true);
        xAxis.getLabels().setRotation(0);
        xAxis.getLabels().setFormatter(new HIFunction("function () { return Highcharts.dateFormat('%m/%e',this.value)}"));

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
        // The loop walks the input's own keys, so containsKey is always true and each key becomes
        // a series name. "Unknown" gets the grey RGB(132, 140, 145), and every other key gets
        // RGB(50, 162, 184), so two non-Unknown series share a color.
        Set<String> keys = dataByName.keySet();
        for (String key : keys) {
            if (dataByName.containsKey(key)) {
                HISeries chartSeries = new HILine();
                chartSeries.setName(key);
                chartSeries.setData(dataByName.get(key));
                if (key.equals("Unknown")) {
                    chartSeries.setColor(HIColor.initWithRGB(132, 140, 145));
                } else {
                    chartSeries.setColor(HIColor.initWithRGB(50, 162, 184));
                }
                seriesList.add(chartSeries);
            }
        }
        // Tooltip showing the day and the byte count in a readable unit
        HITooltip tooltip = new HITooltip();
        // Bytes are scaled by powers of 1024: i = floor(log(bytes) / log(1024)), and the value is
        // bytes / 1024^i to one decimal, followed by sizes[i]. For example, 1,572,864 gives i = 2
        // and 1,572,864 / 1,048,576 = 1.5, shown as "1.5 MB". Zero is shown as "0 Byte".
        tooltip.setFormatter(new HIFunction("function() {bytes=this.y;" +
                "var clients;" +
                "var sizes = ['Bytes', 'KB', 'MB', 'GB', 'TB'];" +
                "   if (bytes == 0) clients ='0 Byte';" +
                "   else { var i = parseInt(Math.floor(Math.log(bytes) / Math.log(1024)));" +
                "   clients= (bytes / Math.pow(1024, i)).toFixed(1) + ' ' + sizes[i]; }" +
                "var day = Highcharts.dateFormat('%m/%e', new Date(this.x));" +
                "return day+'<br/>'+ clients+'<br/>';" +
                "}"));
        options.setTooltip(tooltip);
        HIChart chart = new HIChart();
        chart.setAnimation(new HIAnimationOptionsObject());
        chart.setZoomType("x");
        options.setChart(chart);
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

        // On a chart that already has options, the existing series list is cleared before the new
        // series is set, and reload() redraws the chart. The first call only sets the options.
        if (mBinding.chart.getOptions() != null && mBinding.chart.getOptions().getSeries() != null) {
            options.getSeries().clear();
            options.setSeries(seriesList);
            mBinding.chart.setOptions(options);
            mBinding.chart.reload();
        } else {
            options.setSeries(seriesList);
            mBinding.chart.setOptions(options);
        }
    }

    public void disableCardRadius() {
        mBinding.listCard.setCardElevation(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setView(String view) {
        mBinding.chart.setVisibility(View.GONE);
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.noDataLayout.setVisibility(View.GONE);
        // Resetting the card height to 330 dp on every call restores full height after a noData
        // call. Unlike the other cards, the chartView and noData cases here leave listCard's
        // visibility alone; noData shrinks the card instead.
        resizeCard(mBinding.listCard, 330);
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
                resizeCard(mBinding.listCard, 160);
                break;

            }
        }
    }

    /**
     * The size is in dp and is converted to pixels through ScreenUtils.dpToPx before it is written
     * into the existing layout params. Nothing happens if the view has no layout params yet. No
     * layout is requested here, so the new height is applied on the next layout pass.
     */
    public void resizeCard(View view, int size) {
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().height = (int) ScreenUtils.dpToPx(getContext(), size);
        }
    }

}
