/*
 * Top-level request body that wraps one optional AddColaboratorData under "data".
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddColaboratorRequest(
    val data: AddColaboratorData?,
)
