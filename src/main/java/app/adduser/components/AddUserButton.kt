/*
 * Renders a flat, transparent add-user button whose click calls one of four AccountViewModel
 * actions. The start destination picks the branch: the ScreenOne route checks the selected type,
 * and any other route checks the selected NCM screen type. Both checks compare against fixed label
 * strings.
 */
package app.adduser.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.ui.adduser.Screen
import com.telretra.netcloud.manager.util.ComposeUtils

@Composable
fun addUserButton(
  accountViewModel: AccountViewModel,
  label: String = stringResource(R.string.add_user_label),
  startDestination: String,
) {
  stringResource(R.string.add_user_label)
  // Zero elevation keeps the button flat against the bar's background.
  val flatElevation = ButtonDefaults.elevation(0.dp)
  Button(
      modifier = ComposeUtils.getModifierWithTag("btn_add_user").fillMaxHeight(),
      colors = ButtonDefaults.buttonColors(
        Color.Transparent,
        colorResource(R.color.cpTeal80),
      ),
      elevation = flatElevation,
      onClick = {
        if (startDestination == Screen.ScreenOne.route) {
          // Only an exact "User" match adds a user; any other value, including an empty one, adds
          // a collaborator.
          if (accountViewModel.selectedType.value == "User") {
            accountViewModel.addUser()
          }
          else {
            accountViewModel.addCollaborator()
          }
        }
        else {
          // Any other text, such as a blank selection, falls through to adding roles from other
          // account users.
          if (accountViewModel.selectedNCMScreenTypes.value == "Select from Existing Account") {
            accountViewModel.addRoleToExistingUsers()
          }
          else {
            accountViewModel.addRoleFromOtherAccountUsers()
          }
        }
      },
  ) {
    Text(label)
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
  }
}
