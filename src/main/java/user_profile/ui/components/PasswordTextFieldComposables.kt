/*
 * Provides leading and trailing icon lambdas for a password text field, both tinted with the same
 * verify color from the theme.
 */
package user_profile.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.DrawableIds
import app.theme.LocalAppColors

object PasswordTextFieldComposables {
    /**
     * The tint is read from LocalAppColors when the icon is composed, so it follows the current
     * theme.
     */
    val leadingIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.passwordLeadingIcon),
            contentDescription = "",
            tint = LocalAppColors.current.getIconColorVerify()
        )
    }

    /**
     * Only the drawable differs from the leading icon.
     */
    val trailingIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.passwordTrailingIcon),
            contentDescription = "",
            tint = LocalAppColors.current.getIconColorVerify()
        )
    }
}
