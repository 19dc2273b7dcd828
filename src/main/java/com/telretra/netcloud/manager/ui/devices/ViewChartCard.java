package com.telretra.netcloud.manager.ui.devices;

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
import com.telretra.netcloud.manager.util.ScreenUtils;
import com.highsoft.highcharts.core.e_2;

import d8.a_2;
import d8.b_2;
import d8.c_2;

import e8.c0_2;
import e8.g_2;
import e8.h0_2;
import e8.h_2;
import e8.i0_2;
import e8.i_2;
import e8.j0_2;
import e8.k0_2;
import e8.l_2;
import e8.n_2;
import e8.o_2;
import e8.q_2;
import e8.r_2;
import e8.v_2;
import e8.y_2;
import e8.z_2;

import app.databinding2.HighchartsBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * A card that shows a title plus one of three states: the Highcharts chart, a loading bar, or a
 * no-data footer. Every constructor inflates the layout.
 */
public class ViewChartCard extends FrameLayout {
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
     * Adds one entry per labelTimes pair, with the Long time as key and the String label as value.
     * Order follows HashMap iteration, not time.
     */
    private ArrayList buildSeriesList(HashMap seriesValues, HashMap labelTimes, String seriesName) {
        ArrayList<c0_2> charts = new ArrayList<c0_2>();
        labelTimes.forEach((k,v)->addSeriesPoint(seriesValues, seriesName, charts, (Long) k, (String) v));
        return charts;
    }

    /**
     * Every value in seriesValues must be a non-null HashMap of series name to data. One bucket
     * holding the name is enough to return true.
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
     * Always adds an entry, even when that time has no data for the series, so the result has the
     * same length as labelTimes.
     */
    private static void addSeriesPoint(HashMap<Long, HashMap<String, ArrayList<Double>>> seriesValues, String seriesName, ArrayList<c0_2> charts, Long i, String s) {
        c0_2 dataSeries = new r_2();
        dataSeries.o(s);
        if ((seriesValues.get(i) != null)) {
            if ((seriesValues.get(i).get(seriesName)) != null) {
                dataSeries.j((ArrayList<Double>) seriesValues.get(i).get(seriesName));
                dataSeries.m(2);
            }
        }
        charts.add(dataSeries);
    }

