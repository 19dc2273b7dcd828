/*
 * Builds two fixed colour sets from ProfileColors and literal ARGB values, and exposes them
 * through three static composition locals. Screens read the active set through current, which
 * follows whatever set is provided to getLocal(). The light and dark locals, as returned, give
 * their own set.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The profile screens' colours: ProfileTheme provides the light or dark set through getLocal(),
 * and the components read it as current. Colours left out stay Color.Unspecified, so the Material
 * default applies.
 */
object LocalAppColors {
    /**
     * This colour is read from ProfileColors once, when the object is first used, and both sets
     * share it.
     */
    private val primary = ProfileColors.getSecondaryColor()
    /**
     * Both sets use this grey for disabled text.
     */
    private val grey = Color(0xFF9E9E9E)

    private val lightColors =
        AppColors(
            lightGrey = ProfileColors.getHeaderColor(),
            textColor = Color(0xFF212121),
            redColor = Color(0xFFD32F2F),
            whiteBackgroundColor = Color.White,
            headerColor = ProfileColors.getHeaderColor(),
            greenButtonColor = primary,
            saveButtonColor = primary,
            cancelButtonColor = Color.White,
            cancelButtonTextColor = primary,
            disabledTextColor = grey,
            toolBarTextColor = primary,
            roundImageBackgroundColor = primary,
            roundImageBackgroundTextColor = ProfileColors.getOnSecondaryColor(),
            cardColor = Color.White,
            emailIdTextColor = Color(0xFF616161),
            verifyPrimaryColor = primary,
            buttonDisabledColor = ProfileColors.getHeaderColor(),
            buttonDisabledTextColor = grey,
            verifyCancelButtonTextColor = primary,
            profileTitleBarColor = primary,
            iconColorVerify = primary,
        )

    /**
     * Only the surfaces, the text and the reds differ from the light set, and the accent entries
     * reuse primary.
     */
    private val darkColors =
        AppColors(
            lightGrey = Color(0xFF424242),
            textColor = Color.White,
            redColor = Color(0xFFEF5350),
            whiteBackgroundColor = Color(0xFF121212),
            headerColor = Color(0xFF424242),
            greenButtonColor = primary,
            saveButtonColor = primary,
            cancelButtonColor = Color(0xFF121212),
            cancelButtonTextColor = primary,
            disabledTextColor = grey,
            toolBarTextColor = primary,
            roundImageBackgroundColor = primary,
            roundImageBackgroundTextColor = ProfileColors.getOnSecondaryColor(),
            cardColor = Color(0xFF1E1E1E),
            emailIdTextColor = Color(0xFFBDBDBD),
            verifyPrimaryColor = primary,
            buttonDisabledColor = Color(0xFF424242),
            buttonDisabledTextColor = grey,
            verifyCancelButtonTextColor = primary,
            profileTitleBarColor = primary,
            iconColorVerify = primary,
        )

    /**
     * This local defaults to the light set, so reading current with no provider above gives light
     * colours.
     */
    private val local = staticCompositionLocalOf { lightColors }

    private val lightLocal = staticCompositionLocalOf { lightColors }

    /**
     * These are separate locals, so providing a set to getLocal() leaves them at their default
     * sets.
     */
    private val darkLocal = staticCompositionLocalOf { darkColors }

    fun getLocal(): ProvidableCompositionLocal<AppColors> = local

    /**
     * CompositionLocal has no provides, so the light and dark locals, as returned, read only their
     * default set.
     */
    fun getLightLocal(): CompositionLocal<AppColors> = lightLocal

    fun getDarkLocal(): CompositionLocal<AppColors> = darkLocal

    /**
     * Because the local is static, providing a new set recomposes all the content under the
     * provider, not only the composables that read it.
     */
    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = local.current
}
