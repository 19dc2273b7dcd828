/*
 * Starts MainActivity from the wrapped activity for a chosen screen, carrying the screen type and
 * router device as intent extras.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.telretra.netcloud.manager.MainActivity
import com.telretra.netcloud.manager.model.RouterDevice

class MainScreenNavigator(private val activity: AppCompatActivity) {

    private fun launchActivity(intent: Intent) {
        activity.startActivity(intent)
    }

    fun navigateToScreen(
        screenType: String,
        routerDevice: RouterDevice
    ) {
        launchActivity(
            Intent(activity, MainActivity::class.java).apply {
                // A receiver finds these values only under these exact keys.
                putExtra("SCREEN_TYPE", screenType)
                putExtra("router", routerDevice)
            }
        )
    }
}
