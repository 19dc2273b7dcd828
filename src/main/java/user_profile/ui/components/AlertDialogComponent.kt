/*
 * Shows a modal alert with an optional title, a message and up to two actions, built on Compose's
 * Dialog. The caller picks one of two button layouts with buttonsInRow: a right-aligned row of
 * uppercase clickable labels with the negative action first, or a centred column of rounded
 * buttons with the positive action first. Each action appears only when its label is non-null, and
 * a click runs the matching callback if one was given. A back press or an outside tap goes through
 * the negative callback. Nothing here hides the dialog, so it stays on screen for as long as the
 * caller keeps calling alertDialog.
 */
package user_profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as tag
import app.theme.LocalAppColors

/**
 * Labels and callbacks are independent. A label with a null callback gives a button that does
 * nothing when clicked.
 */
@Composable
fun alertDialog(
    title: String?, message: String,
    negativeText: String? = null, onNegative: (() -> Unit)? = null,
    positiveText: String? = null, onPositive: (() -> Unit)? = null,
    buttonsInRow: Boolean,
) {
    // Dismissal counts as a negative answer. With onNegative null, a back press or an outside tap
    // runs nothing and the dialog stays up.
    val onDismissRequest: () -> Unit = {
        onNegative?.invoke()
    }
    Dialog(onDismissRequest = onDismissRequest) {
        // Draw a rectangle shape with rounded corners inside the dialog
        Column(
            modifier = Modifier
                .layoutId("aletdilaog")
                .padding(0.dp)
                .background(
                    LocalAppColors.current.getWhiteBackgroundColor(),
                    RoundedCornerShape(5.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Render title
            if (title != null) {
                // The title is padded only at start and top because the message below adds its own
                // 20dp on every side, which leaves 20dp between title and message.
                Text(
                    modifier = tag("user_profile_alert_title")
                        .padding(start = 20.dp, top = 20.dp), text = title,
                    color = LocalAppColors.current.getTextColor(),
                    fontSize = 16.sp
                )
            }

            // Render message
            Text(
                modifier = tag("user_profile_alert_message").padding(20.dp), text = message,
                color = LocalAppColors.current.getTextColor(),
                fontSize = 14.sp
            )

            // Render the buttons
            if (buttonsInRow) {
                // Buttons one after another horizontally in a row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 30.dp, bottom = 30.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Render negative button
                    if (negativeText != null) {
                        // ClickableText passes the offset of the clicked character. The offset is
                        // ignored because a tap anywhere on the label counts as the action.
                        val onClick: (Int) -> Unit = { onNegative?.invoke() }
                        ClickableText(
                            text = AnnotatedString(negativeText.uppercase()),
                            modifier = tag("user_profile_alert_no_btn"),
                            style = TextStyle(
                                color = LocalAppColors.current.getVerifyPrimaryColor()
                            ),
                            onClick = onClick
                        )
                    }
                    // The 20dp spacer is placed even when a label is null. With Arrangement.End
                    // and positiveText null, the negative label ends 20dp further in from the
                    // right edge than a positive label would.
                    HorizontalSpacer(20)
                    // Render positive button
                    if (positiveText != null) {
                        val onClick: (Int) -> Unit = { onPositive?.invoke() }
                        ClickableText(
                            text = AnnotatedString(positiveText.uppercase()),
                            modifier = tag("user_profile_alert_yes_btn"),
                            style = TextStyle(
                                color = LocalAppColors.current.getVerifyPrimaryColor()
                            ),
                            onClick = onClick
                        )
                    }
                }
            } else {
                // Stack the buttons vertically in a column
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Render positive button
                    if (positiveText != null) {
                        // The stacked layout puts the positive button on top, the reverse of the
                        // row layout. Both layouts use the same test tags, so tests find each
                        // action in either layout.
                        val onClick: (Int) -> Unit = { onPositive?.invoke() }
                        RoundedCornerShapeButton(
                            borderColor = LocalAppColors.current.getSaveButtonColor(),
                            backgroundColor = LocalAppColors.current.getWhiteBackgroundColor(),
                            textColor = LocalAppColors.current.getSaveButtonColor(),
                            buttonLabel = positiveText,
                            tag = "user_profile_alert_yes_btn",
                            click = onClick
                        )
                    }

                    HorizontalSpacer(20)

                    // Both spacers are emitted whichever labels exist, so a single button still
                    // has the gap beside it.
                    VerticalSpacer(10)

                    // Render negative button
                    if (negativeText != null) {
                        val onClick: (Int) -> Unit = { onNegative?.invoke() }
                        // Unlike in the row layout, the label is passed as given rather than
                        // uppercased. The negative button takes the same colours as the positive
                        // one.
                        RoundedCornerShapeButton(
                            borderColor = LocalAppColors.current.getSaveButtonColor(),
                            backgroundColor = LocalAppColors.current.getWhiteBackgroundColor(),
                            textColor = LocalAppColors.current.getSaveButtonColor(),
                            buttonLabel = negativeText,
                            tag = "user_profile_alert_no_btn",
                            click = onClick
                        )
                    }
                }
            }
        }
    }
}
