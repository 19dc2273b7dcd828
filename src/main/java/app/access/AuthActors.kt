/*
 * One auth actor with its relationships and the single matched policy entry from the response's
 * included list.
 */
package app.access

data class AuthActors(
    val id: String?,
    val type: String?,
    val relationships : AuthActorRelationship?,
    val included : AuthActorsIncluded?,
){
    override fun toString(): String {
        return "AuthActors(id=$id, type=$type, relationships=$relationships, included=$included)"
    }
}
