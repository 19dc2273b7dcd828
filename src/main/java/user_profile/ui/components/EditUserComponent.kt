/*
 * Renders an editable profile form with first name, last name and email fields, reading and
 * writing their current values through the profile view model. Each edit is compared against the
 * stored ProfileData, and onValueHasChanged tells the caller whether any of the three fields now
 * differs from it. Per-field error flags live in the view model; an edit clears its own field's
 * flag. The email flag decides whether an error line or a pending-email notice appears below the
 * email field.
 */
package user_profile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.user_profile.ui.viewmodel.ProfileViewmodel
import user_profile.ui.components.EditUserComposables
import resources.ProfileStrings
import profile.ProfileData
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTag
import app.theme.LocalAppColors

/**
 * profileData is the baseline for change detection and the source of the pending email. The
 * editable values themselves come only from profileViewmodel.
 */
@Composable
fun EditProfile(
    profileViewmodel: ProfileViewmodel,
    profileData:ProfileData,
    onValueHasChanged:(Boolean)->Unit){
    // Captured here so that pressing Done on the email keyboard can clear focus from the field.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Typing back the stored value reports false only when the other fields also match their
        // stored values, and any edit clears its error flag.
        OutlinedEditText(
            label = stringResource(id = ProfileStrings.firstNameLabel),
            textFieldValue = profileViewmodel.getFirstName(),
            errorMsg = stringResource(id = ProfileStrings.firstNamePlaceholder),
            isError = profileViewmodel.isErrorUserName.value,
            onValueChange = {
                onValueHasChanged(it != profileData.firstName || profileViewmodel.getLastName() != profileData.lastName || profileViewmodel.getEmail() != profileData.email)
                profileViewmodel.setFirstName(it)
                profileViewmodel.isErrorUserName.value = false
            },
            tag = "user_profile_first_name"
        )

        // Follows the first-name rule. For example, with stored last name "Lee", typing "Leo"
        // reports true. Typing "Lee" back reports false only if the first name and email still
        // equal their stored values.
        OutlinedEditText(
            label = stringResource(id = ProfileStrings.lastNameLabel),
            textFieldValue = profileViewmodel.getLastName(),
            errorMsg = stringResource(id = ProfileStrings.lastNamePlaceholder),
            isError = profileViewmodel.isErrorLastName.value,
            onValueChange = {
                onValueHasChanged(it != profileData.lastName || profileViewmodel.getFirstName() != profileData.firstName || profileViewmodel.getEmail() != profileData.email)
                profileViewmodel.setLastName(it)
                profileViewmodel.isErrorLastName.value = false
            },
            tag = "user_profile_last_name"
        )
        // The new text is compared directly, so calling onValueHasChanged before setEmail still
        // sees the edited value. The field's own isError stays false, so the error state reaches
        // it only through the colors and the text below.
        OutlinedTextField(
            value = profileViewmodel.getEmail(),
            onValueChange = {
                onValueHasChanged(it != profileData.email || profileViewmodel.getFirstName() != profileData.firstName || profileViewmodel.getLastName() != profileData.lastName)
                profileViewmodel.setEmail(it)
                profileViewmodel.isErrorEmail.value = false
            },
            modifier = testTag("user_profile_user_email").fillMaxWidth(),
            label = EditUserComposables.textLambda,
            isError = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            // Indicator and label colors follow the email error state
            colors = TextFieldDefaults.textFieldColors(
                textColor = LocalAppColors.current.getTextColor(),
                backgroundColor = LocalAppColors.current.getWhiteBackgroundColor(),
                focusedIndicatorColor = getColor(profileViewmodel.isErrorEmail.value),
                unfocusedIndicatorColor = getColor(profileViewmodel.isErrorEmail.value),
                focusedLabelColor = getTextColor(profileViewmodel.isErrorEmail.value),
                unfocusedLabelColor = getTextColor(profileViewmodel.isErrorEmail.value)
            )
        )
        // At most one message line is shown under the email field.
        when {
            // An email error takes priority and hides any pending-email notice until an edit
            // clears the flag.
            profileViewmodel.isErrorEmail.value -> {
                // getColor(true) gives this text the same color the indicator uses in the error
                // state.
                Text(
                    text = stringResource(id = ProfileStrings.emailError),
                    modifier = testTag("user_profile_email_error_text").padding(start = 5.dp),
                    color = getColor(true)
                )
            }

            else -> {
                // A null or empty pendingEmail shows nothing.
                profileData.pendingEmail?.let { email ->
                    if (email.isNotEmpty()) {
                        Text(
                            text = stringResource(id = ProfileStrings.pendingEmail) + " ${profileData.pendingEmail}",
                            modifier = testTag("user_profile_pending_email_text").padding(start = 5.dp),
                            color = LocalAppColors.current.getEmailIdTextColor(),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
