/*
 * Converts SubAccountAttributes to and from JSON with nine string-valued keys, all decoded by one
 * shared string adapter. fromJson collects values in locals and tracks in mask0 which of the two
 * defaulted parameters were read. It then builds the object either through the plain constructor
 * or through the synthetic defaults constructor, which is found by reflection and cached in
 * constructorRef. toJson writes all nine names in declaration order.
 */
package com.telretra.domain.model.getSubAccounts.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

// Code written by the Moshi annotation processor. Don't modify, you've been warned!
class SubAccountAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubAccountAttributes>() {
  /**
   * selectName returns the index of a matched name in this list, so the order here must match the
   * when branches 0 to 8 in fromJson; unmatched names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userExternalId",
      "tenantId", "accountsServiceRole",
      "parentAccountId", "parentAccountName",
      "ncmRoleName", "state", "customRoleName", "customRoleId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "userExternalId")

  /**
   * Reflective defaults constructor, looked up on the first partial decode and reused afterwards;
   * volatile so a lookup on one thread becomes visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<SubAccountAttributes>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SubAccountAttributes").append(')') }

  override fun fromJson(reader: JsonReader): SubAccountAttributes {
    var userExternalId: String? = null
    var tenantId: String? = null
    var accountsServiceRole: String? = null
    var parentAccountId: String? = null
    var parentAccountName: String? = null
    var ncmRoleName: String? = null
    var state: String? = null
    var customRoleName: String? = null
    var customRoleId: String? = null
    // Bit mask passed to the synthetic constructor, starting with every bit set; bit 7 stands for
    // customRoleName and bit 8 for customRoleId, and a set bit makes that parameter take its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userExternalId = stringAdapter.fromJson(reader)
                
        1 -> tenantId = stringAdapter.fromJson(reader)
                
        2 -> accountsServiceRole = stringAdapter.fromJson(reader)
                
        3 -> parentAccountId = stringAdapter.fromJson(reader)
                
        4 -> parentAccountName = stringAdapter.fromJson(reader)
                
        5 -> ncmRoleName = stringAdapter.fromJson(reader)
                
        6 -> state = stringAdapter.fromJson(reader)
                
        7 -> {
          customRoleName = stringAdapter.fromJson(reader)
          // Clears bit 7 even when the JSON value is null, since the key itself was present.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          customRoleId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe7f is -1 with bits 7 and 8 cleared, so this holds only when both the customRoleName
    // and customRoleId keys appeared; with only customRoleName read the mask is 0xffffff7f, the
    // reflective path runs and customRoleId gets its default.
    if (mask0 == 0xfffffe7f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubAccountAttributes(
          userExternalId = userExternalId,
          tenantId = tenantId,
          accountsServiceRole = accountsServiceRole,
          parentAccountId = parentAccountId,
          parentAccountName = parentAccountName,
          ncmRoleName = ncmRoleName,
          state = state,
          customRoleName = customRoleName,
          customRoleId = customRoleId)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SubAccountAttributes> = this.constructorRef ?:
          SubAccountAttributes::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The trailing arguments are the mask and a null DefaultConstructorMarker, which the
      // synthetic constructor's signature requires.
      return localConstructor.newInstance(
          userExternalId,
          tenantId,
          accountsServiceRole,
          parentAccountId,
          parentAccountName,
          ncmRoleName,
          state,
          customRoleName,
          customRoleId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SubAccountAttributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each of the nine names is written unconditionally; a null property is passed on to the
    // writer as null.
    writer.beginObject()
    writer.name("userExternalId")
    stringAdapter.toJson(writer, value.userExternalId)
    writer.name("tenantId")
    stringAdapter.toJson(writer, value.tenantId)
    writer.name("accountsServiceRole")
    stringAdapter.toJson(writer, value.accountsServiceRole)
    writer.name("parentAccountId")
    stringAdapter.toJson(writer, value.parentAccountId)
    writer.name("parentAccountName")
    stringAdapter.toJson(writer, value.parentAccountName)
    writer.name("ncmRoleName")
    stringAdapter.toJson(writer, value.ncmRoleName)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("customRoleName")
    stringAdapter.toJson(writer, value.customRoleName)
    writer.name("customRoleId")
    stringAdapter.toJson(writer, value.customRoleId)
    writer.endObject()
  }
}
