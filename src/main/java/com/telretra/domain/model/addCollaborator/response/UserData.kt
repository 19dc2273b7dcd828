/*
 * Type and id reference to a user, both defaulting to null.
 */
package com.telretra.domain.model.addCollaborator.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserData(val type:String?=null,val id:String?=null)
