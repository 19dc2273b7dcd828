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
import com.highsoft.highcharts.core.e_2;

import d8.a_2;

import e8.a0_2;
import e8.b_2;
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
 * Chart of data usage per day. Only the (Context, AttributeSet) constructor inflates the layout
 * and sets the title, and every other method depends on mBinding.
 */
public class DataUsageByDayCard extends FrameLayout {

    private Context context;
    private ChartViewBinding mBinding;

    public DataUsageByDayCard(@NonNull Context context) {
        super(context);
    }

    public DataUsageByDayCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.client_connected_day_card, this, true);
        // Reuses the client_connected_day_card layout and also shows its title row with the
        // data_usage text.
        mBinding.titleText.setVisibility(View.VISIBLE);
        mBinding.titleText.setText(context.getString(R.string.data_usage));
    }

    public DataUsageByDayCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DataUsageByDayCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Method to create a custom highchart view for the data usage by day view.
     *
     * @param dataByName series name as key and assigned chart entries as value.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void customChartConfig(HashMap<String, ArrayList<Number[]>> dataByName) {
        v_2 options;
        // Existing chart options are reused, so a second call changes the same options object
        // instead of starting fresh.
        if (mBinding.chart.getOptions() == null) {
            options = new v_2();
        } else {
            options = mBinding.chart.getOptions();
        }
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
        yAxis.i(0);
        h0_2 yAxisTitle = new h0_2();
        yAxis.x(yAxisTitle);
        yAxis.e().e(" ");
        yAxis.n(0);
        yAxis.g(true);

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
        xAxis.j(false);
        xAxis.f(true);
        xAxis.d().g(0);
        // Labels show the month number and day of month separated by a slash.
        xAxis.d().f(new e_2("function () { return Highcharts.dateFormat('%m/%e',this.value)}"));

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
        Set<String> keys = dataByName.keySet();
        for (String key : keys) {
            if (dataByName.containsKey(key)) {
                c0_2 chartSeries1 = new r_2();
                // Each series is named by its key. Series order follows the HashMap iteration
                // order, which is unspecified.
                chartSeries1.o(key);
                chartSeries1.j(dataByName.get(key));
                // Only the exact key "Unknown" is drawn gray (132, 140, 145). Every other key uses
                // (50, 162, 184).
                if (key.equals("Unknown")) {
                    chartSeries1.h(a_2.d(132, 140, 145));
                } else {
                    chartSeries1.h(a_2.d(50, 162, 184));
                }
                seriesList.add(chartSeries1);
            }
        }
        // Tooltip showing the day and the byte count in a readable unit
        i0_2 chattFlagOption = new i0_2();
        // Scales bytes by powers of 1024. For example, 1,572,864 bytes gives log base 1024 of
        // about 2.06, so i = 2 and 1572864 / 1048576 = 1.5, shown as "1.5 MB". Zero gets its own
        // branch because log(0) is -Infinity.
        chattFlagOption.e(new e_2("function() {bytes=this.y;" +
                "var clients;" +
                "var sizes = ['Bytes', 'KB', 'MB', 'GB', 'TB'];" +
                "   if (bytes == 0) clients ='0 Byte';" +
                "   else { var i = parseInt(Math.floor(Math.log(bytes) / Math.log(1024)));" +
                "   clients= (bytes / Math.pow(1024, i)).toFixed(1) + ' ' + sizes[i]; }" +
                "var day = Highcharts.dateFormat('%m/%e', new Date(this.x));" +
                "return day+'<br/>'+ clients+'<br/>';" +
                "}"));
        options.t(chattFlagOption);
        h_2 chartStyleOptions = new h_2();
        chartStyleOptions.d(new b_2());
        chartStyleOptions.l("x");
        options.i(chartStyleOptions);
        int currentNightMode = getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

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

        // On a chart that already has options, the existing g() list is cleared before the new
        // series is set, and reload() redraws the chart. The first call only sets the options.
        if (mBinding.chart.getOptions() != null && mBinding.chart.getOptions().g() != null) {
            options.g().clear();
            options.r(seriesList);
            mBinding.chart.setOptions(options);
            mBinding.chart.reload();
        } else {
            options.r(seriesList);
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
        // Card height is reset to 330 dp on every call, so leaving "noData" restores the full
        // size.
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
                // The no-data state shrinks the card to 160 dp.
                resizeCard(mBinding.listCard, 160);
                break;

            }
        }
    }

    /**
     * Does nothing while the view has no layout params. The size is given in dp and converted to
     * pixels.
     */
    public void resizeCard(View view, int size) {
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().height = (int) ScreenUtils.dpToPx(getContext(), size);
        }
    }

}
