/*
 * Draws a speed gauge as a Highcharts solid gauge, with a label, an icon and a numeric readout.
 * The gauge axis runs from 0 to 888 in eight equal steps of 111. interpolateValue maps speeds onto
 * it piecewise, so that 0, 25, 50, 75, 100, 250, 500, 750 and 1000 each land on a step, and
 * formatTickLabel maps the step values back to those speed labels. initGauge installs the options
 * from buildChartOptions on the chart view. updateGauge and setValues later replace the single
 * data point of the one series in those options, so initGauge must run before either. The
 * constructors inflate the layout and store the context used for strings, colours and drawables.
 */
package com.telretra.netcloud.manager.ui.devices;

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

import com.telretra.netcloud.manager.R;
import com.highsoft.highcharts.core.HIChartContext;
import com.highsoft.highcharts.core.HIFunction;

import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIAlignObject;
import com.highsoft.highcharts.common.hichartsclasses.HIAnimationOptionsObject;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISolidgauge;
import com.highsoft.highcharts.common.hichartsclasses.HIBackground;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HINoData;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPane;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.databinding2.ChartCardBinding;

public class ViewSpeedoMeter extends FrameLayout {
    private ChartCardBinding binding;
    /**
     * Context passed to initBinding. updateGauge uses it for strings, colours and icons.
     */
    private Context context;

