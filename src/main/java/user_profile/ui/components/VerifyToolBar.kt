/*
 * Draws a white, slightly raised top bar with a back-arrow button that calls the caller's action
 * and a title text beside it.
 */
package user_profile.ui.components

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as tag

/**
 * backButtonAction runs on each press of the arrow, and the title is shown at 24sp in weight 300,
 * shifted 25dp to the left.
 */
@Composable
fun VerifyToolBar(backButtonAction: () -> Unit, title: String){

    // The Surface supplies the white fill and the 3dp elevation, while the TopAppBar inside is
    // transparent with zero elevation, so only the Surface's colour and shadow show.
    Surface(color = Color.White, elevation = 3.dp) {

        // The 10dp padding above and below adds space inside the Surface around the bar.
        TopAppBar(
            title = {
                Text(text = title,
                    fontSize = 24.sp ,
                    fontWeight = FontWeight(300), modifier = tag
                        ("user_profile_screen_title").offset(x = -25.dp))
            },

            modifier = Modifier.padding(bottom = 10.dp,top = 10.dp),

            navigationIcon = {
                IconButton(
                    onClick = { backButtonAction() },
                    content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) },
                    modifier = tag("user_profile_back_btn")
                )
            },

            backgroundColor = Color.Transparent,
            elevation = 0.dp
        )
    }
}
