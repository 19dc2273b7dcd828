package password

/**
 * Failed and Saved aren't data classes, so their instances compare by identity, not
 * value.
 */
sealed class ProfileSaveState {
    object Idle : ProfileSaveState()
    class Failed(val message: String) : ProfileSaveState()
    object Saving : ProfileSaveState()
    class Saved(val messageId: Int) : ProfileSaveState()
}
