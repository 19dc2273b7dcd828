/*
 * Builds a change-password screen in Compose whose look switches on isError. When isError is true
 * it uses the dark palette, the toolbar from showNcmToolBar and the button row from
 * ncmButtonsComponent; otherwise it uses the Verify toolbar and VerifySaveButtonComponent.
 * changePasswordScreen loads the rule strings into the view model. passwordScreenContent then lays
 * out, in one lazy column, the three password fields, the rule list, the state-driven alerts and
 * the buttons. The view model holds all state (field states, rules, canSubmit and uiState), which
 * is collected as Compose state, and Save calls back into it while Cancel and back pop the
 * navigation stack.
 */
package user_profile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.telretra.user_profile.ui.viewmodel.ChangePasswordViewModel
import kotlinx.coroutines.delay
import password.PasswordChangeState
import resources.ProfileArrays
import resources.ProfileStrings
import app.theme.LocalAppColors
import app.theme.ProfileTheme
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTagModifier

@Composable
fun addSaveButtons(viewModel : ChangePasswordViewModel, navController: NavController, isError : Boolean){
    // Collecting the flow here recomposes the buttons whenever canSubmit changes, so the enabled
    // state of Save follows it.
    val canSubmit = viewModel.canSubmit.collectAsState().value
    if (isError) {
        // canSubmit is passed as isError because ncmButtonsComponent uses that parameter to enable
        // Save and choose its text color, so here the name carries no error meaning.
        ncmButtonsComponent(
            isError = canSubmit,
            closeAction = {navController.popBackStack()},
            saveAction = {viewModel.onSubmitClicked()},
        )
    } else {
        VerifySaveButtonComponent(
            enabled = canSubmit,
            closeAction = {navController.popBackStack()},
            saveAction = {viewModel.onSubmitClicked()},
        )
    }
}
@Composable
fun changePasswordScreen(
    navController: NavHostController,
    model: ChangePasswordViewModel = hiltViewModel(),
    isSpaceRequired:Boolean,
    isError:Boolean,
) {
    // isError also selects the dark palette, so the ncm toolbar and buttons always appear with the
    // dark theme and the Verify ones with the light theme.
    ProfileTheme(useDarkPalette = isError) {
        Scaffold(
            topBar = {
                if (isError) {
                    showNcmToolBar { navController.popBackStack() }
                } else {
                    VerifyToolBar({ navController.popBackStack() }, stringResource(ProfileStrings.change_password))
                }
            },
            backgroundColor = LocalAppColors.current.getWhiteBackgroundColor(),
        ) {
            // The array is read from resources and handed to loadRules each time the scaffold
            // content recomposes, not once per screen.
            val rules = stringArrayResource(ProfileArrays.password_rules)
            model.loadRules(rules)
            passwordScreenContent(model, navController, isError, isSpaceRequired)
        }
    }
}

