/*
 * Converts AddUserResponseAttributes to and from JSON objects with Moshi, keyed by its thirteen
 * property names. Reading walks the object once and sends each known key through a shared String,
 * List<String> or Boolean adapter into a local variable. A bitmask records which of the nine
 * defaulted properties were seen. When all nine were seen it calls the primary constructor;
 * otherwise it builds the object through the Kotlin default-arguments constructor, found by
 * reflection once and cached, so missing keys take their declared defaults. Writing emits all
 * thirteen keys in a fixed order.
 */
package com.telretra.domain.model.addUser.resposne

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddUserResponseAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddUserResponseAttributes>() {
    /**
     * Position here is the contract with the when in fromJson: selectName returns 0 for "login" up
     * to 12 for "mfaEnabled". Reordering these names requires renumbering the branches and their
     * mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("login", "email", "pendingEmail", "firstName", "lastName", "tenantId", "role", "lastLogin", "applications", "isActive", "isLocked", "isFederated", "mfaEnabled")

    /**
     * One String adapter serves all eight string properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "login"
    )

    /**
     * Built from a parameterized List<String> type so that list elements are read and written as
     * strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "applications"
        )

    /**
     * javaObjectType requests the boxed Boolean, matching the nullable Boolean? properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isActive"
    )

    /**
     * Cache for the reflective default-arguments constructor. Volatile makes a stored reference
     * visible to other threads, and a race only means the lookup runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<AddUserResponseAttributes>? = null

    override fun toJson(writer: JsonWriter, value: AddUserResponseAttributes?) {
        writeAttributes(writer, value)
    }

    override fun fromJson(reader: JsonReader): AddUserResponseAttributes? {
        // For the nine defaulted properties, a null left here is only used when the key was
        // present. An absent key leaves its mask bit set, and the constructor then substitutes the
        // default.
        var login: String? = null
        var email: String? = null
        var pendingEmail: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var tenantId: String? = null
        var role: String? = null
        var lastLogin: String? = null
        var applications: List<String>? = null
        var isActive: Boolean? = null
        var isLocked: Boolean? = null
        var isFederated: Boolean? = null
        var mfaEnabled: Boolean? = null

        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // An index of -1 means the key is not in options; selectName has not consumed that
            // name, so skipName must run before skipValue discards the value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    login = stringAdapter.fromJson(reader)
                    // Each defaulted property clears its own bit: -2 is ~1 and clears bit 0, -3
                    // clears bit 1, and so on up to -257, which clears bit 8 for applications.
                    mask = mask and -2
                }

                1 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and -3
                }

                2 -> {
                    pendingEmail = stringAdapter.fromJson(reader)
                    mask = mask and -5
                }

                3 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and -9
                }

                4 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and -17
                }

                5 -> {
                    tenantId = stringAdapter.fromJson(reader)
                    mask = mask and -33
                }

                6 -> {
                    role = stringAdapter.fromJson(reader)
                    mask = mask and -65
                }

                7 -> {
                    lastLogin = stringAdapter.fromJson(reader)
                    mask = mask and -129
                }

                8 -> {
                    applications = listOfStringAdapter.fromJson(reader)
                    mask = mask and -257
                }

                // The four Boolean properties have no default, so they take no mask bit, and an
                // absent key passes null.
                9 -> isActive = booleanAdapter.fromJson(reader)
                10 -> {
                    isLocked = booleanAdapter.fromJson(reader)
                }

                11 -> isFederated = booleanAdapter.fromJson(reader)
                12 -> {
                    mfaEnabled = booleanAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // -512 is -1 with bits 0 to 8 cleared. It is reached only when all nine defaulted keys
        // appeared, so the primary constructor can take every value as read.
        if (mask == -512) {
            return AddUserResponseAttributes(
                login,
                email,
                pendingEmail,
                firstName,
                lastName,
                tenantId,
                role,
                lastLogin,
                applications,
                isActive,
                isLocked,
                isFederated,
                mfaEnabled
            )
        } else {
            // Example: JSON holding only login and email gives mask -1 and -2 and -3 = -4. Bits 2
            // to 8 stay set, so pendingEmail through lastLogin get null and applications gets an
            // empty ArrayList.
            val cachedConstructor: Constructor<AddUserResponseAttributes>? = this.constructorRef
            return (if (cachedConstructor == null) {
                // The constructor Kotlin emits for default arguments takes the thirteen
                // properties, then the Int mask, then the marker type, which newInstance fills
                // with the trailing null. The parameter types must match the class exactly or the
                // lookup throws NoSuchMethodException.
                AddUserResponseAttributes::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            } else {
                cachedConstructor
            })!!.newInstance(
                login,
                email,
                pendingEmail,
                firstName,
                lastName,
                tenantId,
                role,
                lastLogin,
                applications,
                isActive,
                isLocked,
                isFederated,
                mfaEnabled,
                mask,
                null
            )
        }
    }

    /**
     * Public entry that toJson delegates to. A null value throws NullPointerException instead of
     * writing JSON null, so callers that need nulls wrap the adapter with nullSafe().
     */
    fun writeAttributes(writer: JsonWriter, attributes: AddUserResponseAttributes?) {
        if (attributes == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in declaration order, including ones that were absent when
        // read, so a round trip emits keys the input lacked.
        writer.beginObject()

        writer.name("login")
        stringAdapter.toJson(writer, attributes.login)

        writer.name("email")
        stringAdapter.toJson(writer, attributes.email)

        writer.name("pendingEmail")
        stringAdapter.toJson(writer, attributes.pendingEmail)

        writer.name("firstName")
        stringAdapter.toJson(writer, attributes.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, attributes.lastName)

        writer.name("tenantId")
        stringAdapter.toJson(writer, attributes.tenantId)

        writer.name("role")
        stringAdapter.toJson(writer, attributes.role)

        writer.name("lastLogin")
        stringAdapter.toJson(writer, attributes.lastLogin)

        writer.name("applications")
        listOfStringAdapter.toJson(writer, attributes.applications)

        writer.name("isActive")
        booleanAdapter.toJson(writer, attributes.isActive)

        writer.name("isLocked")
        booleanAdapter.toJson(writer, attributes.isLocked)

        writer.name("isFederated")
        booleanAdapter.toJson(writer, attributes.isFederated)

        writer.name("mfaEnabled")
        booleanAdapter.toJson(writer, attributes.mfaEnabled)

        writer.endObject()
    }

    /**
     * Labels the adapter in debug output, in the form Moshi uses for its generated adapters.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AddUserResponseAttributes" + ')'
    }
}
