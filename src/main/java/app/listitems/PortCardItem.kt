/*
 * Adapter row model wrapping one PortStatu, bound to the port_item layout; click hands that same
 * wrapped object to the supplied callback, and getPorts returns it.
 */
package app.listitems

import app.adapter.ListItemModel
import com.telretra.domain.model.livestats.ports.response.PortStatu
import com.telretra.netcloud.manager.R

/**
 * A [ListItemModel] that represents a port status card.
 */
data class PortCardItem(
    private val ports: PortStatu,
    private val onItemClick: (PortStatu) -> Unit
) : ListItemModel {

    /**
     * Stays 0; nothing in this class changes it.
     */
    private var selectionIndex: Int = 0

    private val layoutId: Int = R.layout.port_item

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getSelectionIndex(): Int {
        return selectionIndex
    }

    fun getPorts() = ports

    fun click() {
        onItemClick.invoke(ports)
    }
}
