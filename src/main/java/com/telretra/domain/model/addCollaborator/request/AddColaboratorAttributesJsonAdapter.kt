/*
 * Reads and writes AddColaboratorAttributes as a JSON object with "userEmail" and "isActive". Each
 * key has its own adapter from Moshi: a String adapter and a boxed Boolean adapter. fromJson keeps
 * the last value seen for each known key, skips the others, and calls the constructor with
 * whatever it found. No mask or reflection is needed because neither parameter has a default.
 * toJson writes both keys in a fixed order and throws on a null argument.
 */
package com.telretra.domain.model.addCollaborator.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddColaboratorAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<AddColaboratorAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userEmail", "isActive")
    
    private val userEmailAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "userEmail")
    /**
     * javaObjectType asks for java.lang.Boolean rather than primitive boolean, matching the
     * nullable Boolean? field.
     */
    private val isActiveAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isActive")
    
    override fun fromJson(reader: JsonReader): AddColaboratorAttributes {
        reader.beginObject()
        var userEmail: String? = null
        var isActive: Boolean? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key absent from the JSON leaves its field null, since both parameters are
                // nullable and have no defaults.
                0 -> userEmail = this.userEmailAdapter.fromJson(reader)
                1 -> isActive = this.isActiveAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well as the name keeps nested objects or arrays under
                    // unknown keys from being misread as fields.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return AddColaboratorAttributes(
            userEmail = userEmail,
            isActive = isActive
        )
    }
    
    override fun toJson(writer: JsonWriter, attributes: AddColaboratorAttributes?) {
        if (attributes == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("userEmail")
        this.userEmailAdapter.toJson(writer, attributes.userEmail)
        writer.name("isActive")
        // isActive is a var, so this writes the value held at call time, not the one read in.
        this.isActiveAdapter.toJson(writer, attributes.isActive)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(AddColaboratorAttributes)"
}
