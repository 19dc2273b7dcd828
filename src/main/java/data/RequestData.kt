package data

/**
 * Two visibilities for the accounts screen: first for the pager, tabs and content, second for
 * the footer (the permission editor's container).
 */
data class RequestData(val first: Int, val second: Int)
