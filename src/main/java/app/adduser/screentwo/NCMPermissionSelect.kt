/*
 * Builds the role-picking step of adding a user: an optional search bar, radio lists of system and
 * custom roles, and a notice when the admin flag is off. NCMPermissionSelect keeps local copies of
 * the view model's role lists and lets the search bar replace them with filtered subsets. It
 * passes them to SelectRoleRadioButtonList, which holds the picked role in remembered state and
 * returns it. That string is written to the view model's selectedPermission and returned to the
 * caller on each recomposition. Each section renders PermissionRadioItem rows, where the whole
 * row, not the radio button, takes the tap.
 */
package app.adduser.screentwo

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di.AppConstants
import app.event.Action
import app.theme.fontFamily
import app.ui.toolbar.CenterText
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.util.ComposeUtils

/**
 * Returns the role chosen during this composition, and mirrors it into
 * accountViewModel.selectedPermission so other code reading the view model sees the same value.
 */
@Composable
fun NCMPermissionSelect(
    accountViewModel : AccountViewModel,
    selectedRole: String = AppConstants.ROLE_NO_ACCESS
): String {

    // Copies of the view model lists, so filtering can replace them without touching the source
    // lists that each new query is filtered from.
    var systemRoles by remember { mutableStateOf(accountViewModel.systemRolesList.toList()) }
    var customRoles by remember { mutableStateOf(accountViewModel.customRolesList.toList()) }
    // Remembered once, so a later change to either admin check is not picked up while this
    // composable stays in the composition.
    var isAdmin by remember { mutableStateOf(accountViewModel.isAdminUser || accountViewModel.isNCMRoleAdmin()) }
    // Runs on every recomposition, resetting the stored permission to the caller's role until the
    // radio list's result overwrites it below.
    accountViewModel.selectedPermission.value = selectedRole
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            // Checks the unfiltered view model list, so the header and search bar stay visible
            // even when a query leaves no custom roles on screen.
            if (isAdmin && accountViewModel.customRolesList.isNotEmpty()){
                Text(
                    text = stringResource(id = R.string.select_role),
                    modifier = ComposeUtils.getModifierWithTag("txt_label_select_role").padding(16.dp),
                    color = colorResource(id = R.color.cpGray60),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily()
                )
                // Narrows both role lists to the entries containing the search query
                PermissionRoleSearchBar(
                    updateList = { query ->
                        systemRoles = accountViewModel.systemRolesList.filter { it.contains(query, ignoreCase = true) }
                        customRoles = accountViewModel.customRolesList.filter { it.contains(query, ignoreCase = true) }
                    },
                    modifier = ComposeUtils.getModifierWithTag("search_bar_permissions").fillMaxWidth().padding(horizontal = 16.dp))
            }
            Spacer(Modifier.height(16.dp))

            // The radio list remembers its selection from the first currentRole it receives, so
            // the write at 61 does not undo a later user choice.
            accountViewModel.selectedPermission.value = SelectRoleRadioButtonList(
                currentRole = accountViewModel.selectedPermission.value,
                systemRoles = systemRoles,
                customRoles = customRoles,
                modifier = Modifier.verticalScroll(rememberScrollState())
            )

        // Collects the view model's admin flow as state, so a new emission recomposes this block.
        val isAdminUserState = accountViewModel.isAdminUserState.collectAsState()
        val isAdminUserAction = isAdminUserState.value

        // Only a ToggleFlag action is acted on; any other action leaves the lists and message
        // unchanged.
        if (isAdminUserAction is Action.ToggleFlag) {
            val isAdminUser = isAdminUserAction.isEnabled
            if (!isAdminUser){
                // Writing state here empties the custom list the radio list reads, hiding the
                // custom section while the flag is off.
                customRoles = listOf()
                // The message resource is a format string whose argument is filled with the view
                // model's admin email.
                CenterText(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    text = String.format(stringResource(id = R.string.no_access_to_add_permission),
                        accountViewModel.adminEmail
                    ),
                    tag = "txt_msg_no_permission"
                )
            }
        }

    }
    return accountViewModel.selectedPermission.value
}

/**
 * Stores the selection as the role's text, not an index, so filtering the lists never moves it; a
 * selected role hidden by the search stays selected and is still returned.
 */
