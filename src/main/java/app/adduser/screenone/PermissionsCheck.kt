/*
 * Renders the permissions section of the add-user screen: a grey heading, a 12 dp gap, then one
 * checkbox wired to the AccountViewModel. The permission set is fixed in this code rather than
 * read from data, so adding a permission means adding another checkboxComposable call.
 */
package app.adduser.screenone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adduser.components.checkboxComposable
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag
import app.theme.AppFonts

/**
 * User permissions check
 * Uses a hard coded permissions list
 */
@Composable
fun PermissionsCheck(accountViewModel: AccountViewModel) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id = R.string.permissions),
            modifier = getModifierWithTag("txt_label_permissions"),
            color = colorResource(id = R.color.cpGray60),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily()
        )
        Spacer(modifier = Modifier.height(12.dp))

        // Passes the view model with the permission text and separate test tags for the box and
        // its label; which view model state the box reads and sets is decided inside
        // checkboxComposable.
        checkboxComposable(
            accountViewModel,
            stringResource(id = R.string.permission_check_text),
            "checkbox_add_edit_users_permission",
            "txt_label_add_edit_users"
        )
    }
}
