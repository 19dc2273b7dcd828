/*
 * Discards any Throwable it receives: nothing is logged, shown or stored.
 */
package com.telretra.netcloud.manager.model

object SendResendInviteRequestErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
