/*
 * Holds an id and an account for JSON; its adapter never reads or writes parentAccount, which is
 * marked transient.
 */
package com.telretra.domain.model.moveSubAccounts.request

import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class   MoveSubAccountRequest(
   val id : Int?,
   val account : String? = null,
   @Transient val parentAccount : String? = null
)
