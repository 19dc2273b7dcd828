/*
 * Lays out a bottom app bar with one caller-supplied button at each end.
 */
package app.adduser.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.telretra.netcloud.manager.R

@Composable
fun bottomBarCompose(leftButton: @Composable () -> Unit, rightButton: @Composable () -> Unit) {
  BottomAppBar(
      backgroundColor = colorResource(R.color.cpGrayLight),
  ) {
    leftButton()
    // The weighted spacer takes all leftover width, which pushes the right button to the far edge.
    Spacer(Modifier.weight(1f, true))
    rightButton()
  }
}
