package http

/**
 * The verb a user, collaborator or sub-account request is sent with.
 */
enum class HttpMethod {
    POST,
    PUT,
    DELETE
}
