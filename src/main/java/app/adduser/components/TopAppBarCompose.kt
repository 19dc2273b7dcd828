/*
 * Renders a flat top app bar with a styled title and a single close icon on the right. Tapping the
 * icon runs the caller's callback when one is given.
 */
package app.adduser.components

import androidx.activity.ComponentActivity
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.util.ComposeUtils
import app.theme.AppFonts

/**
 * titleTag is passed to ComposeUtils.getModifierWithTag for the title text. The close button
 * always gets the fixed "btn_close" tag, so only the title's tag varies between screens.
 */
@Composable
fun TopAppBarCompose(
    title: String,
    titleTag: String,
    onBack: (() -> Unit)? = null
) {
    // Requires the composition's context to be a ComponentActivity, because this hard cast runs on
    // every composition, even when onBack is supplied and the activity is never used.
    val activity = LocalContext.current as ComponentActivity
    // An elevation of 0 dp leaves no shadow under the bar, so it sits flush with the content below
    // on the cpToolBarLight background.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = ComposeUtils.getModifierWithTag(titleTag),
                color = colorResource(R.color.cpTitle),
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily()
            )
        },
        actions = {
            IconButton(
                onClick = {
                    // Without a callback the close button finishes the hosting activity
                    if (onBack == null) activity.finish() else onBack()
                },
                modifier = ComposeUtils.getModifierWithTag("btn_close"),
                content = {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            )
        },
        backgroundColor = colorResource(R.color.cpToolBarLight),
        elevation = 0.dp
    )
}
