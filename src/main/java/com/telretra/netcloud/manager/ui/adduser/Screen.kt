/*
 * Holds the fixed route strings that SetupNavigation registers for each screen.
 */
package com.telretra.netcloud.manager.ui.adduser

sealed class Screen(val route: String) {
    object ScreenOne : Screen("screen_one")
    object ScreenThree : Screen("screen_three")
    object ScreenTwo : Screen("screen_two")
}
