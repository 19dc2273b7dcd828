/*
 * Converts AddColaboratorResponseData to and from JSON through Moshi. Attributes and relationships
 * go to their own adapters, and type and id share one String adapter. While reading, a bitmask
 * records which of the defaulted parameters, type and id, appeared. When both appeared, the
 * constructor is called directly. Otherwise a defaults constructor, found by reflection and cached
 * after the first lookup, receives the mask so the absent ones take their defaults. Writing emits
 * the four properties in declaration order.
 */
package com.telretra.domain.model.addCollaborator.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Generated JsonAdapter class for [AddColaboratorResponseData]. */
internal class AddColaboratorResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddColaboratorResponseData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "id", "attributes", "relationships")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val attributesAdapter: JsonAdapter<AddColaboratorAttributes?> =
      moshi.adapter(AddColaboratorAttributes::class.java, emptySet(), "attributes")

  private val relationshipAdapter: JsonAdapter<Relationship?> =
      moshi.adapter(Relationship::class.java, emptySet(), "relationships")

  /**
   * Volatile so that a constructor stored by one thread is visible to other threads; if two
   * threads race, both look up and store the same constructor.
   */
  @Volatile
  private var constructorCache: Constructor<AddColaboratorResponseData>? = null

  override fun fromJson(reader: JsonReader): AddColaboratorResponseData {
    var type: String? = null
    var id: String? = null
    var attributes: AddColaboratorAttributes? = null
    var relationships: Relationship? = null
    // Every bit starts set, which means use the default; bit 0 stands for type and bit 1 for id.
    // Each bit is cleared once its key is read, even when the value is JSON null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> attributes = attributesAdapter.fromJson(reader)
        3 -> relationships = relationshipAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only id present, mask0 is 0xfffffffd, which differs from 0xfffffffc, so the
    // defaults path runs and type gets its null default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AddColaboratorResponseData(
          type = type,
          id = id,
          attributes = attributes,
          relationships = relationships
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AddColaboratorResponseData> =
          this.constructorCache ?:
          AddColaboratorResponseData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, AddColaboratorAttributes::class.java,
              Relationship::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorCache = it }
      return localConstructor.newInstance(
          type,
          id,
          attributes,
          relationships,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddColaboratorResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.name("relationships")
    relationshipAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AddColaboratorResponseData").append(')')
    }
}
