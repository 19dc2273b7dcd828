/*
 * Hosts the add-user flow: onCreate copies the account id and a permission flag from the intent
 * into an activity-scoped AccountViewModel, asks it to load existing users and custom roles, then
 * draws a navigation graph that starts at Screen.ScreenThree. On top of that graph, updateUI
 * watches the view model's uiState and reacts to it. It shows a toast for SetCount, a spinner for
 * Loading and an error dialog for ShowMessage, and it closes the activity on Success.
 */
package com.telretra.netcloud.manager.ui.adduser

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.event.Action
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.ui.BaseActivity
import app.theme.AppTheme
import util.ToastUtil
import pellalio.ErrorDialog

class AddPellaLioActivity : BaseActivity() {
    /**
     * viewModels() ties this instance to the activity, so SetupNavigation and updateUI both read
     * and change the same state.
     */
    private val accountViewModel: AccountViewModel by viewModels()

    @Composable
    fun updateUI(accountViewModel: AccountViewModel, navHostController: NavHostController) {
        val context = LocalContext.current
        val activity: Activity? = context as? Activity

        // Each new uiState value recomposes this block; states not matched below add nothing,
        // leaving the navigation screens as they are.
        when (val uiState = accountViewModel.uiState.collectAsState().value) {
            is Action.SetCount -> {
                // Only a count of exactly 7 picks the user message; for example 3 picks the email
                // message.
                val message = if (uiState.count == 7) {
                    stringResource(R.string.enter_valid_user)
                } else
                    stringResource(R.string.enter_valid_email)
                // Keyed on uiState, the toast runs once per state value rather than on every
                // recomposition. Resetting afterwards moves the state off SetCount, which removes
                // this branch.
                LaunchedEffect(uiState) {
                    ToastUtil.showToast(context, message)
                    accountViewModel.resetUiState()
                }
            }

            is Action.Loading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(color = colorResource(id = R.color.colorPrimary))
                }
            }

            is Action.ShowMessage -> {
                // Two server codes are mapped to localized strings; any other message is shown as
                // received.
                val message = when (uiState.message) {
                    "BASIC_USER_PERMISSION_EXCEPTION" -> stringResource(R.string.basic_permission_error)
                    "ROLE EXIST" -> stringResource(R.string.user_role_exist)
                    else -> uiState.message
                }
                // Dismissing finishes the activity; if the context is not an Activity, the click
                // does nothing.
                ErrorDialog(message = message,
                    click = { activity?.finish() })
            }

            is Action.Success -> {
                // A success with the message "Existing_user-success" keeps the activity open; any
                // other success closes it.
                if (uiState.message != "Existing_user-success") {
                    (LocalContext.current as? Activity)?.finish()
                }
            }

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        // With no extras, neither the subaccount id nor the permission types are set; a missing
        // isFromNcm key reads as false.
        intent.extras?.let { bundle ->
            bundle.getString("accountID")?.let { accountViewModel.subaccountId.value = it }
            val isFromNcm = bundle.getBoolean("isFromNcm")
            accountViewModel.updatePermissionTypes(isFromNcm)
        }

        setContent {
            AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) { //DISPLAY UI
                    val navController = rememberNavController()
                    // These calls sit in the composable content, so they run again on each
                    // recomposition of this Surface block, not only once.
                    accountViewModel.getSelectFromExistingUsers(accountViewModel.subaccountId.value)

                    //CALL THIS TO REFRESH THE LIST
                    accountViewModel.fetchCustomRoles()
                    SetupNavigation(
                        navController = navController,
                        viewModel = accountViewModel,
                        startDestination = Screen.ScreenThree.route,
                    )

                    //CHECK REACTIVE STATE AND DISPLAY UI
                    updateUI(
                        accountViewModel = accountViewModel,
                        navHostController = navController
                    )
                }
            }
        }
    }
}
