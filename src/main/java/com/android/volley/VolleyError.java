/*
 * An exception that can carry a response object of type k_2 in the final field networkResponse.
 * Only the constructor that takes a response sets it, and the other two leave it null, so callers
 * must null-check it. The long s is settable only from inside the package.
 */
package com.android.volley;

public class VolleyError extends Exception {
    public final k_2 networkResponse;
    private long s;

    public VolleyError() {
        this.networkResponse = null;
    }

    public VolleyError(k_2 response) {
        this.networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    /* package */ void a(long s) {
        this.s = s;
    }
}
