/*
 * Shows the up/down state of a gateway's interfaces. Refresh requests arrive through the
 * activity-scoped ServiceGatewayViewModel. When a request targets all connections or interface
 * status, the fragment asks its own InterfaceViewModel for interface info and renders the state
 * that model publishes. Rendering switches among the loading indicator, the interface rows and the
 * error panel, and each switch shows one of them and hides the other two. The error panel's reload
 * button sends a fresh refresh request into the shared model, closing the loop.
 */
package com.telretra.netcloud.manager.ui.servicegateway

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telretra.netcloud.manager.R
import app.common.ConnectionType
import app.common.InterfaceState
import app.common.ScreenState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.InterfaceServiceGatewayBinding
import app.event.Event
import app.events.InterfaceQueries
import app.events.NetworkEvents

@AndroidEntryPoint
class InterfaceStatusFragment : Hilt_InterfaceStatusFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = InterfaceStatusFragment()
    }

    private val interfaceViewModel by viewModels<InterfaceViewModel>()
    /**
     * Activity-scoped, so refresh requests dispatched to it reach every observer in the same
     * activity, including this fragment.
     */
    private val serviceGatewayViewModel by activityViewModels<ServiceGatewayViewModel>()

    private lateinit var binding: InterfaceServiceGatewayBinding

    override fun inflateView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        binding = InterfaceServiceGatewayBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun setUpViews() {
        // Both callbacks touch the lateinit binding, so they rely on inflateView having already
        // run.
        serviceGatewayViewModel.state.observe(viewLifecycleOwner) { dispatchGatewayEvent(it) }

        interfaceViewModel.state.observe(viewLifecycleOwner) { renderInterfaceState(it) }
    }

    private fun updateEmptyState(isEmptyState: Boolean) {
        // Handles both the "no data" and "load failed" cases; only the message text below differs
        // between them.
        setSectionVisibility(View.GONE, View.GONE, View.VISIBLE)
        // The listener is re-set on every error render, which replaces rather than stacks the
        // earlier one.
        binding.errorLayout.reloadButton.setOnClickListener(this::onStatusClick)
        binding.errorLayout.errorText.text = if (isEmptyState) {
          getString(R.string.no_display_data)
        } else {
            getString(R.string.graph_error_text)
        }
    }

    private fun onStatusClick(view: View?) {
        // Only the interface-status section is asked to refresh, not ALL connection types.
        serviceGatewayViewModel.dispatchEvent(NetworkEvents.RefreshData(ConnectionType.INTERFACE_STATUS))

    }

    private fun updateInterfaceRow(status: String, interfaceName: String, statusImage: ImageView, statusText: TextView, layoutNcx: ConstraintLayout) {
        with(layoutNcx) {
            visibility = View.VISIBLE
        }
        with(statusText) {
            text = interfaceName
        }

        // Matching is exact and case-sensitive: only "up" and "Down" change the icon, so a value
        // such as "down" or "UP" keeps whatever image the row already had.
        when (status) {
            "up" -> statusImage.setImageResource(R.drawable.greentick)
            "Down" -> statusImage.setImageResource(R.drawable.redtick)
        }

    }

    private fun setSectionVisibility(progressVisibility: Int, interfaceVisibility: Int, errorVisibility: Int) {
        binding.loading.visibility = progressVisibility
        binding.interfaceLayout.visibility = interfaceVisibility
        binding.errorLayout.errorLayout.visibility = errorVisibility
    }

    private fun renderInterfaceState(event: Event) {
        if (event is Event.Value) {
            // Throws ClassCastException if the model publishes anything other than an
            // InterfaceState.
            val interfaceState: InterfaceState = event.data as InterfaceState
            if (interfaceState is InterfaceState.InterfaceErrorState) {
                // true: nothing to display; false: loading the data failed
                updateEmptyState(interfaceState.isEmptyList)

            } else if (interfaceState is InterfaceState.InterfaceEmpty) {
                // An empty state shows the loading indicator rather than a message. The empty-list
                // text comes only from the error state's flag.
                setSectionVisibility(View.VISIBLE, View.GONE, View.GONE)
            } else if (interfaceState is InterfaceState.InterfaceData) {
                // Each known interface has a fixed row in the layout
                setSectionVisibility(View.GONE, View.VISIBLE, View.GONE)

                val data = interfaceState.data

                // wan0, mgmt0 and lan0 map to statusLayout1, 2 and 3. A key absent from the map
                // leaves its row untouched, so a row shown by an earlier update keeps its old
                // status. Each value must be a String or the cast throws.
                if (data.containsKey("wan0")) {
                    val status = data.getValue("wan0") as String
                    val statusImage = binding.statusLayout1.statusImageMgmt0
                    val statusText = binding.statusLayout1.statusText3
                    val layoutNcx = binding.statusLayout1.layoutNcx
                    updateInterfaceRow(status, "wan0", statusImage, statusText, layoutNcx)
                }
                if (data.containsKey("mgmt0")) {
                    val status = data.getValue("mgmt0") as String
                    val statusImage = binding.statusLayout2.statusImageMgmt0
                    val statusText = binding.statusLayout2.statusText3
                    val layoutNcx = binding.statusLayout2.layoutNcx
                    updateInterfaceRow(status, "mgmt0", statusImage, statusText, layoutNcx)
                }
                if (data.containsKey("lan0")) {
                    val status = data.getValue("lan0") as String
                    val statusImage = binding.statusLayout3.statusImageMgmt0
                    val statusText = binding.statusLayout3.statusText3
                    val layoutNcx = binding.statusLayout3.layoutNcx

                    updateInterfaceRow(status, "lan0", statusImage, statusText, layoutNcx)
                }

            }
        }
    }

    private fun dispatchGatewayEvent(event: Event) {
        when (event) {
            is Event.Value -> {
                // Assumes every value on the shared model is a ScreenState; any other type makes
                // the cast throw.
                val screenState = event.data as ScreenState
                when (screenState) {
                    is ScreenState.RefreshData -> {
                        // For example, a refresh for some other connection type is ignored here,
                        // while ALL triggers a reload.
                        if ((screenState.connectionType == ConnectionType.ALL) || (screenState.connectionType == ConnectionType.INTERFACE_STATUS)) {
                            dispatchInterfaceEvent(screenState.deviceId, screenState.networkId)

                        }
                    }

                    else -> { /* ignored */ }
                }
            }
            else -> { /* ignored */ }
        }
    }

    /**
     * Forwards the device and network ids taken from the refresh request unchanged.
     */
    private fun dispatchInterfaceEvent(deviceId: Int, networkId: String){
        interfaceViewModel.dispatchEvent(InterfaceQueries.GetInterfaceInfo(deviceId, networkId))
    }
}
