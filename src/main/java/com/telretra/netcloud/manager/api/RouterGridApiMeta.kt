/*
 * Gson-mapped paging metadata; previous and next are null when absent.
 */
package com.telretra.netcloud.manager.api

import com.google.gson.annotations.SerializedName

data class RouterGridApiMeta(
    val offset: Int,
    val limit: Int,
    @SerializedName("total_count")
    val totalCount: Int,
    val previous: String?,
    val next: String?
)
