/*
 * Builds the navigation graph for the profile screens. It maps each Screen route to the composable
 * that draws it, and startDestination picks the first screen shown. The view and edit screens
 * share the same profileObj, and only the edit screen also gets the view model. Navigating to a
 * route not registered here makes the NavController throw.
 */
package com.telretra.user_profile.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import profile.ProfileData
import com.telretra.user_profile.ui.viewmodel.ProfileViewmodel
import user_profile.ui.components.EditProfileScreen
import user_profile.ui.components.ViewProfile
import user_profile.ui.components.changePasswordScreen

/**
 * Navigation Component to move to different screens
 */
@Composable
fun SetupNavigation(
    navController: NavHostController,
    viewModel: ProfileViewmodel,
    startDestination: String,
    profileObj: ProfileData
) {

    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        // Routes come from Screen, so a route string only needs changing there.
        composable(route = Screen.ViewProfileScreen.route) {
            ViewProfile(navController, profileData = profileObj)
        }
        composable(route = Screen.EditProfileScreen.route) {
            EditProfileScreen(navController, viewModel, profileData = profileObj)
        }

        // Gets no profile, only isEditable, which picks the screen variant as on the edit screen.
        composable(route = Screen.ChangePasswordScreen.route) {
            changePasswordScreen(
                navController,
                isSpaceRequired = false,
                isError = profileObj.isEditable
            )
        }

    }
}
