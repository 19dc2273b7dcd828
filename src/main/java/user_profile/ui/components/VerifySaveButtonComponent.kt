package user_profile.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.ProfileStrings
import app.theme.LocalAppColors

/**
 * A composable that renders two stacked action buttons: Save and Cancel.
 *
 * The Save button is conditionally enabled based on the [enabled] flag. Visual styling
 * such as background color, text color, and border changes depending on the enabled state.
 * The Cancel button is always enabled and invokes [closeAction].
 *
 * @param enabled Controls whether the Save button is enabled or disabled.
 * @param closeAction Action to execute when the user taps "Cancel".
 * @param saveAction Action to execute when the user taps "Save".
 */
@Composable
fun VerifySaveButtonComponent(enabled: Boolean,closeAction: () -> Unit, saveAction: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // backgroundColor only applies while enabled; VerifyButton swaps in the theme's disabled
        // color otherwise. Text and border do not follow enabled on their own, so both switch
        // here. The tags become "user_profile_save_btn" and "user_profile_save_text".
        VerifyButton(
            label = stringResource(ProfileStrings.save),
            backgroundColor = LocalAppColors.current.getVerifyPrimaryColor(),
            textColor = if(enabled) Color.White else LocalAppColors.current.getDisabledTextColor(),
            onClick = { saveAction() },
            enabled = enabled,
            borderColor = if(enabled) LocalAppColors.current.getVerifyPrimaryColor() else LocalAppColors.current.getButtonDisabledColor(),
            tag = "user_profile_save"
        )
        VerticalSpacer(20)
        // Cancel ignores [enabled] and stays clickable whatever the Save state, giving tags
        // "user_profile_cancel_btn" and "user_profile_cancel_text".
        VerifyButton(
            label = stringResource(ProfileStrings.cancel),
            backgroundColor = Color.White,
            textColor = LocalAppColors.current.getVerifyCancelButtonTextColor(),
            onClick = { closeAction() },
            enabled = true,
            borderColor = LocalAppColors.current.getVerifyCancelButtonTextColor(),
            tag = "user_profile_cancel"
        )
    }
}
