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

import e8.a0_2;
import e8.b_2;
import e8.c0_2;
import e8.d0_2;
import e8.e_2;
import e8.g_2;
import e8.h0_2;
import e8.h_2;
import e8.i0_2;
import e8.i_2;
import e8.j_2;
import e8.k0_2;
import e8.l_2;
import e8.o_2;
import e8.u_2;
import e8.v_2;
import e8.w_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.databinding2.ChartCardBinding;

public class ViewSpeedoMeter extends FrameLayout {
    private ChartCardBinding binding;
    private Context context;

    public ViewSpeedoMeter(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    /**
     * Maps a speed onto the gauge's piecewise scale. Each breakpoint 0, 25, 50 … 1000 lands on the
     * next multiple of 111, so 0–100 takes as much arc as 100–1000.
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
            y = 888.0d;
        }

        // Find the indices of the two closest x values
        int i = 0;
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
            // Linear between neighbours. For example, 60 falls between 50→222 and 75→333: 222 +
            // 10*111/25 = 266.4.
            return y0 + (y - x0) * (y1 - y0) / (x1 - x0);
        } else {
            return 0;
        }
    }

    public v_2 buildChartOptions() {
        v_2 chartOptions = new v_2();
        h0_2 chartSubtitleOptions = new h0_2();
        chartSubtitleOptions.e("");
        chartOptions.s(chartSubtitleOptions);
        i_2 chartToggleOptions = new i_2();
        chartToggleOptions.d(false);
        chartOptions.k(chartToggleOptions);
        l_2 chartLegendOptions = new l_2();
        chartLegendOptions.d(false);
        chartOptions.l(chartLegendOptions);
        h_2 chartStyleOptions = new h_2();
        chartOptions.i(chartStyleOptions);
        b_2 width = new b_2();
        width.d(75);
        chartOptions.c().d(width);
        chartOptions.c().e(d8.a_2.b("ffffff"));
        chartOptions.c().k("solidgauge");
        u_2 chartTitleOptions = new u_2();
        chartOptions.o(chartTitleOptions);
        e8.a_2 gauge = new e8.a_2();
        gauge.d(25);
        chartOptions.e().d(gauge);
        w_2 gaugePaneOptions = new w_2();
        e_2 paneBackgroundShape = new e_2();
        paneBackgroundShape.d(d8.a_2.b("5b636b"));
        paneBackgroundShape.e(0);
        paneBackgroundShape.f("85%");
        paneBackgroundShape.g("100%");
        paneBackgroundShape.h("arc");
        gaugePaneOptions.d(new ArrayList<e_2>(Arrays.asList(paneBackgroundShape)));
        gaugePaneOptions.e(new ArrayList<String>(Arrays.asList("50%", "58%")));
        gaugePaneOptions.f(135);
        gaugePaneOptions.g("180");
        gaugePaneOptions.h(-135);
        chartOptions.p(gaugePaneOptions);

        a0_2 chartYAxis = new a0_2();
        c0_2 chartSeries1 = new c0_2();
        chartSeries1.l(false);
        chartYAxis.j(chartSeries1);
        d0_2 tickOptions = new d0_2();
        chartYAxis.k(tickOptions);
        j_2 seriesDataLabels = new j_2();
        seriesDataLabels.e(0);
        seriesDataLabels.k(true);
        chartYAxis.f().k(new ArrayList<j_2>(Arrays.asList(seriesDataLabels)));
        chartYAxis.f().t("85%");
        chartOptions.q(chartYAxis);
        i0_2 chartFlagOptions = new i0_2();
        chartFlagOptions.d(false);
        chartOptions.t(chartFlagOptions);
        k0_2 gaugeSeriesOptions = new k0_2();
        o_2 seriesLabels = new o_2();
        gaugeSeriesOptions.j(seriesLabels);
        // The 888 and 111 below match the top output and step of interpolateValue. formatTickLabel
        // turns exactly those multiples back into speeds, so the three must change together.
        gaugeSeriesOptions.c().e(12);
        g_2 tooltipOptions = new g_2();
        gaugeSeriesOptions.c().h(tooltipOptions);
        gaugeSeriesOptions.c().d().d("#5b636b");
        gaugeSeriesOptions.c().d().e("proxima-nova");
        gaugeSeriesOptions.c().d().f("13px");
        gaugeSeriesOptions.c().d().g("600");
        gaugeSeriesOptions.p(null);
        gaugeSeriesOptions.q(0);
        gaugeSeriesOptions.w(0);
        gaugeSeriesOptions.n(0);
        gaugeSeriesOptions.l(888);
        gaugeSeriesOptions.o(d8.a_2.b("008da8"));
        gaugeSeriesOptions.m(d8.a_2.b("008da8"));
        gaugeSeriesOptions.u(111);
        // Highcharts calls this in the chart's context with the "value" property named here.
        gaugeSeriesOptions.c().f(new HIFunction(args -> {
            HIChartContext options = (HIChartContext) args;
            return formatTickLabel(options);
        }, new String[]{"value"}));
        chartOptions.v(new ArrayList<>(Arrays.asList(gaugeSeriesOptions)));
        c0_2 chartSeries = new c0_2();
        chartSeries.o("fill");
        chartSeries.s("solidgauge");
        j_2 seriesDataLabels1 = new j_2();
        seriesDataLabels1.i(new HIFunction("function () { return null }"));
        chartSeries.k(new ArrayList<>(Arrays.asList(seriesDataLabels1)));
        chartSeries.j(new ArrayList<>(Arrays.asList(seriesDataLabels1)));
        chartOptions.r(new ArrayList<>(Arrays.asList(chartSeries)));

        // Only explicit night or day modes replace the colour passed to the same setter earlier.
        // An undefined mode keeps that earlier colour.
        int nightModeFlags = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                chartOptions.c().e(d8.a_2.e(23, 23, 23, 1d));
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                chartOptions.c().e(d8.a_2.e(250, 250, 251, 1d));
                break;
        }

        return chartOptions;
    }

    /**
     * Turns a gauge position back into the speed label. The Double's string form must match
     * exactly, such as "111.0". Any other position, including 0.0, becomes "0".
     */
    private static String formatTickLabel(HIChartContext args) {
        // A missing property becomes the string "null" and so falls to the "0" label.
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
     * The type is compared with equals, so it must not be null. Any value other than upload,
     * download or connecting shows the grey "ready" state with the gauge at 0.
     */
    public void updateSpeedDisplay(double speed, String type) {
        String labelText = "";
        int color = 0;

        if(type.equals("upload")) {
            labelText = context.getString(R.string.tcp_upload);
            color = context.getColor(R.color.cpTeal);
            binding.iconView.setBackgroundResource(R.drawable.ic_upload_small);

            c0_2 series = (c0_2) binding.chartView.getOptions().g().get(0);
            series.j(new ArrayList<>(Arrays.asList(interpolateValue(Double.valueOf(speed)))));
        } else if(type.equals("download")) {
            labelText = context.getString(R.string.tcp_download);
            color = context.getColor(R.color.cpTeal);
            binding.iconView.setBackgroundResource(R.drawable.ic_downloadsmall);

            c0_2 series = (c0_2) binding.chartView.getOptions().g().get(0);
            series.j(new ArrayList<>(Arrays.asList(interpolateValue(Double.valueOf(speed)))));
        } else if(type.equals("connecting")) {
            labelText = context.getString(R.string.connecting);
            color = context.getColor(R.color.cpTeal);
            binding.iconView.setBackgroundResource(R.drawable.ic_connect);
            c0_2 series = (c0_2) binding.chartView.getOptions().g().get(0);
            series.j(new ArrayList<>(Arrays.asList(0)));
        } else {
            // mutate() keeps the grey tint on this copy, so other users of the same check drawable
            // are not tinted.
            Drawable checkIcon = ContextCompat.getDrawable(context, R.drawable.baseline_check_circle_black_18dp).mutate();
            checkIcon.setColorFilter(context.getResources().getColor(R.color.cpGray60, null), PorterDuff.Mode.SRC_IN);
            labelText = context.getString(R.string.ready);
            color = context.getColor(R.color.cpGray60);
            binding.iconView.setBackground(checkIcon);
            if (!type.equals("upload") && !type.equals("download") && !type.equals("connecting")) {
                c0_2 series = (c0_2) binding.chartView.getOptions().g().get(0);
                series.j(new ArrayList<>(Arrays.asList(0)));
            }
        }

        binding.labelText.setText(labelText);
        binding.labelText.setTextColor(color);
        // The speed is always printed with two decimals and a dot separator because Locale.US is
        // used.
        binding.noteText.setText(String.format(Locale.US,"%.2f", speed));
    }

    public void showChart() {
        binding.chartContainer.setVisibility(View.VISIBLE);
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.chartView.setVisibility(View.VISIBLE);
        binding.chartView.setOptions(buildChartOptions());
        requestLayout();
    }

    public void setValues(double speed, String networkType) {
        //scale speed down for the small display
        binding.noteText.setText(String.format(Locale.US,"%.2f", speed * 0.000008));
        //update chart and labels
        updateSpeedDisplay(speed, networkType);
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
