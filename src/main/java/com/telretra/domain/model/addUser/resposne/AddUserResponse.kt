package com.telretra.domain.model.addUser.resposne

import f8.i_2

/**
 * Every field defaults to null, so an empty JSON object gives data = null.
 */
@i_2(generateAdapter = true)
data class AddUserResponse(val data: AddUserResponseData? = null)
