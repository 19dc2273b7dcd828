/*
 * Shows a success message in a dialog. The dialog holds a centered column with a green-tinted icon
 * above the message text, with 50 dp gaps above and below. A back press or an outside tap calls
 * onDismiss, and the caller must then stop composing SuccessPopup to close it. The icon and text
 * modifiers start from testTagModifier with fixed tag strings.
 */
package user_profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTagModifier
import resources.DrawableIds
import app.theme.LocalAppColors

/**
 * When onDismiss is null, dismiss requests do nothing and the dialog stays until the caller
 * removes it.
 */
@Composable
fun SuccessPopup(message: String, onDismiss: (() -> Unit)? = null) {
    // Dialog keeps its default properties, so back presses and outside taps both reach
    // onDismissRequest.
    Dialog(
        onDismissRequest = { onDismiss?.invoke() }
    ) {
        // The white theme color is painted behind the column with 5 dp rounded corners; the column
        // sets no width of its own, so its children decide it.
        Column(
            modifier = Modifier
                .background(
                    color = LocalAppColors.current.getWhiteBackgroundColor(),
                    shape = RoundedCornerShape(5.dp),
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A 50 dp gap above the icon, matching the one after the text.
            VerticalSpacer(50)

            // A 57 dp square icon, tinted with the theme's green button color.
            Icon(
                painter = painterResource(DrawableIds.successIcon),
                tint = LocalAppColors.current.getGreenButtonColor(),
                contentDescription = "",
                modifier = testTagModifier("user_profile_success_icon")
                    .width(57.dp)
                    .height(57.dp)
            )
            // The message fills the column width inside 17 dp padding on every side, in the theme
            // text color at 16 sp.
            Text(
                text = message,
                modifier = testTagModifier("user_profile_success_text")
                    .fillMaxWidth()
                    .padding(17.dp)
                    .align(Alignment.CenterHorizontally),
                color = LocalAppColors.current.getTextColor(),
                fontSize = 16.sp
            )

            // A closing 50 dp gap below the message.
            VerticalSpacer(50)
        }
    }
}
