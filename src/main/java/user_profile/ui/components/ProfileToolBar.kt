package user_profile.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as tagModifier

/**
 * A composable function that renders a top app bar (toolbar) for the profile screen.
 * It displays the screen title, an edit button, and a close button.
 *
 * @param title The title text to display in the toolbar.
 * @param onNavigateClick Lambda function invoked when the edit button is clicked.
 * @param onCloseClick Lambda function invoked when the close button is clicked.
 */
@Composable
fun ProfileToolBar(title:String, onNavigateClick: (()-> Unit)? = null, onCloseClick: (() -> Unit)? = null)
{

    // Surface composable to set the background color and elevation of the toolbar
    Surface(
        color = Color.White,           // Set the background color to white
        elevation = 3.dp               // Apply an elevation to give a shadow effect
    ) {
        // TopAppBar is used to render the toolbar at the top of the screen
        TopAppBar(
            title = {
                // Display the toolbar title
                Text(
                    text = title,  // Set the title text
                    modifier = tagModifier("user_profile_screen_title"),  // Test tag for automation or testing
                    fontSize = 24.sp,  // Set the font size
                    fontWeight = FontWeight(300),  // Set the font weight
                    textAlign = TextAlign.Left     // Align text to the left
                )
            },
            modifier = Modifier.padding(10.dp),  // Add padding around the toolbar for spacing
            navigationIcon = null,               // No navigation icon (such as a back button) in this case
            actions = {
                    // Edit button (IconButton) triggers onNavigateClick callback
                    IconButton(
                        onClick = {
                            onNavigateClick?.invoke()  // Call the onNavigateClick action when edit icon is clicked
                        },
                        content = {
                            // Edit icon for navigating to edit mode
                            Icon(
                                imageVector = Icons.Default.Edit,  // Icon for edit action
                                contentDescription = "",           // Empty content description
                                tint = Color.Black                 // Black color for the icon
                            )
                        }
                    )

                // Close button (IconButton) triggers onCloseClick callback
                IconButton(
                    onClick = { onCloseClick?.invoke() },  // Call the onCloseClick action when close icon is clicked
                    modifier = tagModifier("user_profile_close_icon"),  // Test tag for automation or testing
                    content = {
                        // Close icon for exiting the current screen
                        Icon(
                            imageVector = Icons.Default.Close,  // Icon for close action
                            contentDescription = "",            // Empty content description
                            tint = Color.Black                  // Black color for the icon
                        )
                    }
                )
            },
            backgroundColor = Color.Transparent,  // Make the background color of the toolbar transparent
            elevation = 0.dp                      // Remove elevation for the toolbar itself
        )
    }
}
