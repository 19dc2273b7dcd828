/*
 * Supplies the edit and close icons for the profile toolbar as composable lambdas that can be
 * passed into icon slots.
 */
package user_profile.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.DrawableIds
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTagModifier

object ProfileToolBarComposables {
    /**
     * The test tag lets UI tests locate the edit button; contentDescription is null, so
     * accessibility services get no label.
     */
    val editIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.profileEditIcon),
            contentDescription = null,
            modifier = testTagModifier("user_profile_edit_btn")
        )
    }

    /**
     * Uses the built-in Material close vector instead of a drawable resource, and has no test tag.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}
