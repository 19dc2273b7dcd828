/*
 * Copy of the included entry whose id and type matched an actor's auth policy, holding that
 * policy's attributes and relationships.
 */
package app.access

import customroles.response.ActorRelationships
import customroles.response.AuthActorAttributes

data class AuthActorsIncluded(
    val id : String?,
    val type : String?,
    val attributes: AuthActorAttributes?,
    val relationships : ActorRelationships?,
){
    override fun toString(): String {
        return "AuthActorsIncluded(id=$id, type=$type, attributes=$attributes, relationships=$relationships)"
    }
}
