/*
 * Pairs nullable geoview modem and cell tower lists; both default to null.
 */
package com.telretra.netcloud.manager.model

class CellTowerModemModel(
    val modemList: List<com.telretra.domain.model.geoview.modems.response.Data?>? = null,
    val cellTowerList: List<com.telretra.domain.model.geoview.celltower.response.Data?>? = null
)
