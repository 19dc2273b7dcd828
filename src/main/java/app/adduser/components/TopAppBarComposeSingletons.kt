/*
 * Keeps one shared composable lambda that draws a filled close icon, returned unchanged by each
 * getCloseIconLambda call.
 */
package app.adduser.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

object TopAppBarComposeSingletons {
  private val closeIconLambda : @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Close,
      contentDescription = "Close Button")
  }

  fun getCloseIconLambda() = closeIconLambda
}
