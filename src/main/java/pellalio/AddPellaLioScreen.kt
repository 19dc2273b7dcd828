/*
 * Builds the screen for adding a user to an NCM account, inside a Scaffold with a title bar and a
 * bottom bar that holds a Next button. The body asks selectNcmScreenType which source is chosen
 * and shows either the existing-user picker or the collaborator form. That choice reaches the Next
 * button's click handler through the local selectedTab variable. When existingUserValidation
 * passes, the handler navigates to ScreenTwo with either the encoded full name or the encoded
 * email as a query parameter.
 */
package pellalio

import android.net.Uri
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavController
import app.adduser.components.NextButton
import app.adduser.components.bottomBarCompose
import app.adduser.screenone.CollaboratorDetails
import app.di.AppConstants
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.ui.adduser.Screen
import pellalio.AddPellaLioScreenSingletons.placeholderLambda
import pellalio.AddPellaLioScreenSingletons.titleLambda

@Composable
fun AddPellaLioScreen(navController: NavController,accountViewModel: AccountViewModel) {
    val focusManager = LocalFocusManager.current

    val scrollState = rememberScrollState()
    // Holds the label last returned by selectNcmScreenType; the click handler reads it when Next
    // is pressed.
    var selectedTab = "Select from Existing Account"
    Scaffold(topBar = titleLambda,bottomBar = { bottomBarCompose (placeholderLambda,
        rightButton = {
                val userSelected = accountViewModel.selectedUser.value.user
                val newUserEmail =  accountViewModel.collaboratorEmailId.value.text
                NextButton(
                    "ncm-screen"
                ) {
                   // For an existing user, the route is ScreenTwo.route plus "?" plus NAME_KEY
                   // equal to the URI-encoded "first last" name. Otherwise it uses EMAIL_KEY equal
                   // to the encoded email.
                   if ( accountViewModel.existingUserValidation()){
                       navController.navigate("${ Screen.ScreenTwo.route}?${if(selectedTab=="Select from Existing Account") "${AppConstants.NAME_KEY}=${Uri.encode("${userSelected?.first_name} ${userSelected?.last_name}")}" else "${AppConstants.EMAIL_KEY}=${Uri.encode(newUserEmail)}"}")
                   }
                }
        })}) {

        Column(
             Modifier
                 .pointerInput(Unit) {
                    // A tap anywhere in the body clears focus.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                }
                .padding(it)
                .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
            selectedTab=selectNcmScreenType(accountViewModel)
         // With an empty selectedUserList, the existing-account choice shows nothing below the
         // selector.
         if(selectedTab=="Select from Existing Account" && accountViewModel.selectedUserList.isNotEmpty()){
            selectExistingUser(accountViewModel,accountViewModel.selectedUserList)
        }else if(selectedTab=="Select from Another NCM Account"){
             CollaboratorDetails(accountViewModel,true)
         }
    }
    }
}
