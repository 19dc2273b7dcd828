/*
 * Builds the menu for the live statistics overview screen and turns taps on its entries into
 * navigation effects. On creation a coroutine always adds a "Network" entry, adds "Ports" only
 * when two stored preference flags are both true, and posts the list to menuItems. Each entry
 * calls onItemClicked, which posts a NavigateEffect carrying the entry's name. onReset posts a
 * Reset effect.
 */
package app.livestats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.effects.InterfaceEffect
import app.events.PublishedEvent
import app.listitems.DeviceInterfaceListItem
import com.telretra.netcloud.manager.common.base.BaseEventViewModel
import com.telretra.netcloud.manager.util.PreferenceUtil
import kotlinx.coroutines.launch

class LiveStatsOverviewViewModel : BaseEventViewModel() {

    private val _menuItems = MutableLiveData<List<DeviceInterfaceListItem>>(emptyList())
    val menuItems: LiveData<List<DeviceInterfaceListItem>> = _menuItems

    init {
        loadMenuItems()
    }

    /**
     * Both stored flags must read true for the Ports entry to appear.
     */
    private fun isPortsStatsEnabled(): Boolean {
        return PreferenceUtil.getIns().getStoredBoolean("INTERIM_SHOW_LIVE_STATS_PORTS_MOBILE") &&
            PreferenceUtil.getIns().getStoredBoolean("BASIC_LIVE_STATS")
    }

    private fun loadMenuItems() {
        viewModelScope.launch {
            val items = mutableListOf<DeviceInterfaceListItem>()
            items.add(DeviceInterfaceListItem("Network", ::onItemClicked))

            if (isPortsStatsEnabled()){
                items.add(DeviceInterfaceListItem("Ports", ::onItemClicked))
            }

            // postValue delivers later on the main thread, so observers first see the initial
            // empty list.
            _menuItems.postValue(items)
        }
    }

    private fun onItemClicked(itemName: String) {
        postState(InterfaceEffect.NavigateEffect(itemName))
    }

    protected fun onPublishedEvent(publishedEvent: PublishedEvent) {}

    override fun handleEvent(event: Any) {
        // Any event that is not a PublishedEvent throws ClassCastException at this cast.
        onPublishedEvent(event as PublishedEvent)
    }

    fun onReset() {
        postState(InterfaceEffect.Reset)
    }
}
