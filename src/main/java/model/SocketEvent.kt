package model

import okhttp3.WebSocket
import websocket.SocketState

/**
 * One event of a live-stats socket: its state, the text received, the close code or the failure
 * message.
 */
data class SocketEvent(
    val type: SocketState? = null,
    val text: String? = null,
    val webSocket: WebSocket? = null,
    val code: Int? = null,
    val message: String? = null
)
