/*
 * Draws a circular outlined button of 100 by 100 dp with a large label, and swaps its colors
 * between the selected and unselected states. The caller's modifier comes first, and the fixed
 * size and an upward offset are chained onto it.
 */
package user_profile.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTagModifier
import app.theme.LocalAppColors

@Composable
fun RoundedButton(label: String, modifier: Modifier, selected: Boolean) {
    // When selected, the label uses the text color on a fill of the background color; when
    // unselected this is inverted to a label in the background color on a white fill.
    val contentColor = if (selected) LocalAppColors.current.getRoundImageBackgroundTextColor()
    else LocalAppColors.current.getRoundImageBackgroundColor()
    val backgroundColor = if (selected) LocalAppColors.current.getRoundImageBackgroundColor()
    else LocalAppColors.current.getWhiteBackgroundColor()
    // The border follows the label color in both states: the text color when selected and the
    // background color otherwise.
    val borderColor = if (selected) LocalAppColors.current.getRoundImageBackgroundTextColor() else LocalAppColors.current.getRoundImageBackgroundColor()
    OutlinedButton(
        onClick = { },
        modifier = modifier
            .height(100.dp)
            .width(100.dp)
            .offset(x = 0.dp, y = (-30).dp),
        shape = CircleShape,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    ) {
        // The tag lets UI tests find the label inside the button.
        Text(
            text = label,
            modifier = testTagModifier("user_profile_user_icon"),
            fontSize = 45.sp,
            fontStyle = FontStyle.Normal,
        )
    }
}
