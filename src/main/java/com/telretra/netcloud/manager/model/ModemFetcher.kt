/*
 * Fetches modems for an account and router and joins each modem's cell tower id into a
 * comma-separated query. It then passes that query and the modem list to the view model's
 * getAllCellTowers. An error result, or no modem with a tower id, ends the chain without a tower
 * request.
 */
package com.telretra.netcloud.manager.model

import com.telretra.domain.model.geoview.modems.request.ModemRequest
import app.remote.AccountRemoteRepository
import repository.ModemRemoteRepository
import app.error.Result

/**
 * Fetches modems, then fetches the cell towers for their cell tower ids.
 */
internal class ModemFetcher(
    private val parentAccount: Int,
    private val routerId: String,
    private val model: DeviceViewModel
) {

    suspend fun fetch() {
        val remote = ModemRemoteRepository(AccountRemoteRepository())
        when (
            val result = remote.fetchModems(
                ModemRequest(parentAccount, routerId)
            )
        ) {
            is Result.Success -> {
                val sb = StringBuffer()
                result.data?.data?.forEach { modem ->
                    modem.attributes?.cell_tower_id?.let {
                        // Each id is converted with toInt() and followed by a comma, so ids 12 and
                        // 40 leave "12,40," in the buffer.
                        sb.append(it.toInt()).append(",")
                    }
                }
                if (sb.isNotEmpty()) {
                    val query = model.removeLastCommaSign(sb.toString())
                    model.getAllCellTowers(parentAccount, query, result.data?.data)
                }
            }
            is Result.Error -> Unit
        }
    }
}
