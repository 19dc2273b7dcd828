/*
 * Creates the navigation action from the ports list to the detail screen. It carries a single
 * string under the key "OUTGOING_INCOMING", which PortsDetailFragment reads and splits on dots.
 */
package com.telretra.netcloud.manager.ui.ports.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telretra.netcloud.manager.R

class PortsFragmentDirections private constructor() {
    private data class ActionPortsFragmentToPortsDetailsFragment(val OUTGOINGINCOMING: String) : NavDirections {
        override val actionId: Int = R.id.action_ports_fragment_to_portsDetailsFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built each time arguments is read.
                val result = Bundle()
                result.putString("OUTGOING_INCOMING", this.OUTGOINGINCOMING)
                return result
            }
    }

    companion object {
        fun toPortsDetailsFragment(OUTGOINGINCOMING: String): NavDirections =
                ActionPortsFragmentToPortsDetailsFragment(OUTGOINGINCOMING)
    }
}
