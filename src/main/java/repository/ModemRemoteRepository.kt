package repository

import api.service.AccountApi
import app.error.Result
import com.telretra.domain.model.geoview.modems.request.ModemRequest
import com.telretra.domain.model.geoview.modems.response.ModemResponse

/**
 * Modems of a router, passed straight through to the account API.
 */
class ModemRemoteRepository(private val cpRepository: AccountApi) {

    suspend fun fetchModems(request: ModemRequest): Result<ModemResponse> {
        return cpRepository.getModems(request)
    }
}
