/*
 * Draws a caption above a radio group built from the view model's user types. It stores the
 * group's result in the shared selectedType state and hands that same value back to the caller.
 */
package app.adduser.screenone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adduser.components.RadioGroup
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.util.ComposeUtils
import app.theme.AppFonts

// Shows the user type choice and returns the currently selected type
@Composable
fun UserTypeSelect(accountViewModel: AccountViewModel): String{
    Column( modifier = Modifier
        .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        Text(
            text = stringResource(id = R.string.user_type_label),
            modifier = ComposeUtils.getModifierWithTag("txt_label_user_type"),
            color = colorResource(id = R.color.cpGray60),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily
        )
        // Leaves 12dp between the caption and the radio options.
        Spacer(modifier = Modifier.height(12.dp))

        // The group's return value overwrites selectedType on each composition. The starting index
        // is 1 only when the stored type is exactly "Collaborator", and 0 for any other value.
        accountViewModel.selectedType.value = RadioGroup(
            accountViewModel.userTypes, // Pass the list of user types to the radio group
            defaultIndex = if (accountViewModel.selectedType.value == "Collaborator") 1 else 0 // Set the default selected index
        )
    }
    // Read back from the view model after the Column has run, so the caller gets the value the
    // radio group just wrote.
    return accountViewModel.selectedType.value
}
