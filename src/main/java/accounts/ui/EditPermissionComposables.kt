/*
 * Holds two reusable composable lambdas: one that draws nothing, and one that shows the localized
 * save label as text.
 */
package accounts.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telretra.netcloud.manager.R

object EditPermissionComposables {
    val emptyLambda = @Composable { }
    /**
     * The RowScope receiver lets this lambda fill a slot that expects row-scoped content, such as
     * a button's content.
     */
    val saveButtonLambda: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.save)) }
}
