/*
 * A card that shows one signal metric as a Highcharts line chart, a loading bar or a no-data
 * footer, switched by setView. updateChart checks that the data holds the named series and picks
 * fixed quality thresholds by chart title. It builds the options with buildChartOptions, then sets
 * the x-axis range and adds one line series per label entry. buildChartOptions derives a padded y
 * range from the three thresholds and any measured min and max, draws four tinted quality bands
 * with threshold lines between them, and sets label and background colours from the night-mode
 * setting. Every constructor inflates the data-binding layout, so binding exists before any other
 * method runs.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.util.ScreenUtils;
import com.highsoft.highcharts.core.HIFunction;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;

import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabel;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;

import app.databinding2.HighchartsBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

public class ViewChartCard extends FrameLayout {
    /**
     * Binding for the card_chart layout, attached to this view in initBinding; every visual change
     * goes through it.
     */
    private HighchartsBinding binding;


    public ViewChartCard(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public ViewChartCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public ViewChartCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    /**
     * Builds one HILine per entry of labelTimes, in the map's iteration order. The key selects the
     * time bucket in seriesValues, and the value becomes the series name.
     */
    private ArrayList buildSeriesList(HashMap seriesValues, HashMap labelTimes, String seriesName) {
        ArrayList<HISeries> charts = new ArrayList<HISeries>();
        labelTimes.forEach((k,v)->addSeriesPoint(seriesValues, seriesName, charts, (Long) k, (String) v));
        return charts;
    }

    /**
     * Returns true as soon as any bucket has an entry for seriesName; an empty map returns false.
     * Each value must be a HashMap, or the cast throws.
     */
    private boolean containsSeries(String seriesName, HashMap seriesValues){
        for (Object time : seriesValues.keySet()) {
            if (((HashMap) seriesValues.get(time)).containsKey(seriesName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the bucket for i or its seriesName entry is absent, the line gets no data and default
     * width, but it is still added to charts, so the chart holds a series with no points.
     */
    private static void addSeriesPoint(HashMap<Long, HashMap<String, ArrayList<Double>>> seriesValues, String seriesName, ArrayList<HISeries> charts, Long i, String s) {
        HISeries dataSeries = new HILine();
        dataSeries.setName(s);
        if ((seriesValues.get(i) != null)) {
            if ((seriesValues.get(i).get(seriesName)) != null) {
                dataSeries.setData((ArrayList<Double>) seriesValues.get(i).get(seriesName));
                dataSeries.setLineWidth(2);
            }
        }
        charts.add(dataSeries);
    }

    /**
     * When thresholds is given, index 0 is the measured minimum and index 1 the measured maximum;
     * otherwise tD and tE are used as min and max. tD, tG and tE are ascending boundaries between
     * the poor, fair, good and excellent bands.
     */
    public HIOptions buildChartOptions(ArrayList thresholds, Double tD, Double tG, Double tE){
        Double min;
        Double max;
        if(thresholds != null){
            min = (Double) thresholds.get(0);
            max = (Double) thresholds.get(1);
        }
        else{
            min = tD;
            max = tE;
        }
        HIOptions chartOptions = new HIOptions();
        // instance calcs
        Double ranges = tE.floatValue() + (tE - tG) + 2;
        Double rangeMin = (tD.floatValue() - (tE - tG) - 2);

        // A measured extreme outside the padded range widens the axis to 2 beyond it; a maximum of
        // -60 against a ranges of -65 gives -58.
        if(max>ranges){
            ranges = max+2;
        }
        if(min<rangeMin){
            rangeMin = min -2;
        }
        // This is 0.5% of the axis span; for the RSRP example, the span of 66 gives 0.33. It is
        // added to the lower edge of the fair, good and excellent bands.
        Double selectionOffset = (ranges-rangeMin)*0.005;

        // initialize objects as needed
        HITitle chartTitle = new HITitle();
        HIExporting exporting = new HIExporting();
        chartTitle.setText("");
        chartOptions.setTitle(chartTitle);
        exporting.setEnabled(false);
        chartOptions.setExporting(exporting);

        HIChart chart = new HIChart();
        chart.setZoomType("x");
        chart.setMarginTop(10);
        chartOptions.setChart(chart);
        chart.setMarginBottom(40);



        // create x axis
        HIXAxis chartAxisX = new HIXAxis();
        chartAxisX.setType("datetime");
        HILabels labels = new HILabels();
        chartAxisX.setLabels(labels);
        HILabels labelsY = new HILabels();
        chartAxisX.setLabels(labelsY);

        // Labels x ticks with month/day above a 12-hour time with AM/PM, taken from the tick's
        // timestamp.
        chartAxisX.getLabels().setFormatter(new HIFunction("function () { return Highcharts.dateFormat('%m/%d<br>%I:%M %p',this.value)}"));




        // tooltip
        HITooltip tooltip = new HITooltip();
        // The tooltip shows the point's weekday, date and 24-hour time, then the series name and
        // the value in bold.
        tooltip.setFormatter(new HIFunction("function () { var date = Highcharts.dateFormat('%a, %b %d, %H:%M',this.x);" +
                "          var data = this.y;" +
                "          var title = this.series.name;" +
                "          return '<span>'+date+'</span><br><span>'+title+': <b>'+data+'</b></span>';" +
                "}"));

        chartOptions.setTooltip(tooltip);


        // add x axis to chart
        chartOptions.setXAxis(new ArrayList<>(Collections.singletonList(
                chartAxisX
        )));


        // create legend
        HILegend chartLegend = new HILegend();
        chartLegend.setVerticalAlign("bottom");
        chartOptions.setLegend(chartLegend);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        chartOptions.setCredits(credits);

        // create y axis
        HIYAxis chartAxisY = new HIYAxis();

        //add title object
        chartAxisY.setTitle(new HITitle());
        chartAxisY.getTitle().setText("");

        // Without snapping to ticks, the axis keeps exactly rangeMin and ranges instead of
        // rounding outward.
        chartAxisY.setStartOnTick(false);
        chartAxisY.setEndOnTick(false);
        chartAxisY.setMin(rangeMin);
        chartAxisY.setMax(ranges);

        ArrayList values = new ArrayList();
        values.add(tD);
        values.add(tG);
        values.add(tE);
        // Ticks sit only at the three thresholds, so these are the only y-axis labels.
        chartAxisY.setTickPositions(values);

        chartAxisY.setAlignTicks(true);

        chartAxisY.setTickWidth(0);
        chartAxisY.setLineWidth(5);

        chartAxisY.setLabels(new HILabels());

        //add gradient object
        HIPlotBands chartZonePoor = new HIPlotBands();
        // The poor band runs from the bottom of the axis to tD; the fair, good and excellent bands
        // follow in order up to ranges.
        chartZonePoor.setFrom(rangeMin);
        chartZonePoor.setTo(tD);
        LinkedList poorStops = new LinkedList();

        //add gradient object
        HIGradient poorGradient = new HIGradient(0.75f, 0f, 0f, 0f);

        //add first stop
        HIStop poorStartStop = new HIStop(0f, HIColor.initWithRGB(255,255,255));
        poorStops.add(poorStartStop);
        //add second stop


        HIStop poorEndStop = new HIStop(1f, HIColor.initWithRGB(247,195,190));
        poorStops.add(poorEndStop);


        chartZonePoor.setColor(HIColor.initWithLinearGradient(poorGradient, poorStops));
        chartZonePoor.setLabel(new HILabel());
        //add label
        chartZonePoor.getLabel().setText(getResources().getString(R.string.poor));
        chartZonePoor.getLabel().setAlign("left");
        chartZonePoor.getLabel().setStyle(new HICSSObject());

        chartZonePoor.getLabel().getStyle().setColor("#864747");




        HIPlotBands chartZoneFair = new HIPlotBands();
        // Starting at tD plus the offset leaves a thin uncovered strip at each threshold, where
        // the width-5 plot line is drawn.
        chartZoneFair.setFrom(tD+selectionOffset);
        chartZoneFair.setTo(tG);
        LinkedList fairStops = new LinkedList();

        //add gradient object
        HIGradient fairGradient = new HIGradient(0.75f, 0f, 0f, 0f);

        //add first stop
        HIStop fairStartStop = new HIStop(0f, HIColor.initWithRGB(255,255,255));
        fairStops.add(fairStartStop);


        HIStop fairEndStop = new HIStop(1f, HIColor.initWithRGB(252,211,169));
        fairStops.add(fairEndStop);


        chartZoneFair.setColor(HIColor.initWithLinearGradient(fairGradient, fairStops));
        chartZoneFair.setLabel(new HILabel());

        //add label
        chartZoneFair.getLabel().setText(getResources().getString(R.string.fair));
        chartZoneFair.getLabel().setStyle(new HICSSObject());

        chartZoneFair.getLabel().getStyle().setColor("#b35e06");


        HIPlotBands chartZoneGood = new HIPlotBands();
        chartZoneGood.setFrom(tG+selectionOffset);
        chartZoneGood.setTo(tE);

        //add gradient object
        HIGradient goodGradient = new HIGradient(0.75f, 0f, 0f, 0f);

        //add first stop
        LinkedList goodStops = new LinkedList();

        HIStop goodStartStop = new HIStop(0f, HIColor.initWithRGB(255,255,255));
        goodStops.add(goodStartStop);


        HIStop goodEndStop = new HIStop(1f, HIColor.initWithRGB(211,228,180));
        goodStops.add(goodEndStop);


        chartZoneGood.setColor(HIColor.initWithLinearGradient(goodGradient, goodStops));
        chartZoneGood.setLabel(new HILabel());

        //add label
        chartZoneGood.getLabel().setText(getResources().getString(R.string.good));
        chartZoneGood.getLabel().setStyle(new HICSSObject());

        chartZoneGood.getLabel().getStyle().setColor("#587028");

        // create the excellent panel

        HIPlotBands chartZoneExcellent = new HIPlotBands();
        chartZoneExcellent.setFrom(tE+selectionOffset);
        // The excellent band reaches the top of the axis, including any widening made for a
        // measured maximum.
        chartZoneExcellent.setTo(ranges);

        //add gradient object
        HIGradient excellentGradient = new HIGradient(0.75f, 0f, 0f, 0f);

        //add first stop
        LinkedList excellentStops = new LinkedList();

        HIStop excellentStartStop = new HIStop(0f, HIColor.initWithRGB(255,255,255));
        excellentStops.add(excellentStartStop);


        HIStop excellentEndStop = new HIStop(1f, HIColor.initWithRGB(83,186,128));
        excellentStops.add(excellentEndStop);


        chartZoneExcellent.setColor(HIColor.initWithLinearGradient(excellentGradient, excellentStops));
        chartZoneExcellent.setLabel(new HILabel());

        //add label
        chartZoneExcellent.getLabel().setText(getResources().getString(R.string.excellent));
        chartZoneExcellent.getLabel().setStyle(new HICSSObject());

        chartZoneExcellent.getLabel().getStyle().setColor("#2b6c48");

        HIPlotBands[] bands = new HIPlotBands[]{
                chartZonePoor, chartZoneFair, chartZoneGood, chartZoneExcellent
        };
        chartAxisY.setPlotBands(new ArrayList<>(Arrays.asList(bands)));


        //add threshold lines

        HIPlotLines poorLimitLine = new HIPlotLines();
        // The three lines sit at tD, tG and tE, on the band boundaries.
        poorLimitLine.setColor(HIColor.initWithRGB(233,98,86));
        poorLimitLine.setWidth(5);
        poorLimitLine.setValue(tD);

        HIPlotLines fairLimitLine = new HIPlotLines();
        fairLimitLine.setColor(HIColor.initWithRGB(248,153,55));
        fairLimitLine.setWidth(5);
        fairLimitLine.setValue(tG);

        HIPlotLines goodLimitLine = new HIPlotLines();
        goodLimitLine.setColor(HIColor.initWithRGB(178, 207, 122));
        goodLimitLine.setWidth(5);
        goodLimitLine.setValue(tE);
        HIPlotLines[] limitLines = new HIPlotLines[]{
                poorLimitLine, fairLimitLine, goodLimitLine
        };
        chartAxisY.setPlotLines(new ArrayList<>(Arrays.asList(limitLines)));

        chartOptions.setYAxis(new ArrayList<>(Collections.singletonList(
                chartAxisY
        )));




        // set custom colors if wanted
        String[] colorStrings = {"#32A2B8", "#8bbc21", "#F89937", "#65C18D", "#1aadce", "#B2CF79",
                "#2f7ed8", "#492970", "#77a1e5", "#91e8e1", "#f28f43", "#910000",
                "#a6c96a", "#e4d354", "#f45b5b", "#c42525"};
        // The chart assigns these colours to series in order, so the first line gets the first
        // colour.
        chartOptions.setColors(new ArrayList<>(Arrays.asList(colorStrings)));

        // check dark mode:

        int nightModeFlags =
                this.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // label styles
        HICSSObject xAxisLabelStyle = new HICSSObject();
        chartAxisX.getLabels().setStyle(xAxisLabelStyle);

        HICSSObject yAxisLabelStyle = new HICSSObject();
        chartAxisY.getLabels().setStyle(yAxisLabelStyle);

        // An undefined night mode matches no case, leaving the earlier legend, the unstyled label
        // colours and the view's background as they were.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:

                // adjust tick labels to grey for lighter background colors
                chartAxisX.getLabels().getStyle().setColor("#848c91");
                chartAxisY.getLabels().getStyle().setColor("#848c91");


                chartOptions.setLegend(new HILegend());
                chartOptions.getLegend().setItemStyle(new HICSSObject());
                chartOptions.getLegend().getItemStyle().setColor("#000000");

                // Fully transparent (alpha 0), so the chart takes on the colour set on chartView
                // below.
                HIColor lightModeBackground = HIColor.initWithRGBA(0, 0, 0, 0.0);
                chartOptions.getChart().setBackgroundColor(lightModeBackground);

                binding.chartView.setBackgroundColor(Color.WHITE);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // adjust ticks label to white for darker background colors
                chartAxisX.getLabels().getStyle().setColor("#ffffff");
                chartAxisY.getLabels().getStyle().setColor("#ffffff");


                chartOptions.setLegend(new HILegend());
                chartOptions.getLegend().setItemStyle(new HICSSObject());
                chartOptions.getLegend().getItemStyle().setColor("#ffffff");

                HIColor darkModeBackground = HIColor.initWithRGBA(0, 0, 0, 0.0);
                chartOptions.getChart().setBackgroundColor(darkModeBackground);

                binding.chartView.setBackgroundColor(Color.GRAY);
                break;
        }

        return chartOptions;
    }

    /**
     * Inflates card_chart with this FrameLayout as its attached parent; every constructor calls it
     * before any other method uses binding.
     */
    public void initBinding(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.card_chart, this, true);
    }

    public void updateChart(String chartTitle, HashMap chartData, HashMap chartLabels, HashMap thresholds, ArrayList m_range, boolean isRsrp){
        // Null chartData always shows the no-data view. With chartData present, isRsrp skips the
        // series check and draws the chart.
        if(chartData == null || (!containsSeries(chartTitle, chartData) && !isRsrp)){
            setView("noData");
        }
        else{
            setView("chartView");

            HIOptions chartOptions = new HIOptions();
            chartOptions.setXAxis(new ArrayList<>(Collections.singletonList(new HIXAxis())));
            // thresholds maps a title to its measured [min, max]; a title it lacks gives null, and
            // buildChartOptions then uses tD and tE.
            ArrayList titleThresholds = (ArrayList) thresholds.get(chartTitle);
            // Each metric passes its ascending thresholds. An unlisted title keeps the plain
            // options created above, with a single x axis.
            switch (chartTitle){
                case("RSRP 5G High-Band"):
                case("RSRP 5G"):
                case("RSRP"):
                    // With no measured values, these give a y axis from -131 to -65.
                    chartOptions = buildChartOptions(titleThresholds, -111d, -103d, -85d);
                    break;
                case("RSRQ 5G High-Band"):
                case("RSRQ 5G"):
                case("RSRQ"):
                    chartOptions = buildChartOptions(titleThresholds, -12d, -9d, -5d);
                    break;
                case("RSSI"):
                    chartOptions = buildChartOptions(titleThresholds, -85d, -75d, -65d);
                    break;
                case("SINR 5G High-Band"):
                case("SINR 5G"):
                case("SINR"):
                    chartOptions = buildChartOptions(titleThresholds, 7d, 10d, 12.5);
                    break;
            }

            // The options are set first, so getOptions returns the same object whose x axis then
            // receives the m_range limits (index 0 min, index 1 max).
            binding.chartView.setOptions(chartOptions);
            ((HIXAxis)binding.chartView.getOptions().getXAxis().get(0)).setMax((Number)m_range.get(1));
            ((HIXAxis)binding.chartView.getOptions().getXAxis().get(0)).setMin((Number)m_range.get(0));
            // Series are attached after the axis range is set, with each label entry becoming one
            // line.
            binding.chartView.getOptions().setSeries(new ArrayList<>(buildSeriesList(chartData, chartLabels, chartTitle)));

            // Re-lays out and redraws, so the card reflects the new options and any height change
            // made by setView.
            requestLayout();
            invalidate();
        }
    }

    /**
     * Converts dp to pixels with ScreenUtils and changes the height on the existing layout params;
     * a view without layout params is left untouched.
     */
    public void setViewHeight(View v, int dpHeight){

        if(v.getLayoutParams() != null) {
            v.getLayoutParams().height = (int) ScreenUtils.dpToPx(getContext(), dpHeight);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setChartTitle(String title){
        this.binding.titleText.setText(title);
    }

    /**
     * Hides all three parts and resets the height to 260 dp, then shows the requested one.
     * "noData" also shrinks the card to 170 dp, and an unrecognised name leaves everything hidden.
     */
    public void setView(String view){
        binding.chartView.setVisibility(GONE);
        binding.loadingBar.setVisibility(GONE);
        binding.footerText.setVisibility(GONE);
        setViewHeight(binding.containerLayout, 260);
        switch(view){
            case ("progress"):
                binding.loadingBar.setVisibility(VISIBLE);
                break;
            case ("noData"):
                setViewHeight(binding.containerLayout, 170);
                binding.footerText.setVisibility(VISIBLE);
                break;
            case ("chartView"):
                binding.chartView.setVisibility(VISIBLE);
                break;
        }
    }
}
