/*
 * Converts GetTenantResponse to and from JSON, handing the nested "data" object to the
 * GetTenantResponseData adapter. While reading, a bit mask records whether the key appeared. If it
 * did, the plain constructor is called. If it did not, Kotlin's synthetic defaults constructor is
 * looked up by reflection, cached in constructorRef and invoked with the mask, so the declared
 * default applies. Writing emits the single data key.
 */
package com.telretra.domain.model.getTenant.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GetTenantResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTenantResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<GetTenantResponseData?> =
        moshi.adapter(
            GetTenantResponseData::class.java,
            emptySet(), "data"
        )

    @Volatile
    private var constructorRef: Constructor<GetTenantResponse>? = null

    override fun toJson(writer: JsonWriter, value: GetTenantResponse?) {
        return writeResponse(writer, value)
    }
    override fun fromJson(reader: JsonReader): GetTenantResponse? {
        // All bits set means each defaulted parameter still needs its default; the value 1 stands
        // for data.
        var ctorMarker: Int = -1
        var dataSerialized: GetTenantResponseData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dataSerialized =
                        dataAdapter
                            .fromJson(reader)
                    ctorMarker = ctorMarker and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with data present, -1 with the value 1 cleared gives -2, so the plain
        // constructor is enough.
        if (ctorMarker == -2) {
            return GetTenantResponse(data = dataSerialized)
        } else {
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor =
                    GetTenantResponse::class.java.getDeclaredConstructor(
                        GetTenantResponseData::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                    )
                this.constructorRef = constructor
            }

            // The trailing null fills the DefaultConstructorMarker slot of the synthetic
            // constructor.
            return constructor.newInstance(dataSerialized, ctorMarker, null)
        }
    }


    fun writeResponse(writer: JsonWriter, response: GetTenantResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 39
        return StringBuilder(capacity).append("GeneratedJsonAdapter(")
            .append("GetTenantResponse")
            .append(')').toString()
    }
}
