/*
 * Shows live per-port status for a router as a list of cards that can be filtered and searched. A
 * LoadPorts event with live set calls loadPortStats, which builds a request from the stored
 * account id and origin headers and observes the use case's LiveData through responseObserver.
 * handleResponse gets every emitted response and does one of three things: posts an error effect,
 * stores the port list and republishes it filtered or unfiltered, or reruns the saved search. The
 * fields ports, activeFilters, isLive and searchQuery are set by events and read when later
 * responses arrive. SubmitFilter and Search events act at once on the last stored ports, and
 * onCleared clears the use case.
 */
package app.livestats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.effects.PortsEffect
import app.events.FilterEvent
import app.listitems.PortCardItem
import app.repository.LiveStatsUseCase
import app.util.NetworkHelper
import com.telretra.domain.model.livestats.ports.request.PortsLiveStatsRequest
import com.telretra.domain.model.livestats.ports.response.PortStatu
import com.telretra.domain.model.livestats.ports.response.PortsLiveStatsResponse
import com.telretra.netcloud.manager.common.base.BaseEventViewModel
import com.telretra.netcloud.manager.model.AlertItem
import com.telretra.netcloud.manager.util.PreferenceUtil
import kotlinx.coroutines.launch

class PortsLiveStatsViewModel(
    private val liveStatsUseCase: LiveStatsUseCase
) : BaseEventViewModel() {

    /**
     * Holds the latest non-empty port_status list, which may contain null entries. Filtering and
     * searching always start from this full list.
     */
    private var ports: List<PortStatu?> = mutableListOf()
    private val _portItems = MutableLiveData<List<PortCardItem>>(emptyList())

    val portItems: LiveData<List<PortCardItem>> = _portItems

    private val _selectedPort = MutableLiveData<PortStatu?>()
    val selectedPort: LiveData<PortStatu?> = _selectedPort

    /**
     * While true, new responses refresh the card list. While false, they rerun searchPorts with
     * searchQuery instead. A Search event sets it to false, and a non-live LoadPorts sets it to
     * true.
     */
    private var isLive = true
    /**
     * Holds the option labels from the last SubmitFilter. handleResponse reapplies them to each
     * new port list, so live updates keep the chosen filters. When it is empty the unfiltered list
     * is shown.
     */
    private var activeFilters = ArrayList<String>()
    private var searchQuery: String? = null

    /**
     * Kept in a field so that one observer instance handles every response from the LiveData
     * obtained in loadPortStats.
     */
    private val responseObserver = Observer<PortsLiveStatsResponse> { response ->
        handleResponse(response)
    }

    private var alertCode = 0

    /**
     * Rows built with (false, true) head the Mode, Status and VLAN groups, and the rows with
     * (true, false) below them are the options. Option labels must exactly match the strings
     * checked in filterByEnabled, filterByLinkStatus and filterByVlan, such as "Up" or "Tagged".
     */
    fun getAlertItems(): List<AlertItem> {
        alertCode = 9
        return mutableListOf<AlertItem>().apply {
            // Mode section
            add(AlertItem("Mode", false, true))
            add(AlertItem("Enabled", true, false))
            add(AlertItem("Disabled", true, false))

            // Status section
            add(AlertItem("Status", false, true))
            add(AlertItem("Up", true, false))
            add(AlertItem("Down", true, false))

            // VLAN section
            add(AlertItem("VLAN", false, true))
            add(AlertItem("Tagged", true, false))
            add(AlertItem("Untagged", true, false))

        }
    }

    /**
     * The filter methods read activeFilters rather than a parameter, so the field is set first.
     * The three group filters run in sequence: groups combine with AND, and options within a group
     * combine with OR. For example, ["Enabled", "Down"] keeps only enabled ports whose link is
     * "down".
     */
    private fun applyFilters(filters: ArrayList<String>) {
        activeFilters = filters

        var filteredPorts = ports

        filteredPorts = filterByEnabled(filteredPorts)
        filteredPorts = filterByLinkStatus(filteredPorts)
        filteredPorts = filterByVlan(filteredPorts)
        // Keeps the first port for each port_name, so entries that share a name show as one card.
        // Null entries share the null key, so at most one survives, and toPortItems then drops it.
        filteredPorts = filteredPorts.distinctBy { it?.port_name }
        val portItems = toPortItems(filteredPorts)

        // The card list is still posted when it is empty. EmptyState only tells the screen whether
        // any port passed the filters.
        if (portItems.isEmpty()) {
            postState(PortsEffect.EmptyState(true))
        } else {
            postState(PortsEffect.EmptyState(false))
        }

        _portItems.postValue(portItems)
    }

    private fun filterByEnabled(ports: List<PortStatu?>): List<PortStatu?> {
        // With both options selected, every port with a non-null enabled flag is kept and ports
        // whose flag is null are dropped. With neither option selected, the list passes through
        // unchanged.
        if (activeFilters.contains("Enabled") && activeFilters.contains("Disabled")) {
            val enabledPorts = mutableListOf<PortStatu?>()
            ports.forEach { port ->
                if (port?.enabled == true || port?.enabled == false)
                    enabledPorts.add(port)
            }
            return enabledPorts
        } else if (activeFilters.contains("Enabled")) {
            val enabledPorts = mutableListOf<PortStatu?>()
            ports.forEach { port ->
                if (port?.enabled == true)
                    enabledPorts.add(port)
            }
            return enabledPorts
        } else if (activeFilters.contains("Disabled")) {
            val disabledPorts = mutableListOf<PortStatu?>()
            ports.forEach { port ->
                if (port?.enabled == false)
                    disabledPorts.add(port)
            }
            return disabledPorts
        }
        return ports
    }

    private fun filterByLinkStatus(ports: List<PortStatu?>): List<PortStatu?> {
        if (activeFilters.contains("Up") && activeFilters.contains("Down")) {
            val linkUpPorts = mutableListOf<PortStatu?>()
            ports.forEach { port ->
                if ((port?.link == "Up".lowercase() || port?.link == "Down".lowercase()))
                    linkUpPorts.add(port)
            }
            return linkUpPorts
        } else if (activeFilters.contains("Up")) {
            val linkUpPorts = mutableListOf<PortStatu?>()
            ports.forEach { port ->
                if (port?.link == "Up".lowercase())
                    linkUpPorts.add(port)
            }
            return linkUpPorts
        } else if (activeFilters.contains("Down")) {
            val linkDownPorts = mutableListOf<PortStatu?>()
            ports.forEach { port ->
                if (port?.link == "Down".lowercase())
                    linkDownPorts.add(port)
            }
            return linkDownPorts
        }
        return ports
    }

    private fun filterByVlan(ports: List<PortStatu?>): List<PortStatu?> {
        if (activeFilters.contains("Tagged") && activeFilters.contains("Untagged")) {
            val taggedPorts = mutableListOf<PortStatu?>()
            ports.forEach { port ->
                if ((port?.vlan?.tagged?.isNotEmpty() == true) ||
                    (port?.vlan?.untagged?.isNotEmpty() == true))
                    taggedPorts.add(port)
            }
            return taggedPorts
        } else if (activeFilters.contains("Tagged")) {
            val taggedPorts = mutableListOf<PortStatu?>()
            ports.forEach { port ->
                if (port?.vlan?.tagged?.isNotEmpty() == true)
                    taggedPorts.add(port)
            }
            return taggedPorts
        } else if (activeFilters.contains("Untagged")) {
            val untaggedPorts = mutableListOf<PortStatu?>()
            ports.forEach { port ->
                if (port?.vlan?.untagged?.isNotEmpty() == true)
                    untaggedPorts.add(port)
            }
            return untaggedPorts
        }
        return ports
    }

    /**
     * Skips null entries. Each card gets onItemClicked, so a tap posts a PortDetail effect.
     */
    private fun toPortItems(ports: List<PortStatu?>) =
        ports.filterNotNull().map {
            PortCardItem(
                ports = it,
                onItemClick = ::onItemClicked
            )
        }

    private fun loadPortStats(routerId: String) {
        viewModelScope.launch {
            // Falls back to "0" when no account id is stored. The !! throws if the store still
            // returns null.
            val accountId = PreferenceUtil.getIns().getStoredString("Account id", "0")!!
            val headers = NetworkHelper.createOriginHeader()
            val request = PortsLiveStatsRequest(routerId, accountId, headers)
            val livePorts = liveStatsUseCase.getPortsLiveStats(request)
            // observeForever is not tied to any lifecycle, so handleResponse runs for every
            // emission while the observer stays attached.
            livePorts.observeForever(responseObserver)
        }
    }

    /**
     * Posts each port whose port_name equals the query exactly, with case counted. If several
     * ports match, the last posted value is the one observers get. With no match, selectedPort
     * keeps its previous value.
     */
    private fun searchPorts(query: String) {
        for (item in ports) {
            if (item?.port_name.equals(query)) {
                _selectedPort.postValue(item)
            }
        }
    }

    /**
     * Maps known codes to user messages. Any other code, including null, posts nothing.
     */
    private fun handleErrorCode(code: Int?) {
        when (code) {
            4000 -> postState(
                PortsEffect.ShowError(
                    "The router is currently not online " +
                        "and cannot display live data until it is brought online",
                    false
                )
            )

            4001 -> postState(PortsEffect.ShowError("Router has insufficient firmware", false))
            4002 -> postState(PortsEffect.ShowError("Router has been unregistered", false))
            1001 -> postState(PortsEffect.ShowError("This router is not compatible", false))
            1006 -> postState(
                PortsEffect.ShowError("Something went wrong," +
                    "please try again later", false)
            )
        }
    }

    private fun handleResponse(response: PortsLiveStatsResponse?) {
        if (response != null) {
            // Only these three error_state values go to handleErrorCode. Any other state,
            // including null, is treated as data.
            if (response.error_state == "CLOSING" || response.error_state == "CLOSED" || response.error_state == "FAILURE") {
                handleErrorCode(response.error_code)
            } else {
                val statusList = response.port_status
                // A null or empty port_status is ignored, so the previous ports and cards stay in
                // place.
                if (!statusList.isNullOrEmpty()) {
                    ports = statusList
                    if (isLive) {
                        if (activeFilters.isNotEmpty()) {
                            applyFilters(activeFilters)
                        } else {
                            // Without filters, the full list is posted along with Loading(true) on
                            // every update. The filtered branch posts EmptyState instead.
                            _portItems.postValue(toPortItems(ports))
                            postState(PortsEffect.Loading(true))
                        }
                    } else {
                        searchQuery?.let { searchPorts(it) }
                    }
                }
            }
        } else {
            // A null response only posts Loading(false), and the stored ports stay unchanged.
            postState(PortsEffect.Loading(false))
        }
    }

    /**
     * The detail key joins port_name and port with a dot. For example, port_name "eth" and port 1
     * give "eth.1".
     */
    private fun onItemClicked(port: PortStatu) {
        postState(
            PortsEffect.PortDetail(
                "${port.port_name}.${port.port}"
            )
        )
    }

    /**
     * Only FilterEvent is accepted here. Any other event type throws ClassCastException at this
     * cast.
     */
    override fun handleEvent(event: Any) {
        onPublishedEvent(event as FilterEvent)
    }

    protected fun onPublishedEvent(publishedEvent: FilterEvent) {
        // Only a live LoadPorts starts fetching. A non-live one just sets isLive to true and posts
        // Loading(true).
        if (publishedEvent is FilterEvent.LoadPorts) {
            if (publishedEvent.live) {
                loadPortStats(publishedEvent.routerId)
            } else {
                isLive = !publishedEvent.live
                postState(PortsEffect.Loading(true))
            }
        } else if (publishedEvent is FilterEvent.Search) {
            // After a Search, later responses refresh selectedPort for this query instead of the
            // card list. The search also runs at once on the ports already held.
            isLive = false
            searchQuery = publishedEvent.query
            searchPorts(publishedEvent.query)
        } else if (publishedEvent is FilterEvent.SubmitFilter) {
            applyFilters(publishedEvent.filters)
        }
    }

    /**
     * Clears the use case when the ViewModel is destroyed, after the base class has done its own
     * cleanup.
     */
    public override fun onCleared() {
        super.onCleared()
        liveStatsUseCase.clear()
    }

    companion object
}
