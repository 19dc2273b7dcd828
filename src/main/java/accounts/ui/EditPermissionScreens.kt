/*
 * Turns the account view model's UI state into screen effects: a progress bar, an error dialog, a
 * toast, or popping the fragment back stack. UpdateUI collects the state flow, so each new value
 * recomposes it and picks one branch. The dialog, toast and success branches call resetUiState
 * after acting, so the same state does not act again. Both functions cast the context to
 * AppCompatActivity and require that the host is one.
 */
package accounts.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.event.Action
import app.ui.toolbar.ProgressBar
import util.ToastUtil.showToast
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import pellalio.ErrorDialog

@Composable
fun FinishActivity(context: Context) {
    (context as AppCompatActivity).supportFragmentManager.popBackStack()
}

@Composable
fun UpdateUI(accountViewModel: AccountViewModel) {
    val uiState = accountViewModel.uiState.collectAsState()
    val state = uiState.value
    val context = LocalContext.current


    when (state) {
        is Action.Back -> {
            ProgressBar()
        }

        is Action.ShowMessage -> {
            // Two known server messages are swapped for localized strings, and any other message
            // is shown as sent. Dismissing the dialog pops the back stack and then resets the
            // state.
            ErrorDialog(
                message = when (state.message) {
                    "User already exists" -> stringResource(R.string.user_already_exists)
                    "BASIC_USER_PERMISSION_EXCEPTION" -> stringResource(R.string.basic_permission_error)
                    else -> state.message
                }, {
                    (context as AppCompatActivity).supportFragmentManager.popBackStack()
                    accountViewModel.resetUiState()
                }
            )

        }

        is Action.SetCount -> {
            // The string is read here because stringResource is composable and cannot run inside
            // the effect. Keying the effect on state shows the toast once for each distinct state.
            val message = stringResource(R.string.invalid_credential)
            LaunchedEffect(state) {
                showToast(context, message)
                accountViewModel.resetUiState()
            }
        }

        is Action.Success -> {
            // A retryable success sets onRoleChanged before the back stack is popped.
            if (state.isRetryable) accountViewModel.onRoleChanged = true
            FinishActivity(context)
            accountViewModel.resetUiState()
        }

        Action.Dismiss -> {}

        else -> {}
    }
}
