/*
 * Sends text or ByteString messages, closes with a code and reason, or cancels; Factory builds one
 * from a Request and Listener.
 */
package net.jalvovia;

import okio.ByteString;

public interface WebSocket {
  /** Creates new web sockets. */
  interface Factory {
    WebSocket newWebSocket(Request request, Listener listener);
  }

  boolean send(String text);

  boolean send(ByteString bytes);

  boolean close(int code, String reason);

  void cancel();
}
