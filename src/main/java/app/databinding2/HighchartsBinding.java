package app.databinding2;

import android.view.View;

/**
 * Base for a chart layout: an HIChartView in a FrameLayout, with heading, notes and a progress
 * bar. No variables are declared.
 */
public abstract class HighchartsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Subclasses pass cast views in this order. Keep each type in step with the layout or the cast
     * throws.
     */
    protected HighchartsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.TextView headingText
        , com.highsoft.highcharts.core.HIChartView lineChart
        , android.widget.TextView notesText
        , android.widget.ProgressBar pbElement
        , android.widget.LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.headingText = headingText;
        this.lineChart = lineChart;
        this.notesText = notesText;
        this.pbElement = pbElement;
        this.rootLayout = rootLayout;
    }
    public final android.widget.FrameLayout container;
    public final android.widget.TextView headingText;
    public final com.highsoft.highcharts.core.HIChartView lineChart;
    public final android.widget.TextView notesText;
    public final android.widget.ProgressBar pbElement;
    public final android.widget.LinearLayout rootLayout;

}
