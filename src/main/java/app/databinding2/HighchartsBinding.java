/*
 * Abstract data-binding class for a chart layout. It exposes six views as public final fields
 * assigned once by the protected constructor: a Highcharts HIChartView with title and footer text,
 * a progress bar and two containers. It binds no variable, so callers fill the views directly.
 */
package app.databinding2;

import android.view.View;

public abstract class HighchartsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * View arguments map to the same-named fields in order. The first three arguments go to
     * ViewDataBinding.
     */
    protected HighchartsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.TextView titleText
        , com.highsoft.highcharts.core.HIChartView chartView
        , android.widget.TextView footerText
        , android.widget.ProgressBar loadingBar
        , android.widget.LinearLayout containerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.chartView = chartView;
        this.footerText = footerText;
        this.loadingBar = loadingBar;
        this.containerLayout = containerLayout;
    }
    public final android.widget.FrameLayout container;
    public final android.widget.TextView titleText;
    /**
     * The chart is drawn by this Highcharts view; loadingBar and footerText are separate views
     * beside it.
     */
    public final com.highsoft.highcharts.core.HIChartView chartView;
    public final android.widget.TextView footerText;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.LinearLayout containerLayout;

}
