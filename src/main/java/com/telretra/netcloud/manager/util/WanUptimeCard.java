/*
 * Card view that shows uptime per network type as a ring-shaped Highcharts pie, together with a
 * change figure and a total text. Every constructor runs init, which inflates wan_uptime_card into
 * this frame and keeps the binding and context that the other methods use, so init must run before
 * anything else. setView switches the card between the chart, loading and no-data states.
 * renderChart turns a map of network type to value into a full set of chart options for the chart
 * view, and changeInHistoricType and setTotalText fill in the text around the chart.
 */
package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.di.AppConstants;

import com.telretra.netcloud.manager.R;
import com.highsoft.highcharts.core.HIChartContext;
import com.highsoft.highcharts.core.HIFunction;

import com.highsoft.highcharts.common.HIColor;

import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPie;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.databinding2.HighchartsCardBinding;

public class WanUptimeCard extends FrameLayout {
    private Context context;
    private HighchartsCardBinding mBinding;
    public WanUptimeCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WanUptimeCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WanUptimeCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WanUptimeCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Zero gives No Change and hides the icon; any other value is printed with two decimals as
     * given, so -1.5 reads -1.50%, while isUp alone picks the green up arrow or the red down
     * arrow.
     */
    public void changeInHistoricType(double value, boolean isUp) {
        if(value == 0.0) {
            mBinding.title.setText("No Change");
            mBinding.icon.setVisibility(GONE);
        } else {
            mBinding.title.setText(String.format(Locale.US, "%.2f%%", value));
            mBinding.icon.setVisibility(VISIBLE);
            int color;
            int drawable;

            if(isUp) {
                color = ContextCompat.getColor(context, R.color.cpGreen80);
                drawable = R.drawable.baseline_arrow_upward_black_18dp;
            } else {
                color = ContextCompat.getColor(context, R.color.cpRed80);
                drawable = R.drawable.baseline_arrow_downward_black_18dp;
            }

            // mutate gives this icon its own drawable state, so the colour filter does not tint
            // other views that use the same arrow resource.
            Drawable wrapDrawable = ContextCompat.getDrawable(context, drawable).mutate();
            if (wrapDrawable != null) {
                wrapDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            mBinding.title.setTextColor(color);
            mBinding.icon.setImageDrawable(wrapDrawable);
        }
    }

    public void customChartConfig(Map<String, Double> data) {

        HIOptions chartOptions = new HIOptions();

        // Sets the title of the chart to empty
        HITitle title = new HITitle();
        // An empty title, with exporting and credits turned off, leaves only the pie and the
        // legend in the view.
        title.setText("");
        chartOptions.setTitle(title);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        chartOptions.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        chartOptions.setCredits(credits);

        // Sets the style of the data labels to bold, white, font size of 11, and no text outline
        HIDataLabels dataLabelsStyle = new HIDataLabels();
        dataLabelsStyle.setEnabled(true);
        dataLabelsStyle.setAllowOverlap(true);
        // A negative distance draws the labels inside the slices, where the white bold text sits
        // on the slice colour.
        dataLabelsStyle.setDistance(-20);
        HICSSObject textStyle = new HICSSObject();
        textStyle.setTextOutline("none");
        textStyle.setFontWeight("bold");
        textStyle.setFontSize("11px");
        // Labels show the rounded percentage only for slices of at least 1%
        dataLabelsStyle.setFormatter(new HIFunction(point -> {
            // The label prints the slice's y value, not its share of the total, rounded and
            // followed by a percent sign: a y of 12.6 shows 13%, while a y of 0.8 returns null and
            // draws no label.
            if ((Double) ((HIChartContext) point).getProperty("y") >= 1.0) {
                return String.format(Locale.US, "%d%%", Math.round((Double) ((HIChartContext) point).getProperty("y")));
            } else {
                return null;
            }
        }, new String[]{"y", "point.name"}));
        dataLabelsStyle.setStyle(textStyle);
        dataLabelsStyle.setColor(HIColor.initWithHexValue("ffffff"));

        // default pie options
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setPie(new HIPie());
        plotOptions.getPie().setAllowPointSelect(false);
        plotOptions.getPie().setShadow(false);
        // Centring the pie at 25% across the width keeps it on the left, leaving the right side
        // for the legend, which is limited to 35% of the width.
        plotOptions.getPie().setCenter(new ArrayList<>(Arrays.asList(new String[]{"25%", "50%"})));
        plotOptions.getPie().setDataLabels(new ArrayList<>(Arrays.asList(new HIDataLabels[]{dataLabelsStyle})));
        plotOptions.getPie().setPoint(new HIPoint());
        plotOptions.getPie().getPoint().setEvents(new HIEvents());
        // Returning false from the legend click handler stops a tap on a legend item from hiding
        // its slice.
        plotOptions.getPie().getPoint().getEvents().setLegendItemClick(new HIFunction("() => false"));
        chartOptions.setPlotOptions(plotOptions);

        // Configure Tooltips
        HITooltip tooltipOptions = new HITooltip();
        tooltipOptions.setHeaderFormat("");
        // Unlike the labels, the tooltip shows point.percentage, the slice's share of the series
        // total, with one decimal.
        tooltipOptions.setPointFormat("{point.name}: <b>{point.percentage:.1f}%</b>");
        chartOptions.setTooltip(tooltipOptions);

        // Configure the legend side of the graph
        HILegend legend = new HILegend();
        legend.setEnabled(true);
        legend.setLayout("vertical");
        legend.setVerticalAlign("middle");
        legend.setAlign("right");
        legend.setItemMarginTop(10);
        HICSSObject legendStyle = new HICSSObject();
        legendStyle.setFontSize("12px");
        legendStyle.setFontWeight("normal");
        legendStyle.setFontFamily("proxima-nova");
        legend.setItemStyle(legendStyle);
        legend.setItemMarginBottom(10);
        legend.setWidth("35%");
        chartOptions.setLegend(legend);

        // Chart Options
        HIChart chart = new HIChart();
        chart.setType("pie");
        HICSSObject chartStyleOptions = new HICSSObject();
        chartStyleOptions.setTextAlign("left");
        chart.setStyle(chartStyleOptions);
        chartOptions.setChart(chart);

        // Information for each slice
        HIPie pieSeries = new HIPie();
        // An inner size of 50% cuts a hole in the pie, so it is drawn as a ring.
        pieSeries.setInnerSize("50%");
        pieSeries.setCursor("pointer");
        pieSeries.setStartAngle(90);
        pieSeries.setShowInLegend(true);
        ArrayList dataPoints = new ArrayList();
        // Each map entry becomes one slice, and the map's iteration order decides the order of the
        // slices and legend items.
        for (String key: data.keySet()) {

            HashMap point = new HashMap();
            String name;
            String color;
            try {
                // A key with no matching NetworkType constant makes valueOf throw, and the slice
                // then takes the name and colour of the unknown constant.
                name = AppConstants.NetworkType.valueOf(key).toString();
                color = AppConstants.NetworkType.valueOf(key).getColor();
            } catch (Exception e) {
                name = AppConstants.NetworkType.valueOf("unknown").toString();
                color = AppConstants.NetworkType.valueOf("unknown").getColor();
            }
            point.put("name", name);
            // Values of 0.1 or less are stored as 0.0, so 0.05 becomes an empty slice while 0.3 is
            // kept.
            point.put("y", data.get(key) > 0.1 ? data.get(key) : 0.0);
            point.put("color", color);
            dataPoints.add(point);
        }
        // Only the night bits of uiMode are compared; in undefined mode neither branch runs and
        // the chart keeps its default colours.
        int nightModeFlags = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                // In night mode, use light text on a dark background
                chartOptions.getLegend().getItemStyle().setColor("#ffffff");
                chartOptions.getChart().setBackgroundColor(HIColor.initWithRGBA(64, 64, 64, 1.0));
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                // In daylight mode, use dark text on a light background
                chartOptions.getLegend().getItemStyle().setColor("#000000");
                chartOptions.getChart().setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 1.0));
                break;
        }
        // One pie series holds all the slices; setOptions then gives the finished options to the
        // chart view.
        pieSeries.setData(dataPoints);
        chartOptions.setSeries(new ArrayList(Arrays.asList(new HIPie[]{pieSeries})));
        mBinding.chartView.setOptions(chartOptions);
    }

    public void disableCardRadius() {
        mBinding.card.setCardElevation(0);
    }

    public void hideTitle() {
        mBinding.summary.setVisibility(View.GONE);
    }

    /**
     * Inflates with attach set to true, so the card layout becomes a child of this frame and the
     * binding points at it.
     */
    public void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.wan_uptime_card, this, true);
    }

    /**
     * Each call builds a new options object from the given map through customChartConfig.
     */
    public void renderChart(Map<String, Double> data) {
        customChartConfig(data);
    }

    public void resizeCard(View view, int newHeight) {
        // The height is given in dp and converted with the screen density; views without layout
        // params are left unchanged.
        if(view.getLayoutParams() != null) {
            view.getLayoutParams().height = (int) ScreenUtils.dpToPx(getContext(), newHeight);
        }
    }

    public void setTotalText(String text) {
        mBinding.subtitle.setText(text);
    }

    public void setView(String type) {
        // Every call first hides the chart, progress and footer and restores the 330 dp height, so
        // each state starts from the same base; noData then shrinks the card to 160 dp and hides
        // the container.
        mBinding.chartView.setVisibility(GONE);
        mBinding.progress.setVisibility(GONE);
        mBinding.footer.setVisibility(GONE);
        resizeCard(mBinding.card, 330);

        // An unknown type leaves all three views hidden at 330 dp, and the progress state leaves
        // the container's visibility as it was.
        switch(type) {
            case "chartView":
                mBinding.chartView.setVisibility(VISIBLE);
                mBinding.container.setVisibility(VISIBLE);
                break;
            case "progress":
                mBinding.progress.setVisibility(VISIBLE);
                break;
            case "noData":
                mBinding.footer.setVisibility(VISIBLE);
                resizeCard(mBinding.card, 160);
                mBinding.container.setVisibility(GONE);
                break;
        }
    }
}
