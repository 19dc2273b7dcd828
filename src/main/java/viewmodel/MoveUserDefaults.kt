package viewmodel

import androidx.compose.runtime.Composable

/**
 * The move screen's bottom bar has nothing on its left side.
 */
object MoveUserDefaults {
    val bottomBarStyle: @Composable () -> Unit = {}
}
