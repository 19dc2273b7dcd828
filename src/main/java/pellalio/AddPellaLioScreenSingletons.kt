/*
 * Supplies the fixed composable slots that AddPellaLioScreen passes to its Scaffold: a title bar
 * and an empty bottom-bar slot.
 */
package pellalio

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.adduser.components.TopAppBarCompose
import com.telretra.netcloud.manager.R

object AddPellaLioScreenSingletons {
    val titleLambda: @Composable () -> Unit = {
        TopAppBarCompose(
            title = stringResource(R.string.add_user_to_ncm),
            titleTag = "txt_title_add_user_to_ncm"
        )
    }
    /**
     * Draws nothing.
     */
    val placeholderLambda: @Composable () -> Unit =
    {
    }
}
