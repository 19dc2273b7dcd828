/*
 * A composable for a single-line, semibold text label that is clickable and carries a test tag
 * given by the caller.
 */
package user_profile.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTagModifier

@Composable
fun CPText(
    fontSize: TextUnit,
    color: Color, text: String,
    textAlign: TextAlign,
    click: (Int) -> Unit,
    tag: String
) {
    // The click callback takes an Int but is always called with 0 here, so callers cannot tell
    // taps apart by that argument.
    Text(
        text = text,
        modifier = testTagModifier(tag)
            .clickable(onClick = { click(0) }),
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.SemiBold,
        textAlign = textAlign,
        maxLines = 1
    )
}
