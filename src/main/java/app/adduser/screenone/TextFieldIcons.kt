/*
 * Supplies the Text labels for the first-name, last-name and email fields; each reads its string
 * resource at composition, so the label follows the current locale.
 */
package app.adduser.screenone

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telretra.netcloud.manager.R

/**
 * The labels of the user details fields.
 */
object TextFieldIcons {
    @Composable
    fun FirstNameLabel() = Text(stringResource(R.string.first_name))

    @Composable
    fun LastNameLabel() = Text(stringResource(R.string.last_name))

    @Composable
    fun EmailLabel() = Text(stringResource(R.string.user_email))
}
