/*
 * Fixed-size gaps for Compose layouts that take plain Int sizes and convert them to dp.
 */
package user_profile.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sets only the width: for example, 16 gives a 16 dp gap between items in a Row.
 */
@Composable
fun HorizontalSpacer(width: Int) {
    Spacer(modifier = Modifier.width(width.dp))
}

/**
 * Also takes the full available width, which can widen a Column that otherwise wraps its content.
 */
@Composable
fun VerticalSpacer(height: Int) {
    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(height.dp))
}
