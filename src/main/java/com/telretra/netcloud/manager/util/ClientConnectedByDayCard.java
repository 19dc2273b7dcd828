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
import com.highsoft.highcharts.core.e_2;

import d8.a_2;

import e8.a0_2;
import e8.c0_2;
import e8.g_2;
import e8.h0_2;
import e8.h_2;
import e8.i0_2;
import e8.i_2;
import e8.j0_2;
import e8.k0_2;
import e8.l_2;
import e8.o_2;
import e8.q_2;
import e8.r_2;
import e8.v_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.databinding2.ChartViewBinding;

/**
 * Chart of connected clients per day. Every method below needs mBinding, which only the (Context,
 * AttributeSet) constructor sets up through init.
 */
public class ClientConnectedByDayCard extends FrameLayout {

    private Context context;
    private ChartViewBinding mBinding;

    public ClientConnectedByDayCard(@NonNull Context context) {
        super(context);
    }

    public ClientConnectedByDayCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClientConnectedByDayCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClientConnectedByDayCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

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
        v_2 options = new v_2();
        h0_2 title = new h0_2();
        title.e("");
        options.s(title);


        i_2 chartToggleOption = new i_2();
        chartToggleOption.d(false);
        options.k(chartToggleOption);

        l_2 exportingOptions = new l_2();
        exportingOptions.d(false);
        options.l(exportingOptions);

        k0_2 yAxis = new k0_2();
        h0_2 yAxisTitle = new h0_2();
        yAxis.x(yAxisTitle);
        yAxis.e().e("LAN Clients");
        yAxis.n(0);

        options.v(new ArrayList<k0_2>() {{
            add(yAxis);
        }});


        j0_2 xAxis = new j0_2();
        xAxis.m("datetime");
        o_2 xAxisTitle = new o_2();
        xAxis.g(xAxisTitle);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day.
        xAxis.k(24 * 60 * 60 * 1000);
        xAxis.l();
        xAxis.j(true);
        xAxis.f(true);
        xAxis.d().g(0);
        // The chart's JavaScript formats axis labels as a short month name and day of month.
        xAxis.d().f(new e_2("function () { return Highcharts.dateFormat('%b %e',this.value)}"));

        options.u(new ArrayList<j0_2>() {{
            add(xAxis);
        }});

        q_2 dataLabels = new q_2();
        g_2 opts = new g_2();
        opts.f("12px");
        opts.g("normal");
        opts.e("proxima-nova");
        opts.d("#848C91");
        dataLabels.i(opts);
        options.m(dataLabels);

        a0_2 yAxisPlotOptions = new a0_2();
        yAxisPlotOptions.h(new r_2());
        yAxisPlotOptions.c().k(new ArrayList<>());
        yAxisPlotOptions.c().l(true);
        options.q(yAxisPlotOptions);

        ArrayList<c0_2> seriesList = new ArrayList<>();
        // Series follow the key order of CONNECTION_LABEL_MAP, not the order of dataByName. An
        // entry whose key is not in that map is never plotted.
        Set<String> keys = AppConstants.CONNECTION_LABEL_MAP.keySet();
        ArrayList<String> colorList = new ArrayList<>();
        for (String key : keys) {
            if (dataByName.containsKey(key)) {
                c0_2 chartSeries1 = new r_2();
                chartSeries1.o((String) AppConstants.CONNECTION_LABEL_MAP.get(key));
                chartSeries1.j(dataByName.get(key));
                // Colors are added in the same loop as the series, so colorList index i belongs to
                // series i. Adding a series anywhere else would shift the colors.
                colorList.add((String) AppConstants.CONNECTION_CATEGORY_MAP.get(key));
                seriesList.add(chartSeries1);
            }
        }
        i0_2 chattFlagOption = new i0_2();
        // JavaScript tooltip showing the point's weekday, month, day and year, followed by the
        // series name and the client count.
        chattFlagOption.e(new e_2("function() {" +
                "var seriesName = this.series.name;" +
                "var clients = this.y;" +
                "var day = Highcharts.dateFormat('%A, %b %e, %Y', new Date(this.x));" +
                "return day+'<br/><span style=\"color:{series.color}\">\u2022 </span> '+seriesName+': '+ clients+'<br/>';" +
                "}"));
        options.t(chattFlagOption);
        options.j(colorList);
        h_2 chartStyleOptions = new h_2();
        chartStyleOptions.l("x");
        options.i(chartStyleOptions);
        int currentNightMode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        // Only explicit light or dark mode sets a background here. Any other night-mode value sets
        // none.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                options.c().e(a_2.e(255, 255, 255, 1));
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                options.c().e(a_2.e(64, 64, 64, 1));
                break;
        }

        options.r(seriesList);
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
     * Chart, progress bar and no-data view are hidden first, so at most one of them ends up
     * visible. An unrecognised string leaves all three hidden.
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
                // Only "noData" hides chartLayout, so it has to be shown again here.
                mBinding.chart.setVisibility(View.VISIBLE);
                mBinding.chartLayout.setVisibility(View.VISIBLE);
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
