/*
 * Shows an indeterminate spinner centred in the space its parent allows, tinted with colorPrimary.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.telretra.netcloud.manager.R

@Composable
fun ProgressBar() {
    // fillMaxSize with centre arrangement and alignment puts the only child in the middle both
    // ways.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No progress value is passed, so the indicator spins without end.
        CircularProgressIndicator(color = colorResource(id = R.color.colorPrimary))
    }
}
