/*
 * Resource record with type, id, attributes and relationships; only type and id default to null.
 */
package com.telretra.domain.model.addCollaborator.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddColaboratorResponseData( val type:String?=null,val id:String?=null, val attributes: AddColaboratorAttributes?,val relationships: Relationship?)