@Composable
fun ncmButtonsComponent(
    isError: Boolean,
    closeAction: () -> Unit,
    saveAction: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(start = 15.dp, top = 60.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Save is enabled only when isError is true; when disabled it keeps the primary background
        // and switches to the disabled text color.
        ComposeButton(
            label = stringResource(ProfileStrings.save),
            backgroundColor = LocalAppColors.current.getVerifyPrimaryColor(),
            textColor = if (isError) Color.White else LocalAppColors.current.getButtonDisabledTextColor(),
            onClick = { saveAction() },
            enabled = isError,
            tag = "user_profile_save"
        )

        HorizontalSpacer(20)

        ComposeButton(
            label = stringResource(ProfileStrings.cancel),
            backgroundColor = LocalAppColors.current.getCancelButtonColor(),
            textColor = LocalAppColors.current.getCancelButtonTextColor(),
            onClick = { closeAction() },
            enabled = true,
            tag = "user_profile_cancel"
        )
    }
}
@Composable
fun passwordScreenContent(viewModel: ChangePasswordViewModel, navController: NavController, isError : Boolean,isSpaceRequired: Boolean){
    val disabledTitle = stringResource(ProfileStrings.current_password)
    val newPasswordTitle  = stringResource(ProfileStrings.new_password)
    val reEnterPasswordTitle = stringResource(ProfileStrings.confirm_password)
    // Each field state is collected separately, so a change to any one of them recomposes this
    // content with current values for all three.
    val currentPasswordFlow = viewModel.currentPasswordState.collectAsState().value
    val newPasswordFlow = viewModel.newPasswordState.collectAsState().value
    val reEnterPasswordFlow = viewModel.confirmPasswordState.collectAsState().value
    val rules = viewModel.rules.collectAsState().value
    LazyColumn(modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp)) {
        item {VerticalSpacer(32)
            PasswordTextFieldComponent(currentPasswordFlow, disabledTitle, viewModel, tag = "user_profile_current_password")
            VerticalSpacer(20)
            PasswordTextFieldComponent(newPasswordFlow, newPasswordTitle, viewModel, tag = "user_profile_new_password")
                VerticalSpacer(20)
                // The positional true fills the fourth parameter of PasswordTextFieldComponent and
                // is passed only for the confirm field; the other two calls leave it at its
                // default.
                PasswordTextFieldComponent(reEnterPasswordFlow, reEnterPasswordTitle, viewModel, true,"user_profile_confirm_password")
                VerticalSpacer(16)
                Text(
                    text = stringResource(ProfileStrings.password_requirements),
                    modifier = testTagModifier("user_profile_password_requirements_label")
                        .padding(start = 5.dp),
                    color = LocalAppColors.current.getEmailIdTextColor(),
                    fontSize = 12.sp
                )
                VerticalSpacer(6)
        }
        // Adds one row per rule, tagged with its index, so three rules give tags ending in _0, _1
        // and _2; an empty list adds no rows.
        items(rules.size) { index -> PasswordRequirementItem(rules[index],"user_profile_password_rule_$index") }
        // The uiState handling sits in the last item, so the success popup, error dialog, progress
        // bar and delayed navigation are composed alongside the buttons.
        item {updateUiState(isSpaceRequired,viewModel,navController,isError)
            addSaveButtons(viewModel,navController,isError)
            VerticalSpacer(20)
        }
    }
}

@Composable
fun showErrorAlert(errorDismissed: (() -> Unit)? = null, title: String, isError : Boolean){
    // The dialog title is always the fixed error title, and the caller's title argument becomes
    // the message; with a null errorDismissed, OK invokes nothing.
    alertDialog(
        title = stringResource(ProfileStrings.error_title),
        positiveText = stringResource(ProfileStrings.ok),
        message = title,
        buttonsInRow = isError,
        onPositive = { errorDismissed?.invoke() },
    )
}
@Composable
fun showNcmToolBar(closeAction: () ->Unit){
    TopAppBarCompose(
        stringResource(ProfileStrings.change_password),
        LocalAppColors.current.getProfileTitleBarColor(),
        LocalAppColors.current.getToolBarTextColor(),
        false,
        onBackClick = closeAction
    )
}
@Composable
fun showSuccessAlert(){
    SuccessPopup(message = stringResource(ProfileStrings.password_changed))
}
@Composable
fun updateUiState(isSpaceRequired: Boolean,viewModel: ChangePasswordViewModel,navController: NavController, isError: Boolean){

    val errorTitle = stringResource(ProfileStrings.password_change_failed)

    // With isSpaceRequired true, a failure shows the space-required text in place of the generic
    // failure text; the choice is made on every composition, whatever the state.
    val dynamicText = if (isSpaceRequired) stringResource(ProfileStrings.space_required_error) else errorTitle
    val state = viewModel.uiState.collectAsState().value
    // Changed means success, Failed means failure, Changing means a request in
    // progress, and any other state draws nothing.
    when(state){
        PasswordChangeState.Changed->{
            // Leave the screen two seconds after a successful change
            LaunchedEffect(Unit) {
                // If the state leaves Changed within these 2000 ms, this branch leaves
                // composition and the effect is cancelled, so the screen is not popped.
                delay(2000)
                // The state is reset before popping so the view model does not stay in Changed
                // after the screen is gone.
                viewModel.resetUiState()
                navController.popBackStack()
            }
            showSuccessAlert()
        }
        PasswordChangeState.Failed->{
            // The dialog is always shown in this state; isError only lays out its button.
            // Confirming it resets the state, which takes this branch out of composition.
            showErrorAlert({viewModel.resetUiState() },dynamicText,isError)
        }
        // While Changing, only the progress bar is drawn here; the save buttons stay composed in
        // the same item.
        PasswordChangeState.Changing-> ProgressBar()
        else->{}
    }
}
