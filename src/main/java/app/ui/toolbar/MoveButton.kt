/*
 * Draws a flat, transparent, full-height toolbar button with the shared move label, whose text
 * color and click effect both follow highlighted.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.telretra.netcloud.manager.R

@Composable
fun MoveButton(onMoveClick: () -> Unit, highlighted: Boolean) {
    // Zero default, pressed and disabled elevation keeps the button flat against the toolbar.
    val elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    // highlighted picks fab_text_color, otherwise cpGray60, so the greyed look matches the ignored
    // clicks.
    val contentColor = if (highlighted) colorResource(R.color.fab_text_color) else colorResource(R.color.cpGray60)
    val colors = ButtonDefaults.buttonColors(contentColor = contentColor, backgroundColor = Color.Transparent)
    // The button stays enabled either way, so a press while not highlighted still gets press
    // feedback but calls nothing.
    Button(
        onClick ={ if(highlighted) {//clicks only take effect while highlighted
                        onMoveClick()
                   }                     },
        modifier = Modifier.fillMaxHeight(),
        elevation = elevation,
        colors = colors,
        content = MoveButtonLambdas.labelLambda
    )
}
