/*
 * Bridges a callback-style call to a suspended coroutine. A response resumes the continuation with
 * that response, and an IOException resumes it with the failure that requestData builds from the
 * exception.
 */
package http.plugin

import app.coroutine.d_2
import kotlinx.coroutines.CancellableContinuation
import net.jalvovia.d0_2
import net.jalvovia.e_2
import net.jalvovia.f
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CallbackContinuation(
    private val requestData: d_2,
    private val continuation: CancellableContinuation<Any>
) : f {

    override fun a(call: e_2, response: d0_2) {
        // When N() is true, the response is dropped and this callback does not resume the
        // continuation.
        if (!call.N()) {
            continuation.resume(response)
        }
    }

    override fun b(call: e_2, e: IOException) {
        // A cancelled continuation gets no failure.
        if (continuation.isCancelled) return
        continuation.resumeWithException(requestData.toFailure(e))
    }
}
