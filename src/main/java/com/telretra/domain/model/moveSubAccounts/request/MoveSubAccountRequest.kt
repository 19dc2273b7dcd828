package com.telretra.domain.model.moveSubAccounts.request

import f8.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class   MoveSubAccountRequest(
   val id : Int?,
   val account : String? = null,
   @Transient val parentAccount : String? = null
)
