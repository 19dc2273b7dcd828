/*
 * Maps AuthorizationData to and from a flat JSON object of fifteen snake_case keys. Thirteen of
 * the keys are read as nullable strings and two as nullable booleans. fromJson matches each
 * incoming name against the options table, sends the value to the adapter for its type, and
 * ignores unknown keys. toJson writes all fifteen keys back in the same order. Both directions
 * depend on three orderings staying aligned: the options list, the when branches by index, and the
 * constructor's parameter order.
 */
package com.telretra.domain.model.authorization.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthorizationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorizationData>() {
    /**
     * Position in this list is the index that selectName returns, so inserting a key here shifts
     * every branch in fromJson; for example, disabled must stay at index 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "resource_uri",
            "id",
            "name",
            "expiration",
            "disabled",
            "account",
            "registration_url",
            "is_idm_managed",
            "subaccounts",
            "user_profiles",
            "features",
            "groups",
            "routers",
            "customer",
            "wireless_ap_trusts"
        )

    /**
     * One adapter instance serves all thirteen string properties, even though it is requested
     * under the name resource_uri.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resource_uri")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null instead of failing
     * as the primitive boolean adapter does.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

    /**
     * Every local starts as null and changes only when its key appears; if a key repeats, the
     * later value wins because each branch simply overwrites.
     */
    override fun fromJson(reader: JsonReader): AuthorizationData {
        var resourceUri: String? = null
        var id: String? = null
        var name: String? = null
        var expiration: String? = null
        var disabled: Boolean? = null
        var account: String? = null
        var registrationUrl: String? = null
        var isIdmManaged: Boolean? = null
        var subaccounts: String? = null
        var userProfiles: String? = null
        var features: String? = null
        var groups: String? = null
        var routers: String? = null
        var customer: String? = null
        var wirelessApTrusts: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resourceUri = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> expiration = nullableStringAdapter.fromJson(reader)
                4 -> disabled = nullableBooleanAdapter.fromJson(reader)
                5 -> account = nullableStringAdapter.fromJson(reader)
                6 -> registrationUrl = nullableStringAdapter.fromJson(reader)
                7 -> isIdmManaged = nullableBooleanAdapter.fromJson(reader)
                8 -> subaccounts = nullableStringAdapter.fromJson(reader)
                9 -> userProfiles = nullableStringAdapter.fromJson(reader)
                10 -> features = nullableStringAdapter.fromJson(reader)
                11 -> groups = nullableStringAdapter.fromJson(reader)
                12 -> routers = nullableStringAdapter.fromJson(reader)
                13 -> customer = nullableStringAdapter.fromJson(reader)
                14 -> wirelessApTrusts = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are positional and must follow the declaration order of AuthorizationData; the
        // compiler would not catch a swap between two fields of the same nullable type.
        return AuthorizationData(
            resourceUri,
            id,
            name,
            expiration,
            disabled,
            account,
            registrationUrl,
            isIdmManaged,
            subaccounts,
            userProfiles,
            features,
            groups,
            routers,
            customer,
            wirelessApTrusts
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorizationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null property values are handed to the nullable adapters instead of being skipped here,
        // so every key is passed to the writer.
        writer.beginObject()
        writer.name("resource_uri")
        nullableStringAdapter.toJson(writer, value.resource_uri)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("expiration")
        nullableStringAdapter.toJson(writer, value.expiration)
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value.disabled)
        writer.name("account")
        nullableStringAdapter.toJson(writer, value.account)
        writer.name("registration_url")
        nullableStringAdapter.toJson(writer, value.registration_url)
        writer.name("is_idm_managed")
        nullableBooleanAdapter.toJson(writer, value.is_idm_managed)
        writer.name("subaccounts")
        nullableStringAdapter.toJson(writer, value.subaccounts)
        writer.name("user_profiles")
        nullableStringAdapter.toJson(writer, value.user_profiles)
        writer.name("features")
        nullableStringAdapter.toJson(writer, value.features)
        writer.name("groups")
        nullableStringAdapter.toJson(writer, value.groups)
        writer.name("routers")
        nullableStringAdapter.toJson(writer, value.routers)
        writer.name("customer")
        nullableStringAdapter.toJson(writer, value.customer)
        writer.name("wireless_ap_trusts")
        nullableStringAdapter.toJson(writer, value.wireless_ap_trusts)
        writer.endObject()
    }

    /**
     * Capacity 39 is exactly 21 characters of prefix, 17 for AuthorizationData and 1 closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("AuthorizationData").append(')')
        }
    }
}
