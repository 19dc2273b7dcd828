/*
 * Bridges an OkHttp WebSocket to LiveData: each listener callback posts a SocketEvent for its
 * state, and connect returns that same LiveData. connect opens the socket with this object as the
 * listener and keeps the handle that close uses. postValue delivers on the main thread, so several
 * events posted before delivery can collapse and observers may see only the latest.
 */
package websocket

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.network2.LogLevel
import app.network2.RetrofitClient
import model.SocketEvent
import okhttp3.Dispatcher
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class LiveWebSocketListener(
    private var url : String,
    private var headers: HashMap<String, String>
) : WebSocketListener() {



    private var webSocket: WebSocket? = null


    private val events = MutableLiveData<SocketEvent>()

    private val client = RetrofitClient(LogLevel.NONE, 120, 5).getClientBuilder()


    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        events.postValue(
            SocketEvent().copy(type = SocketState.OPEN, webSocket = webSocket)
        )
    }


    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        events.postValue(
            SocketEvent().copy(type = SocketState.MESSAGE, text = text, webSocket = webSocket)
        )
    }

    /**
     * Binary frames are decoded as UTF-8 into the text field, and only the MESSAGE_BYTES type sets
     * them apart from text frames.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        events.postValue(
            SocketEvent().copy(
                type = SocketState.MESSAGE_BYTES,
                text = bytes.utf8(),
                webSocket = webSocket
            )
        )

    }


    /**
     * The close code is forwarded here but not on CLOSED, and the reason string is dropped in
     * both.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        events.postValue(
            SocketEvent().copy(type = SocketState.CLOSING, webSocket = webSocket, code = code)
        )
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        events.postValue(
            SocketEvent().copy(type = SocketState.CLOSED, webSocket = webSocket)
        )
    }

    /**
     * Only the throwable's localized message is kept, and the HTTP response is discarded.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        events.postValue(
            SocketEvent().copy(
                type = SocketState.FAILURE,
                webSocket = webSocket,
                message = t.localizedMessage
            )
        )
    }





    /**
     * Set by connect and cleared by close, so calling close before connect posts no CLOSED event.
     */
    private var activeListener : LiveWebSocketListener? = null


    fun connect(): MutableLiveData<SocketEvent> {
        activeListener = this
        // A fresh Dispatcher per connection means the shutdown below touches only this
        // connection's executor.
        var httpClient = client.dispatcher(Dispatcher()).build()


        val request = Request.Builder().url(url)

        for (i in headers.entries){
            request.addHeader(i.key, i.value).build()
        }

        val socketRequest = request.build()


        webSocket = httpClient.newWebSocket(socketRequest, this)


        // shutdown lets work that was already submitted finish but refuses new tasks, so the
        // pool's threads can end once idle.
        httpClient.dispatcher.executorService.shutdown()

        return events
    }



    fun close() {
        try {
            // 1001 is the WebSocket going-away status. The handle is cleared before posting, so
            // this CLOSED event carries a null socket.
            webSocket?.close(1001, null)
            webSocket = null
            activeListener?.events?.postValue(
                SocketEvent().copy(type = SocketState.CLOSED, webSocket = webSocket)
            )
            activeListener = null

        }catch (ex:Exception){
            Log.d("APPWEBSOCKETLISTENER",ex.localizedMessage)
        }

    }


}
