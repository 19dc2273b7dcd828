/*
 * Draws a flat, transparent-background teal button whose click passes a step number, chosen from
 * the current screen id, to the caller's callback; its label or icon comes from
 * NextButtonComposables.
 */
package app.adduser.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.util.ComposeUtils

@Composable
fun NextButton(screen:String, click: (step: Int) -> Unit){
    // Zero default elevation keeps the transparent button from casting a shadow.
    val btnElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp
    )
    // The "btn_next" tag lets UI tests locate the button.
    val nextBtnModifier = ComposeUtils.getModifierWithTag("btn_next")
        .fillMaxHeight()
    val color =
        ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = colorResource(
            R.color.cpTeal80
        ))

    // "ncm-screen" yields 0 and "ncm-add" yields 2; any other screen string makes the click a
    // no-op.
    Button(onClick = {
        // Report the step to go to next for the current screen
        if (screen == "ncm-screen")
            click(0)
        else if (screen == "ncm-add")
            click(2)
    }, modifier = nextBtnModifier, elevation = btnElevation, colors = color,
        content = NextButtonComposables.getNextButtonLambda())
}
