package websocket

/**
 * What a live-stats socket event reports.
 */
enum class SocketState {
    OPEN,
    MESSAGE,
    MESSAGE_BYTES,
    CLOSING,
    CLOSED,
    FAILURE
}
