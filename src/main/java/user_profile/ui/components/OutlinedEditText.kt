/*
 * Renders a single-line outlined text field as a controlled input: the caller owns the text, gets
 * each accepted edit through onValueChange and passes it back as textFieldValue. The isError flag
 * picks the indicator and label colors through getColor and getTextColor, and when true it shows
 * errorMsg below the field. The tag goes to the field's modifier, and with an _error_text suffix
 * to the error text's modifier.
 */
package user_profile.ui.components

import app.theme.LocalAppColors
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as taggedModifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun OutlinedEditText(
    errorMsg: String,
    textFieldValue: String,
    label: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
    tag: String
) {

    // Focused and unfocused states get the same colors, so focusing the field does not change how
    // an error looks.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = LocalAppColors.current.getTextColor(),
        backgroundColor = LocalAppColors.current.getWhiteBackgroundColor(),
        focusedIndicatorColor = getColor(isError),
        unfocusedIndicatorColor = getColor(isError),
        focusedLabelColor = getTextColor(isError),
        unfocusedLabelColor = getTextColor(isError),
    )

    val modifier =
        taggedModifier(tag)
            .fillMaxWidth()

    val options = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Next
    )

    // Because the field is controlled, a rejected edit leaves textFieldValue unchanged: pasting 31
    // characters into an empty field drops the whole paste rather than keeping the first 30.
    OutlinedTextField(
        value = textFieldValue,
        onValueChange = {
            // Input longer than 30 characters is ignored
            if (it.length <= 30)
                onValueChange(it)
        },
        modifier = modifier,
        label = {
            Text(
                text = label,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        },
        keyboardOptions = options,
        singleLine = true,
        maxLines = 1,
        colors = colors
    )

    if (isError) {
        Text(
            text = errorMsg,
            modifier = taggedModifier("${tag}_error_text")
                .padding(start = 5.dp),
            color = getColor(isError)
        )
    }
}
