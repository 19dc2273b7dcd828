package com.telretra.netcloud.manager.model;

import net.jalvovia.h0_2;

/**
 * Plain mutable holder; every field is public and may be null.
 */
public class SocketData {
    public h0_2 webSocket;
    public Integer value;
    public String socketResponse;

}
