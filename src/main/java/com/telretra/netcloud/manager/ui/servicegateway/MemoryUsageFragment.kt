/*
 * Shows a device's memory usage as an area chart inside a screen it shares with other gateway
 * panels. A refresh from the activity-scoped gateway view model is passed on as a memory query to
 * this fragment's own view model, but only when it targets all panels or memory usage. That view
 * model's state then picks one of three views to show: the progress bar, the chart, or the error
 * layout with a retry button. setUpViews registers both observers and reads binding, so
 * inflateView must run first.
 */
package com.telretra.netcloud.manager.ui.servicegateway

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.highsoft.highcharts.common.hichartsclasses.HIArea
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HISeries
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.HIColor
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.HiChartGraphModel
import com.telretra.netcloud.manager.util.getOptions
import com.highsoft.highcharts.core.HIFunction
import app.common.ConnectionType
import app.common.MemoryUsageState
import app.common.ScreenState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ServiceGatewayGraphBinding
import app.event.Event
import app.events.MemoryQueries
import app.events.NetworkEvents
import util.ToastUtil

@AndroidEntryPoint
class MemoryUsageFragment : Hilt_MemoryUsageFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MemoryUsageFragment()
    }

    private lateinit var binding: ServiceGatewayGraphBinding
    private val memoryUsageViewModel: MemoryUsageViewModel by viewModels()
    /**
     * Because this view model is scoped to the activity, refresh events are shared with the host
     * and with sibling fragments.
     */
    private val serviceGatewayViewModel by activityViewModels<ServiceGatewayViewModel>()

    override fun inflateView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        binding = ServiceGatewayGraphBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews() {
        // Both observers follow viewLifecycleOwner, so callbacks stop when the view is destroyed
        // and never touch a stale binding.
        serviceGatewayViewModel.state.observe(viewLifecycleOwner, ::onUsageStateChanged)
        memoryUsageViewModel.state.observe(viewLifecycleOwner, ::onDisplayStateChanged)

        //Set Texts
        binding.graphTitle.text = getString(R.string.memory_title)
    }

    private fun onUsageStateChanged(event: Event) {
        when(event){
            is Event.Value -> {
                val screenState = event.data
                // Other connection types belong to other panels, so they are ignored here.
                if(screenState is ScreenState.RefreshData
                    && (screenState.connectionType == ConnectionType.ALL
                            || screenState.connectionType == ConnectionType.MEMORY_USAGE))
                {
                    dispatchPageRequest(screenState.deviceId, screenState.networkId)
                }
            }
            else -> Unit
        }
    }

    private fun dispatchPageRequest(deviceId: Int, networkId: String) {
        memoryUsageViewModel.dispatchEvent(MemoryQueries.GetMemoryData(deviceId, networkId))
    }

    private fun onDisplayStateChanged(event: Event) {
        when(event){
            is Event.Value -> {
                when(val state = event.data) {
                    is MemoryUsageState.MemoryErrorState -> showPlaceholderText(state.isEmptyList)
                    is MemoryUsageState.MemoryUsageData -> renderChart(state.memoryData)
                    is MemoryUsageState.MemoryEmpty -> setViewVisibilities(progressVisibility = View.VISIBLE, graphVisibility = View.GONE, errorVisibility = View.GONE)
                }
            }
            else -> Unit
        }
    }

    /**
     * The x-axis and tooltip formatters pass x to Highcharts.dateFormat, so each row's first
     * element is read as a time in milliseconds.
     */
    private fun renderChart(list: ArrayList<Array<Long?>>){
        val xAxisLabelFormat = HIFunction("function () { return Highcharts.dateFormat('%m/%d<br>%I:%M%p',this.value)}")
        val yAxisLabelFormat = HIFunction("function () { return '<span>'+(this.value) +'</span>%';}")
        val tooltipFormatter = HIFunction("function () { var date = Highcharts.dateFormat('%m/%d %I:%M %p UTC',this.x);" +
                "          return '<span>'+date+'</span><br><span>Memory Usage - '+this.y+'Mbps</span>';}")

        val lineChart = HiChartGraphModel(ToastUtil.isDarkMode(requireContext()), "area", "", "", xAxisLabelFormat, yAxisLabelFormat, "", 100, 50, tooltipFormatter)
        val options = HIOptions().getOptions(lineChart)
        val line: HISeries = HIArea().apply {
            color = HIColor.initWithHexValue("32A2B8")
            setShowInLegend(false)
            setData(list)
            zIndex = 0
            // setMarker must come before the next line, which dereferences marker.
            setMarker(HIMarker())
            marker.enabled = false
        }

        options.series = arrayListOf(line)
        // The first render assigns the options, and later renders call update so the existing
        // chart is redrawn in place.
        if(binding.usageGraph.options == null) {
            binding.usageGraph.options = options
        } else {
            binding.usageGraph.update(options)
        }
        // The chart becomes visible only after its options are set, and the progress and error
        // views are hidden.
        setViewVisibilities(View.GONE, View.VISIBLE, View.GONE)
    }

    private fun setViewVisibilities(progressVisibility: Int, graphVisibility: Int, errorVisibility: Int){
        binding.progressBar.visibility = progressVisibility
        binding.usageGraph.visibility = graphVisibility
        binding.errorLayout.errorLayout.visibility = errorVisibility
    }

    private fun showPlaceholderText(isEmpty: Boolean){
        setViewVisibilities(View.GONE, View.GONE, View.VISIBLE)
        if(isEmpty){
            binding.errorLayout.errorText.text = getString(R.string.no_display_data)
        } else {
            binding.errorLayout.errorText.text = getString(R.string.graph_error_text)
        }
        // setOnClickListener replaces any earlier listener, so repeated errors do not stack retry
        // handlers.
        binding.errorLayout.reloadButton.setOnClickListener {
            onRetryClicked()
        }
    }

    private fun onRetryClicked() {
        // Retry does not query memory directly because this fragment stores no device or network
        // id. Instead it asks the shared view model for a MEMORY_USAGE refresh.
        serviceGatewayViewModel.dispatchEvent(NetworkEvents.RefreshData(ConnectionType.MEMORY_USAGE))
    }
}
