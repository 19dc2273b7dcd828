/*
 * A call built from an okhttp3 Request, run by execute or by enqueue with a Callback; Factory
 * creates calls.
 */
package net.jalvovia;

import okhttp3.Request;
import okhttp3.Response;

public interface Call extends Cloneable {


    interface Factory {
        Call newCall(Request request);
    }
    Response execute();
    Request request();
    boolean isExecuted();
    void enqueue(Callback callback);
    void cancel();

}
