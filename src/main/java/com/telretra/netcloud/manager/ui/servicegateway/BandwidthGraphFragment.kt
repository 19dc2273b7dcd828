/*
 * Shows bandwidth usage as an area chart inside a screen whose refreshes come from an
 * activity-scoped view model. When that view model emits a refresh state for all connections or
 * bandwidth, the fragment sends a bandwidth query to its own view model. The state that view model
 * emits then selects one of three views: the chart, the progress bar, or the error panel with a
 * retry button. A retry goes back through the shared view model, so fetching stays driven by its
 * state. inflateView must run before setUpViews, because setUpViews reads the binding.
 */
package com.telretra.netcloud.manager.ui.servicegateway

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.highsoft.highcharts.common.hichartsclasses.HIArea
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.HIColor
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.HiChartGraphModel
import com.telretra.netcloud.manager.util.getOptions
import com.highsoft.highcharts.core.HIFunction
import app.common.BandWidthState
import app.common.ConnectionType
import app.common.ScreenState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ServiceGatewayGraphBinding
import app.event.Event
import app.events.BandwidthQueries
import app.events.NetworkEvents
import util.ToastUtil

@AndroidEntryPoint
class BandwidthGraphFragment : Hilt_BandwidthGraphFragment() {
    /**
     * Scoped to this fragment, so its state holds only this graph's results; the view model below
     * is shared through the activity.
     */
    private val bandwidthViewModel by viewModels<BandwidthViewModel>()
    private val serviceGatewayViewModel by activityViewModels<ServiceGatewayViewModel>()

    /**
     * Set in inflateView; any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ServiceGatewayGraphBinding

    companion object {
        @JvmStatic
        fun newInstance() = BandwidthGraphFragment()
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ServiceGatewayGraphBinding.inflate(inflater)
        return binding.root
    }

    override fun setUpViews() {
        // Observing with viewLifecycleOwner removes both observers when the view is destroyed, so
        // callbacks never touch a stale binding.
        serviceGatewayViewModel.state.observe(viewLifecycleOwner, ::dispatchBandwidthEvent)
        bandwidthViewModel.state.observe(viewLifecycleOwner, ::dispatchGraphState)

        binding.graphTitle.text = getString(R.string.bandwidth_title)
    }

    private fun dispatchBandwidthEvent(event: Event) {
        if (event is Event.Value) {
            // Values of any other type, and any other screen state, fall through and are ignored.
            when (val screenState = event.data as Any) {
                is ScreenState.RefreshData ->{
                    // A refresh aimed at another connection type does not refetch bandwidth.
                    if (screenState.connectionType == ConnectionType.ALL ||
                        screenState.connectionType == ConnectionType.BANDWIDTH
                    ) {
                        dispatchBandwidthRequest(screenState.deviceId, screenState.networkId)
                    }
                }
            }
        }
    }

    private fun dispatchBandwidthRequest(deviceId: Int, networkId: String) {
        bandwidthViewModel.dispatchEvent(BandwidthQueries.GetBandwidthInfo(deviceId, networkId))
    }

    private fun dispatchGraphState(event: Event) {
        if (event is Event.Value) {
            when (val bandWidthState = event.data as Any) {
                is BandWidthState.BandWidthErrorState -> {
                    // isEmptyList decides the message: true shows the no-data text, false shows
                    // the error text.
                    showStatusMessage(bandWidthState.isEmptyList)
                }

                is BandWidthState.BandWidthData -> {
                    renderChart(bandWidthState.maxBandWidth, bandWidthState.bandWidthUsageData)
                }

                is BandWidthState.BandWidthEmpty -> {
                    // Arguments are progress, graph, error: the progress bar shows and the graph
                    // turns INVISIBLE, so it keeps its layout space.
                    setViewVisibilities(View.VISIBLE,View.INVISIBLE,View.GONE)
                }
            }
        }
    }

    private fun renderChart(maxBandWidth: Long, bandWidthUsageData: ArrayList<Array<Long?>>) {
        val title = String.format(getString(R.string.bandwidth_title_text), maxBandWidth)
        val xLabelFormat = HIFunction("function () { return Highcharts.dateFormat('%m/%d<br>%I:%M%p',this.value)}")
        // Each y label shows a percentage of maxBandWidth followed by the raw value; for example,
        // 50 with a maximum of 200 gives 25%(50 Mbps).
        val yLabelFormat = HIFunction("function () { return '<span>'+(this.value/${maxBandWidth})*100 +'</span>%(<span>'+this.value+' Mbps)</span>';}")
        val tooltip = HIFunction("function () { var date = Highcharts.dateFormat('%m/%d %I:%M %p UTC',this.x);" +
                "          return '<span>'+date+'</span>" +
                "<br><span>Bandwidth Usage - '+this.y+'Mbps</span>';}")
        val model =
            HiChartGraphModel(ToastUtil.isDarkMode(requireContext()),"area", title,"", xLabelFormat,yLabelFormat,"", maxBandWidth, (maxBandWidth/4),tooltip)
        val options = HIOptions().getOptions(model)

        val areaSeries = HIArea()
        val areaColor =
            HIColor.initWithHexValue("32A2B8")
        areaSeries.setColor(areaColor)
        areaSeries.setShowInLegend(false)
        // A marker must be set first, or getMarker() on the next line would have no object to
        // disable.
        areaSeries.setMarker(HIMarker())
        areaSeries.getMarker().setEnabled(false)
        areaSeries.setLineWidth(0)
        // The x labels and the tooltip pass each point's x to dateFormat, so the first element of
        // each entry is read as a timestamp.
        areaSeries.setData(bandWidthUsageData)

        options.setSeries(arrayListOf(areaSeries))
        // The first render assigns options; later renders update the chart that already exists.
        if(binding.usageGraph.options == null){
            binding.usageGraph.options = options
        }else {
            binding.usageGraph.update(options)
        }

        setViewVisibilities(View.GONE,View.VISIBLE,View.GONE)
    }

    private fun showStatusMessage(isError: Boolean) {
        setViewVisibilities(View.GONE,View.GONE, View.VISIBLE)
        binding.errorLayout.errorText.text =
            if (isError) {
                getString(R.string.no_display_data)
            } else {
                getString(R.string.graph_error_text)
            }
        // Setting the listener replaces the previous one, so repeated errors don't stack handlers.
        binding.errorLayout.reloadButton.setOnClickListener {
            clickRetry()
        }
    }

    private fun clickRetry() {
        // If the shared view model re-emits RefreshData for BANDWIDTH, dispatchBandwidthEvent
        // fetches again.
        serviceGatewayViewModel.dispatchEvent(NetworkEvents.RefreshData(ConnectionType.BANDWIDTH))
    }

    private fun setViewVisibilities(progressBarVisibility:Int, graphUsageVisibility:Int, errorLayoutVisibility:Int){
        binding.progressBar.visibility= progressBarVisibility
        binding.usageGraph.visibility= graphUsageVisibility
        binding.errorLayout.errorLayout.visibility = errorLayoutVisibility
    }
}
