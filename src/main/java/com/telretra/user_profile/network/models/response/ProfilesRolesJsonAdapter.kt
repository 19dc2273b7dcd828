/*
 * Reads and writes ProfilesRoles as a JSON object whose "data" key holds an array of
 * ProfileRoleData. It uses a list adapter that the Moshi instance builds for
 * List<ProfileRoleData>. Keys other than data are skipped on read, and a missing data key leaves
 * the list null.
 */
package com.telretra.user_profile.network.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ProfilesRolesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfilesRoles>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The parameterized type makes Moshi build an adapter that converts each element as
   * ProfileRoleData rather than as an untyped value.
   */
  private val listAdapter: JsonAdapter<List<ProfileRoleData>?> = moshi.adapter<List<ProfileRoleData>?>(Types.newParameterizedType(List::class.java, ProfileRoleData::class.java), emptySet(), "data")

  /**
   * Capacity 35 is 21 prefix characters plus 13 for ProfilesRoles plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ProfilesRoles").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProfilesRoles {
    var `data`: List<ProfileRoleData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `data` = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProfilesRoles(
      data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProfilesRoles?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
