package com.telretra.domain.model.subaccount.response

import f8.i_2

/**
 * Here id is an Int, unlike the String id in Data.
 */
@i_2(generateAdapter = true)
data class Account(
    val id: Int?,
    val name: String?,
    val disabled: Boolean?
)
