/*
 * Declares callbacks for per-stream events: resets, request headers, response headers and data,
 * with the Boolean results going back to the caller. noOp returns true for every call and drops
 * incoming data.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

interface StreamListener {
    fun rstStream(streamId: Int, errorCode: ErrorCode)
    fun onRequest(streamId: Int, requestHeaders: List<Any?>): Boolean
    fun onHeaders(streamId: Int, responseHeaders: List<Any?>, inFinished: Boolean): Boolean
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    companion object {
        @JvmField
        val noOp: StreamListener = object : StreamListener {
            override fun rstStream(streamId: Int, errorCode: ErrorCode) {}
            override fun onRequest(streamId: Int, requestHeaders: List<Any?>) = true

            override fun onHeaders(streamId: Int, responseHeaders: List<Any?>, inFinished: Boolean) = true

            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
                // Skips exactly byteCount bytes, so the data is consumed rather than left unread
                // in the source.
                source.skip(byteCount.toLong())
                return true
            }
        }
    }
}
