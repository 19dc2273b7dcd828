/*
 * Converts SiteStatusAttributes to and from a JSON object with the keys name, networkType and
 * nodeStates. The two strings share one String? adapter. The nested nodeStates object goes to the
 * adapter Moshi resolves for NodeStates, which fills defaults for its own missing counts. Absent
 * keys at this level give null, including a missing nodeStates object, so callers cannot assume
 * counts exist. Unknown keys are skipped, and toJson emits all three keys and throws on a null
 * value.
 */
package com.telretra.domain.model.serviceGateway.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SiteStatusAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<SiteStatusAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "networkType",
        "nodeStates")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    /**
     * Moshi resolves this from the NodeStates type, so nested parsing follows that class's own
     * adapter rules.
     */
    private val nodeStatesAdapter: JsonAdapter<NodeStates?> =
        moshi.adapter<NodeStates?>(NodeStates::class.java, emptySet(), "nodeStates")

    override fun toString(): String = "GeneratedJsonAdapter(SiteStatusAttributes)"

    override fun fromJson(reader: JsonReader): SiteStatusAttributes {
        var name: String? = null
        var networkType: String? = null
        // Stays null when nodeStates is absent; the NodeStates defaults apply only when its object
        // is present.
        var nodeStates: NodeStates? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = this.stringAdapter.fromJson(reader)
                1 -> networkType = this.stringAdapter.fromJson(reader)
                2 -> nodeStates = this.nodeStatesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SiteStatusAttributes(name, networkType, nodeStates)
    }

    override fun toJson(writer: JsonWriter, value: SiteStatusAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            this.stringAdapter.toJson(writer, value.name)
            writer.name("networkType")
            this.stringAdapter.toJson(writer, value.networkType)
            writer.name("nodeStates")
            this.nodeStatesAdapter.toJson(writer, value.nodeStates)
            writer.endObject()
        }
    }
}
