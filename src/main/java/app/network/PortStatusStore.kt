package app.network

import app.transport.b_2
import j9.f
import j9.s1_2

object PortStatusStore : b_2 {

    private val ports = ArrayList<f>()

    override suspend fun l(context: s1_2): java.util.ArrayList<f> {
        return ports
    }

    // Keeps one entry per name (ignoring case), replacing it when its value changes.
    override suspend fun d(context: s1_2, data: f) {

        val i = indexOfPort(data)
        if (i < 0)
            ports.add(data)
        else {
            val newStatus = data.i()
            // An equal value leaves the stored entry in place, so the earlier object is kept.
            if (newStatus != ports[i].i())
                ports[i] = data
        }
    }

    /**
     * Returns the first index whose key matches ignoring case, or -1 when none does. Each lookup
     * scans the whole list.
     */
    private fun indexOfPort(data: f): Int {
        for(i in ports.indices){
            if(ports[i].f().equals(data.f(), true))
                return i
        }
        return -1
    }

    override fun close() {
    }
}
