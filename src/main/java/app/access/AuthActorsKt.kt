/*
 * Converts a fetched auth actor response into AuthActorsData by pairing each actor with the
 * included entry of its auth policy, and labels an actor by that entry's name.
 */
package app.access

import customroles.response.FetchAuthActorResponse

/**
 * If included, attributes or name is null, Kotlin's nullable string plus yields the text null
 * (custom).
 */
fun AuthActors.formatAuthActorLabel() = included?.attributes?.name + " (custom)"

/**
 * Matching needs both id and type equal, and only the first match is kept; an actor without an
 * auth policy matches only entries whose id and type are both null.
 */
fun FetchAuthActorResponse.toAuthActorsData(): AuthActorsData{
    // A null data list gives an empty page.
    return AuthActorsData(
        authActors = this.data?.mapNotNull{data ->

            val included = this.included
                ?.filter {entry ->
                    entry.id == data.relationships?.authPolicy?.data?.id &&
                            entry.type == data.relationships?.authPolicy?.data?.type
                }

            val relationships = AuthActorRelationship(
                actor = data.relationships?.actor,
                ncmAccount = data.relationships?.ncmAccount,
                ncmAuthorization = data.relationships?.ncmAuthorization,
                authPolicy = data.relationships?.authPolicy,
                tenant = data.relationships?.tenant
            )

            // Actors without a matching included policy are left out
            included?.firstOrNull()?.let {
                AuthActors(
                    id = data.id,
                    type = data.type,
                    relationships = relationships,
                    included = AuthActorsIncluded(
                        id = it.id,
                        type = it.type,
                        attributes = it.attributes,
                        relationships = it.relationships
                    )
                )
            }
        } ?: emptyList(),
        hasNext = this.meta?.hasNext ?: ""
    )
}
