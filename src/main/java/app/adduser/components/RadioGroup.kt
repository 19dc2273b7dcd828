/*
 * Two composables draw radio-button lists and differ in where the selection lives. RadioGroup
 * draws one row per string, keeps the chosen index in its own remembered state, and returns the
 * selected string on each recomposition, so the caller reads the choice from the return value.
 * RadioGroupCardView draws one bordered card per user and writes the chosen user into the
 * MutableState the caller passes in, so the caller holds the selection.
 */
package app.adduser.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.telretra.domain.model.selectusers.response.SelectExistingUser
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.util.ComposeUtils

@Composable
fun RadioGroup(
    list: List<String> = emptyList(),
    defaultIndex: Int? = 0
): String {

    // remember keeps the index across recompositions, so defaultIndex only sets the first value
    // and later changes to that argument have no effect.
    val index = remember {
        mutableStateOf(defaultIndex)
    }

    list.indices.forEach { actualIndex ->
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Test tags come from the label, lowercased with spaces turned into underscores; for
            // example "Add User" gives "radio_btn_add_user" here and "txt_label_add_user" on the
            // Text below.
            RadioButton(
                selected = actualIndex == index.value,
                onClick = {
                    index.value = actualIndex
                },
                modifier = ComposeUtils.getModifierWithTag("radio_btn_${list[actualIndex].replace(" ", "_").lowercase()}").scale(1.25f),
                colors = RadioButtonDefaults.colors(colorResource(id = R.color.cpTeal60)),

                )
            Text(text = list[actualIndex], modifier = ComposeUtils.getModifierWithTag("txt_label_${list[actualIndex].replace(" ", "_").lowercase()}"), color = colorResource(
                id = R.color.cpTitle))
        }
    }

    // The caller must pass a non-empty list and a non-null defaultIndex in its range, because the
    // index is force-unwrapped and used directly.
    return list[index.value!!]


}


@Composable
fun RadioGroupCardView(
    list: List<SelectExistingUser> = emptyList(),
    defaultIndex: MutableState<SelectExistingUser> = mutableStateOf(
        SelectExistingUser(
            "",
            "",
            null
        )
    )
){

    list.forEach{
        user ->

        Card(modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(9.dp)
            .border(1.dp, colorResource(id = R.color.cpNetworksBackground))) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A card shows as checked when its user equals the state's value, and a click
                // stores that user in the caller's state.
                RadioButton(
                    selected = user == defaultIndex.value,
                    onClick = {
                        defaultIndex.value = user
                    },
                    modifier = ComposeUtils.getModifierWithTag("radio_btn_select_user").scale(1.25f),
                    colors = RadioButtonDefaults.colors(colorResource(id = R.color.cpTeal60)),

                    )
                Column(modifier = Modifier.fillMaxWidth(),
                    Arrangement.Top,
                    Alignment.Start) {
                    // The name and email lines are drawn only when both the user and that field
                    // are non-null; otherwise the line is left out.
                    user.user?.first_name?.let {
                        Text(text = it, modifier = ComposeUtils.getModifierWithTag("txt_label_select_user_name"), color = colorResource(
                            id = R.color.cpTitle))
                    }
                    user.user?.email?.let {
                        Text(text = it, modifier = ComposeUtils.getModifierWithTag("txt_label_select_user_email"), color = colorResource(
                            id = R.color.cpTitle))
                    }
                }

            }
        }
    }
}
