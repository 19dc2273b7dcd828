/*
 * Binds the port detail layout to the same activity-scoped PortsLiveStatsViewModel that the ports
 * list uses. It splits the dot-separated navigation argument: the first part becomes a search
 * query, the second goes into the action bar title, and the third is kept as the port id. onResume
 * dispatches that id as LoadPorts on every resume. Back and home both dispatch an empty LoadPorts
 * and then pop the back stack.
 */
package com.telretra.netcloud.manager.ui.ports.fragments

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding2.PortDetailBinding
import app.livestats.LiveStatsViewModelFactory
import app.livestats.PortsLiveStatsViewModel
import app.remote.AccountRemoteRepository
import app.repository.LiveStatsRepository
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.common.base.BaseFragment
import app.events.FilterEvent
import util.ToastUtil

class PortsDetailFragment :
    BaseFragment() {

    /**
     * Scoped to the activity, so events sent here change the state that PortsFragment observes.
     */
    private val viewModel: PortsLiveStatsViewModel by activityViewModels(
        factoryProducer = { LiveStatsViewModelFactory(LiveStatsRepository(AccountRemoteRepository()))}
    )

    /**
     * Stays null unless the argument has at least three parts, and then onResume loads nothing.
     */
    private var portId: String? = null

    override fun setUpViews() {

    }

    private fun closeDetail (){
        // Sent before popBackStack, while this fragment is still the current destination.
        viewModel.dispatchEvent(FilterEvent.LoadPorts("", false))
        findNavController().popBackStack()
    }

    override fun inflateView(layoutInflater: LayoutInflater, group: ViewGroup?): View {

        val binding = PortDetailBinding.inflate(layoutInflater)

        binding.lifecycleOwner = this
        binding.model = viewModel

        arguments?.getString("OUTGOING_INCOMING")?.let {
            // Needs at least three dot-separated parts
            val deviceIds = it.split(".")
            // This reduces to size > 2. For example, "x.y.z" gives the query "x", the title suffix
            // "y" and the port id "z". Any parts after the third are ignored.
            if (deviceIds.isNotEmpty() && deviceIds.size > 1 && deviceIds.size > 2) {
                portId = deviceIds[2]
                viewModel.dispatchEvent(FilterEvent.Search(query = deviceIds[0]))
                (activity as AppCompatActivity)?.supportActionBar?.title = resources.getString(R.string.plain_port) + " " + deviceIds[1]
            }
        }
        // The shimmer is shown and animated as soon as the view is built, before any data arrives.
        binding.infoIcon.shimmerNoData.visibility = View.VISIBLE
        context?.let { ToastUtil.animateView(it, binding.infoIcon.shimmerContent) }

        return binding.root
    }

    override fun shouldHandleBack() = true

    override fun shouldShowOptionsMenu(): Boolean {
        return true
    }

    override fun onBackPressed() {
        closeDetail()
    }

    override fun onHomePressed() {
        closeDetail()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.ports, menu)
        setFilterVisible(menu)
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause, including when the app only goes to the background.
        viewModel.onCleared()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on each resume, so returning to this screen reloads the same port.
        portId?.let {
            viewModel.dispatchEvent(FilterEvent.LoadPorts(it))
        }
    }
}
