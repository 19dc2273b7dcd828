/*
 * Draws a 50dp top bar with a back icon button on the left, a title in the middle and an optional
 * edit text link on the right. All three rows sit in one Box and are placed by its start, center
 * and end alignment, each sized as a fraction of the bar's width rather than measured against the
 * others. Both callbacks may be null, and a tap then does nothing.
 */
package user_profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTagModifier

/**
 * showEditButton alone decides whether the right-hand zone exists; passing onEditClick without it
 * has no visible effect.
 */
@Composable
fun TopAppBarCompose(
    title: String,
    iconColor: Color,
    textColor: Color,
    showEditButton: Boolean,
    onEditClick: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null
) {
    // The width fractions 0.25, 0.5 and 0.25 add up to the full bar, so on a 400dp bar the zones
    // run 0–100dp, 100–300dp and 300–400dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        // Left side - Back button
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxHeight()
                .fillMaxWidth(0.25f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button is always drawn and clickable, even when onBackClick is null,
            // because the null check happens only inside the click lambda.
            IconButton(
                onClick = { onBackClick?.invoke() },
                modifier = testTagModifier("user_profile_back_btn")
                    .padding(start = 0.dp)
            ) {
                // contentDescription is the label accessibility services announce for this icon.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = iconColor
                )
            }
        }

        // Center - Title
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxHeight()
                .fillMaxWidth(0.5f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is limited to the middle half of the bar, and TextAlign.Center keeps any
            // wrapped lines centred within that 200dp on a 400dp bar.
            Text(
                text = title,
                modifier = testTagModifier("user_profile_screen_title"),
                color = textColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }

        // Right side - Edit button (conditional)
        if (showEditButton) {
            // The end padding comes after fillMaxWidth, so it is taken from inside the quarter: on
            // a 400dp bar the link gets 80dp and ends 20dp from the edge.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .fillMaxWidth(0.25f)
                    .padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ClickableText passes the tapped character offset to onClick, which is ignored
                // here, so a tap anywhere on the label counts as an edit.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.edit)),
                    modifier = testTagModifier("user_profile_edit_btn"),
                    style = TextStyle(color = textColor, fontSize = 16.sp),
                    onClick = { onEditClick?.invoke() }
                )
            }
        }
    }
}
