/*
 * Shows an error message in a modal dialog that stays open until its single confirm button is
 * pressed, then hides itself and calls click with 1.
 */
package pellalio

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import com.telretra.netcloud.manager.R

/**
 * The caller learns of the confirm press only through click, which runs after the visibility flag
 * has already been cleared.
 */
@Composable
fun ErrorDialog(
    message: String, click: (Int) -> Unit
) {
    // Remember the state of the dialog visibility
    val openDialog = remember { mutableStateOf(true) }

    // Nothing sets openDialog back to true, so after the confirm press the dialog stays hidden for
    // as long as this remembered state lives in the composition.
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = {
                // Clicking outside the dialog or pressing back leaves it open.
            },

            confirmButton = {
                TextButton(
                    onClick = {
                        // Handle the confirm button click
                        openDialog.value = false // Dismiss the dialog
                        click(1)
                    },
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = colorResource(R.color.cp_selected_white),
                        contentColor = colorResource(R.color.cpTeal80)
                    ),
                    content = AppDefaults.confirmButtonContent()
                )
            },

            title = AppDefaults.titleContent(),
            text = {
                Text(
                    text = message,
                )
            })
    }
}
