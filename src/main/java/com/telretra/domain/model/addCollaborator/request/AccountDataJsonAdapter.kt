/*
 * Reads and writes AccountData as a JSON object with "type" and "id" keys. fromJson records each
 * key it reads by clearing a bit in an int mask. When both keys were present it calls the primary
 * constructor; otherwise it calls the synthetic default-arguments constructor, found by reflection
 * and cached in a volatile field. Because both defaults are null, a missing key and a read null
 * end up the same; the mask only decides which constructor builds the object.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountDataJsonAdapter(moshi: Moshi) : JsonAdapter<AccountData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")
    
    /**
     * Filled on the first call that lacks a key and reused after that.
     */
    @Volatile
    private var constructor: Constructor<AccountData>? = null
    
    override fun fromJson(reader: JsonReader): AccountData {
        reader.beginObject()
        var type: String? = null
        var id: String? = null
        
        // Each field read clears its bit; -4 means both fields were present
        var mask = -1
        
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                    // No null check is made here, so an explicit JSON null is accepted and stored,
                    // clearing the bit just as a string would.
                    mask = mask and 1.inv()
                }
                1 -> {
                    id = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // -1 with bits 0 and 1 cleared is -4, meaning both "type" and "id" were read.
        if (mask == -4) {
            return AccountData(
                type = type,
                id = id
            )
        }
        
        // Copying the volatile field to a local means it is read only once on this path.
        var localConstructor = this.constructor
        if (localConstructor == null) {
            // The synthetic constructor's signature is both String parameters, then the int mask,
            // then the DefaultConstructorMarker.
            localConstructor = AccountData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructor = localConstructor
        }
        
        // For example, with only "type" present the mask is -2; bit 1 is still set, so id takes
        // its null default.
        return localConstructor.newInstance(
            type,
            id,
            mask,
            null
        )
    }
    
    override fun toJson(writer: JsonWriter, data: AccountData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, data.type)
        writer.name("id")
        this.stringAdapter.toJson(writer, data.id)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(AccountData)"
}
