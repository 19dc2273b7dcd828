/*
 * Holds the content of a Next button: a text label, a standard gap and a right-arrow icon sized to
 * the button defaults.
 */
package app.adduser.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telretra.netcloud.manager.R

object NextButtonComposables {
  /**
   * Created once in the object, so every getNextButtonLambda call returns the same instance. It
   * must be invoked inside a button's RowScope.
   */
  private val nextButtonLambda : @Composable RowScope.() -> Unit =
    {
      Text(
          text = stringResource(R.string.next),
      )
      Spacer(Modifier.size(ButtonDefaults.IconSpacing))
      Icon(
        Icons.Outlined.KeyboardArrowRight,
        "Next Button",
          modifier = Modifier.size(ButtonDefaults.IconSize),
      )
    }

  fun getNextButtonLambda() = nextButtonLambda
}
