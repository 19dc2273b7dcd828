/*
 * Builds a solid-gauge chart when the screen is created. One HIOptions object is filled step by
 * step with the chart type and animation, a grey ring-shaped pane, solid-gauge plot options, a
 * disabled tooltip and exporting, a 0 to 1000 y axis with listed ticks, and a single series
 * holding one fixed value. The object is then handed to the chart view. Nothing is kept after
 * onCreate, so the gauge shows the same value each time.
 */
package com.telretra.netcloud.manager.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telretra.netcloud.manager.R;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;

import com.highsoft.highcharts.common.HIColor;

import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIAnimationOptionsObject;
import com.highsoft.highcharts.common.hichartsclasses.HINoData;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIAlignObject;
import com.highsoft.highcharts.common.hichartsclasses.HIPane;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIBackground;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HISolidgauge;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;

import java.util.ArrayList;
import java.util.Arrays;

public class SpeedometerActivity extends AppCompatActivity {

    /**
     * Creates the Speedometer view with basic formatting.
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedometer);

        //Initiate chart view and options
        HIChartView hc = findViewById(R.id.hc);
        HIOptions options = new HIOptions();

        //Set Chart Configuration and type
        options.setChart(new HIChart());
        HIAnimationOptionsObject animation = new HIAnimationOptionsObject();
        // Highcharts takes the duration in milliseconds, so the animation lasts 75 ms.
        animation.setDuration(75);
        options.getChart().setAnimation(animation);
        options.getChart().setBackgroundColor(HIColor.initWithHexValue("ffffff"));
        options.getChart().setType("solidgauge");
        options.setNoData(new HINoData());
        HIAlignObject noDataPosition = new HIAlignObject();
        // Shifts the no-data message 25 pixels down.
        noDataPosition.setY(25);
        options.getNoData().setPosition(noDataPosition);

        //Set Chart background
        HIPane pane = new HIPane();
        HIBackground backgroundShape = new HIBackground();
        backgroundShape.setBackgroundColor(HIColor.initWithHexValue("5b636b"));
        backgroundShape.setBorderWidth(0);
        // The ring covers the outer 15% of the radius, from 85% to 100%; the solid gauge's inner
        // radius is also 85%, so the fill lies exactly on this grey band.
        backgroundShape.setInnerRadius("85%");
        backgroundShape.setOuterRadius("100%");
        backgroundShape.setShape("arc");
        pane.setBackground(new ArrayList<>(Arrays.asList(new HIBackground[]{backgroundShape})));
        String[] center = {"50%", "58%"};
        // Centering at half the width and 58% of the height puts the gauge a little below the
        // middle.
        pane.setCenter(new ArrayList<>(Arrays.asList(center)));
        pane.setStartAngle(135);
        pane.setSize("200");
        pane.setEndAngle(-135);
        options.setPane(pane);

        //Set Chart y axis label format
        HIPlotOptions plotOptions = new HIPlotOptions();
        HISeries axisLabels = new HISeries();
        // Because this is set on plotOptions.series, it turns off hover tracking for every series
        // in the chart.
        axisLabels.setEnableMouseTracking(false);
        plotOptions.setSeries(axisLabels);
        plotOptions.setSolidgauge(new HISolidgauge());
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setZIndex(0);
        dataLabels.setEnabled(true);
        plotOptions.getSolidgauge().setDataLabels(new ArrayList<>(Arrays.asList(new HIDataLabels[]{dataLabels})));
        plotOptions.getSolidgauge().setInnerRadius("85%");
        options.setPlotOptions(plotOptions);

        //Disable chart features
        HITooltip tooltip = new HITooltip();
        tooltip.setEnabled(false);
        options.setTooltip(tooltip);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        //Set speed value labels and format
        HIYAxis yAxis = new HIYAxis();
        yAxis.setLabels(new HILabels());
        yAxis.getLabels().setDistance(10);
        yAxis.getLabels().setStyle(new HICSSObject());
        yAxis.getLabels().getStyle().setColor("#f32f48");
        yAxis.getLabels().getStyle().setFontFamily("proxima-nova");
        yAxis.getLabels().getStyle().setFontSize("16px");
        yAxis.getLabels().getStyle().setFontWeight("600");
        yAxis.setStops(null);
        yAxis.setMin(0);
        yAxis.setZIndex(0);
        yAxis.setLineWidth(0);
        yAxis.setMax(1000);
        yAxis.setTickAmount(10);
        // The ticks are not evenly spaced: 0 to 100 in steps of 25, then 250 to 1000 in steps of
        // 250. On the linear axis this puts the first five labels in the first tenth of the arc.
        yAxis.setTickPositions(new ArrayList<>(Arrays.asList(new Number[]{0, 25, 50, 75, 100, 250, 500, 750, 1000})));
        options.setYAxis(new ArrayList<>(Arrays.asList(new HIYAxis[]{yAxis})));

        //Set series fill, type, and data labels
        HISeries chartSeries = new HISeries();
        chartSeries.setName("fill");
        chartSeries.setType("solidgauge");


        HIDataLabels seriesDataLabels = new HIDataLabels();
        // Highcharts runs this JavaScript for each data label; this.y is the point's value, so the
        // single point shows as a bold 100 after a line break.
        HIFunction formatTooltip =
                new HIFunction("function () {" +
                        " var data = this.y;" +
                        "          return '<br><span><b>'+data+'</b></span>';" +
                        "}");

        //Set initial data value
        seriesDataLabels.setFormatter(formatTooltip);
        chartSeries.setDataLabels(new ArrayList<>(Arrays.asList(new HIDataLabels[]{seriesDataLabels})));
        // 100 is a tenth of the 0 to 1000 range set in yAxis.
        Number[] seriesData = {100};
        chartSeries.setData(new ArrayList<>(Arrays.asList(seriesData)));
        options.setSeries(new ArrayList<>(Arrays.asList(new HISeries[]{chartSeries})));
        // The options are applied only here, after every part is set; if the layout has no view
        // with id hc, hc is null and this call throws.
        hc.setOptions(options);
    }
}
