/*
 * Builds two selection panels for an account flow and returns the current choice from each. The
 * selection is held in AccountViewModel state. selectNcmScreenType writes RadioGroup's result into
 * selectedNCMScreenTypes and then reads it back. selectExistingUser hands selectedUser to
 * RadioGroupCardView and returns its value. Because both functions are composables that return
 * values, a caller gets the selection as it stands in the current composition pass.
 */
package pellalio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import app.adduser.components.RadioGroupCardView
import com.telretra.domain.model.selectusers.response.SelectExistingUser
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.util.ComposeUtils
import app.theme.AppFonts

@Composable
fun selectNcmScreenType(accountViewModel: AccountViewModel): String {
    Column(
        modifier = Modifier
            .background(colorResource(R.color.cpGrayLight))
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        Spacer(modifier = Modifier.height(height = 12.dp))
        // The view model state is overwritten with RadioGroup's return value on every
        // recomposition. The stored string therefore always matches what RadioGroup reported
        // during this pass.
        accountViewModel.selectedNCMScreenTypes.value = RadioGroup(accountViewModel.ncmScreenTypes, 0)
    }
    // This read comes after the Column content has run, so it returns the value just assigned
    // rather than an earlier one.
    return accountViewModel.selectedNCMScreenTypes.value

}

@Composable
fun selectExistingUser(accountViewModel: AccountViewModel, list: List<SelectExistingUser>): SelectExistingUser {
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.select_from),
            modifier = ComposeUtils.getModifierWithTag("txt_label_existing_ncm_user"),
            colorResource(R.color.cpGray60),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily()
        )
        Spacer(modifier = Modifier.height(height = 12.dp))
        // With an empty list no cards are drawn and only the label is shown. selectedUser is left
        // untouched, so any earlier selection is still what gets returned.
        if (!list.isEmpty()) {
            RadioGroupCardView(list,accountViewModel.selectedUser)
        }
    }
    // The SelectExistingUser returned is whatever selectedUser holds, which RadioGroupCardView
    // received as state rather than as a plain value.
    return accountViewModel.selectedUser.value
}
