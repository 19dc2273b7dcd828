package password

/**
 * Equality includes isSelected, which can change while the object sits in a set.
 */
internal data class PasswordRequirement(
    val name: String,
    var isSelected: Boolean,
)
