/*
 * Draws a full-width, pill-shaped outlined button whose fill, border and label colors all come
 * from the caller. The button is tagged with the given tag, and each press is forwarded to the
 * click callback.
 */
package user_profile.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as tagModifier

@Composable
fun RoundedCornerShapeButton(
    backgroundColor: Color,
    textColor: Color,
    borderColor: Color,
    buttonLabel: String,
    tag: String,
    click: (Int) -> Unit,
) {
    // Every press passes 0 to click, so callers cannot tell presses apart by this value.
    OutlinedButton(
        onClick = {
            click(0)
        },
        modifier = tagModifier(tag)
            .fillMaxWidth()
            .height(45.dp)
            .padding(4.dp),
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = LocalAppColors.current.getButtonDisabledColor()
        )
    ) {
        // An explicit color here takes precedence over the content color that buttonColors
        // supplies.
        Text(
            text = buttonLabel,
            color = textColor
        )
    }
}
