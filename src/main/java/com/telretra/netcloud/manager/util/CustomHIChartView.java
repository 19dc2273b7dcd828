package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.util.AttributeSet;

import com.highsoft.highcharts.core.HIChartView;

/**
 * The chart view of the service-gateway graph panels (service_gateway_graph_layout).
 */
public class CustomHIChartView extends HIChartView {

    public CustomHIChartView(Context context) {
        super(context);
    }

    public CustomHIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
