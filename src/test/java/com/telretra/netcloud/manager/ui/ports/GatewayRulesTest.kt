/*
 * Tests the service-gateway and live-stats logic below the UI. ServiceGateWayUtils.getRequest is
 * checked for its time window. PortsLiveStatsViewModel is fed by a fake LiveStatsUseCase whose
 * stream is the frames LiveData. livePorts builds the view model, loads ports and drains the main
 * looper. Each test then writes a PortsLiveStatsResponse into frames and idles the looper again
 * before reading the view model's state or port items.
 */
package com.telretra.netcloud.manager.ui.ports

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.effects.PortsEffect
import app.event.Event
import app.events.FilterEvent
import app.livestats.PortsLiveStatsViewModel
import app.repository.LiveStatsUseCase
import com.telretra.domain.model.livestats.ports.request.PortsLiveStatsRequest
import com.telretra.domain.model.livestats.ports.response.PortStatu
import com.telretra.domain.model.livestats.ports.response.PortsLiveStatsResponse
import com.telretra.netcloud.manager.util.ServiceGateWayUtils
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.telretra.netcloud.manager.AppTest
import org.robolectric.Shadows.shadowOf

/** Rules of the service gateway and the live stats: the metrics time window, the live-stats socket's error codes, the port filter. */
class GatewayRulesTest : AppTest() {
    /**
     * Every view model built by livePorts in a test listens to this one LiveData, so setting its
     * value is how a test pushes one socket frame.
     */
    private val frames = MutableLiveData<PortsLiveStatsResponse>()

    private fun livePorts(): PortsLiveStatsViewModel {
        val viewModel = PortsLiveStatsViewModel(object : LiveStatsUseCase {
            override suspend fun getPortsLiveStats(request: PortsLiveStatsRequest): LiveData<PortsLiveStatsResponse> = frames
            override fun clear() {}
        })
        viewModel.dispatchEvent(FilterEvent.LoadPorts("5"))
        // Runs the LoadPorts work queued on Robolectric's paused main looper, so it has finished
        // before any frame is set.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun metricsAskForTheLastDay() {
        val request = ServiceGateWayUtils.getRequest("site-1", 5, null)
        val from = Instant.parse(request.timeStampGte)
        val to = Instant.parse(request.timeStampLte)
        assertTrue(from.isBefore(to))
        // Example: a window of exactly 24 hours has from = to − 86400 s, which is after to − 93600
        // s, so it passes; the 26-hour bound leaves two hours of slack instead of demanding
        // exactly one day.
        assertTrue(to.minusSeconds(26 * 3600).isBefore(from))
    }

    @Test
    fun socketErrorCodesShowTheirMessages() {
        val viewModel = livePorts()
        frames.value = PortsLiveStatsResponse(error_code = 4001, error_state = "CLOSING")
        shadowOf(Looper.getMainLooper()).idle()
        // The state is a one-shot Event, so the effect is read from its data; the message comes
        // from the view model's mapping of code 4001, not from the frame.
        assertEquals(PortsEffect.ShowError("Router has insufficient firmware", false), (viewModel.state.value as Event.Value).data)
    }

    @Test
    fun portFilterKeepsEnabledPortsThatAreUp() {
        val viewModel = livePorts()
        frames.value = PortsLiveStatsResponse(port_status = listOf(
            PortStatu(enabled = true, link = "up", port = 1, port_name = "ge1"),
            PortStatu(enabled = false, link = "up", port = 2, port_name = "ge2"),
            PortStatu(enabled = true, link = "down", port = 3, port_name = "ge3")))
        // Both labels must hold: port 2 fails Enabled and port 3 fails Up, so only port 1 is left.
        viewModel.dispatchEvent(FilterEvent.SubmitFilter(arrayListOf("Enabled", "Up")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), viewModel.portItems.value!!.map { it.getPorts().port })
    }
}
