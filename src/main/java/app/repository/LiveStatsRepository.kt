/*
 * Implements LiveStatsUseCase by forwarding each call to the injected AccountApi: port live-stats
 * requests return its LiveData unchanged, and clear calls its clearCache.
 */
package app.repository

import api.service.AccountApi
import androidx.lifecycle.LiveData
import com.telretra.domain.model.livestats.ports.request.PortsLiveStatsRequest
import com.telretra.domain.model.livestats.ports.response.PortsLiveStatsResponse

class LiveStatsRepository(private val cpRepository: AccountApi) : LiveStatsUseCase {

    override suspend fun getPortsLiveStats(request: PortsLiveStatsRequest): LiveData<PortsLiveStatsResponse> {
        return cpRepository.getPortsLiveStats(request)
    }

    override fun clear() {
        cpRepository.clearCache()
    }
}
