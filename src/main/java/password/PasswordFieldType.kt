package password

/**
 * The three fields of the change-password screen.
 */
enum class PasswordFieldType {
    CURRENT,
    NEW,
    CONFIRM,
}
