package app.common

/**
 * State of the service-gateway site shown on the dashboard card and in its detail dialog.
 */
enum class ConnectionState {
    CONNECTED,
    NOT_CONNECTED,
    DEVICES,
    ERROR
}
