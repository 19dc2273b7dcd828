/*
 * Shows a two-column grid of dashboard cards whose visibility flags come from a view model shared
 * across the activity, and opens a detail dialog when a card is tapped. When the view is created,
 * the fixed list of five card items is rebuilt, a LiveData observer is attached, and the view
 * model is asked to work out which cards to show. Each loaded result builds a new adapter that
 * gets the item list, a visibility map and the click listener. Every tap handler overwrites the
 * one selectedCards list before passing it to the dialog, so getSelectedCards returns the chart
 * types of the most recent tap.
 */
package com.telretra.netcloud.manager.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.ScreenState.ServiceGatewaySiteStatus
import app.databinding2.DashboardCardBinding
import app.di.AppConstants
import com.telretra.netcloud.manager.model.DashboardListViewItem
import com.telretra.netcloud.manager.model.DashboardViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashBoardFragment : Hilt_DashBoardFragment() {
    private var _binding: DashboardCardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and it
     * outlives this fragment's view.
     */
    private val viewModel: DashboardViewModel by activityViewModels()
    private val dashboardItems = arrayListOf<DashboardListViewItem>()
    /**
     * One list reused by all tap handlers; each handler clears and refills it, so it never mixes
     * types from two taps.
     */
    private var selectedCards = ArrayList<AppConstants.DashboardItemType>()

    fun getSelectedCards(): ArrayList<AppConstants.DashboardItemType> {
        return selectedCards
    }

    companion object {
        @JvmStatic
        fun newInstance(): DashBoardFragment {
            return DashBoardFragment()
        }

    }
    /**
     * The observer is registered before checkCardsToBeShownInDashboard is called, so the result it
     * posts reaches setupRecyclerView.
     */
    private fun observeDashboardItems() {
        populateDashboardItems()
        // Created once per call and reused by every emission; each loaded emission overwrites the
        // same five keys before a new adapter receives the map.
        val showCards = HashMap<String, Any>()
        viewModel.showDashboardItems.observe(viewLifecycleOwner) { cards ->
            if (cards.isLoaded == true) {
                showCards["showHealthCard"] = cards.showHealthCard
                showCards["showModemUsageCard"] = cards.showModemUsageCard
                showCards["showSecurityCard"] = cards.showSecurityCard
                showCards["showTrafficCard"] = cards.showTrafficCard
                showCards["NETCLOUD_EXCHANGE"] = cards.showNetcloudExchange
                setupRecyclerView(showCards)
            }
        }
        viewModel.checkCardsToBeShownInDashboard()
    }
    private fun populateDashboardItems() {
        // dashboardItems is a field that outlives the view, so without this clear a recreated view
        // would append a second set and hold ten items instead of five.
        dashboardItems.clear()
        dashboardItems.add(
            DashboardListViewItem(
                AppConstants.DashboardItemType.DASHBOARD_HEALTH_ITEM
            )
        )
        dashboardItems.add(
            DashboardListViewItem(
                AppConstants.DashboardItemType.DASHBOARD_MODEM_USAGE_ITEM
            )
        )
        dashboardItems.add(
            DashboardListViewItem(
                AppConstants.DashboardItemType.DASHBOARD_TRAFFIC_ITEM
            )
        )
        dashboardItems.add(
            DashboardListViewItem(
                AppConstants.DashboardItemType.DASHBOARD_SECURITY_ITEM
            )
        )
        dashboardItems.add(
            DashboardListViewItem(
                AppConstants.DashboardItemType.DASHBOARD_SERVICE_GATEWAY
            )
        )

    }
    private fun setupRecyclerView(showCards: HashMap<String, Any>) {
        // Replaces both the layout manager and the adapter on every loaded emission, so the grid
        // is rebuilt from the latest visibility map.
        binding.cardsView.layoutManager =  GridLayoutManager(context, 2)
        binding.cardsView.adapter = DashboardAdapter(
            this,
            dashboardItems,
            showCards,
            cardListener
        )

    }
    /**
     * Each handler does nothing when the fragment is not attached to an activity. Each dialog is
     * shown under its own tag, for example "healthCardDetail" with three chart types.
     */
    private val cardListener = object: CardClickListener {

        override fun onModemUsageDetail() {
            if (activity != null) {
                selectedCards.clear()
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_MODEM_USAGE_DETAIL)
                DashBoardDialogFragment.newInstance(selectedCards, null)
                    .show(activity!!.supportFragmentManager, "modemUsageCardDetail")
            }
        }

        override fun onHealthDetail() {
            if (activity != null) {
                selectedCards.clear()
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_ENHANCED_WAN_UPTIME)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_CELLULAR_HEALTH)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_CELLULAR_HEALTH_BY_CARRIER)
                DashBoardDialogFragment.newInstance(selectedCards, null)
                    .show(activity!!.supportFragmentManager, "healthCardDetail")
            }
        }

        override fun onClientDetail() {
            if (activity != null) {
                selectedCards.clear()
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_CLIENT_TRAFFIC)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_CLIENT_SOURCE)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_CLIENT_CONNECTED)
                DashBoardDialogFragment.newInstance(selectedCards, null)
                    .show(activity!!.supportFragmentManager, "clientCardDetail")
            }
        }

        // The only handler that passes a non-null site status on to the dialog; siteStatus itself
        // may still be null.
        override fun onServiceGatewayDetail(siteStatus: ServiceGatewaySiteStatus?) {
            if (activity != null) {
                selectedCards.clear()
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_SITE_STATUS)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_INTERFACE_STATUS)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_BAND_WIDTH)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_CPU_USAGE)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_MEMORY_USAGE)
                DashBoardDialogFragment.newInstance(selectedCards, siteStatus)
                    .show(activity!!.supportFragmentManager, "ServiceGateWay")
            }

        }

        override fun onSecurityDetail() {
            if (activity != null) {
                selectedCards.clear()
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_SECURITY_LIST)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_WEB_THREATS)
                selectedCards.add(AppConstants.DashboardItemType.DASHBOARD_POLICY_VIOLATION)
                DashBoardDialogFragment.newInstance(selectedCards, null)
                    .show(activity!!.supportFragmentManager, "securityCardDetail")
            }

        }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       // attachToParent is false because the fragment manager adds the returned root view to the
       // container itself.
       _binding = DashboardCardBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and then clearing the field drops this fragment's references to the destroyed
        // views.
        _binding?.unbind()
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDashboardItems()
    }
    /**
     * Implemented by cardListener, which the adapter receives; each method opens the detail dialog
     * for one card type.
     */
    interface CardClickListener {
        fun onModemUsageDetail()
        fun onHealthDetail()
        fun onClientDetail()
        fun onServiceGatewayDetail(siteStatus: ServiceGatewaySiteStatus?)
        fun onSecurityDetail()
    }

}
