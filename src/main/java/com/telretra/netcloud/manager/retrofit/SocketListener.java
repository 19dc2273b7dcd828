/*
 * Opens an OkHttp WebSocket and reports its lifecycle to a LiveData as SocketData objects that
 * carry a status code, any text, and the socket itself. The constructor only stores the URL,
 * headers and LiveData. connect builds a dedicated client, adds each header and registers this
 * object as the listener, whose callbacks run on OkHttp threads and so use postValue. Observers
 * get 1 on open, 2 with each text frame, and 1001 from onClosing or onFailure, while binary frames
 * and onClosed post nothing.
 */
package com.telretra.netcloud.manager.retrofit;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.model.SocketData;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network2.InMemoryCookieJar;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class SocketListener extends WebSocketListener {
    private String url;
    Handler handler;
    HashMap headers;
    /**
     * Written from OkHttp background threads, hence postValue; if several posts land before the
     * main thread runs, observers see only the last, so a burst of messages can drop values.
     */
    private final MutableLiveData liveData;

    public SocketListener(String url, MutableLiveData liveData, HashMap headers){
        this.url = url;
        // The no-argument Handler binds to the constructing thread's Looper, so the listener must
        // be created on a thread that has one.
        handler = new Handler();
        this.headers = headers;
        this.liveData = liveData;
    }

    // value codes posted: 1 when opened, 2 on a text message, 1001 when the socket closes or fails
    private SocketData buildSocketData(int value, String socketResponse, WebSocket webSocket){
        SocketData socketData = new SocketData();
        socketData.value = value;
        socketData.webSocket = webSocket;
        socketData.socketResponse = socketResponse;
        return socketData;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        liveData.postValue(buildSocketData(1001, null,webSocket));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        liveData.postValue(buildSocketData(1001,null, webSocket));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        liveData.postValue(buildSocketData(2, text, webSocket));
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        liveData.postValue(buildSocketData(1, null, webSocket));
    }

    public void connect() {

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(120L, TimeUnit.SECONDS)
                .connectTimeout(5L, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor())
                .cookieJar(InMemoryCookieJar.INSTANCE)
                .build();

        Request.Builder request = new Request.Builder().url(url);

        // The map is raw, so keys and values are cast to String; a non-String entry throws
        // ClassCastException before any connection starts.
        for(Object av : headers.entrySet()){
            Map.Entry entry=(Map.Entry)av;
            request.addHeader((String) entry.getKey(), (String) entry.getValue()).build();
        }

        // Starts the handshake asynchronously, so connect returns before onOpen or onFailure
        // fires.
        client.newWebSocket(request.build(), this);

        // Trigger shutdown of the dispatcher's executor.
        client.dispatcher().executorService().shutdown();
    }

    private class LoggingInterceptor implements Interceptor {
        /**
         * Logs the request's toString under tag Intercept, then forwards the unchanged request
         * down the chain.
         */
        @Override public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                Log.d("Intercept", chain.request().toString());

                return chain.proceed(chain.request());
        }

    }

}
