package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The Material theme around the add-user, permission and move screens.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

@Composable
fun ScreenContent(content: @Composable () -> Unit) {
    AppTheme(content)
}
