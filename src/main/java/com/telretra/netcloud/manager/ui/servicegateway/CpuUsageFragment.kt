/*
 * Shows a device's CPU usage as a line chart on the service gateway screen. A view model scoped to
 * the activity broadcasts refresh requests, and one aimed at all graphs or at CPU usage makes this
 * fragment ask its own view model for data. The fragment then follows that view model's screen
 * state to show the progress bar, the chart or the error panel. The error panel's reload button
 * sends a CPU-only refresh back through the shared view model, and every handler writes to
 * binding, so they rely on inflateView having run first.
 */
package com.telretra.netcloud.manager.ui.servicegateway

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.highsoft.highcharts.common.hichartsclasses.HILine
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HISeries
import com.highsoft.highcharts.common.HIColor
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.CpuUsageViewModel
import com.telretra.netcloud.manager.model.HiChartGraphModel
import com.telretra.netcloud.manager.util.GraphUtils
import com.telretra.netcloud.manager.util.getOptions
import com.highsoft.highcharts.core.HIFunction
import app.common.ConnectionType
import app.common.ScreenState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ServiceGatewayGraphBinding
import app.event.Event
import app.event.Event.Value
import app.events.NetworkEvents
import util.ToastUtil

@AndroidEntryPoint
class CpuUsageFragment : Hilt_CpuUsageFragment() {

  private lateinit var binding: ServiceGatewayGraphBinding
  private val cpuUsageViewModel: CpuUsageViewModel by viewModels()
  /**
   * Scoped to the activity, so one dispatched refresh reaches every graph fragment that observes
   * the same state.
   */
  private val serviceGatewayViewModel: ServiceGatewayViewModel by activityViewModels()

  override fun inflateView(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
    binding = ServiceGatewayGraphBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun setUpViews() {
    serviceGatewayViewModel.state.observe(viewLifecycleOwner) {
      handleEvent(it)
    }
    observeStates()
  }

  private fun observeStates() {
    // Branches on the state's name string, so any name not matched here, including a renamed
    // constant, falls into the error branch.
    cpuUsageViewModel.currState.observe(viewLifecycleOwner) { screenState ->
      when (screenState.name) {
        "LOADING" -> {
          // INVISIBLE rather than GONE keeps the chart's space in the layout while loading.
          setSectionVisibility(View.VISIBLE, View.INVISIBLE, View.GONE)
        }
        "SUCCESS" -> {
          renderCpuChart()
        }
        "EMPTYSTATE" -> {
          applyEmptyOrErrorMessage(true)
        }
        else -> {
          applyEmptyOrErrorMessage(false)
        }
      }
    }
  }

  /**
   * Draws one line series per map entry, named by the entry's key and coloured by that key;
   * entries with a null key are skipped, so a map with two non-null keys gives two lines.
   */
  private fun renderCpuChart() {
    val cpuUsageData = cpuUsageViewModel.cpuUsageData
    val isDarkTheme = ToastUtil.isDarkMode(requireContext())
    // These formatters are JavaScript strings evaluated by Highcharts, where this.value and this.x
    // are the point's timestamp.
    val xAxisFormatter =
        HIFunction("function () { return Highcharts.dateFormat('%m/%d<br>%I:%M%p',this.value)}")
    val toolTipFormatter =
        HIFunction(
            "function () { var date = Highcharts.dateFormat('%m/%d %I:%M %p UTC',this.x); " +
                "         return '<span>'+date+'</span><br><span>CPU Usage - '+this.y+'%</span>';}"
        )
    val options = HIOptions().getOptions(
        HiChartGraphModel(
            isNightMode = isDarkTheme,
            graphTextTitle = "",
            xLabelFormatter = xAxisFormatter,
            yLabelTitle = getString(R.string.cpu_graph_yaxis_label),
            toolTipFormatter = toolTipFormatter
        )
    )
    val seriesList = arrayListOf<HISeries>()
    cpuUsageData.forEach {
      val key = it.key
      val dataList = it.value
      if (key != null) {
        val chartLineSeries = HILine()
        chartLineSeries.name = key
        chartLineSeries.data = dataList
        // Ties each series' colour to its key, so the same key gets the same colour on every
        // redraw.
        chartLineSeries.color = HIColor.initWithHexValue(GraphUtils.getColorCodeBasedOnCpu(key))
        seriesList.add(chartLineSeries)
      }
    }
    options.series = seriesList
    updateChart(options)
  }

  private fun fetchCpuUsage(networkId: String, deviceId: Int) {
    cpuUsageViewModel.fetchCpuUsageData(networkId, deviceId)
  }

  private fun applyEmptyOrErrorMessage(isEmptyState: Boolean) {
    setSectionVisibility(View.GONE, View.GONE, View.VISIBLE)
    if (isEmptyState) {
      binding.errorLayout.errorText.text = getString(R.string.no_display_data)
    } else {
      binding.errorLayout.errorText.text = getString(R.string.graph_error_text)
    }
    // Setting the listener replaces any earlier one, so repeated errors do not stack reload
    // dispatches.
    binding.errorLayout.reloadButton.setOnClickListener {
      serviceGatewayViewModel.dispatchEvent(NetworkEvents.RefreshData(ConnectionType.CPU_USAGE))
    }
  }

  private fun setSectionVisibility(progressVisibility: Int, graphVisibility: Int, errorVisibility: Int) {
    binding.progressBar.visibility = progressVisibility
    binding.usageGraph.visibility = graphVisibility
    binding.errorLayout.errorLayout.visibility = errorVisibility
  }

  private fun updateChart(options: HIOptions) {
    // Updates the existing chart in place when it already has options, and assigns options only on
    // the first render.
    if (binding.usageGraph.options != null) {
      binding.usageGraph.update(options)
    } else {
      binding.usageGraph.options = options
    }
    // The chart becomes visible only after its options are applied, hiding the progress bar and
    // error panel.
    setSectionVisibility(View.GONE, View.VISIBLE, View.GONE)
  }

  // Reloads the CPU usage when a fetch targets all graphs or the CPU graph.
  private fun handleEvent(event: Event?) {
    // Events that are not values carry no data and are ignored.
    if (event is Value) {
      val data = event.data
      if (data is ScreenState.RefreshData &&
        (data.connectionType == ConnectionType.ALL || data.connectionType == ConnectionType.CPU_USAGE)
      ) {
        fetchCpuUsage(data.networkId, data.deviceId)
      }
    }
  }

  companion object {
    fun newInstance(): CpuUsageFragment = CpuUsageFragment()
  }
}
