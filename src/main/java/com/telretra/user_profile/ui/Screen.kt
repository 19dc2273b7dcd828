package com.telretra.user_profile.ui

/***
 * Container to hold different compose view screens.
 */
sealed class Screen(val route: String) {
    object EditProfileScreen: Screen("EditProfileScreen")
    object ViewProfileScreen: Screen("ViewProfileScreen")
    /**
     * Routes match by exact string, so navigate calls must use this lowercase spelling.
     */
    object ChangePasswordScreen: Screen("changePasswordScreen")

}
