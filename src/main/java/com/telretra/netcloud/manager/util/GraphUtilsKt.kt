@file:JvmName("GraphUtilsKt")

package com.telretra.netcloud.manager.util

import com.telretra.netcloud.manager.model.HiChartGraphModel
import d8.a_2
import e8.a0_2
import e8.e0_2
import e8.f
import e8.g_2
import e8.h0_2
import e8.h_2
import e8.i0_2
import e8.i_2
import e8.j0_2
import e8.k0_2
import e8.l_2
import e8.o_2
import e8.q_2
import e8.s_2
import e8.t_2
import e8.v_2
import java.util.ArrayList

/**
 * The receiver is never read. A fresh instance is built from data and returned.
 */
fun v_2.getOptions(data: HiChartGraphModel): v_2 {
    return v_2().also { options ->
        val chart = h_2()
        chart.k(data.graphType)

        // Night and day use the same two calls with different colours. WHITE_COLOR goes to h at
        // night and to e by day.
        if (data.isNightMode) {
            chart.e(a_2.b(GraphUtils.CARD_BACKGROUND))
            chart.h(a_2.b(GraphUtils.WHITE_COLOR))
        } else {
            chart.h(a_2.b(GraphUtils.GREY_COLOR))
            chart.e(a_2.b(GraphUtils.WHITE_COLOR))
        }
        options.i(chart)

        val series = s_2()
        series.d(false)
        val xAxis = a0_2()
        xAxis.l(e0_2())
        xAxis.g().n(series)
        options.q(xAxis)

        val navigation = i_2()
        navigation.d(false)
        options.k(navigation)

        /* ---------- Title Options --------------- */

        val titleOptions = h0_2()
        // The title and axis styles below pick their text colour by mode in the same way.
        val titleOptionsStyle = g_2()
        if (data.isNightMode) {
            titleOptionsStyle.d(GraphUtils.WHITE_HEX_COLOR)
        } else {
            titleOptionsStyle.d(GraphUtils.BLACK_HEX_COLOR)
        }
        titleOptionsStyle.f(GraphUtils.TITLE_FONT_SIZE_BIG)
        titleOptions.d(titleOptionsStyle)
        titleOptions.e(data.graphTextTitle)
        options.s(titleOptions)

        /* ---------- Axis Text Style --------------- */

        val subTitleOptionsStyle = g_2()
        if (data.isNightMode) {
            subTitleOptionsStyle.d(GraphUtils.WHITE_HEX_COLOR)
        } else {
            subTitleOptionsStyle.d(GraphUtils.BLACK_HEX_COLOR)
        }
        subTitleOptionsStyle.f(GraphUtils.TITLE_FONT_SIZE_SMALL)

        options.l(l_2().also { legend ->
            legend.d(false)
        })

        /* ---------- X Axis Options --------------- */

        val formatterX = o_2()
        formatterX.f(data.xLabelFormatter)
        formatterX.i(data.xLabelTitle)
        formatterX.h(subTitleOptionsStyle)

        val xAxes = j0_2()
        xAxes.m(GraphUtils.DATE_TIME)
        // Six hours in milliseconds, matching the DATE_TIME axis type.
        xAxes.k(GraphUtils.DATE_TIME_INTERVAL)
        xAxes.g(formatterX)

        // Only one x axis is ever supplied.
        options.u(ArrayList(listOf(xAxes)))

        /* ---------- Y Axis Options --------------- */

        val formatterY = o_2()
        formatterY.f(data.yLabelFormatter)
        formatterY.h(subTitleOptionsStyle)

        val yAxis = k0_2()
        val titleOptionsYAxis = h0_2()
        titleOptionsYAxis.e(data.yLabelTitle)
        titleOptionsYAxis.d(subTitleOptionsStyle)
        yAxis.x(titleOptionsYAxis)
        yAxis.j(formatterY)
        yAxis.l(data.yAxisMax)
        yAxis.u(data.yAxisThinkInterval)

        // Only one y axis is ever supplied.
        options.v(ArrayList(listOf(yAxis)))

        /* ---------- Tooltip Options --------------- */

        val tooltip = i0_2()
        tooltip.e(data.toolTipFormatter)

        options.t(tooltip)

        options.n(t_2().also {
            it.e(f())
            it.c().d(false)
        })

        options.m(q_2().also {
            val plotStyle = g_2()
            if (data.isNightMode) {
                it.f(a_2.b(GraphUtils.WHITE_COLOR))
            }
            it.i(plotStyle)
        })
    }
}
