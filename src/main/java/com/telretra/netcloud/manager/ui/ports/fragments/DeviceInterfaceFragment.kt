/*
 * Shows a data-bound live-stats overview for one device interface and turns the view model's
 * navigation effects into screen changes. The layout is bound to a fragment-scoped
 * LiveStatsOverviewViewModel, whose state stream is observed once the view exists. Each
 * Event.Value carries an InterfaceEffect; a NavigateEffect opens its destination for the device
 * held in the activity-scoped DeviceDetailsDataViewModel, then resets the overview model.
 */
package com.telretra.netcloud.manager.ui.ports.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding2.DeviceInterfaceBinding
import app.effects.InterfaceEffect
import app.event.Event
import app.livestats.LiveStatsOverviewViewModel
import com.telretra.netcloud.manager.common.base.BaseFragment
import com.telretra.netcloud.manager.model.DeviceDetailsDataViewModel
import com.telretra.netcloud.manager.ui.BaseActivity

class DeviceInterfaceFragment :
    BaseFragment() {

    /**
     * Scoped to this fragment, so each fragment instance gets its own overview model and its state
     * does not outlive the fragment.
     */
    private val interfaceViewModel: LiveStatsOverviewViewModel by viewModels(
        ownerProducer = { this }
    )
    /**
     * Shared with the host activity; it supplies the device that navigation targets.
     */
    private val deviceViewModel: DeviceDetailsDataViewModel by activityViewModels()

    private fun handleEffect(effect: InterfaceEffect) {
        when (effect) {
            is InterfaceEffect.NavigateEffect -> {
                // Navigation is attempted before the reset, and the reset runs even when no
                // navigation happens.
                notifyRouterEvent(effect.destination)
                interfaceViewModel.onReset()
            }
            else -> {}
        }
    }

    // Opens the destination for the currently selected device, if any.
    private fun notifyRouterEvent(
        destination: String
    ){
        // Does nothing unless the host is a BaseActivity and a current device is known.
        if (activity != null && activity is BaseActivity) {
            val device = deviceViewModel.getCurrentDeviceInfo() ?: return
            (activity as BaseActivity).activityHelper?.navigateToScreen(destination, device)
        }
    }
    private fun handleResult(event: Event) {
        // The payload is cast unchecked, so a value that is not an InterfaceEffect throws
        // ClassCastException; other event kinds are ignored.
        when (event) {
            is Event.Value -> handleEffect(event.data as InterfaceEffect)
            else -> {}
        }
    }

    override fun inflateView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DeviceInterfaceBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setContentBinding(interfaceViewModel)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing on the view lifecycle stops callbacks once the view is destroyed and
        // re-subscribes when a new view is created.
        interfaceViewModel.state.observe(viewLifecycleOwner, ::handleResult)
    }

    override fun setUpViews() {

    }

    companion object {

        fun create(
        ): DeviceInterfaceFragment {
            return DeviceInterfaceFragment().apply {
                // The arguments bundle is empty.
                arguments = Bundle().apply {

                }
            }
        }
    }
}
