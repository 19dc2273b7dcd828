/*
 * Converts MoveUserRequest to and from a JSON object that holds only id and account. fromJson
 * reads keys in any order and skips unknown ones. It records in a bit mask whether account was
 * seen, then builds the object either directly or through a mask-aware constructor. writeRequest,
 * reached through toJson, writes both keys in a fixed order. parentAccount and isCollaborator are
 * never read or written, so parsed requests carry their defaults.
 */
package com.telretra.domain.model.moveUser.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MoveUserRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoveUserRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "account")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val accountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "account")

    /**
     * Mask-aware constructor, looked up once and cached; volatile publishes the cached reference
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MoveUserRequest>? = null

    override fun fromJson(reader: JsonReader): MoveUserRequest {
        var id: Int? = null
        var account: String? = null
        // A set bit means that parameter takes its default: bit 1 (value 2) is account, and bits 2
        // and 3 are the transient fields.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)

                1 -> {
                    account = accountAdapter.fromJson(reader)
                    // -1 and 2.inv() is -3; a repeated account key clears the same bit again, and
                    // the later value wins.
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the account bit cleared: the remaining parameters take their defaults
        return if (mask == -3) {
            MoveUserRequest(
                id = id,
                account = account,
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef =
                    MoveUserRequest::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    )
                this.constructorRef = constructorRef
            }
            // The null and false passed for the transient fields are ignored because their mask
            // bits stay set; the trailing null fills the marker slot.
            constructorRef.newInstance(
                id,
                account,
                null,
                false,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoveUserRequest?,
    ) {
        writeRequest(writer, value)
    }

    fun writeRequest(
        writer: JsonWriter,
        request: MoveUserRequest?,
    ) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, request.id)
        writer.name("account")
        accountAdapter.toJson(writer, request.account)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MoveUserRequest)"
}
