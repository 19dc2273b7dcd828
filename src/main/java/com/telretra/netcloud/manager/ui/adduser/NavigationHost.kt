/*
 * Registers three Compose destinations in a NavHost that starts at whatever route the caller
 * passes. All three screens receive the same NavHostController and AccountViewModel, so state kept
 * in the view model is shared as the user moves between them. The ScreenTwo destination also reads
 * optional name and email query arguments and receives the start route.
 */
package com.telretra.netcloud.manager.ui.adduser

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.di.AppConstants
import com.telretra.netcloud.manager.model.AccountViewModel
import pellalio.AddPellaLioScreen
import app.adduser.screenone.AddUserScreenOne
import app.adduser.screentwo.AddUserScreenTwo

@Composable
fun SetupNavigation(
    navController: NavHostController,
    viewModel: AccountViewModel,
    startDestination: String
) {
    NavHost(navController = navController, startDestination = startDestination) {
        composable(Screen.ScreenOne.route) {
            AddUserScreenOne(navController, viewModel)
        }
        composable(Screen.ScreenThree.route) {
            AddPellaLioScreen(navController = navController, viewModel)
        }
        // Query arguments with default values are optional, so a caller may navigate to this
        // screen without supplying a name or an email.
        composable(
            route = "${Screen.ScreenTwo.route}?${AppConstants.NAME_KEY}={${AppConstants.NAME_KEY}}&${AppConstants.EMAIL_KEY}={${AppConstants.EMAIL_KEY}}",
            arguments = listOf(
                navArgument(AppConstants.NAME_KEY) { defaultValue = "" },  // Default to empty string if absent
                navArgument(AppConstants.EMAIL_KEY) { defaultValue = "" }  // Default to empty string if absent
            )
        ) { backStackEntry ->
            val name = backStackEntry.arguments?.getString(AppConstants.NAME_KEY) ?: ""
            // The Elvis fallback keeps name and email non-null even if the arguments bundle itself
            // is null.
            val email = backStackEntry.arguments?.getString(AppConstants.EMAIL_KEY) ?: ""
            AddUserScreenTwo(navController,viewModel, name, email,startDestination)
        }

    }
}
