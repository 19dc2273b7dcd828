/*
 * Abstract data-binding class for a chart card layout. It holds eight views, including a
 * Highcharts HIChartView inside a FrameLayout, as public final fields set once by the protected
 * constructor. It declares no bound variable, so callers fill the views directly.
 */
package app.databinding2;

import android.view.View;

public abstract class ChartCardBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each view argument is stored in the same-named field. _localFieldCount is passed on to
     * ViewDataBinding unchanged.
     */
    protected ChartCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.FrameLayout chartContainer
        , com.highsoft.highcharts.core.HIChartView chartView
        , android.widget.ImageView iconView
        , android.widget.TextView labelText
        , android.widget.TextView textViewStatus
        , android.widget.TextView unitText
        , android.widget.TextView noteText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.chartContainer = chartContainer;
        this.chartView = chartView;
        this.iconView = iconView;
        this.labelText = labelText;
        this.textViewStatus = textViewStatus;
        this.unitText = unitText;
        this.noteText = noteText;
    }
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.FrameLayout chartContainer;
    /**
     * The chart is drawn by this Highcharts view, which sits inside chartContainer.
     */
    public final com.highsoft.highcharts.core.HIChartView chartView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView labelText;
    public final android.widget.TextView textViewStatus;
    public final android.widget.TextView unitText;
    public final android.widget.TextView noteText;

}
