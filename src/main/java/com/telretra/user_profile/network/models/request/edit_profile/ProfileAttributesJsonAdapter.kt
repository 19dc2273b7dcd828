/*
 * Converts ProfileAttributes to and from JSON objects with Moshi, handing each property to one of
 * four shared value adapters chosen by its type. Writing emits all fifteen keys in a fixed order.
 * Reading collects values into locals by the index that selectName returns, and records in mask0
 * which defaulted properties were seen. It then builds the object with the primary constructor, or
 * with a reflected defaults constructor cached in cachedConstructor when some defaulted property
 * was absent. The ephemeral property has no default, so it must be present and non-null.
 */
package com.telretra.user_profile.network.models.request.edit_profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileAttributes>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * and the mask bit numbers depend on this order; reordering or inserting names breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "applications",
        "email",
        "ephemeral",
        "firstName",
        "isActive",
        "isFederated",
        "isLocked",
        "lastLogin",
        "lastName",
        "login",
        "mfaEnabled",
        "pendingEmail",
        "role",
        "tenantId",
        "url"
    )

    private val applicationsAdapter: JsonAdapter<MutableList<String?>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, java.lang.String::class.java),
            emptySet(),
            "applications"
        )

    /**
     * One string adapter is shared by all nine String properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Non-null adapter used only for ephemeral, which is a plain Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "ephemeral")

    /**
     * Uses the boxed Boolean type, so isActive, isFederated, isLocked and mfaEnabled can read and
     * write JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    @Volatile
    private var cachedConstructor: Constructor<ProfileAttributes>? = null

    override fun toJson(writer: JsonWriter, attributes: ProfileAttributes?) {
        if (attributes == null) {
            // A null value is rejected rather than written; callers needing JSON null must wrap
            // this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still handed to their adapters, and whether they appear as null
        // entries depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("applications")
        applicationsAdapter.toJson(writer, attributes.applications)
        writer.name("email")
        stringAdapter.toJson(writer, attributes.email)
        writer.name("ephemeral")
        booleanAdapter.toJson(writer, attributes.ephemeral)
        writer.name("firstName")
        stringAdapter.toJson(writer, attributes.firstName)
        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, attributes.isActive)
        writer.name("isFederated")
        nullableBooleanAdapter.toJson(writer, attributes.isFederated)
        writer.name("isLocked")
        nullableBooleanAdapter.toJson(writer, attributes.isLocked)
        writer.name("lastLogin")
        stringAdapter.toJson(writer, attributes.lastLogin)
        writer.name("lastName")
        stringAdapter.toJson(writer, attributes.lastName)
        writer.name("login")
        stringAdapter.toJson(writer, attributes.login)
        writer.name("mfaEnabled")
        nullableBooleanAdapter.toJson(writer, attributes.mfaEnabled)
        writer.name("pendingEmail")
        stringAdapter.toJson(writer, attributes.pendingEmail)
        writer.name("role")
        stringAdapter.toJson(writer, attributes.role)
        writer.name("tenantId")
        stringAdapter.toJson(writer, attributes.tenantId)
        writer.name("url")
        stringAdapter.toJson(writer, attributes.url)
        writer.endObject()
    }

    /**
     * Each local stays null until its name is read; if a name appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ProfileAttributes {
        reader.beginObject()
        var applications: MutableList<String?>? = null
        var email: String? = null
        var ephemeral: Boolean? = null
        var firstName: String? = null
        var isActive: Boolean? = null
        var isFederated: Boolean? = null
        var isLocked: Boolean? = null
        var lastLogin: String? = null
        var lastName: String? = null
        var login: String? = null
        var mfaEnabled: Boolean? = null
        var pendingEmail: String? = null
        var role: String? = null
        var tenantId: String? = null
        var url: String? = null

        // Bit n is cleared once the defaulted property n has been read.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    applications = applicationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                // An explicit JSON null for ephemeral is reported through Util.unexpectedNull, and
                // since ephemeral has no default it clears no mask bit.
                2 -> { ephemeral = booleanAdapter.fromJson(reader); if (ephemeral == null) throw Util.unexpectedNull("ephemeral", "ephemeral", reader) }
                3 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                // isActive, isFederated, isLocked and mfaEnabled have no default value, so reading
                // them clears no bit in mask0.
                4 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                }
                5 -> {
                    isFederated = nullableBooleanAdapter.fromJson(reader)
                }
                6 -> {
                    isLocked = nullableBooleanAdapter.fromJson(reader)
                }
                7 -> {
                    lastLogin = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    login = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    mfaEnabled = nullableBooleanAdapter.fromJson(reader)
                }
                11 -> {
                    pendingEmail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    role = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    tenantId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must run first;
                    // skipValue then drops the value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be used.
        if (mask0 == -31628) {
            // -31628 is -1 with bits 0, 1, 3, 7, 8, 9, 11, 12, 13 and 14 cleared (their values sum
            // to 31627), the state once all ten defaulted properties are read. A missing ephemeral
            // is still rejected here.
            if (ephemeral == null) throw Util.missingProperty("ephemeral", "ephemeral", reader)
            return ProfileAttributes(
                applications = applications,
                email = email,
                ephemeral = ephemeral,
                firstName = firstName,
                isActive = isActive,
                isFederated = isFederated,
                isLocked = isLocked,
                lastLogin = lastLogin,
                lastName = lastName,
                login = login,
                mfaEnabled = mfaEnabled,
                pendingEmail = pendingEmail,
                role = role,
                tenantId = tenantId,
                url = url,
            )
        }

        // Otherwise use the synthetic defaults constructor so missing properties get their default values.
        val constructor: Constructor<ProfileAttributes> = this.cachedConstructor
            ?: ProfileAttributes::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }

        // Checked on this path too, because the defaults constructor has no default for ephemeral;
        // its parameter list mirrors the fifteen properties in order, with ephemeral as a
        // primitive boolean, followed by the int mask and the marker.
        if (ephemeral == null) throw Util.missingProperty("ephemeral", "ephemeral", reader)
        // Example: JSON lacking only applications leaves bit 0 set, so mask0 is -31627 and the
        // constructor gives applications an empty mutable list, whereas an explicit JSON null
        // would have stored null.
        return constructor.newInstance(
            applications,
            email,
            ephemeral,
            firstName,
            isActive,
            isFederated,
            isLocked,
            lastLogin,
            lastName,
            login,
            mfaEnabled,
            pendingEmail,
            role,
            tenantId,
            url,
            mask0,
            null
        )
    }

    /**
     * The capacity 39 equals the length of the result, GeneratedJsonAdapter(ProfileAttributes): 20
     * + 1 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("ProfileAttributes").append(')')
    }
}
