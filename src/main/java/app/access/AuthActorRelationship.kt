/*
 * Holds the five nullable relationship references of one auth actor, copied field by field from
 * the response in toAuthActorsData.
 */
package app.access

import customroles.response.Actor
import customroles.response.AuthActorAuthPolicy
import customroles.response.AuthActorNcmAccount
import customroles.response.AuthActorNcmAuthorization
import customroles.response.AuthActorTenant

data class AuthActorRelationship(
    val actor: Actor?,
    val ncmAccount: AuthActorNcmAccount?,
    val ncmAuthorization: AuthActorNcmAuthorization?,
    val authPolicy: AuthActorAuthPolicy?,
    val tenant: AuthActorTenant?
) {
    /**
     * Prints all five fields in the usual data class format; absent references appear as null.
     */
    override fun toString(): String {
        return "AuthActorRelationship(actor=$actor, ncmAccount=$ncmAccount, ncmAuthorization=$ncmAuthorization, authPolicy=$authPolicy, tenant=$tenant)"
    }
}