    public ViewSpeedoMeter(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    /**
     * Maps a speed onto the gauge axis by straight-line interpolation between paired breakpoints.
     * The xValues are speeds and the yValues are axis positions, and the two lists must stay the
     * same length.
     */
    private double interpolateValue(Double y) {
        List<Double> xValues = new ArrayList<Double>(Arrays.asList(0.0, 25.0, 50.0, 75.0, 100.0, 250.0, 500.0, 750.0, 1000.0));
        List<Double> yValues = new ArrayList<Double>(Arrays.asList(0.0, 111.0, 222.0, 333.0, 444.0, 555.0, 666.0, 777.0, 888.0));

        //bottom cap on speeds
        if(y <= 0.0d) {
            y = 0.0d;
        }
        //top cap on speed
        if(y >= 1000.0d) {
            y = 1000.0d;
        }

        // Find the indices of the two closest x values
        int i = 0;
        // After clamping, y is at most 1000, so the loop always stops at a breakpoint. A y of 0
        // stops at index 0.
        for (int index = 0; index < xValues.size(); index++) {
            if (y <= xValues.get(index)) {
                i = index;
                break;
            }
        }

        // Interpolate between the two closest values
        if (i > 0) {
            Double x0 = xValues.get(i - 1);
            Double x1 = xValues.get(i);
            Double y0 = yValues.get(i - 1);
            Double y1 = yValues.get(i);
            return y0 + (y - x0) * (y1 - y0) / (x1 - x0);
        } else {
            // Reached only for a y of 0 after clamping, which sits at the bottom of the axis.
            return 0;
        }
    }

    /**
     * Builds options with no title, credits, exporting or tooltip. The gauge is an arc from 135 to
     * -135 degrees over a grey track at 85-100% radius. The fill uses the same inner radius, so it
     * lies exactly over the track.
     */
    public HIOptions buildChartOptions() {
        HIOptions chartOptions = new HIOptions();
        HITitle title = new HITitle();
        title.setText("");
        chartOptions.setTitle(title);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        chartOptions.setCredits(credits);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        chartOptions.setExporting(exporting);
        HIChart chart = new HIChart();
        chartOptions.setChart(chart);
        HIAnimationOptionsObject animation = new HIAnimationOptionsObject();
        animation.setDuration(75);
        chartOptions.getChart().setAnimation(animation);
        // White is the default background. The night-mode switch below replaces it only for
        // explicit night or day modes, so any other mode stays white.
        chartOptions.getChart().setBackgroundColor(HIColor.initWithHexValue("ffffff"));
        chartOptions.getChart().setType("solidgauge");
        HINoData noData = new HINoData();
        chartOptions.setNoData(noData);
        HIAlignObject noDataPosition = new HIAlignObject();
        noDataPosition.setY(25);
        chartOptions.getNoData().setPosition(noDataPosition);
        HIPane gaugePaneOptions = new HIPane();
        HIBackground paneBackgroundShape = new HIBackground();
        paneBackgroundShape.setBackgroundColor(HIColor.initWithHexValue("5b636b"));
        paneBackgroundShape.setBorderWidth(0);
        paneBackgroundShape.setInnerRadius("85%");
        paneBackgroundShape.setOuterRadius("100%");
        paneBackgroundShape.setShape("arc");
        gaugePaneOptions.setBackground(new ArrayList<HIBackground>(Arrays.asList(paneBackgroundShape)));
        gaugePaneOptions.setCenter(new ArrayList<String>(Arrays.asList("50%", "58%")));
        gaugePaneOptions.setStartAngle(135);
        gaugePaneOptions.setSize("180");
        gaugePaneOptions.setEndAngle(-135);
        chartOptions.setPane(gaugePaneOptions);

        HIPlotOptions plotOptions = new HIPlotOptions();
        HISeries seriesPlotOptions = new HISeries();
        seriesPlotOptions.setEnableMouseTracking(false);
        plotOptions.setSeries(seriesPlotOptions);
        HISolidgauge solidGaugeOptions = new HISolidgauge();
        plotOptions.setSolidgauge(solidGaugeOptions);
        HIDataLabels seriesDataLabels = new HIDataLabels();
        seriesDataLabels.setZIndex(0);
        seriesDataLabels.setEnabled(true);
        plotOptions.getSolidgauge().setDataLabels(new ArrayList<HIDataLabels>(Arrays.asList(seriesDataLabels)));
        plotOptions.getSolidgauge().setInnerRadius("85%");
        chartOptions.setPlotOptions(plotOptions);
        HITooltip tooltip = new HITooltip();
        tooltip.setEnabled(false);
        chartOptions.setTooltip(tooltip);
        HIYAxis gaugeAxis = new HIYAxis();
        HILabels axisLabels = new HILabels();
        gaugeAxis.setLabels(axisLabels);
        gaugeAxis.getLabels().setDistance(12);
        HICSSObject tickLabelStyle = new HICSSObject();
        gaugeAxis.getLabels().setStyle(tickLabelStyle);
        gaugeAxis.getLabels().getStyle().setColor("#5b636b");
        gaugeAxis.getLabels().getStyle().setFontFamily("proxima-nova");
        gaugeAxis.getLabels().getStyle().setFontSize("13px");
        gaugeAxis.getLabels().getStyle().setFontWeight("600");
        gaugeAxis.setStops(null);
        gaugeAxis.setOffset(0);
        gaugeAxis.setTickWidth(0);
        gaugeAxis.setMin(0);
        // A maximum of 888 with an interval of 111 puts ticks at 0, 111, ..., 888, which are
        // exactly the values formatTickLabel recognises. Changing either setting would leave new
        // ticks labelled "0" by its default branch.
        gaugeAxis.setMax(888);
        gaugeAxis.setMinColor(HIColor.initWithHexValue("008da8"));
        gaugeAxis.setMaxColor(HIColor.initWithHexValue("008da8"));
        gaugeAxis.setTickInterval(111);
        // Tick labels are computed on the Java side: the formatter receives each tick's value and
        // passes it to formatTickLabel.
        gaugeAxis.getLabels().setFormatter(new HIFunction(args -> {
            HIChartContext options = (HIChartContext) args;
            return formatTickLabel(options);
        }, new String[]{"value"}));
        chartOptions.setYAxis(new ArrayList<>(Arrays.asList(gaugeAxis)));
        HISeries chartSeries = new HISeries();
        chartSeries.setName("fill");
        chartSeries.setType("solidgauge");
        HIDataLabels hiddenDataLabels = new HIDataLabels();
        // A formatter that returns null hides the value label on the gauge. The number is shown in
        // noteText instead.
        hiddenDataLabels.setFormatter(new HIFunction("function () { return null }"));
        chartSeries.setDataLabels(new ArrayList<>(Arrays.asList(hiddenDataLabels)));
        chartSeries.setData(new ArrayList<>(Arrays.asList(hiddenDataLabels)));
        chartOptions.setSeries(new ArrayList<>(Arrays.asList(chartSeries)));

        int nightModeFlags = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                chartOptions.getChart().setBackgroundColor(HIColor.initWithRGBA(23, 23, 23, 1d));
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                chartOptions.getChart().setBackgroundColor(HIColor.initWithRGBA(250, 250, 251, 1d));
                break;
        }

        return chartOptions;
    }

