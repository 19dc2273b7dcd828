package app.repository

import api.service.AccountApi
import com.telretra.domain.model.livestats.ports.request.PortsLiveStatsRequest

/**
 * Each call passes straight through to the account API, including cache clearing.
 */
class LiveStatsRepository(private val cpRepository: AccountApi) : LiveStatsDataSource {

    override suspend fun fetchPortsLiveStats(request: PortsLiveStatsRequest): Any? {
        return cpRepository.getPortsLiveStats(request)
    }

    override fun clearCache() {
        cpRepository.clearCache()
    }
}
