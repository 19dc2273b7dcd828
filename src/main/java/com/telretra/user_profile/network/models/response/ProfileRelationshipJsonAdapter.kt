/*
 * Reads and writes ProfileRelationship as a JSON object with the keys "roles" and
 * "authorizations". Each value is passed to an adapter that the Moshi instance supplies for that
 * field's type. fromJson matches keys against the options list by position, so the order of names
 * there must match the indexes in the when branches. toJson always writes both keys in a fixed
 * order, whatever their values.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProfileRelationshipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileRelationship>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roles", "authorizations")

  private val rolesAdapter: JsonAdapter<ProfilesRoles?> = moshi.adapter<ProfilesRoles?>(ProfilesRoles::class.java, emptySet(), "roles")

  private val authorizationsAdapter: JsonAdapter<ProfileAuthorizations?> = moshi.adapter<ProfileAuthorizations?>(ProfileAuthorizations::class.java, emptySet(), "authorizations")

  /**
   * Capacity 41 is 21 prefix characters plus 19 for ProfileRelationship plus 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProfileRelationship").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProfileRelationship {
    var roles: ProfilesRoles? = null
    var authorizations: ProfileAuthorizations? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, and a key never seen leaves its field null.
      when (reader.selectName(options)) {
        0 -> roles = rolesAdapter.fromJson(reader)
        1 -> authorizations = authorizationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProfileRelationship(
      roles = roles,
      authorizations = authorizations
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProfileRelationship?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roles")
    rolesAdapter.toJson(writer, value_.roles)
    writer.name("authorizations")
    authorizationsAdapter.toJson(writer, value_.authorizations)
    writer.endObject()
  }
}
