/*
 * Receives a Call's outcome: onResponse with the okhttp3 Response, or onFailure with an
 * IOException.
 */
package net.jalvovia;

import java.io.IOException;

import okhttp3.Response;

public interface Callback {

    void onResponse(Call call, Response response) ;

    void onFailure(Call call, IOException e);

}
