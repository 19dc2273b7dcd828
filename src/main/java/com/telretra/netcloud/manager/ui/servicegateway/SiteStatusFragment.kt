/*
 * Shows a site's connection counts and switches between three sections (progress, data, error)
 * according to states from a view model shared with the host activity. setUpViews subscribes to
 * the state stream and wires the reload button. Both the reload button and a RefreshData state
 * send a FetchSiteStatus event back to the view model, and its answers arrive through the same
 * observer. The binding is lateinit, so inflateView has to run before setUpViews touches it.
 */
package com.telretra.netcloud.manager.ui.servicegateway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.common.ConnectionState
import app.common.ConnectionType
import app.common.ScreenState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.SiteStatusBinding
import app.event.Event
import app.events.NetworkEvents

@AndroidEntryPoint
class SiteStatusFragment : Hilt_SiteStatusFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): SiteStatusFragment {
            val fragment = SiteStatusFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * state stream.
     */
    private val viewModel: ServiceGatewayViewModel by activityViewModels()
    private lateinit var binding: SiteStatusBinding

    override fun inflateView(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
        binding = SiteStatusBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews() {
        viewModel.state.observe(viewLifecycleOwner) {
            onStateChanged(it)
        }
        binding.errorLayoutBinding.reloadButton.setOnClickListener {
            onRefreshClicked()
        }
    }

    private fun onRefreshClicked() {
        viewModel.dispatchEvent(NetworkEvents.FetchSiteStatus())
    }

    private fun showConnectedStatus(status: ScreenState.ServiceGatewaySiteStatus) {
        // Only CONNECTED fills in the four counts. Any other status makes the data section
        // INVISIBLE, so it keeps its space, and shows the error section.
        when (status.status) {
            ConnectionState.CONNECTED -> {
                setSectionVisibility(View.GONE, View.VISIBLE, View.GONE)
                binding.apply {
                    connectedCount.text = status.connectedCount.toString()
                    downCount.text = status.downCount.toString()
                    cautionCount.text = status.cautionCount.toString()
                    failOverCount.text = status.failOverCount.toString()
                }
            }

            else -> {
                // Show error
                setSectionVisibility(View.GONE, View.INVISIBLE, View.VISIBLE)
            }
        }
    }

    private fun onStateChanged(event: Event) {
        // Events that are not Event.Value are dropped without any change to the screen.
        if (event is Event.Value) {
            when (val data = event.data) {
                is ScreenState.ShowProgressBar -> {
                    // Progress states for other connection types are ignored, so this screen keeps
                    // whichever section it already shows.
                    if (data.type != ConnectionType.SITE_STATUS) {
                        return
                    }
                    setSectionVisibility(View.VISIBLE, View.INVISIBLE, View.GONE)
                }

                is ScreenState.ServiceGatewaySiteStatus -> {
                    showConnectedStatus(data)
                }
                is ScreenState.RefreshData -> {
                    if (data.refreshSiteStatus) {
                        // Passes true to the fetch event, unlike the reload button, which uses the
                        // no-argument form.
                        viewModel.dispatchEvent(NetworkEvents.FetchSiteStatus(true))
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Arguments apply in the order progress, data, error, and each is a View visibility constant.
     */
    private fun setSectionVisibility(
        progressVisibility: Int,
        dataVisibility: Int,
        errorVisibility: Int
    ) {
        binding.apply {
            statusProgress.visibility = progressVisibility
            dataLayout.visibility = dataVisibility
            errorLayoutBinding.errorLayout.visibility = errorVisibility
        }
    }
}
