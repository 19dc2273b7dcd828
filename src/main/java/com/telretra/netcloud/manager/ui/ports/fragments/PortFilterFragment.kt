/*
 * Shows a filter dialog listing alert items from the activity-shared PortsLiveStatsViewModel and
 * reports the chosen status filters back to it. The list adapter calls onItemSelected on each
 * pick, and the fragment takes the adapter's current filter map and sort option. Pressing Apply
 * sends the names of the selected filters as a SubmitFilter event, and Cancel sends nothing.
 */
package com.telretra.netcloud.manager.ui.ports.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.FilterEvent
import filter.PortFilterAdapter
import filter.FilterSelection
import app.livestats.LiveStatsViewModelFactory
import app.livestats.PortsLiveStatsViewModel
import app.remote.AccountRemoteRepository
import app.repository.LiveStatsRepository
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.SelectableItem

/**
 * Acts as the adapter's selection listener, passed in as the adapter's first argument.
 */
class PortFilterFragment : DialogFragment(), FilterSelection.OnItemSelectedListener {
    private var adapter: PortFilterAdapter? = null

    private var selectedFilter: String? = null
    private var selectedIndex = 0
    private var filterQuery: String? = null
    /**
     * The factory is used only if the activity does not already hold this view model, so the
     * dialog and the activity share the filter state.
     */
    private val filterViewModel: PortsLiveStatsViewModel by activityViewModels {
        LiveStatsViewModelFactory(
            LiveStatsRepository(
                AccountRemoteRepository()
            )
        )
    }
    /**
     * Starts empty on every new instance, so the adapter receives no preselected filters.
     */
    private var initialFilters = LinkedHashMap<String, Any>()
    private var selectedFilters = LinkedHashMap<String, Any>()

    override fun onItemSelected(item: SelectableItem, position: Int) {
        // Replaces the map with the adapter's own map instead of copying it, so later changes in
        // the adapter show up here. The cast throws if the adapter's map is not a LinkedHashMap.
        selectedFilters = adapter?.statusFilters as LinkedHashMap<String, Any>
        selectedFilter = adapter?.sortOption
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!, R.style.CustomDialogTheme)
        val inflater = layoutInflater
        val view: View = inflater.inflate(R.layout.custom_filter_dialog, null)
        val rvAlertItems: RecyclerView = view.findViewById(R.id.alert_recycler_view)
        rvAlertItems.layoutManager = LinearLayoutManager(activity)

        // The last argument tells the adapter how many items there are, so it matches the list
        // passed just before it.
        val alertItems = filterViewModel.getAlertItems()
        adapter =
            PortFilterAdapter(
                this,
                alertItems,
                initialFilters,
                filterQuery,
                selectedIndex,
                alertItems.size
            )

        rvAlertItems.adapter = adapter

        builder.setView(view)
            .setPositiveButton(resources.getString(R.string.apply)) { dialog, which ->
                val selectedFilterNames = ArrayList(selectedFilters.keys)
                filterViewModel.dispatchEvent(FilterEvent.SubmitFilter(selectedFilterNames))
            }
            .setNegativeButton(
                resources.getString(R.string.cancel)
            ) { dialog, id -> }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // The dialog's buttons exist only after it is shown, which super.onStart does, so they are
        // looked up here rather than in onCreateDialog.
        val positiveButton = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        val negativeButton = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        positiveButton.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }
}
