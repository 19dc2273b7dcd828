package app.collab

/**
 * A failed collaboration request: statusCode is the HTTP status code (null when no response came
 * back) and errorType names the failure ("error_retrieving_accounts", "INTERNET_NOT_AVAILABLE" …).
 */
class AccountErrorEvent(
    val statusCode: Int?,
    val errorType: String?,
)
