/*
 * Converts MoveSubAccountRequest to and from a JSON object with "id" and "account" keys. Reading
 * walks the object's names, hands each known value to a per-field Moshi adapter, and records in
 * mask0 whether account appeared. That record chooses between the plain constructor and a
 * reflective defaults constructor, which is cached in constructorRef. Writing emits both keys and
 * leaves parentAccount out.
 */
package com.telretra.domain.model.moveSubAccounts.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveSubAccountRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoveSubAccountRequest>() {
  /**
   * The order sets the indexes: selectName returns 0 for "id" and 1 for "account", which match the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "account")

  /**
   * javaObjectType asks for the boxed Integer adapter, which fits the nullable id rather than a
   * primitive int.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val accountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "account")

  /**
   * Volatile makes a constructor found on one thread visible to the others; a race only costs a
   * repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MoveSubAccountRequest>? = null

  override fun fromJson(reader: JsonReader): MoveSubAccountRequest {
    var id: Int? = null
    var account: String? = null
    // Starting with every bit set means every defaulted parameter counts as missing: bit 1 is
    // account and bit 2 is parentAccount, and nothing clears bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> {
          account = accountAdapter.fromJson(reader)
          // Marks account as present so its default is not applied.
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If account arrived, mask0 is -1 with bit 1 cleared, which is -3, equal to (1 shl 1).inv(),
    // so the ordinary constructor runs and parentAccount gets its null default.
    if (mask0 == (1 shl 1).inv()) {
      return MoveSubAccountRequest(
          id = id,
          account = account,
      )
    }
    // Absent fields take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<MoveSubAccountRequest> = this.constructorRef
        ?: MoveSubAccountRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the declared parameter order: parentAccount gets null, mask0 marks
    // which parameters take defaults, and the last null fills the marker slot. With no account
    // key, mask0 stays -1.
    return localConstructor.newInstance(
        id,
        account,
        null,
        mask0,
        null,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MoveSubAccountRequest?) {
    // A null value fails here with IllegalArgumentException instead of being written as JSON null.
    requireNotNull(`value`) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, `value`.id)
    writer.name("account")
    accountAdapter.toJson(writer, `value`.account)
    writer.endObject()
  }

  /**
   * The capacity of 43 is exactly the text length: 21 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MoveSubAccountRequest").append(')')
  }
}
