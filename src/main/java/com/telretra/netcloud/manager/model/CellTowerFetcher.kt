/*
 * Requests cell towers for one account and query through a CellTowerRemoteRepository. On success
 * it posts a CellTowerModemModel, pairing the caller's modem list with the returned towers, to the
 * view model's cellTowerMutableObserver. An error result, or a success whose nested data is null,
 * posts nothing.
 */
package com.telretra.netcloud.manager.model

import com.telretra.domain.model.geoview.celltower.request.CellTowerRequest
import com.telretra.domain.model.geoview.modems.response.Data
import app.remote.AccountRemoteRepository
import repository.CellTowerRemoteRepository
import app.error.Result

/**
 * Fetches cell towers, emits CellTowerModemModel for [model]'s cellTowerMutableObserver.
 */
internal class CellTowerFetcher(
    private val parentAccount: Int,
    private val query: String,
    private val model: DeviceViewModel,
    private val modemList: List<Data>?
) {

    /**
     * A new repository is built on every call, so no client state is kept between fetches.
     */
    suspend fun fetch() {
        val remote = CellTowerRemoteRepository(AccountRemoteRepository())
        when (
            val result = remote.fetchCellTowers(
                CellTowerRequest(parentAccount, query)
            )
        ) {
            is Result.Success -> {
                result.data?.data?.let {
                    model.cellTowerMutableObserver.postValue(
                        CellTowerModemModel(modemList, it)
                    )
                }
            }
            is Result.Error -> Unit
        }
    }
}
