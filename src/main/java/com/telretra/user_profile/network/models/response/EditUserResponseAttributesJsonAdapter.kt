/*
 * Converts EditUserResponseAttributes to and from JSON objects with Moshi. fromJson walks the
 * object key by key and matches each name against options. It stores each value in a local and
 * clears a bit in mask for each of the first nine keys; unknown keys are skipped. After the object
 * closes, mask picks between the plain constructor and a reflective default-arguments constructor
 * cached in constructorRef. toJson writes all thirteen keys in a fixed order through the same
 * three delegate adapters.
 */
package com.telretra.user_profile.network.models.response

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class EditUserResponseAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditUserResponseAttributes>() {
    /**
     * Key order fixes the index selectName returns: login is 0 and mfaEnabled is 12. The when
     * branches in fromJson rely on these indices, so reordering here needs matching changes there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "login",
        "email",
        "pendingEmail",
        "firstName",
        "lastName",
        "tenantId",
        "role",
        "lastLogin",
        "applications",
        "isActive",
        "isLocked",
        "isFederated",
        "mfaEnabled"
    )

    /**
     * One nullable String adapter serves all eight string keys; the "login" name only labels this
     * lookup for error reporting.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "login"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "applications"
    )

    /**
     * Uses the boxed Boolean type so a JSON null decodes to null instead of failing as a primitive
     * would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isActive"
    )

    @Volatile
    private var constructorRef: Constructor<EditUserResponseAttributes>? = null

    override fun toString(): String {
        // Capacity 48 is the exact length of the result: 21 characters of prefix, 26 of the class
        // name and the closing parenthesis.
        return StringBuilder(48)
            .append("GeneratedJsonAdapter(").append("EditUserResponseAttributes").append(')')
            .toString()
    }

    /**
     * Never returns null itself: both branches build an instance, and a token that is not an
     * object makes beginObject throw.
     */
    override fun fromJson(reader: JsonReader): EditUserResponseAttributes? {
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

        var mask: Int
        reader.beginObject()
        // Starts with every bit set. Each of bits 0 to 8 is cleared when its key is read, even if
        // the value is JSON null, so a bit still set later means that key was absent.
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys need both the name and its value skipped to keep the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    login = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    email = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    pendingEmail = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    firstName = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    lastName = this.stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    tenantId = this.stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    role = this.stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    lastLogin = this.stringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    applications = this.listOfStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                // The four Boolean keys clear no bit, so their presence never changes which
                // constructor path is taken.
                9 -> isActive = this.booleanAdapter.fromJson(reader)
                10 -> isLocked = this.booleanAdapter.fromJson(reader)
                11 -> isFederated = this.booleanAdapter.fromJson(reader)
                12 -> mfaEnabled = this.booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, meaning login through applications all
        // appeared. If only email was missing, bit 1 stays set and mask is -510, which takes the
        // reflective path.
        return if (mask == -512) {
            EditUserResponseAttributes(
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
            // Some defaulted properties were absent: use the synthetic default-arguments constructor
            val localConstructor: Constructor<EditUserResponseAttributes> =
                this.constructorRef ?: EditUserResponseAttributes::class.java.getDeclaredConstructor(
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
            // The trailing mask tells the constructor which arguments to replace with their
            // defaults; the final null fills the marker parameter.
            localConstructor.newInstance(
                login, email, pendingEmail, firstName, lastName,
                tenantId, role, lastLogin, applications, isActive,
                isLocked, isFederated, mfaEnabled, mask, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EditUserResponseAttributes?
    ) {
        // Rejects null instead of writing JSON null; callers who want nulls must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the same order as options, including ones that hold null. With
        // Moshi's JsonWriter those are dropped unless the writer serializes nulls.
        writer.beginObject()
        writer.name("login")
        stringAdapter.toJson(writer, value_.login)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("pendingEmail")
        stringAdapter.toJson(writer, value_.pendingEmail)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("tenantId")
        stringAdapter.toJson(writer, value_.tenantId)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("lastLogin")
        stringAdapter.toJson(writer, value_.lastLogin)
        writer.name("applications")
        listOfStringAdapter.toJson(writer, value_.applications)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("isLocked")
        booleanAdapter.toJson(writer, value_.isLocked)
        writer.name("isFederated")
        booleanAdapter.toJson(writer, value_.isFederated)
        writer.name("mfaEnabled")
        booleanAdapter.toJson(writer, value_.mfaEnabled)
        writer.endObject()
    }
}
