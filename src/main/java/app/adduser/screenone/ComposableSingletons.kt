/*
 * Holds shared composable lambdas: a top bar showing the add-user title with its test tag, and an
 * empty content block.
 */
package app.adduser.screenone

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.adduser.components.TopAppBarCompose
import com.telretra.netcloud.manager.R

internal object ComposableSingletons {
  val addUserTopBar: @Composable () -> Unit = { TopAppBarCompose(
      stringResource(id = R.string.add_user),
      "txt_title_add_user"
  ) }

  val emptyContent: @Composable () -> Unit = { }
}
