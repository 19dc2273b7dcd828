/*
 * Carries a tenant record's last-modified date as a nullable string.
 */
package com.telretra.domain.model.getTenant.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    val lastModifiedDate: String?
)
