package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.telretra.netcloud.manager.R

/**
 * The app's typeface (Roboto, res/font) for the Compose screens.
 */
object AppFonts {
    val fontFamily: FontFamily = FontFamily(Font(R.font.roboto))

    fun fontFamily(): FontFamily = fontFamily
}

fun fontFamily(): FontFamily = AppFonts.fontFamily
