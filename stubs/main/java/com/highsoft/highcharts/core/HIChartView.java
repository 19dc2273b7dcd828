package com.highsoft.highcharts.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

/**
 * Stand-in for Highcharts Android's chart view (the library is not served). A renderer: it keeps
 * the options the app gives it and draws one plain placeholder shape instead of the chart.
 */
public class HIChartView extends RelativeLayout {
    private final Paint placeholderPaint = new Paint();
    private HIOptions options;

    public HIChartView(Context context) {
        this(context, null);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholderPaint.setColor(Color.LTGRAY);
        setWillNotDraw(false);
    }

    public HIOptions getOptions() {
        return options;
    }

    public void setOptions(HIOptions options) {
        this.options = options;
        invalidate();
    }

    public void update(HIOptions options) {
        setOptions(options);
    }

    public void reload() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), placeholderPaint);
    }
}
