/*
 * One named password requirement with a mutable selected flag.
 */
package password

data class PasswordRequirement(
    val name: String,
    var isSelected: Boolean,
)
