/*
 * Renders a text label under an optional image, both centred in a column, with the tag applied to
 * the text through ComposeUtils.getModifierWithTag.
 */
package app.ui.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.telretra.netcloud.manager.util.ComposeUtils

@Composable
fun CenterText(modifier: Modifier = Modifier,
                text: String,
                iconRes: Int? = null,
                tag: String = "") {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With iconRes null only the text is drawn; the image gets an empty content description.
        if(iconRes != null)
            Image(painterResource(id = iconRes), contentDescription = "")
        // The tag modifier goes on the Text only, so the caller's modifier shapes just the column.
        Text(text = text,ComposeUtils.getModifierWithTag(tag))
    }
}
