/*
 * Supplies the label that MoveButton draws inside its row: the move_here string followed by a gap.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telretra.netcloud.manager.R

/**
 * Keeping the lambda in an object lets every MoveButton reuse it, and the trailing spacer adds
 * ButtonDefaults.IconSpacing after the text.
 */
object MoveButtonLambdas {
    //single shared instance of the move button's content lambda
    val labelLambda: @Composable RowScope.() -> Unit =  {
        Text(stringResource(R.string.move_here))
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    }
}
