/*
 * Builds the second step of adding a user as a Compose scaffold with a title bar, a bottom bar
 * holding addUserButton, and a body with a step indicator and NCMPermissionSelect. The result of
 * accountViewModel.isFromNcmScreen() picks the title, the step indicator text and, together with
 * systemRolesList, which NCMPermissionSelect call is made.
 */
package app.adduser.screentwo

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.adduser.components.StepCountBar
import app.adduser.components.TopAppBarCompose
import app.adduser.components.addUserButton
import app.adduser.components.bottomBarCompose
import app.di.AppConstants
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel

/**
 * The name and email values are read only for the step indicator in the NCM case, and
 * startDestination is only handed on to addUserButton.
 */
@Composable
fun AddUserScreenTwo(
    navController: NavController,
    accountViewModel: AccountViewModel,
    name: String,
    email: String,
    startDestination: String
) {

    // The focus manager is read during composition so the tap handler below can clear focus
    // without reading composition locals itself.
    val focusManager = LocalFocusManager.current
    Scaffold(
        topBar = {
            TopAppBarCompose(
                if (accountViewModel.isFromNcmScreen()) stringResource(R.string.add_user_to_ncm) else stringResource(
                    R.string.add_user
                ),
                titleTag = "txt_title_add_user"
            )
        },
        bottomBar = {
            bottomBarCompose(
                leftButton = {
                },
                rightButton = {
                    addUserButton(accountViewModel,startDestination = startDestination)
                })
        },
        content = { paddingValues ->
            Column(modifier = Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // Tapping outside an input field dismisses the keyboard focus
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                }
                .padding(
                    paddingValues = paddingValues
                )) {

                if(accountViewModel.isFromNcmScreen()){
                    StepCountBar("User:", if(name.isEmpty()) email else name)
                }else{
                    // The label is the localized step string followed by " 2 of", with "2" passed
                    // as the second argument.
                    StepCountBar(stringResource(R.string.step) + " 2 of", "2")
                }

                // ROLE_READ_ONLY is passed on only when both conditions hold; in every other case
                // the one-argument call is used.
                if(accountViewModel.isFromNcmScreen() && accountViewModel.systemRolesList.contains(AppConstants.ROLE_READ_ONLY)){
                    NCMPermissionSelect(accountViewModel,AppConstants.ROLE_READ_ONLY)
                }else{
                    NCMPermissionSelect(accountViewModel)
                }


            }
        }
    )
}
