package app.common

/**
 * Which service-gateway panel a refresh or progress state is for (ALL for every panel).
 */
enum class ConnectionType {
    ALL,
    SITE_STATUS,
    INTERFACE_STATUS,
    BANDWIDTH,
    CPU_USAGE,
    MEMORY_USAGE,
    ROUTER_LIST
}
