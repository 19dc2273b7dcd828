/*
 * Mutable error flag and message for one password field type.
 */
package password

data class PasswordModel(
    val type: PasswordFieldType,
    var isError: Boolean,
    var errorMessage: String,
)
