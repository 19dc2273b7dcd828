/*
 * Draws a Material button with the caller's label, colours and enabled state. The disabled
 * background comes from the app theme. Both the button and its text get test tags built from one
 * caller-supplied tag.
 */
package user_profile.ui.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTag
import app.theme.LocalAppColors

@Composable
fun ComposeButton(
    label: String,
    backgroundColor: Color,
    textColor: Color,
    onClick: (() -> Unit)? = null,
    enabled: Boolean,
    tag: String
) {
    val colors = LocalAppColors.current
    // The caller's backgroundColor applies only while enabled. When enabled is false, the theme's
    // disabled colour replaces it.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        disabledBackgroundColor = colors.getButtonDisabledColor()
    )
    Button(
        onClick = { onClick?.invoke() },
        modifier = testTag(tag + "_btn").defaultMinSize(minWidth = 90.dp),
        enabled = enabled,
        colors = buttonColors
    ) {
        Text(
            text = label,
            modifier = testTag(tag + "_text"),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight(weight = 400),
            textAlign = TextAlign.Center,
        )
    }
}
