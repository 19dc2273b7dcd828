/*
 * Closeable source with two calls that take a FetchRequest and a d_2 last argument; fetch also
 * takes a Sink.
 */
package app.transport;

import fetch.FetchRequest;
import fetch.Sink;

import ga.d_2;

import java.io.Closeable;

public interface ResponseSource extends Closeable {
    Object load(FetchRequest request, d_2 continuation);
    Object fetch(FetchRequest request, Sink client, d_2 continuation);
}
