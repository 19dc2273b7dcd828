/*
 * Renders the profile edit screen in Compose. `profileData.isEditable` chooses the palette, the
 * toolbar, the button row and the link colour. The system back button and both toolbars' back
 * actions run the same check: if `hasProfileChanges` reports edits, a confirm dialog opens;
 * otherwise the screen pops and the save-enabled flag is cleared. Save trims and validates the
 * first name, last name and email before calling `submitProfile`. `UpdateUI` then reacts to the
 * Failed, Saved or Saving state that the view model emits. The form's change callback writes
 * `savedAlertState`, which later sets the alert flag passed to the buttons.
 */
package user_profile.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.telretra.user_profile.ui.Screen
import com.telretra.user_profile.ui.viewmodel.ProfileViewmodel
import kotlinx.coroutines.delay
import password.ProfileSaveState
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTagModifier
import app.theme.LocalAppColors
import app.theme.ProfileDividerColor
import app.theme.ProfileTheme
import profile.ProfileData
import com.telretra.netcloud.manager.R

/**
 * Both branches below get identical close and save lambdas and differ only in which button
 * component draws them. Close pops the back stack with no unsaved-changes check.
 */
@Composable
fun AddSaveButtonsEditScreen(
    profileViewmodel: ProfileViewmodel,
    profileData: ProfileData,
    navController: NavController,
    isAlertVisible: Boolean
) {
    if (profileData.isEditable) {
        ncmButtonsComponent(
            isAlertVisible,
            closeAction = { navController.popBackStack() },
            saveAction = {
                val validUser =
                    profileViewmodel.getLastName()?.let { lastName ->
                        profileViewmodel.getFirstName()?.let { firstName ->
                            profileViewmodel.getEmail()?.let { email ->
                                profileViewmodel.userFieldValidations(
                                    firstName.trim(), lastName.trim(), email.trim()
                                )
                            }
                        }
                    }
                if (validUser == true) {
                    // The nested `let` chain gives null if any of last name, first name or email
                    // is null, so `validUser` is a `Boolean?`. The `== true` test treats null like
                    // false: a null email skips `userFieldValidations`, and nothing is submitted.
                    profileViewmodel.submitProfile(profileData)
                }
            }
        )
    } else {
        VerifySaveButtonComponent(
            isAlertVisible,
            closeAction = { navController.popBackStack() },
            saveAction = {
                val validUser =
                    profileViewmodel.getLastName()?.let { lastName ->
                        profileViewmodel.getFirstName()?.let { firstName ->
                            profileViewmodel.getEmail()?.let { email ->
                                profileViewmodel.userFieldValidations(
                                    firstName.trim(), lastName.trim(), email.trim()
                                )
                            }
                        }
                    }
                if (validUser == true) {
                    // This uses the same rule as the editable branch, so only a validation result
                    // of true leads to a submit.
                    profileViewmodel.submitProfile(profileData)
                }
            }
        )
    }
}

@Composable
fun EditProfileScreen(
    navController: NavController, profileViewmodel: ProfileViewmodel, profileData: ProfileData,
) {
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()
    // `rememberSaveable` keeps this flag across configuration changes and saved-state restore.
    val savedAlertState = rememberSaveable { mutableStateOf(false) }

    ProfileTheme(
        useDarkPalette = profileData.isEditable
    ) {
        // Plain `remember` resets this to false when the screen is recreated, so an open cancel
        // dialog does not come back after recreation.
        val showBackPress = remember { mutableStateOf(false) }
        if (showBackPress.value) {
            // On confirm, the dialog is hidden, the screen pops, the view model is reloaded from
            // `profileData` to drop the edits, and save is disabled. The trailing `isEditable`
            // argument arrives in `ShowCancelAlert` as `isVisible`.
            ShowCancelAlert(onConfirm = {
                showBackPress.value = false
                navController.popBackStack()
                profileViewmodel.loadProfile(profileData)
                profileViewmodel.getSaveEnabledState().value = false
            }, onDismiss = {
                showBackPress.value = false
            }, profileData.isEditable)
        }
        // The handler is always enabled, so system back never pops directly and always goes
        // through the change check below.
        BackHandler(true) {
            if (profileViewmodel.hasProfileChanges(profileData)) {
                showBackPress.value = true
            } else {
                navController.popBackStack()
                profileViewmodel.getSaveEnabledState().value = false
            }
        }
        Scaffold(
            topBar = {
                if (profileData.isEditable) {
                    // This `onBackClick` repeats the `BackHandler` logic, so the toolbar arrow and
                    // system back behave the same in the editable theme.
                    TopAppBarCompose(
                        stringResource(R.string.edit_profile),
                        LocalAppColors.current.getProfileTitleBarColor(),
                        LocalAppColors.current.getToolBarTextColor(),
                        false,
                        onBackClick = {
                            if (profileViewmodel.hasProfileChanges(profileData)) {
                                showBackPress.value = true
                            } else {
                                navController.popBackStack()
                                profileViewmodel.getSaveEnabledState().value = false
                            }
                        }
                    )
                } else {
                    // The verify toolbar uses the same change check through `backButtonAction`.
                    VerifyToolBar(
                        backButtonAction = {
                            if (profileViewmodel.hasProfileChanges(profileData)) {
                                showBackPress.value = true
                            } else {
                                navController.popBackStack()
                                profileViewmodel.getSaveEnabledState().value = false
                            }
                        },
                        title = stringResource(R.string.edit_profile)
                    )
                }
            },
            backgroundColor = LocalAppColors.current.getWhiteBackgroundColor(),
            content = { paddingvalues ->
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 30.dp)
                        .pointerInput(Unit) {
                            // A tap anywhere in the column clears focus from the active field.
                            // `pointerInput` comes before `padding(paddingvalues)`, so the tap
                            // area also covers the scaffold's inner padding.
                            detectTapGestures(onTap = {
                                focusManager.clearFocus()
                            })
                        }
                        .padding(paddingvalues)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each change the form reports is stored in `savedAlertState` through
                    // `setAlertVisible`. This recomposes the buttons below with the new alert
                    // flag.
                    EditProfile(
                        profileViewmodel = profileViewmodel,
                        profileData = profileData,
                        onValueHasChanged = { setAlertVisible(savedAlertState, it) }
                    )

                    run {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 5.dp, top = 10.dp, end = 10.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // This link navigates to the change-password route directly, without
                            // the unsaved-changes dialog used by the back actions.
                            ClickableText(
                                text = AnnotatedString(stringResource(R.string.change_password)),
                                modifier = testTagModifier("user_profile_change_password_text")
                                    .height(30.dp),
                                style = TextStyle(
                                    color = getClickableTextColor(profileData.isEditable),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                onClick = {
                                    navController.navigate(Screen.ChangePasswordScreen.route)
                                },
                            )
                        }
                    }
                    // `UpdateUI` sits inside the scrolling column, so its progress bar, popup or
                    // error dialog is composed from here, after the form.
                    UpdateUI(
                        profileViewmodel = profileViewmodel,
                        navController = navController,
                        profileData = profileData
                    )
                    // `savedAlertState` is read here during composition, so any change to the flag
                    // recomposes the button row.
                    AddSaveButtonsEditScreen(
                        profileViewmodel,
                        profileData,
                        navController,
                        isAlertVisible = isAlertVisible(savedAlertState)
                    )
                }
            })
    }
}


