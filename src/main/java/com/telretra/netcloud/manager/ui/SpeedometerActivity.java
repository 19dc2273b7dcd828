package com.telretra.netcloud.manager.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telretra.netcloud.manager.R;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;

import color.ColorUtils;

import chart.ChartFlagOptions;
import chart.ChartOptions;
import chart.ChartSeries;
import chart.ChartSettings;
import chart.ChartSizeOptions;
import chart.ChartTitleOptions;
import chart.ChartToggleOptions;
import chart.ChartYAxis;
import chart.GaugeBackground;
import chart.GaugePaneOptions;
import chart.GaugeSeriesOptions;
import chart.PaneBackgroundShape;
import chart.SeriesDataLabels;
import chart.SeriesLabelSettings;
import chart.TickOptions;
import chart.TooltipOptions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a single solid gauge with a fixed value of 100 on a 0 to 1000 scale; nothing in this class
 * changes it after creation.
 */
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
        HIChartView hc = (HIChartView) findViewById(R.id.hc);
        ChartOptions options = new ChartOptions();

        //Set Chart Configuration and type
        options.setChart(new ChartSettings());
        ChartSizeOptions z = new ChartSizeOptions();
        z.setHeight(75);
        options.getChart().setSize(z);
        options.getChart().setBackgroundColor(ColorUtils.parseColor("ffffff"));
        options.getChart().setType("solidgauge");
        options.setTitle(new ChartTitleOptions());
        GaugeBackground p = new GaugeBackground();
        p.setInnerRadius(25);
        options.getPane().setBackground(p);

        //Set Chart background
        GaugePaneOptions pane = new GaugePaneOptions();
        PaneBackgroundShape backgroundShape = new PaneBackgroundShape();
        backgroundShape.setBackgroundColor(ColorUtils.parseColor("5b636b"));
        backgroundShape.setBorderWidth(0);
        // An inner radius of 85% and an outer radius of 100% draw the backing arc as a ring 15% of
        // the radius thick.
        backgroundShape.setInnerRadius("85%");
        backgroundShape.setOuterRadius("100%");
        backgroundShape.setShape("arc");
        // Copying into a new ArrayList gives a resizable list, since Arrays.asList alone returns a
        // fixed-size view.
        pane.setBackgrounds(new ArrayList<>(Arrays.asList(new PaneBackgroundShape[]{backgroundShape})));
        String[] center = {"50%", "58%"};
        pane.setCenter(new ArrayList<>(Arrays.asList(center)));
        // A start of 135 and an end of -135 are 270 degrees apart, leaving a 90 degree gap in the
        // ring.
        pane.setStartAngle(135);
        pane.setSize("200");
        pane.setEndAngle(-135);
        options.setPane(pane);

        //Set Chart y axis label format
        ChartYAxis yAxis = new ChartYAxis();
        ChartSeries axisLabels = new ChartSeries();
        axisLabels.setEnabled(false);
        yAxis.setLabels(axisLabels);
        yAxis.setTickOptions(new TickOptions());
        SeriesDataLabels dataLabels = new SeriesDataLabels();
        dataLabels.setZIndex(0);
        dataLabels.setEnabled(true);
        yAxis.getLabels().setDataLabels(new ArrayList<>(Arrays.asList(new SeriesDataLabels[]{dataLabels})));
        yAxis.getLabels().setFormat("85%");
        options.setYAxis(yAxis);

        //Disable chart features
        ChartFlagOptions flags = new ChartFlagOptions();
        flags.setEnabled(false);
        options.setFlags(flags);
        ChartToggleOptions toggles = new ChartToggleOptions();
        toggles.setEnabled(false);
        options.setToggles(toggles);

        //Set speed value labels and format
        GaugeSeriesOptions plotOptions = new GaugeSeriesOptions();
        plotOptions.setDataLabels(new SeriesLabelSettings());
        plotOptions.getDataLabels().setDistance(10);
        plotOptions.getDataLabels().setTooltip(new TooltipOptions());
        plotOptions.getDataLabels().getStyle().setColor("#f32f48");
        plotOptions.getDataLabels().getStyle().setFontFamily("proxima-nova");
        plotOptions.getDataLabels().getStyle().setFontSize("16px");
        plotOptions.getDataLabels().getStyle().setFontWeight("600");
        plotOptions.setStops(null);
        plotOptions.setMin(0);
        plotOptions.setZIndex(0);
        plotOptions.setLineWidth(0);
        plotOptions.setMax(1000);
        plotOptions.setTickAmount(10);
        // Nine values: steps of 25 up to 100, then steps of 250 up to the maximum of 1000.
        plotOptions.setValues(new ArrayList<>(Arrays.asList(new Number[]{0, 25, 50, 75, 100, 250, 500, 750, 1000})));
        options.setPlotOptions(new ArrayList<>(Arrays.asList(new GaugeSeriesOptions[]{plotOptions})));

        //Set series fill, type, and data labels
        ChartSeries chartSeries = new ChartSeries();
        chartSeries.setFillMode("fill");
        chartSeries.setType("solidgauge");


        SeriesDataLabels seriesDataLabels = new SeriesDataLabels();
        // This is JavaScript run by the chart view, not Java, so the compiler does not check it;
        // this.y is the point's value.
        HIFunction formatTooltip =
                new HIFunction("function () {" +
                        " var data = this.y;" +
                        "          var title = title;" +
                        "          return '<br><span>'+title123+': <b>'+data+'</b></span>';" +
                        "}");

        //Set initial data value
        seriesDataLabels.setFormatter(formatTooltip);
        chartSeries.setDataLabels(new ArrayList<>(Arrays.asList(new SeriesDataLabels[]{seriesDataLabels})));
        // 100 is a tenth of the 0 to 1000 range set in plotOptions.
        Number[] seriesData = {100};
        chartSeries.setData(new ArrayList<>(Arrays.asList(seriesData)));
        options.setSeries(new ArrayList<>(Arrays.asList(new ChartSeries[]{chartSeries})));
        // Options are handed to the view only once they are fully built.
        hc.setOptions(options);
    }
}
