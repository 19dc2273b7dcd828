package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The profile screens' accent: dividers, links, the admin header and the progress spinner.
 */
val ProfileDividerColor: Color = ProfileColors.getSecondaryColor()
