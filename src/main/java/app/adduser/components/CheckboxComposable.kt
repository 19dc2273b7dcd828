/*
 * Shows a scaled checkbox and its label in a row, bound to the view model's isAdmin flag. The
 * checkbox reads and flips isAdmin directly, so that flag is the state on screen. A remembered
 * local state is also returned to the caller.
 */
package app.adduser.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.util.ComposeUtils

@Composable
fun checkboxComposable(
    accountViewModel: AccountViewModel,
    labelText: String,
    checkboxTag: String,
    labelTag: String,
  ): MutableState<Boolean> {
  // Starts false and changes only on a click, so before any click it can differ from isAdmin.
  val checkedState = remember { mutableStateOf(false) }

  Row(
      verticalAlignment = Alignment.CenterVertically,
  ) {
    Checkbox(
        checked = accountViewModel.isAdmin.value,
        onCheckedChange = {
          accountViewModel.isAdmin.value = !accountViewModel.isAdmin.value
          checkedState.value = accountViewModel.isAdmin.value
        },
        colors = CheckboxDefaults.colors(
          colorResource(R.color.cpTeal)
        ),
        modifier = ComposeUtils.getModifierWithTag(checkboxTag)
          .scale(1.25f, 1.25f),
    )
    Text(
        text = labelText,
        color = colorResource(R.color.cpTitle),
        modifier = ComposeUtils.getModifierWithTag(labelTag)
    )
  }

  return checkedState
}
