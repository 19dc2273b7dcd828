/*
 * Closed set of seven actor kinds, so a when over Actor can be exhaustive. Anonymous, guest, admin
 * and system are singletons; user, client and profile variants carry mostly nullable data.
 */
package app.actor

import customroles.request.MoveUserToSubAccountRequest

sealed class Actor {
        object AnonymousActor: Actor()

        object GuestActor: Actor()

        object AdminActor: Actor()

        class UserActor(
            val account: MoveUserToSubAccountRequest?
        ): Actor()

        object SystemActor: Actor()
    class ClientActor(
            val clientId: String?,
            val clientSecret: String?,
        ): Actor()

    class ProfileActor(
        val name: String?,
        val count: Int?,
        val email: String?,
        val description: String?,
        val isActive: Boolean,
        val isEnabled: Boolean,
    ): Actor()

}
