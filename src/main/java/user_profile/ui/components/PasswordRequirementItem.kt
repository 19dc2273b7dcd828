/*
 * Shows one password requirement as a row holding its name and a check icon, and the icon's
 * opacity follows requirement.isSelected. A null requirement leaves the row with no content,
 * though it still fills the width and keeps its padding. The tag goes to the name text, and with
 * an _icon suffix to the icon.
 */
package user_profile.ui.components

import app.theme.LocalAppColors
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as taggedModifier
import password.PasswordRequirement
import resources.DrawableIds
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PasswordRequirementItem(requirement: PasswordRequirement?, tag: String) {
    // Top alignment keeps the icon level with the first line of the name if the name wraps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 5.dp, top = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Inside let the code still reads requirement directly, which compiles because the null
        // check smart-casts the parameter.
        requirement?.let {
            Text(
                text = requirement.name,
                modifier = taggedModifier(tag),
                color = LocalAppColors.current.getTextColor(),
                fontSize = 12.sp
            )
            HorizontalSpacer(width = 5)
            // The icon keeps its space but is only visible once the requirement is met
            val alpha = if (requirement.isSelected) {
                1f
            } else {
                0f
            }
            Icon(
                painter = painterResource(DrawableIds.requirementMet),
                contentDescription = "",
                modifier = taggedModifier("${tag}_icon")
                    .alpha(alpha),
                tint = LocalAppColors.current.getIconColorVerify()
            )
        }
    }
}
