package com.telretra.netcloud.manager.model

import com.telretra.domain.model.geoview.modems.response.Data

/**
 * The geo view's modem and cell-tower fetches, as DeviceViewModel starts them.
 */
internal suspend fun allModemsTask(subAccountUId: Int, routerId: String, model: DeviceViewModel) {
    ModemFetcher(subAccountUId, routerId, model).fetch()
}

internal suspend fun allCellTowersTask(
    subAccountUId: Int,
    modemModemUId: String?,
    model: DeviceViewModel,
    geoView: List<Data?>?
) {
    CellTowerFetcher(subAccountUId, modemModemUId.orEmpty(), model, geoView?.filterNotNull()).fetch()
}
