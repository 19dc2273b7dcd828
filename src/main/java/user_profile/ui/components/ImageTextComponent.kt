/*
 * Draws a full-width row with an icon on the left and two stacked text labels to its right, using
 * fixed dp and sp sizes. Each child gets a test tag built from the caller's tag plus a suffix
 * ("_icon", "_label", "_text"), so one tag yields three separate handles. Colors are read from
 * LocalAppColors.current while composing, so theme changes restyle the row.
 */
package user_profile.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as tagModifier

@Composable
fun ImageTextComponent(
    textLabelUp: String,
    textLabelBelow: String,
    iconRes: Int,
    noTint: Boolean,
    tag: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Icon
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = tagModifier(tag + "_icon")
                .height(30.dp)
                .width(40.dp)
                .padding(start = 10.dp, end = 10.dp),
            colorFilter = if (!noTint) {
                // The tint is applied only when noTint is false; with noTint true the drawable
                // keeps its own colors.
                ColorFilter.tint(LocalAppColors.current.getIconColorVerify())
            } else null
        )

        // Inside a Row, fillMaxWidth takes only the width left after the 40dp icon, which bounds
        // the text column so wrapping and ellipsis can happen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(1.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The upper label has no line limit, so a long value wraps onto as many lines as
                // it needs.
                Text(
                    text = textLabelUp,
                    modifier = tagModifier(tag + "_label"),
                    color = LocalAppColors.current.getTextColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )

                // The fixed 12dp gap keeps the label and the value visually separate, whatever the
                // length of either text.
                Spacer(modifier = Modifier.height(12.dp))

                // Text past two lines is cut and ends with an ellipsis, so a long value cannot
                // grow the row without limit.
                Text(
                    text = textLabelBelow,
                    modifier = tagModifier(tag + "_text"),
                    color = LocalAppColors.current.getEmailIdTextColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