    /**
     * tD < tG < tE are ascending thresholds. A non-null thresholds list must hold at least two
     * Doubles, index 0 and index 1. Without it, tD and tE are used.
     */
    public v_2 buildChartOptions(ArrayList thresholds, Double tD, Double tG, Double tE){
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
        v_2 chartOptions = new v_2();
        // instance calcs
        Double ranges = tE.floatValue() + (tE - tG) + 2;
        Double rangeMin = (tD.floatValue() - (tE - tG) - 2);

        // A threshold outside the padded range widens it to that value plus or minus 2.
        if(max>ranges){
            ranges = max+2;
        }
        if(min<rangeMin){
            rangeMin = min -2;
        }
        // For the RSRP example this is 66 × 0.005 = 0.33. Adding it keeps each band's first value
        // just above the previous band's last.
        Double selectionOffset = (ranges-rangeMin)*0.005;

        // initialize objects as needed
        h0_2 chartTitle = new h0_2();
        l_2 chartCredits = new l_2();
        chartTitle.e("");
        chartOptions.s(chartTitle);
        chartCredits.d(false);
        chartOptions.l(chartCredits);

        h_2 chartStyleBoost = new h_2();
        chartStyleBoost.l("x");
        chartStyleBoost.g(10);
        chartOptions.i(chartStyleBoost);
        chartStyleBoost.f(40);



        // create x axis
        j0_2 chartAxisX = new j0_2();
        chartAxisX.m("datetime");
        o_2 labels = new o_2();
        chartAxisX.g(labels);
        o_2 labelsY = new o_2();
        chartAxisX.g(labelsY);

        // Highcharts evaluates this JavaScript and prints month/day above 12-hour time.
        chartAxisX.d().f(new e_2("function () { return Highcharts.dateFormat('%m/%d<br>%I:%M %p',this.value)}"));




        // tooltip
        i0_2 tooltip = new i0_2();
        // The tooltip shows 24-hour time, the series name and the y value.
        tooltip.e(new e_2("function () { var date = Highcharts.dateFormat('%a, %b %d, %H:%M',this.x);" +
                "          var data = this.y;" +
                "          var title = this.series.name;" +
                "          return '<span>'+date+'</span><br><span>'+title+': <b>'+data+'</b></span>';" +
                "}"));

        chartOptions.t(tooltip);


        // add x axis to chart
        chartOptions.u(new ArrayList<>(Collections.singletonList(
                chartAxisX
        )));


        // create legend
        q_2 chartLegend = new q_2();
        chartLegend.l("bottom");
        chartOptions.m(chartLegend);

        i_2 chartToggleOptions = new i_2();
        chartToggleOptions.d(false);
        chartOptions.k(chartToggleOptions);

        // create y axis
        k0_2 gaugeSeries = new k0_2();

        //add title object
        gaugeSeries.x(new h0_2());
        gaugeSeries.e().e("");

        gaugeSeries.t(false);
        gaugeSeries.h(false);
        gaugeSeries.n(rangeMin);
        gaugeSeries.l(ranges);

        ArrayList values = new ArrayList();
        values.add(tD);
        values.add(tG);
        values.add(tE);
        gaugeSeries.v(values);

        gaugeSeries.f(true);

        gaugeSeries.w(0);
        gaugeSeries.k(5);

        gaugeSeries.j(new o_2());

        //add gradient object
        y_2 chartZonePoor = new y_2();
        // The four bands take (rangeMin, tD), (tD+offset, tG), (tG+offset, tE) and (tE+offset,
        // ranges) in ascending order.
        chartZonePoor.f(rangeMin);
        chartZonePoor.h(tD);
        LinkedList fill = new LinkedList();

        //add gradient object
        b_2 progressColor = new b_2(0.75f, 0f, 0f, 0f);

        //add first stop
        c_2 scn = new c_2(0f, a_2.d(255,255,255));
        fill.add(scn);
        //add second stop


        c_2 scns = new c_2(1f, a_2.d(247,195,190));
        fill.add(scns);


        chartZonePoor.e(a_2.c(progressColor, fill));
        chartZonePoor.g(new n_2());
        //add label
        chartZonePoor.c().g(getResources().getString(R.string.poor));
        chartZonePoor.c().e("left");
        chartZonePoor.c().f(new g_2());

        chartZonePoor.c().d().d("#864747");




        y_2 chartZoneFair = new y_2();
        chartZoneFair.f(tD+selectionOffset);
        chartZoneFair.h(tG);
        LinkedList fill2 = new LinkedList();

        //add gradient object
        b_2 progressColor2 = new b_2(0.75f, 0f, 0f, 0f);

        //add first stop
        c_2 scn2 = new c_2(0f, a_2.d(255,255,255));
        fill2.add(scn2);


        c_2 scns2 = new c_2(1f, a_2.d(252,211,169));
        fill2.add(scns2);


        chartZoneFair.e(a_2.c(progressColor2, fill2));
        chartZoneFair.g(new n_2());

        //add label
        chartZoneFair.c().g(getResources().getString(R.string.fair));
        chartZoneFair.c().f(new g_2());

        chartZoneFair.c().d().d("#b35e06");


        y_2 chartZoneGood = new y_2();
        chartZoneGood.f(tG+selectionOffset);
        chartZoneGood.h(tE);

        //add gradient object
        b_2 progressColor3 = new b_2(0.75f, 0f, 0f, 0f);

        //add first stop
        LinkedList fill3 = new LinkedList();

        c_2 scn3 = new c_2(0f, a_2.d(255,255,255));
        fill3.add(scn3);


        c_2 scns3 = new c_2(1f, a_2.d(211,228,180));
        fill3.add(scns3);


        chartZoneGood.e(a_2.c(progressColor3, fill3));
        chartZoneGood.g(new n_2());

        //add label
        chartZoneGood.c().g(getResources().getString(R.string.good));
        chartZoneGood.c().f(new g_2());

        chartZoneGood.c().d().d("#587028");

        // create the excellent panel

        y_2 chartZoneExcellent = new y_2();
        chartZoneExcellent.f(tE+selectionOffset);
        chartZoneExcellent.h(ranges);

        //add gradient object
        b_2 progressColor4 = new b_2(0.75f, 0f, 0f, 0f);

        //add first stop
        LinkedList fill4 = new LinkedList();

        c_2 scn4 = new c_2(0f, a_2.d(255,255,255));
        fill4.add(scn4);


        c_2 scns4 = new c_2(1f, a_2.d(83,186,128));
        fill4.add(scns4);


        chartZoneExcellent.e(a_2.c(progressColor4, fill4));
        chartZoneExcellent.g(new n_2());

        //add label
        chartZoneExcellent.c().g(getResources().getString(R.string.excellent));
        chartZoneExcellent.c().f(new g_2());

        chartZoneExcellent.c().d().d("#2b6c48");

        y_2[] zone5 = new y_2[]{
                chartZonePoor, chartZoneFair, chartZoneGood, chartZoneExcellent
        };
        gaugeSeries.r(new ArrayList<>(Arrays.asList(zone5)));


        //add threshold lines

        z_2 chartPlotLine = new z_2();
        chartPlotLine.d(a_2.d(233,98,86));
        chartPlotLine.f(5);
        chartPlotLine.e(tD);

        z_2 chartPlotLine2 = new z_2();
        chartPlotLine2.d(a_2.d(248,153,55));
        chartPlotLine2.f(5);
        chartPlotLine2.e(tG);

        z_2 chartPlotLine3 = new z_2();
        chartPlotLine3.d(a_2.d(178, 207, 122));
        chartPlotLine3.f(5);
        chartPlotLine3.e(tE);
        z_2[] plot = new z_2[]{
                chartPlotLine, chartPlotLine2, chartPlotLine3
        };
        gaugeSeries.s(new ArrayList<>(Arrays.asList(plot)));

        chartOptions.v(new ArrayList<>(Collections.singletonList(
                gaugeSeries
        )));




        // set custom colors if wanted
        String[] colorStrings = {"#32A2B8", "#8bbc21", "#F89937", "#65C18D", "#1aadce", "#B2CF79",
                "#2f7ed8", "#492970", "#77a1e5", "#91e8e1", "#f28f43", "#910000",
                "#a6c96a", "#e4d354", "#f45b5b", "#c42525"};
        chartOptions.j(new ArrayList<>(Arrays.asList(colorStrings)));

        // check dark mode:

        int nightModeFlags =
                this.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // label styles
        g_2 tooltipOptions = new g_2();
        chartAxisX.d().h(tooltipOptions);

        g_2 tooltipOptions1 = new g_2();
        gaugeSeries.c().h(tooltipOptions1);

        // Any other mode, such as UI_MODE_NIGHT_UNDEFINED, skips both branches and leaves the
        // background untouched.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_NO:

                // adjust tick labels to grey for lighter background colors
                chartAxisX.d().d().d("#848c91");
                gaugeSeries.c().d().d("#848c91");


                chartOptions.m(new q_2());
                chartOptions.d().i(new g_2());
                chartOptions.d().c().d("#000000");

                a_2 colorFive = a_2.e(0, 0, 0, 0.0);
                chartOptions.c().e(colorFive);

                binding.chartView.setBackgroundColor(-1);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // adjust ticks label to white for darker background colors
                chartAxisX.d().d().d("#ffffff");
                gaugeSeries.c().d().d("#ffffff");


                chartOptions.m(new q_2());
                chartOptions.d().i(new g_2());
                chartOptions.d().c().d("#ffffff");

                a_2 colorFour1 = a_2.e(0, 0, 0, 0.0);
                chartOptions.c().e(colorFour1);

                binding.chartView.setBackgroundColor(-7829368);
                break;
        }

