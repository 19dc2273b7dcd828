/*
 * Shows a spinning progress indicator inside a modal dialog that the user cannot close.
 */
package user_profile.ui.components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun ProgressBar() {
    // DialogProperties(false, false) turns off closing by back press and by outside tap, so the
    // caller hides the dialog only by no longer composing it.
    Dialog(
        onDismissRequest = { },
        content = { CircularProgressIndicator() },
        properties = DialogProperties(false, false)
    )
}