@Composable
fun SelectRoleRadioButtonList(
    currentRole: String,
    systemRoles: List<String>,
    customRoles: List<String>,
    modifier: Modifier
): String {
    // Seeded from currentRole only on first composition; later values of currentRole are ignored.
    var roleToBeModified by remember { mutableStateOf(currentRole) }
    val focusManager = LocalFocusManager.current

    Column(
        // Tapping outside the search field dismisses the keyboard focus
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures(
                onTap = {
                    focusManager.clearFocus()
                }
            )
        },
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Each section is left out entirely, heading included, when its filtered list is empty.
        if (systemRoles.isNotEmpty()) {
            SystemRolesSection(
                systemRoles = systemRoles,
                selectedRole = roleToBeModified,
                onSelect = { roleToBeModified = it }
            )
        }

        if (customRoles.isNotEmpty()) {
            CustomRolesSection(
                customRoles = customRoles,
                selectedRole = roleToBeModified,
                onSelect = { roleToBeModified = it }
            )
        }
        // Shown only when the search leaves neither list with a match.
        if (systemRoles.isEmpty() && customRoles.isEmpty()){
            Text(
                text = stringResource(id = R.string.no_results_found),
                modifier = ComposeUtils.getModifierWithTag("txt_label_select_role").padding(horizontal = 16.dp),
                color = colorResource(id = R.color.cpTeal80),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily()
            )
        }
        Spacer(Modifier.height(16.dp))
    }
    return roleToBeModified
}

/**
 * Renders the heading and one row per role; the row is marked selected by string equality with
 * selectedRole.
 */
@Composable
fun SystemRolesSection(
    systemRoles: List<String>,
    selectedRole: String,
    onSelect: (String) -> Unit
) {
    Text(
        text = stringResource(R.string.system_roles),
        modifier = ComposeUtils.getModifierWithTag("txt_label_system_roles").padding(horizontal = 16.dp),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily()
    )

    systemRoles.forEach { role ->
        PermissionRadioItem(
            role = role,
            selected = role == selectedRole,
            onSelect = onSelect
        )
    }
}

/**
 * Matches CustomRolesSection to SystemRolesSection; because selection compares names, a role name
 * present in both lists shows as selected in both.
 */
@Composable
fun CustomRolesSection(
    customRoles: List<String>,
    selectedRole: String,
    onSelect: (String) -> Unit
) {

    Text(
        text = stringResource(R.string.custom_roles),
        modifier = ComposeUtils.getModifierWithTag("txt_label_custom_roles").padding(horizontal = 16.dp),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily()
    )

    customRoles.forEach { role ->
        PermissionRadioItem(
            role = role,
            selected = role == selectedRole,
            onSelect = onSelect
        )
    }
}

/**
 * Renders one role as a radio row and reports taps through onSelect with this role's text.
 */
@Composable
fun PermissionRadioItem(
    role: String,
    selected: Boolean,
    onSelect: (String) -> Unit
) {
    // Remembered per row, so the interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // The row owns the click and reports Role.RadioButton for accessibility, while indication null
    // removes the tap ripple. Tapping an already selected row calls onSelect with the same value
    // and changes nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                role = Role.RadioButton,
                onClick = { onSelect(role) }
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onClick is null, so the button only shows state and taps fall through to the row. The
        // tag replaces spaces with underscores and lowercases, so "Read Only" becomes
        // radio_btn_read_only.
        RadioButton(
            selected = selected,
            onClick = null,
            modifier = ComposeUtils.getModifierWithTag("radio_btn_${role.replace(" ", "_").lowercase()}").scale(1.25f),
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.cpTeal60),
                unselectedColor = colorResource(id = R.color.cpTeal60)
            )
        )

        // Uses the same name transform as the button, so "Read Only" gets the tag
        // txt_label_read_only.
        Text(
            text = role,
            modifier = ComposeUtils.getModifierWithTag("txt_label_${role.replace(" ", "_").lowercase()}")
        )
    }
}
/**
 * Holds the query text itself and pushes every edit to updateList; it keeps no copy of the lists.
 */
@Composable
fun PermissionRoleSearchBar(
    updateList: (String) -> Unit,
    modifier: Modifier
) {
    // Starts empty, so the first edit is the first filter; clearing the field sends an empty
    // query, which every role contains, restoring both full lists.
    var searchText by remember { mutableStateOf("") }

    // Overrides the selection handle and highlight colors only for this text field.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = colorResource(id = R.color.cpTeal80),
            backgroundColor = colorResource(id = R.color.cpGray60)
        )
    ) {
        // Newlines are swapped for spaces before filtering, so a pasted "net\nadmin" is searched
        // as "net admin".
        OutlinedTextField(
            value = searchText,
            onValueChange = {
                searchText = it.replace("\n", " ")
                updateList(searchText)
            },
            modifier = modifier,
            placeholder = { Text(text = stringResource(id = R.string.search)) },
            trailingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },

            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = colorResource(id = R.color.cpBackground),
                focusedBorderColor = colorResource(id = R.color.cpGray80),
                cursorColor = colorResource(id = R.color.cpGray80)
            )
        )

    }
}