        return chartOptions;
    }

    public void initBinding(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches to this view. Every constructor calls this, so binding is set once construction
        // finishes.
        binding = DataBindingUtil.inflate(inflater, R.layout.card_chart, this, true);
    }

    /**
     * thresholds must be non-null, and m_range must hold at least two Numbers.
     */
    public void updateChart(String chartTitle, HashMap chartData, HashMap chartLabels, HashMap thresholds, ArrayList m_range, boolean isRsrp){
        // isRsrp draws the chart even when the title's series is missing; a null chartData still
        // shows no data.
        if(chartData == null || (!containsSeries(chartTitle, chartData) && !isRsrp)){
            setView("noData");
        }
        else{
            setView("chartView");

            v_2 chartOptions = new v_2();
            ArrayList t = (ArrayList) thresholds.get(chartTitle);
            // Each metric passes its ascending thresholds. An unlisted title keeps the blank
            // options created above.
            switch (chartTitle){
                case("RSRP 5G High-Band"):
                case("RSRP 5G"):
                case("RSRP"):
                    chartOptions = buildChartOptions(t, -111d, -103d, -85d);
                    break;
                case("RSRQ 5G High-Band"):
                case("RSRQ 5G"):
                case("RSRQ"):
                    chartOptions = buildChartOptions(t, -12d, -9d, -5d);
                    break;
                case("RSSI"):
                    chartOptions = buildChartOptions(t, -85d, -75d, -65d);
                    break;
                case("SINR 5G High-Band"):
                case("SINR 5G"):
                case("SINR"):
                    chartOptions = buildChartOptions(t, 7d, 10d, 12.5);
                    break;
            }

            binding.chartView.setOptions(chartOptions);
            ((j0_2)binding.chartView.getOptions().h().get(0)).h((Number)m_range.get(1));
            ((j0_2)binding.chartView.getOptions().h().get(0)).i((Number)m_range.get(0));
            binding.chartView.getOptions().r(new ArrayList<>(buildSeriesList(chartData, chartLabels, chartTitle)));

            requestLayout();
            invalidate();
        }
    }

    /**
     * Does nothing until the view has layout params. The dp value is converted to pixels.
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
     * Hides all three views, then shows one. The height returns to 260 dp on every call, so the
     * 170 dp no-data height never carries over. An unknown name leaves everything hidden.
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
