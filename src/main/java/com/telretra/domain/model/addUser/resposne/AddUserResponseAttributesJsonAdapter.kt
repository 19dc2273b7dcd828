package com.telretra.domain.model.addUser.resposne

import da.b1_2
import f8.h_2
import f8.m_2
import f8.q_2
import f8.t_2
import f8.x_2
import g8.b_2
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Field order in options, in the when branches and in the constructor lookup must stay aligned.
 * Option index i selects branch i and, for the first nine fields, mask bit i.
 */
class AddUserResponseAttributesJsonAdapter(
    moshi: t_2
) : h_2<AddUserResponseAttributes>() {
    private val options: m_2.a_2 =
        m_2.a_2.a("login", "email", "pendingEmail", "firstName", "lastName", "tenantId", "role", "lastLogin", "applications", "isActive", "isLocked", "isFederated", "mfaEnabled")

    private val stringAdapter: h_2<String?> = moshi.f(
        String::class.java,
        b1_2.e(), "login"
    )

    private val listOfStringAdapter: h_2<List<String>?> =
        moshi.f(
            x_2.j(
                List::class.java,
                String::class.java
            ), b1_2.e(), "applications"
        )

    private val booleanAdapter: h_2<Boolean?> = moshi.f(
        Boolean::class.javaObjectType,
        b1_2.e(), "isActive"
    )

    /**
     * Cached after the first lookup. Two threads may both look it up, and either result is kept
     * because both describe the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AddUserResponseAttributes>? = null

    override fun h(writer: q_2, value: AddUserResponseAttributes?) {
        writeAttributes(writer, value)
    }

    override fun b(reader: m_2): AddUserResponseAttributes? {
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
        reader.b()

        while (reader.p()) {
            when (reader.C(options)) {
                -1 -> {
                    // Index -1 is a name not listed in options, so no field or mask bit changes.
                    reader.G()
                    reader.H()
                }

                0 -> {
                    login = stringAdapter.b(reader)
                    // This clears bit 0, since -2 is ~1. Each branch up to 8 clears bit i with ~(1
                    // shl i); for example, -257 is ~256 for applications.
                    mask = mask and -2
                }

                1 -> {
                    email = stringAdapter.b(reader)
                    mask = mask and -3
                }

                2 -> {
                    pendingEmail = stringAdapter.b(reader)
                    mask = mask and -5
                }

                3 -> {
                    firstName = stringAdapter.b(reader)
                    mask = mask and -9
                }

                4 -> {
                    lastName = stringAdapter.b(reader)
                    mask = mask and -17
                }

                5 -> {
                    tenantId = stringAdapter.b(reader)
                    mask = mask and -33
                }

                6 -> {
                    role = stringAdapter.b(reader)
                    mask = mask and -65
                }

                7 -> {
                    lastLogin = stringAdapter.b(reader)
                    mask = mask and -129
                }

                8 -> {
                    applications = listOfStringAdapter.b(reader)
                    mask = mask and -257
                }

                // The Boolean fields have no constructor default, so they take no mask bit and
                // stay null when absent.
                9 -> isActive = booleanAdapter.b(reader)
                10 -> {
                    isLocked = booleanAdapter.b(reader)
                }

                11 -> isFederated = booleanAdapter.b(reader)
                12 -> {
                    mfaEnabled = booleanAdapter.b(reader)
                }
            }
        }

        reader.m()
        // -512 is ~0x1FF, meaning all nine defaulted fields were present, so the primary
        // constructor can take every value as read.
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
            // Otherwise the defaults constructor is used. Each still-set bit makes it apply that
            // parameter's default, so a missing applications key becomes an empty list rather than
            // null.
            val cachedConstructor: Constructor<AddUserResponseAttributes>? = this.constructorRef
            return (if (cachedConstructor == null) {
                // The parameter list is the thirteen field types followed by the Int mask and the
                // marker type. Any change to the data class's parameters must be mirrored here and
                // in the newInstance arguments.
                val newConstructor =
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
                        b_2.c
                    )
                newConstructor.also { this.constructorRef = it }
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
                null as DefaultConstructorMarker?
            )
        }
    }

    /**
     * Writes all thirteen keys in a fixed order and hands null values on to the field adapters. A
     * null attributes object is rejected with a NullPointerException.
     */
    fun writeAttributes(writer: q_2, attributes: AddUserResponseAttributes?) {
        if (attributes == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()

        writer.r("login")
        stringAdapter.h(writer, attributes.login)

        writer.r("email")
        stringAdapter.h(writer, attributes.email)

        writer.r("pendingEmail")
        stringAdapter.h(writer, attributes.pendingEmail)

        writer.r("firstName")
        stringAdapter.h(writer, attributes.firstName)

        writer.r("lastName")
        stringAdapter.h(writer, attributes.lastName)

        writer.r("tenantId")
        stringAdapter.h(writer, attributes.tenantId)

        writer.r("role")
        stringAdapter.h(writer, attributes.role)

        writer.r("lastLogin")
        stringAdapter.h(writer, attributes.lastLogin)

        writer.r("applications")
        listOfStringAdapter.h(writer, attributes.applications)

        writer.r("isActive")
        booleanAdapter.h(writer, attributes.isActive)

        writer.r("isLocked")
        booleanAdapter.h(writer, attributes.isLocked)

        writer.r("isFederated")
        booleanAdapter.h(writer, attributes.isFederated)

        writer.r("mfaEnabled")
        booleanAdapter.h(writer, attributes.mfaEnabled)

        writer.n()
    }

    override fun toString(): String {
        val result = "GeneratedJsonAdapter(" + "AddUserResponseAttributes" + ')'
        return result
    }
}
