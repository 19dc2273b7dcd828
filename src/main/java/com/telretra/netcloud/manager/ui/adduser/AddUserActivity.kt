/*
 * Runs the add-user flow as a Compose screen backed by one activity-scoped AccountViewModel. On
 * creation the activity copies an optional admin email from its launch intent into the view model,
 * asks it for custom roles, builds the navigation graph starting at the first screen, and composes
 * updateUI in the same Surface. updateUI collects the view model's uiState and turns each Action
 * into a spinner, a toast, an error dialog or finishing the activity.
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
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.di.AppConstants
import app.event.Action
import app.theme.AppTheme
import util.ToastUtil
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.ui.BaseActivity
import pellalio.ErrorDialog

class AddUserActivity : BaseActivity() {
    /**
     * Scoped to the activity by viewModels(), so it outlives configuration changes and is the
     * instance handed to both the navigation graph and updateUI.
     */
    private val viewModel: AccountViewModel by viewModels()


    fun getAccountViewModel(): AccountViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        setContent {
            AppTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                    // When the extra is absent, adminEmail keeps whatever value the view model
                    // already holds.
                    val superAdminEmail = intent?.getStringExtra(AppConstants.SUPER_ADMIN_EMAIL_KEY)
                    superAdminEmail?.let {
                        getAccountViewModel().adminEmail = it
                    }
                    getAccountViewModel().fetchCustomRoles()
                    val navController = rememberNavController()

                    SetupNavigation(navController, getAccountViewModel(), Screen.ScreenOne.route)
                    // Surface lays its content out in a Box, so what updateUI shows is drawn above
                    // the navigation content.
                    updateUI(getAccountViewModel(), navController)
                }
            }
        }
    }
}

@Composable
fun updateUI(accountViewModel: AccountViewModel, navController: NavController) {
    val context = LocalContext.current
    val uiState = accountViewModel.uiState.collectAsState().value

    when (uiState) {
        is Action.Back -> {
            // Covers the screen with a centered progress spinner while the state is Back.
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                CircularProgressIndicator(color = colorResource(id = R.color.colorPrimary))
            }
        }

        is Action.Success -> navigatetoUserListScreen(uiState.message)

        Action.Dismiss -> {

        }

        is Action.SetCount -> {
            val count = uiState.count
            // For example, count 2 gives the enter_valid_name text; a count outside 1 to 4 gives
            // null, so no toast is shown but the state is still reset.
            val message = when (count) {
                1 -> stringResource(R.string.enter_valid_email)
                2 -> stringResource(R.string.enter_valid_name)
                3 -> stringResource(R.string.enter_valid_lastname)
                4 -> stringResource(R.string.valid_user)
                else -> null
            }
            // stringResource can only be called during composition, so the text is resolved above.
            // Keying on uiState restarts the effect for each new state, and resetting afterwards
            // keeps the same toast from repeating.
            LaunchedEffect(uiState) {
                message?.let { ToastUtil.show(context, it) }
                accountViewModel.resetUiState()
            }
        }

        is Action.ShowMessage -> {
            val originalMessage = uiState.message
            // Only these two exact strings are swapped for localized resources; any other message
            // is shown as received.
            val stringResId = if (originalMessage == "User already exists") {
                R.string.user_already_exists
            } else if(originalMessage == "BASIC_USER_PERMISSION_EXCEPTION"){
                R.string.basic_permission_error
            }else{
                null
            }
            val displayMessage = if (stringResId != null) {
                stringResource(id = stringResId)
            } else {
                originalMessage
            }
            ErrorDialog(displayMessage) {
               // Closing the dialog goes back to ScreenOne and pops ScreenTwo, saving its state.
               navController.navigate(Screen.ScreenOne.route ) {
                   popUpTo(Screen.ScreenTwo.route) {
                       inclusive = true
                       saveState = true
                   }
               }
            }
        }

        is Action.ToggleFlag -> {

        }

        else -> Unit
    }
}

@Composable
fun navigatetoUserListScreen(data: String){
    val context = LocalContext.current
    val activity = context as? Activity
    activity?.finish()

}
