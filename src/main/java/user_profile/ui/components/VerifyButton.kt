package user_profile.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as tagModifier
import app.theme.LocalAppColors

/**
 * A reusable custom button composable for the user profile UI.
 *
 * This button is styled with rounded corners, custom background/text colors, and
 * a border. It supports enabling/disabling, click handling, and testability via
 * a unique tag.
 *
 * @param label Text displayed inside the button.
 * @param backgroundColor Background color of the button when enabled.
 * @param textColor Text color of the label.
 * @param onClick Optional callback invoked when the button is clicked (null for no action).
 * @param enabled Controls whether the button is clickable and visually active.
 * @param borderColor Color of the outlined border around the button.
 * @param tag A unique test tag used for UI testing and identification.
 */
@Composable
fun VerifyButton(
    label: String,
    backgroundColor: Color,
    textColor: Color,
    onClick: (() -> Unit)? = null,
    enabled: Boolean,
    borderColor: Color,
    tag:String
) {
    // onClick is wrapped because Button needs a non-null handler. When it is null, an enabled
    // button still takes clicks but does nothing. The tag yields e.g. "user_profile_save_btn". All
    // five elevation states are zero, so the button stays flat even when pressed. Shape 50 is
    // percent, so at 40dp height the corners are 20dp, a pill.
    Button(
        onClick = { onClick?.invoke() },
        modifier = tagModifier("${tag}_btn")
            .fillMaxWidth()
            .height(40.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp,0.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = LocalAppColors.current.getButtonDisabledColor()
        )
    ) {
        // The explicit color overrides the button's content color, so the label does not dim when
        // disabled. Callers must pass the disabled text color themselves.
        Text(
            text = label,
            modifier = tagModifier("${tag}_text"),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center
        )
    }
}
