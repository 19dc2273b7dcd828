package repository

import api.service.AccountApi
import app.error.Result
import com.telretra.domain.model.geoview.celltower.request.CellTowerRequest
import com.telretra.domain.model.geoview.celltower.response.CellTowerResponse

/**
 * Cell towers by id, passed straight through to the account API.
 */
class CellTowerRemoteRepository(private val cpRepository: AccountApi) {

    suspend fun fetchCellTowers(request: CellTowerRequest): Result<CellTowerResponse> {
        return cpRepository.getCellTowers(request)
    }
}
