/*
 * Holds, as a single object property, a composable lambda that shows a circular progress spinner
 * centred in a 100 dp box, so every caller reuses the same lambda instance.
 */
package user_profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTag
import app.theme.ProfileDividerColor

internal object ProgressBarSingletons {
    /**
     * The rounded background is transparent, so the corner shape has no visible effect and the box
     * only fixes size and centring.
     */
    val contentLambda: @Composable () -> Unit = {
        Box(

            modifier = Modifier
                .size(100.dp)
                .background(color = Color.Transparent, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,

            ) {
            // The spinner takes the fixed ProfileDividerColor rather than a colour read from the
            // current theme.
            CircularProgressIndicator(
                modifier = testTag("user_profile_progress_bar"),
                color = ProfileDividerColor
            )

        }
    }
}
