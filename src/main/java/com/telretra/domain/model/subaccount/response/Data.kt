package com.telretra.domain.model.subaccount.response

import f8.i_2

/**
 * id is a String here, while Account.id is an Int.
 */
@i_2(generateAdapter = true)
data class Data(
    val account: Account?,
    val disabled: Boolean?,
    val id: String?,
    val name: String?
)
