/*
 * Groups an OkHttp WebSocket with a number and a response string in public fields.
 */
package com.telretra.netcloud.manager.model;

import okhttp3.WebSocket;

public class SocketData {
    public WebSocket webSocket;
    public Integer value;
    public String socketResponse;

}