    /**
     * Reads the tick value as a Double and matches its string form, such as "111.0", so 555.0
     * becomes "250". Any value not listed, including 0.0, becomes "0".
     */
    private static String formatTickLabel(HIChartContext args) {
        String value = String.valueOf((Double) args.getProperty("value"));

        switch (value) {
            case "111.0":
                value = String.valueOf(25);
                break;
            case "222.0":
                value = String.valueOf(50);
                break;
            case "333.0":
                value = String.valueOf(75);
                break;
            case "444.0":
                value = String.valueOf(100);
                break;
            case "555.0":
                value = String.valueOf(250);
                break;
            case "666.0":
                value = String.valueOf(500);
                break;
            case "777.0":
                value = String.valueOf(750);
                break;
            case "888.0":
                value = String.valueOf(1000);
                break;
            default:
                value = String.valueOf(0);
        }

        return value;
    }

    public void initBinding(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = DataBindingUtil.inflate(inflater, R.layout.card_speedo_meter, this, true);
    }

    /**
     * Sets the label, colour, icon and gauge point according to type. "upload" and "download" plot
     * the interpolated speed, while "connecting" and any other type plot 0. Any type other than
     * these three shows the ready label with a grey check icon. The readout shows the speed to two
     * decimals in the US locale, so the decimal mark is always ".".
     */
    public void updateGauge(double speed, String type) {
        String labelText = "";
        int color = 0;

        if(type.equals("upload")) {
            labelText = context.getString(R.string.tcp_upload);
            color = context.getColor(R.color.cpTeal);
            binding.iconView.setBackgroundResource(R.drawable.ic_upload_small);

            HISeries series = (HISeries) binding.chartView.getOptions().getSeries().get(0);
            // Replaces the data in the options already installed on the chart view, which relies
            // on initGauge having run first.
            series.setData(new ArrayList<>(Arrays.asList(interpolateValue(Double.valueOf(speed)))));
        } else if(type.equals("download")) {
            labelText = context.getString(R.string.tcp_download);
            color = context.getColor(R.color.cpTeal);
            binding.iconView.setBackgroundResource(R.drawable.ic_downloadsmall);

            HISeries series = (HISeries) binding.chartView.getOptions().getSeries().get(0);
            series.setData(new ArrayList<>(Arrays.asList(interpolateValue(Double.valueOf(speed)))));
        } else if(type.equals("connecting")) {
            labelText = context.getString(R.string.connecting);
            color = context.getColor(R.color.cpTeal);
            binding.iconView.setBackgroundResource(R.drawable.ic_connect);
            HISeries series = (HISeries) binding.chartView.getOptions().getSeries().get(0);
            series.setData(new ArrayList<>(Arrays.asList(0)));
        } else {
            // mutate gives this drawable its own state, so the grey tint does not change other
            // uses of the same resource.
            Drawable checkIcon = ContextCompat.getDrawable(context, R.drawable.baseline_check_circle_black_18dp).mutate();
            checkIcon.setColorFilter(context.getResources().getColor(R.color.cpGray60, null), PorterDuff.Mode.SRC_IN);
            labelText = context.getString(R.string.ready);
            color = context.getColor(R.color.cpGray60);
            binding.iconView.setBackground(checkIcon);
            if (!type.equals("upload") && !type.equals("download") && !type.equals("connecting")) {
                HISeries series = (HISeries) binding.chartView.getOptions().getSeries().get(0);
                series.setData(new ArrayList<>(Arrays.asList(0)));
            }
        }

        binding.labelText.setText(labelText);
        binding.labelText.setTextColor(color);
        binding.noteText.setText(String.format(Locale.US,"%.2f", speed));
    }

    /**
     * Makes the chart containers visible and installs freshly built options. requestLayout asks
     * for the newly visible views to be measured and laid out again.
     */
    public void initGauge() {
        binding.chartContainer.setVisibility(View.VISIBLE);
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.chartView.setVisibility(View.VISIBLE);
        binding.chartView.setOptions(buildChartOptions());
        requestLayout();
    }

    /**
     * updateGauge receives the unscaled speed, which interpolateValue caps at 1000 for the gauge
     * position.
     */
    public void setValues(double speed, String networkType) {
        //scale speed down for the small display
        binding.noteText.setText(String.format(Locale.US,"%.2f", speed * 0.000008));
        //update chart and labels
        updateGauge(speed, networkType);
    }

    public ViewSpeedoMeter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public ViewSpeedoMeter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }
}
