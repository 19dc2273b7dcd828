/*
 * Collects a new user's first name, last name and email address in three stacked outlined text
 * fields. Their values and error flags all live in the shared AccountViewModel. Each field reads
 * its text and error state from the view model and writes accepted edits straight back, so any
 * code that sets the error flags works on the same state. Typing into a field clears that field's
 * error flag. The keyboard's Next action moves through the name fields, and Done on the email
 * field drops focus.
 */
package app.adduser.screenone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.util.ComposeUtils

@Composable
fun UserDetails(accountViewModel: AccountViewModel){
    // Captured here so the email field's Done action can clear focus, which also closes the
    // keyboard.
    val focusManager = LocalFocusManager.current

    // Spans the full width with 16dp padding and a 16dp gap between the three fields.
    Column( modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start) {

        OutlinedTextField(
            value = accountViewModel.firstName.value,
            onValueChange = {
                if (it.text.length <= 30) {
                    accountViewModel.firstName.value = it
                    // The first-name field is paired with the flag named isErrorUserName, so any
                    // accepted edit here removes the error shown on this field.
                    accountViewModel.isErrorUserName.value = false
                }
            },
            modifier = ComposeUtils.getModifierWithTag("txt_field_first_name").fillMaxWidth(),
            label = { TextFieldIcons.FirstNameLabel() },
            isError = accountViewModel.isErrorUserName.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = colorResource(id = R.color.cpGray60),
                focusedBorderColor = colorResource(id = R.color.cpTeal80),
                focusedLabelColor = colorResource(id = R.color.cpTeal80)
            )
        )

        OutlinedTextField(
            value = accountViewModel.lastName.value,
            onValueChange = {
                if (it.text.length <= 30) {
                    accountViewModel.lastName.value = it
                    accountViewModel.isErrorLastName.value = false
                }
            },
            modifier = ComposeUtils.getModifierWithTag("txt_field_last_name").fillMaxWidth(),
            label = { TextFieldIcons.LastNameLabel() },
            isError = accountViewModel.isErrorLastName.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = colorResource(id = R.color.cpGray60),
                focusedBorderColor = colorResource(id = R.color.cpTeal80),
                focusedLabelColor = colorResource(id = R.color.cpTeal80)
            )
        )

        // Unlike the name fields, the email field has no length cap, so every edit is stored and
        // its error flag is cleared.
        OutlinedTextField(
            value = accountViewModel.userEmailId.value,
            onValueChange = {
                accountViewModel.userEmailId.value = it
                accountViewModel.isErrorEmail.value = false
            },
            modifier = ComposeUtils.getModifierWithTag("txt_field_email").fillMaxWidth(),
            label = { TextFieldIcons.EmailLabel() },
            isError = accountViewModel.isErrorEmail.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = colorResource(id = R.color.cpGray60),
                focusedBorderColor = colorResource(id = R.color.cpTeal80),
                focusedLabelColor = colorResource(id = R.color.cpTeal80)
            )
        )
    }
}
