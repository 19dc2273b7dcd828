package password

/**
 * MessageError and CountError aren't data classes, so their instances compare by identity, not
 * value.
 */
sealed class PasswordError {
    object EmptyError : PasswordError()
    class MessageError(val message: String) : PasswordError()
    object NoneError : PasswordError()
    class CountError(val count: Int) : PasswordError()
}
