/*
 * Renders the first step of a two-step add-user form, reading and writing all field state through
 * the shared AccountViewModel. The body is a scrollable column showing a step bar, a type
 * selector, type-specific detail fields and a permissions check. The bottom bar's Next button
 * validates the trimmed first name, last name and email through the view model. Only when that
 * check returns true does it navigate to the ScreenTwo route.
 */
package app.adduser.screenone

import android.util.Log
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.adduser.components.NextButton
import app.adduser.components.StepCountBar
import app.adduser.components.bottomBarCompose
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.ui.adduser.Screen

@Composable
fun AddUserScreenOne(
    navController: NavController,
    accountViewModel: AccountViewModel
) {
    val focusManager = LocalFocusManager.current

    // Remembered so the scroll position survives recompositions, such as when switching type swaps
    // the detail section.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = {
            ComposableSingletons.addUserTopBar()
        },
        bottomBar = {
            bottomBarCompose({}) {
                // The view model validates trimmed copies of the field text, not the raw values. A
                // false result leaves the user on this step.
                NextButton(screen = "ncm-add", click = {
                    if (accountViewModel.userFieldValidations(
                            accountViewModel.firstName.value.text.trim(),
                            accountViewModel.lastName.value.text.trim(),
                            accountViewModel.userEmailId.value.text.trim()
                        )
                    ){
                        navController.navigate(Screen.ScreenTwo.route)
                    }
                })
            }
        }
    ) {
        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    // Tapping outside a field clears focus from whichever field holds it.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
                .padding(paddingValues = it)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The localized step word is joined with the literal "1 of", and the total "2" is
            // passed separately.
            StepCountBar(
                "${stringResource(id = R.string.step)} 1 of",
                "2"
            )
            //UserType
            Log.e("taffff",""+accountViewModel.selectedType.value)
            UserTypeSelect(accountViewModel)
            // The match is on exact strings. Any other value shows neither detail section, though
            // the selector and permissions still render.
            if (accountViewModel.selectedType.value  == "User") {
                UserDetails(accountViewModel)
            } else if (accountViewModel.selectedType.value == "Collaborator") {
                CollaboratorDetails(accountViewModel,false)
            }
            PermissionsCheck(accountViewModel)
        }
    }
}
