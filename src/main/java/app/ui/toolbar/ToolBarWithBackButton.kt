/*
 * Draws a top app bar with a single-line centered title whose icons follow the view model's
 * move-allowed state. When that state is true, only the close drawable shows, at the left. When it
 * is false, the back-arrow drawable shows at the left and the close drawable at the right. Left
 * taps dispatch Actor.AnonymousActor and right taps dispatch Actor.GuestActor back to the same
 * view model.
 */
package app.ui.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actor.Actor
import com.telretra.netcloud.manager.R
import ui.moveuser.MoveUserViewModel

/** Top app bar with a center title, action images on both sides with different click actions. */
@Composable
fun TopAppBarWithBackButton(
    title: String,
    viewModel: MoveUserViewModel
) {
    // Collecting the flow here makes the bar recompose whenever moveAllowedUiState emits, and the
    // current value chooses the drawables and tints below.
    val showCloseIcon = viewModel.moveAllowedUiState.collectAsState().value

    TopAppBar(
        backgroundColor = colorResource(id = R.color.cpToolBar),
        elevation = 0.dp,
    ) {
        // Content defaults to the top-start corner, so the left image needs no align modifier,
        // while the title and right image set their own alignment.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = if (showCloseIcon) painterResource(id = R.drawable.cp_ic_close) else
                    painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                contentDescription = "",
                modifier = Modifier.clickable {
                    // The left click sends AnonymousActor whichever drawable is currently shown.
                    viewModel.dispatchEvent(Actor.AnonymousActor)
                },
                colorFilter = if (showCloseIcon) ColorFilter.tint(colorResource(id = R.color.ap_black))
                else ColorFilter.tint(colorResource(id = R.color.fab_text_color))
            )
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.ap_black),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )

            // The right close icon is drawn only when the left slot holds the back arrow, so two
            // close icons never appear together.
            if (!showCloseIcon) {
                Image(
                    painter = painterResource(id = R.drawable.cp_ic_close),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable {
                            viewModel.dispatchEvent(Actor.GuestActor)
                        }
                        .align(Alignment.CenterEnd),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.ap_black))
                )
            }
        }
    }
}
