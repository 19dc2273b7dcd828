/*
 * Renders the input section for naming a collaborator, either by email or by username, and keeps
 * its text and error state in the shared AccountViewModel. The isUsernameEntry flag picks the
 * wording: when true it adds a heading and labels the field as a username, otherwise it labels the
 * field as an email. The field reads its text from the view model's collaboratorEmailId and writes
 * every edit back there. It also reads and clears isErrorCollaboratorName, so whatever validates
 * the entry elsewhere must set that flag for the error outline to show.
 */
package app.adduser.screenone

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag
import app.theme.AppFonts

/**
 * Add user details section
 */
@Composable
fun CollaboratorDetails(accountViewModel: AccountViewModel, isUsernameEntry: Boolean) {
    // Captured here so the keyboard's Done action can dismiss the keyboard by clearing focus.
    val focusManager = LocalFocusManager.current

    var emailIDValue = remember {
        mutableStateOf(TextFieldValue())
    }
    // Replaces the remembered state with the view model's own state object, so the field below
    // reads and writes collaboratorEmailId and the text outlives this composable.
    emailIDValue = accountViewModel.collaboratorEmailId

    Column(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if(isUsernameEntry){
            Text(
                text = stringResource(id = R.string.ncm_account),
                modifier = getModifierWithTag("txt_label_another_ncm_account"),
                color = colorResource(id = R.color.cpGray60),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily()
            )
        }
        // Each edit stores the new value and resets the error flag, so an error outline vanishes
        // as soon as the user types; the email keyboard is used in both modes.
        OutlinedTextField(
            value = emailIDValue.value,
            onValueChange = {
                emailIDValue.value = it
                accountViewModel.isErrorCollaboratorName.value = false
            },
            modifier = getModifierWithTag("txt_field_email").fillMaxWidth(),
            label = {
                Text(
                    text =
                    if (isUsernameEntry) {
                        stringResource(id = R.string.enter_username)
                    } else {
                        stringResource(id = R.string.user_email)
                    }
                )
            },
            isError = accountViewModel.isErrorCollaboratorName.value,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email, imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions( onDone = { focusManager.clearFocus() }),
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = colorResource(id = R.color.cpTeal80),
                focusedLabelColor = colorResource(id = R.color.cpTeal80),
                cursorColor = colorResource(id = R.color.cpGray60)
            )
        )
    }
}
