package password

/**
 * Closed set of four states, so a when over it needs no else branch.
 */
sealed class PasswordChangeState {
    object Failed : PasswordChangeState()
    object Changing : PasswordChangeState()
    object Idle : PasswordChangeState()
    object Changed : PasswordChangeState()
}
