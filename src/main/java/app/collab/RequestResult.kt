package app.collab

import com.telretra.domain.model.getSubAccounts.response.SubAccountData

/**
 * Outcome of an accept or reject request for the row at position; statusCode is the HTTP status
 * code (null when no response came back).
 */
class RequestResult(
    val data: SubAccountData,
    val isSuccessful: Boolean,
    val position: Int,
    val statusCode: Int?,
)
