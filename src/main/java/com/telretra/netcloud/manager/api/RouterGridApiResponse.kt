/*
 * Router grid response: success flag, one page of router data, paging metadata.
 */
package com.telretra.netcloud.manager.api

data class RouterGridApiResponse(
    val success: Boolean,
    val data: List<RouterData>,
    val meta: RouterGridApiMeta,
)
