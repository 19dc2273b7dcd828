package app.repository

import androidx.lifecycle.LiveData
import com.telretra.domain.model.livestats.ports.request.PortsLiveStatsRequest
import com.telretra.domain.model.livestats.ports.response.PortsLiveStatsResponse

/**
 * Live port statistics of one router, and closing them.
 */
interface LiveStatsUseCase {
    suspend fun getPortsLiveStats(request: PortsLiveStatsRequest): LiveData<PortsLiveStatsResponse>

    fun clear()
}
