/*
 * Lists a router's ports through an activity-scoped PortsLiveStatsViewModel. onCreate reads the
 * router from the "router" argument, and onResume dispatches LoadPorts with its deviceId. From
 * onViewCreated onward, state updates arrive as Event values. Empty shows progress, and Value
 * hides it and passes the data, as a PortsEffect, to handleEvent. Effects toggle the shimmer and
 * status text, show toasts, open the detail screen and set filterAvailable. After
 * invalidateOptionsMenu, that flag decides whether the filter menu item is enabled and whether
 * tapping it navigates.
 */
package com.telretra.netcloud.manager.ui.ports.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding2.PortMainLayoutBinding
import app.event.Event
import app.livestats.LiveStatsViewModelFactory
import app.livestats.PortsLiveStatsViewModel
import app.remote.AccountRemoteRepository
import app.repository.LiveStatsRepository
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.common.base.BaseFragment
import com.telretra.netcloud.manager.model.RouterDevice
import app.effects.PortsEffect
import app.events.FilterEvent
import util.ToastUtil

class PortsFragment :
    BaseFragment() {

    private val viewModel: PortsLiveStatsViewModel by activityViewModels(
        factoryProducer = { LiveStatsViewModelFactory(LiveStatsRepository(AccountRemoteRepository())) }
    )

    /**
     * Assigned in inflateView. The state observer is registered later, in onViewCreated, so
     * handleState always finds it set.
     */
    private lateinit var binding: PortMainLayoutBinding

    private var router: RouterDevice? = null
    /**
     * Becomes true on a Loading result, or on an error that reports hasPorts. It is never reset to
     * false except by such an error.
     */
    private var filterAvailable = false

    override fun setUpViews() {

    }

    private fun loadDevicePorts() {
        // If there is no router or deviceId, nothing is dispatched and the list stays empty.
        router?.deviceId?.let {
            viewModel.dispatchEvent(FilterEvent.LoadPorts(it))
        }
    }

    private fun finishScreen() {
        activity?.finish()
    }

    private fun handleEvent(event: PortsEffect) {
        when (event) {
            is PortsEffect.ShowError -> {
                context?.let { ToastUtil.showToast(it, event.message) }
                binding.portInfo.shimmerNoData.visibility = View.GONE
                // An error can still leave the filter enabled when it reports that ports exist.
                filterAvailable = event.hasPorts
                activity?.invalidateOptionsMenu()
            }
            is PortsEffect.PortDetail -> {
                // Builds the argument that PortsDetailFragment splits on dots. For example, ports
                // "a.b" and deviceId "d9" give "a.b.d9". With no router, the string ends in
                // "null".
                navigateToDetail(event.ports + "." + router?.deviceId)
            }
            is PortsEffect.Loading -> {
                // A Loading effect without a result changes nothing on screen.
                if (event.isResult) {
                    showPortsContent()
                    filterAvailable = true
                    activity?.invalidateOptionsMenu()
                }
            }
            is PortsEffect.EmptyState -> {
                if (event.refresh) {
                    binding.statusText.visibility = View.VISIBLE
                } else {
                    binding.statusText.visibility = View.GONE
                }
            }
        }
    }

    private fun showPortsContent() {
        binding.portInfo.shimmerNoData.visibility = View.VISIBLE
        context?.let { ToastUtil.animateView(it, binding.portInfo.shimmerContent) }
    }

    private fun navigateToDetail(portsIds: String) {
        findNavController().navigate(
            PortsFragmentDirections.toPortsDetailsFragment(
                portsIds
            )
        )
    }

    private fun handleState(event: Event) {
        when(event) {
            is Event.Value -> {
                hideProgress(binding.portActions.progressBar)
                // The cast assumes every Value carries a PortsEffect; any other type throws
                // ClassCastException.
                handleEvent(event.data as PortsEffect)
            }
            is Event.Empty -> {
                showProgress(binding.portActions.progressBar)
            }
        }
    }

    override fun inflateView(layoutInflater: LayoutInflater, group: ViewGroup?): View {

        binding = PortMainLayoutBinding.inflate(layoutInflater)

        binding.lifecycleOwner = this
        binding.setPresenter(viewModel)

        return binding.root
    }

    override fun shouldHandleBack() = true

    override fun shouldShowOptionsMenu(): Boolean {
        return true
    }

    override fun onBackPressed() {
        finishScreen()
    }

    override fun onHomePressed() {
        finishScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before onResume, which needs the deviceId to load ports.
        router = arguments?.getParcelable("router")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.ports, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.iv_filter) {
            // The tap is consumed even when the filter is unavailable, so it never reaches the
            // superclass.
            if (filterAvailable) {
                findNavController().navigate(R.id.port_filter_fragment)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onCleared()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Assumes R.menu.ports, inflated in onCreateOptionsMenu, contains iv_filter; otherwise
        // findItem returns null and the next line throws.
        val filter = menu.findItem(R.id.iv_filter)

        if (filterAvailable) {
            filter.isEnabled = true
            // 255 is fully opaque. The disabled branch leaves the alpha as it was.
            filter.icon?.alpha = 255
        } else {
            filter.isEnabled = false
            super.onPrepareOptionsMenu(menu)
        }
    }

    override fun onResume() {
        super.onResume()
        loadDevicePorts()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // re-added when it is recreated.
        viewModel.state.observe(this.viewLifecycleOwner) {
            handleState(it)
        }
    }
}
