/*
 * Request body that wraps an optional SubAccountData under the "data" key.
 */
package com.telretra.domain.model.acceptCollaborations.request

import com.telretra.domain.model.getSubAccounts.response.SubAccountData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptCollaborationRequest(
    val data: SubAccountData?,
)
