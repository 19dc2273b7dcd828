/*
 * Wraps an optional RoleData under the JSON key "data".
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Role(
    val data: RoleData?,
)