/**
 * The editable palette uses the fixed `ProfileDividerColor`. The other palette reads its colour
 * from the current `LocalAppColors`.
 */
@Composable
fun getClickableTextColor(enabled: Boolean) = if (enabled) {
    ProfileDividerColor
} else {
    LocalAppColors.current.getVerifyPrimaryColor()
}


/**
 * This reads the state's value, which subscribes the calling composable to later changes.
 */
private fun isAlertVisible(isAlertVisible: MutableState<Boolean>): Boolean {
    return isAlertVisible.value
}

/**
 * This writes the shared state, and composables that read it are recomposed.
 */
private fun setAlertVisible(isAlertVisible: MutableState<Boolean>, value: Boolean) {
    isAlertVisible.value = value
}

@Composable
fun ShowCancelAlert(
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    isVisible: Boolean
) {
    // The arguments go in the order title, message, negative label, negative action, positive
    // label, positive action. Dismiss is tied to the cancel button and confirm to the positive
    // button. Either callback may be null, in which case that button does nothing.
    alertDialog(
        stringResource(R.string.cancel_alert_title),
        stringResource(R.string.cancel_alert_message),
        stringResource(R.string.cancel),
        onNegative = {
            onDismiss?.invoke()
        },
        stringResource(R.string.cancel_alert_confirm),
        onPositive = {
            onConfirm?.invoke()
        },
        buttonsInRow = isVisible
    )
}

@Composable
fun UpdateUI(
    profileViewmodel: ProfileViewmodel, navController: NavController, profileData: ProfileData
) {
    // `collectAsState` recomposes this function each time `uiState` emits, and the `when` below
    // picks what to draw for the newest state.
    val viewState by profileViewmodel.uiState.collectAsState()

    when (viewState) {
        is ProfileSaveState.Failed -> {
            // Dismissing the error reloads the view model from `profileData` and resets the UI
            // state. This discards the failed edits and takes the state out of Failed, so the
            // dialog is not drawn again.
            showErrorAlert(
                errorDismissed = {
                    profileViewmodel.loadProfile(profileData)
                    profileViewmodel.resetUiState()
                },
                stringResource(R.string.profile_update_error),
                profileData.isEditable
            )
        }

        is ProfileSaveState.Saved -> {
            // With `Unit` as the key, the effect starts once when Saved enters composition and is
            // cancelled if the state leaves Saved while it is still waiting.
            LaunchedEffect(key1 = Unit) {
                // The success popup stays on screen for these 2000 ms before the screen closes.
                delay(2000L)
                // Resetting takes the state out of Saved. The calls after it do not suspend, so
                // they finish before the recomposition that removes this effect.
                profileViewmodel.resetUiState()
                navController.popBackStack()
                // The name and email fields are put back to the values in `profileData`, the
                // object this screen was opened with.
                profileViewmodel.setFirstName(profileData.firstName)
                profileViewmodel.setLastName(profileData.lastName)
                profileViewmodel.setEmail(profileData.email)
            }
            // The popup is drawn in the same composition pass as the effect, so it shows during
            // the whole delay.
            SuccessPopup(
                message = stringResource(R.string.profile_update_success)  // Success message
            )
        }

        is ProfileSaveState.Saving -> {
            // Saving is shown as a progress bar while the request is pending. Any other state
            // draws nothing.
            ProgressBar()
        }

        else -> {}
    }
}
