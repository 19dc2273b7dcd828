/*
 * Holds a tenant's username hash, ids, type and collaboration id lists, all nullable and
 * defaulting to null.
 */
package com.telretra.domain.model.getTenant.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantAttributes(
    val hashedUsername: String? = null,
    val tenantId: String? = null,
    val type: String? = null,
    val pendingCollaborationTenantIds: List<String>? = null,
    val acceptedCollaborationTenantIds: List<String>? = null
)
