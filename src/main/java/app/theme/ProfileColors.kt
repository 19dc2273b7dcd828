/*
 * Holds the profile screens' fixed colors and two Material palettes, built once when the object is
 * first used. ProfileTheme picks one of the palettes from its two flags, and the header and
 * secondary colors are exposed through getters.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.ui.graphics.Color

object ProfileColors {
    private val primaryColor = Color(0xFF55A0B5)
    private val onPrimaryColor = Color(0xFFFFFFFF)
    private val secondaryColor = Color(0xFF55A0B5)
    private val onSecondaryColor = Color(0xFFFFFFFF)
    private val headerColor = Color(0xFFD4D4D4)
    /**
     * darkColors() fills every slot not named here with Material's dark defaults.
     */
    private val darkColors = darkColors(
        primary = primaryColor,
        secondary = onPrimaryColor
    )
    private val defaultColors = darkColors(
        primary = primaryColor,
        secondary = onPrimaryColor
    )

    fun getHeaderColor(): Color = headerColor

    fun getSecondaryColor(): Color = secondaryColor

    fun getOnSecondaryColor(): Color = onSecondaryColor

    fun getDarkColors(): Colors = darkColors

    fun getDefaultColors(): Colors = defaultColors
}
