package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ProfileTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    useDarkPalette: Boolean = false,
    content: @Composable () -> Unit
) {
    // The ProfileColors dark palette is used only when both flags are true. With the default
    // useDarkPalette = false, a dark system theme still gets the default colors.
    val colors = when {
        darkTheme && useDarkPalette -> {
            ProfileColors.getDarkColors()
        }

        else -> {
            ProfileColors.getDefaultColors()
        }
    }

    // Same condition as above, so the Material palette and the app colors switch together.
    val extendedColors = when {
        darkTheme && useDarkPalette -> {
            LocalAppColors.getDarkLocal()
        }

        else -> {
            LocalAppColors.getLightLocal()
        }
    }

    CompositionLocalProvider(
        LocalAppColors.getLocal() provides extendedColors.current
    ) {
        MaterialTheme(
            colors = colors,
            shapes = ProfileShapes.getShapes(),
            content = content,
        )
    }
}
