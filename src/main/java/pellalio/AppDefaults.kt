package pellalio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telretra.netcloud.manager.R

/**
 * The fixed texts of the error dialog: its title and its confirm button.
 */
object AppDefaults {
    fun confirmButtonContent(): @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }

    fun titleContent(): @Composable () -> Unit = { Text(stringResource(R.string.error)) }
}
