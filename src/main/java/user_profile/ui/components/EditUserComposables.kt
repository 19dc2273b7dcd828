/*
 * Holds a reusable composable lambda that renders the edit-user title.
 */
package user_profile.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import profile.ProfileErrorMessage

object EditUserComposables {
    /**
     * Stored as a property so it can be passed into a slot without being redeclared; the text is
     * looked up from string resources when it is composed.
     */
    val textLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(ProfileErrorMessage.editUserTitle),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
