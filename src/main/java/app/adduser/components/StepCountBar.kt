/*
 * Draws a full-width colored strip holding one line of text that shows the current step followed
 * by the total, with optional overrides for the background color and font size.
 */
package app.adduser.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.util.ComposeUtils
import app.theme.AppFonts

/**
 * The two values are joined with a single space and nothing else, so passing "Step 2" and "of 4"
 * shows "Step 2 of 4"; any wording must come from the caller.
 */
@Composable
fun StepCountBar(
    currentStep: String,
    totalStep: String,
    color: Color = colorResource(R.color.cpGrayLight),
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    // Background comes before padding in the chain, so the color also fills the 16 dp around the
    // text.
    Box(modifier = Modifier
        .background(color)
        .fillMaxWidth()
        .padding(16.dp)
    )
    {
        // With the default TextUnit.Unspecified, Text takes its size from the inherited text
        // style.
        Text(
            text = "$currentStep $totalStep",
            modifier = ComposeUtils.getModifierWithTag("txt_label_step_count"),
            color = colorResource(R.color.cpTitle),
            fontSize = fontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily()
        )
    }
}
