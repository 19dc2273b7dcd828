package user_profile.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.user_profile.ui.viewmodel.ChangePasswordViewModel
import app.theme.LocalAppColors
import password.PasswordModel
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as tagModifier

/**
 * A composable function that renders a password text field with the ability to toggle visibility.
 * It displays a password text field with an icon button to toggle between showing and hiding the password.
 *
 * @param model The data model containing information about the password field, such as its error state.
 * @param label The label for the password input field.
 * @param changePasswordViewModel The ViewModel that is notified when the password changes.
 * @param showError The initial visibility of the password text.
 * @param tag A unique tag used for testing and UI identification.
 */
@Composable
fun PasswordTextFieldComponent(
    model : PasswordModel,
    label: String,
    changePasswordViewModel: ChangePasswordViewModel,
    showError: Boolean = false,
    tag:String
)
{
    // Mutable state to hold the password text
    val passwordText = remember { mutableStateOf("") }
    // Mutable state to manage password visibility, starting from showError
    val passwordVisible = remember { mutableStateOf(showError) }

    // OutlinedTextField for password input
    OutlinedTextField(
        value = passwordText.value,  // The current text in the password field
        onValueChange = {
            passwordText.value = it.trim()
            changePasswordViewModel.onTextChanged(it.trim(),model.type)
            if (model.isError)
            {
                // Runs on every keystroke while the model reports an error, so any edit clears the
                // field errors. It comes after onPasswordChanged, so the view model already holds
                // the new trimmed text, the same value stored in the field. Because the text is
                // trimmed on each change, leading and trailing spaces can never be entered.
                // model.isError is the value from the last recomposition, not one updated by the
                // calls above.
                changePasswordViewModel.clearFieldErrors()
            }

        },  // Update password text value when user inputs it
        modifier = tagModifier("${tag}_text")
            .fillMaxWidth(),  // Make the text field occupy the full width with test tag for automation
        label = {
            Text(
                text = label,  // Placeholder or label for the input field
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        },
        trailingIcon = {
            if (passwordVisible.value) {
                // Icon to hide password when visible
                IconButton(
                    onClick = { passwordVisible.value = false },
                    modifier = tagModifier("${tag}_hide_icon"),  // Test tag for hide icon
                    content = {
                        Icon(
                            imageVector = Icons.Filled.VisibilityOff,  // Use "hide password" icon
                            contentDescription = ""
                        )
                    }
                )
            } else {
                // Icon to show password when hidden
                IconButton(
                    onClick = { passwordVisible.value = true },
                    modifier = tagModifier("${tag}_show_icon"),  // Test tag for show icon
                    content = {
                        Icon(
                            imageVector = Icons.Default.Visibility,  // Use "show password" icon
                            contentDescription = ""
                        )
                    }
                )
            }
        },
        textStyle = TextStyle(fontSize = 16.sp),  // Apply custom text style
        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),  // Show or hide text based on passwordVisible state
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),  // Use password keyboard for input
        colors = TextFieldDefaults.textFieldColors(
            textColor = LocalAppColors.current.getTextColor(),  // Text color
            backgroundColor = LocalAppColors.current.getWhiteBackgroundColor(),  // Background color
            focusedIndicatorColor = getColor(model.isError),  // Indicator color when focused
            unfocusedIndicatorColor = getColor(model.isError),  // Indicator color when unfocused
            focusedLabelColor = getTextColor(model.isError),  // Label color when focused
            unfocusedLabelColor = getTextColor(model.isError)  // Label color when unfocused
        )
    )

    // Display error message if there's an error
    if (model.isError) {
        // Shown below the field only while model.isError is true. It uses the same accent color as
        // the indicator and label in the error state.
        Text(
            text = model.errorMessage,  // Error message from the model
            modifier = tagModifier("${tag}_error_text")  // Test tag for error text
                .padding(start = 5.dp),  // Slight padding for aesthetics
            color = getColor(true)  // Error color
        )
    }
}

/**
 * Returns the indicator color: the accent color on error, otherwise the disabled color.
 */
@Composable
fun getColor(isError: Boolean): Color {
    // The field passes the same value for focused and unfocused, so the indicator color does not
    // change with focus, only with the error state.
    return if (isError) {
        // Reads ProfileThemeLocal.current, so this must be called from a composable.
        LocalAppColors.current.getRedColor()
    } else {
        // The disabled theme color is the normal, non-error indicator color, not a sign that the
        // field is disabled.
        LocalAppColors.current.getDisabledTextColor()
    }
}

/**
 * Returns the label color: the accent color on error, otherwise the primary text color.
 */
@Composable
fun getTextColor(isError: Boolean): Color {
    // Shares the accent branch with getColor, so the label, indicator and error text all match in
    // the error state.
    return if (isError) {
        LocalAppColors.current.getRedColor()
    } else {
        // Outside the error state the label uses the same color as the entered text.
        LocalAppColors.current.getTextColor()
    }
}
