/*
 * Adapter row model for one interface name, bound to the interfaces_item layout; click passes that
 * name to the supplied callback.
 */
package app.listitems

import app.adapter.ListItemModel
import com.telretra.netcloud.manager.R

data class DeviceInterfaceListItem(
    private val name:String,
    private val onItemClick: (String) -> Unit
) : ListItemModel{

    /**
     * Only ever 0, since nothing in this class reassigns it.
     */
    private var selectionIndex: Int = 0

    private val layoutId: Int = R.layout.interfaces_item


    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getSelectionIndex(): Int {
        return selectionIndex
    }

    fun getInterfaceName() = name

    fun click() {
        onItemClick.invoke(name)
    }
}
