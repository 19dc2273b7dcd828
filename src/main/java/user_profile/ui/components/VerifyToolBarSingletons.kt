/*
 * Provides a shared composable lambda that draws a 34 dp left-arrow icon tinted with the current
 * theme's verify icon colour.
 */
package user_profile.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

internal object VerifyToolBarSingletons {
    val contentLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.KeyboardArrowLeft,
            contentDescription = "",
            modifier = Modifier
                .width(34.dp)
                .height(34.dp),
            tint = LocalAppColors.current.getIconColorVerify()
        )
    }
}
