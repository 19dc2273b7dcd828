/*
 * Mutable settings holder for a Highcharts graph: a night-mode flag, texts, y-axis limits and
 * HIFunction formatters, all defaulted so callers set only what they need.
 */
package com.telretra.netcloud.manager.model

import com.highsoft.highcharts.core.HIFunction

data class HiChartGraphModel(
    var isNightMode: Boolean = false,
    var graphType: String = "area",
    var graphTextTitle: String = "",
    var xLabelTitle: String = "",
    var xLabelFormatter: HIFunction? = null,
    var yLabelFormatter: HIFunction? = null,
    var yLabelTitle: String = "",
    var yAxisMax: Long? = null,
    var yAxisThinkInterval: Long? = null,
    var toolTipFormatter: HIFunction? = null
)
