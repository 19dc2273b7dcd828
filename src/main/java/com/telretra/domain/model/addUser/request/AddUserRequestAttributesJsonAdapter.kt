/*
 * Converts AddUserRequestAttributes to and from a JSON object with fourteen named members. Reading
 * collects each member into a local variable and uses the bitmask mask0 to track whether
 * "applications", the only defaulted property, was seen. If it was, the primary constructor is
 * called; otherwise the Kotlin synthetic defaults constructor is found by reflection, cached in
 * constructorRef and invoked, so applications takes its empty-list default. Writing emits every
 * member in declaration order.
 */
package com.telretra.domain.model.addUser.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddUserRequestAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<AddUserRequestAttributes>() {
    /**
     * Each name's position is the index selectName returns and the branch number in fromJson, so
     * names 0 to 13 must stay aligned with those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "url", "login", "email", "pendingEmail", "firstName", "lastName", "tenantId",
            "role", "lastLogin", "isActive", "isLocked", "isFederated", "mfaEnabled",
            "applications"
        )

    /**
     * One String adapter serves all nine string members, not only url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * javaObjectType asks for the adapter of the boxed java.lang.Boolean, which matches the
     * nullable Boolean? properties rather than a primitive boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(),
            "isActive"
        )

    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "applications"
        )

    @Volatile
    private var constructorRef: Constructor<AddUserRequestAttributes>? = null

    override fun toString(): String {
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(")
        sb.append("AddUserRequestAttributes")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): AddUserRequestAttributes {
        reader.beginObject()
        var url: String? = null
        var login: String? = null
        var email: String? = null
        var pendingEmail: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var tenantId: String? = null
        var role: String? = null
        var lastLogin: String? = null
        var isActive: Boolean? = null
        var isLocked: Boolean? = null
        var isFederated: Boolean? = null
        var mfaEnabled: Boolean? = null
        var applications: List<String>? = null
        // Bit 13 (0x2000) stands for applications, and a set bit tells the synthetic constructor
        // to use that parameter's default. Starting at -1 sets every bit, so only keys actually
        // read can clear one.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = stringAdapter.fromJson(reader)
                1 -> login = stringAdapter.fromJson(reader)
                2 -> email = stringAdapter.fromJson(reader)
                3 -> pendingEmail = stringAdapter.fromJson(reader)
                4 -> firstName = stringAdapter.fromJson(reader)
                5 -> lastName = stringAdapter.fromJson(reader)
                6 -> tenantId = stringAdapter.fromJson(reader)
                7 -> role = stringAdapter.fromJson(reader)
                8 -> lastLogin = stringAdapter.fromJson(reader)
                9 -> isActive = booleanAdapter.fromJson(reader)
                10 -> isLocked = booleanAdapter.fromJson(reader)
                11 -> isFederated = booleanAdapter.fromJson(reader)
                12 -> mfaEnabled = booleanAdapter.fromJson(reader)
                13 -> {
                    applications = listAdapter.fromJson(reader)
                    // Reading the key clears bit 13 whatever value it holds, so only an absent key
                    // triggers the default.
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: call the primary constructor directly.
        if (mask0 == 0x00002000.inv()) {
            // Example: with applications present, mask0 becomes -1 and 0x2000.inv(), which equals
            // 0x2000.inv() (0xFFFFDFFF), so the values pass straight to the primary constructor.
            return AddUserRequestAttributes(
                url = url,
                login = login,
                email = email,
                pendingEmail = pendingEmail,
                firstName = firstName,
                lastName = lastName,
                tenantId = tenantId,
                role = role,
                lastLogin = lastLogin,
                isActive = isActive,
                isLocked = isLocked,
                isFederated = isFederated,
                mfaEnabled = mfaEnabled,
                applications = applications
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor = this.constructorRef
            val resolvedConstructor:Constructor<AddUserRequestAttributes>
            // Reuses the cached constructor when there is one; otherwise it is looked up once
            // below.
            if (localConstructor != null){
                resolvedConstructor= localConstructor!!
            }else {
                // The synthetic constructor takes the fourteen property types, then an int bitmask
                // and a DefaultConstructorMarker. This parameter list must match the property
                // order and types exactly, or getDeclaredConstructor throws NoSuchMethodException.
                val constructor:Constructor<AddUserRequestAttributes> = AddUserRequestAttributes::class.java.getDeclaredConstructor(
                    java.lang.String::class.java, 
                    java.lang.String::class.java,
                     java.lang.String::class.java,
                     java.lang.String::class.java, 
                     java.lang.String::class.java,
                     java.lang.String::class.java,
                     java.lang.String::class.java,
                     java.lang.String::class.java,
                     java.lang.String::class.java,
                     java.lang.Boolean::class.java,
                     java.lang.Boolean::class.java,
                     java.lang.Boolean::class.java,
                     java.lang.Boolean::class.java,
                    java.util.List::class.java,
                     Integer.TYPE,
                     Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                resolvedConstructor = constructor
            }
           // Example: with applications absent, mask0 stays -1, so bit 13 is set and applications
           // becomes listOf(). The other set bits belong to parameters without defaults, so the
           // values passed here are used for them. The trailing null fills the marker parameter.
           return  resolvedConstructor.newInstance(
                url,
                login,
                email,
                pendingEmail,
                firstName,
                lastName,
                tenantId,
                role,
                lastLogin,
                isActive,
                isLocked,
                isFederated,
                mfaEnabled,
                applications,
                mask0,
                null
        )
        }
    }

    /**
     * Writes all fourteen names in declaration order, sending each value through the same adapter
     * that reads it.
     */
    override fun toJson(writer: JsonWriter, value: AddUserRequestAttributes?) {
        // A null top-level value is rejected here rather than written as JSON null.
        value
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("login")
        stringAdapter.toJson(writer, value.login)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("pendingEmail")
        stringAdapter.toJson(writer, value.pendingEmail)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("tenantId")
        stringAdapter.toJson(writer, value.tenantId)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("lastLogin")
        stringAdapter.toJson(writer, value.lastLogin)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("isLocked")
        booleanAdapter.toJson(writer, value.isLocked)
        writer.name("isFederated")
        booleanAdapter.toJson(writer, value.isFederated)
        writer.name("mfaEnabled")
        booleanAdapter.toJson(writer, value.mfaEnabled)
        writer.name("applications")
        listAdapter.toJson(writer, value.applications)
        writer.endObject()
    }
}
