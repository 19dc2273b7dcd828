/*
 * Intercept receives a Chain exposing the request, a ResponseSupplier, the Call, and proceed,
 * which takes a Request and returns a Response.
 */
package net.jalvovia;

/**
 * Evaluates requests and returns responses.
 */
public interface Interceptor {
    Response intercept(Chain chain);

    interface Chain {
        Request request();
        ResponseSupplier getConnection();
        Response proceed(Request request);
        Call call();
    }
}
