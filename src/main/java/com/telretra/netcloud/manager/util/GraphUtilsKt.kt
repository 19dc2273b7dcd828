/*
 * Builds a complete Highcharts options object from a HiChartGraphModel and switches colours
 * between night and day. The model supplies the chart type, titles, label and tooltip formatters,
 * and the y axis limits. The x axis is fixed to datetime with six-hour ticks. One small-font style
 * object is shared by both axes. Credits, exporting, the navigation button and spline markers are
 * turned off.
 */
@file:JvmName("GraphUtilsKt")

package com.telretra.netcloud.manager.util

import com.telretra.netcloud.manager.model.HiChartGraphModel
import com.highsoft.highcharts.common.HIColor
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HISpline
import com.highsoft.highcharts.common.hichartsclasses.HIButtonOptions
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HIChart
import com.highsoft.highcharts.common.hichartsclasses.HITooltip
import com.highsoft.highcharts.common.hichartsclasses.HICredits
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis
import com.highsoft.highcharts.common.hichartsclasses.HIExporting
import com.highsoft.highcharts.common.hichartsclasses.HILabels
import com.highsoft.highcharts.common.hichartsclasses.HILegend
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HINavigation
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import java.util.ArrayList

/**
 * A new HIOptions is filled and returned, and the receiver is neither read nor changed. Callers
 * must therefore use the return value.
 */
fun HIOptions.getOptions(data: HiChartGraphModel): HIOptions {
    return HIOptions().also { options ->
        val chart = HIChart()
        chart.setType(data.graphType)

        // Night and day use the same two calls with different colours. WHITE_COLOR goes to the plot
        // background at night and to the chart background by day.
        if (data.isNightMode) {
            chart.setBackgroundColor(HIColor.initWithHexValue(GraphUtils.CARD_BACKGROUND))
            chart.setPlotBackgroundColor(HIColor.initWithHexValue(GraphUtils.WHITE_COLOR))
        } else {
            chart.setPlotBackgroundColor(HIColor.initWithHexValue(GraphUtils.GREY_COLOR))
            chart.setBackgroundColor(HIColor.initWithHexValue(GraphUtils.WHITE_COLOR))
        }
        options.setChart(chart)

        // Markers are disabled only in the spline plot options, so other series types keep their
        // default markers.
        val marker = HIMarker()
        marker.setEnabled(false)
        val plotOptions = HIPlotOptions()
        plotOptions.setSpline(HISpline())
        plotOptions.getSpline().setMarker(marker)
        options.setPlotOptions(plotOptions)

        val credits = HICredits()
        credits.setEnabled(false)
        options.setCredits(credits)

        /* ---------- Title Options --------------- */

        val titleOptions = HITitle()
        val titleOptionsStyle = HICSSObject()
        if (data.isNightMode) {
            titleOptionsStyle.setColor(GraphUtils.WHITE_HEX_COLOR)
        } else {
            titleOptionsStyle.setColor(GraphUtils.BLACK_HEX_COLOR)
        }
        titleOptionsStyle.setFontSize(GraphUtils.TITLE_FONT_SIZE_BIG)
        titleOptions.setStyle(titleOptionsStyle)
        titleOptions.setText(data.graphTextTitle)
        options.setTitle(titleOptions)

        /* ---------- Axis Text Style --------------- */

        val subTitleOptionsStyle = HICSSObject()
        if (data.isNightMode) {
            subTitleOptionsStyle.setColor(GraphUtils.WHITE_HEX_COLOR)
        } else {
            subTitleOptionsStyle.setColor(GraphUtils.BLACK_HEX_COLOR)
        }
        subTitleOptionsStyle.setFontSize(GraphUtils.TITLE_FONT_SIZE_SMALL)

        options.setExporting(HIExporting().also { exporting ->
            exporting.setEnabled(false)
        })

        /* ---------- X Axis Options --------------- */

        val formatterX = HILabels()
        formatterX.setFormatter(data.xLabelFormatter)
        // The model's xLabelTitle is passed as the label format string, not as an axis title. The
        // x axis gets no title of its own.
        formatterX.setFormat(data.xLabelTitle)
        formatterX.setStyle(subTitleOptionsStyle)

        val xAxis = HIXAxis()
        // A datetime axis reads x values as epoch milliseconds, which is why the tick interval
        // below is given in milliseconds.
        xAxis.setType(GraphUtils.DATE_TIME)
        xAxis.setTickInterval(GraphUtils.DATE_TIME_INTERVAL)
        xAxis.setLabels(formatterX)

        // The setter takes a list of axes, and a one-element list gives a single x axis.
        options.setXAxis(ArrayList(listOf(xAxis)))

        /* ---------- Y Axis Options --------------- */

        val formatterY = HILabels()
        formatterY.setFormatter(data.yLabelFormatter)
        formatterY.setStyle(subTitleOptionsStyle)

        val yAxis = HIYAxis()
        val titleOptionsYAxis = HITitle()
        titleOptionsYAxis.setText(data.yLabelTitle)
        titleOptionsYAxis.setStyle(subTitleOptionsStyle)
        yAxis.setTitle(titleOptionsYAxis)
        yAxis.setLabels(formatterY)
        // The maximum and the tick spacing both come straight from the model, while the minimum is
        // left to the chart.
        yAxis.setMax(data.yAxisMax)
        yAxis.setTickInterval(data.yAxisThinkInterval)

        options.setYAxis(ArrayList(listOf(yAxis)))

        /* ---------- Tooltip Options --------------- */

        val tooltip = HITooltip()
        // Only the formatter is set, so the tooltip content comes entirely from the model's
        // formatter.
        tooltip.setFormatter(data.toolTipFormatter)

        options.setTooltip(tooltip)

        options.setNavigation(HINavigation().also {
            // The button options are set first so that getButtonOptions returns this object, which
            // is then disabled.
            it.setButtonOptions(HIButtonOptions())
            it.getButtonOptions().setEnabled(false)
        })

        options.setLegend(HILegend().also {
            // The border colour is set only at night, so by day the default stays. legendStyle has
            // no properties set, so item text keeps the default styling in both modes.
            val legendStyle = HICSSObject()
            if (data.isNightMode) {
                it.setBorderColor(HIColor.initWithHexValue(GraphUtils.WHITE_COLOR))
            }
            it.setItemStyle(legendStyle)
        })
    }
}
