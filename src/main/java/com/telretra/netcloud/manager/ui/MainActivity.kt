package com.telretra.netcloud.manager.ui

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.ui.login.LoginActivity
import com.telretra.netcloud.manager.util.ConnectivityDetector
import com.telretra.netcloud.manager.util.PreferenceUtil
import com.telretra.netcloud.manager.util.RemoteConfigUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import app.di.AppConstants
import app.api.ApiUrls
import app.network2.InMemoryCookieJar
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    private var connectivityDetector: ConnectivityDetector? = null
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateTask: com.google.android.gms.tasks.Task<AppUpdateInfo>? = null

    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback and message, so none of them run after the
        // activity is paused.
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // appUpdateManager is set only in startUpdateCheck, so this check runs only after a forced
        // update was requested. It handles the user returning from the update flow.
        appUpdateManager?.let { manager ->
            manager.appUpdateInfo.addOnSuccessListener {
                if (it.updateAvailability() ==
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

                ) {
                    startImmediateUpdate(it)
                } else if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // If an update is still merely available on resume, the immediate flow was
                    // left without installing, so the activity closes.
                    finish()
                } else {
                    continueWithoutUpdate()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        val splashScreen = installSplashScreen()
        // The AndroidX splash screen must be installed before super.onCreate, or it will not
        // attach to this activity.
        super.onCreate(savedInstanceState)

        // The condition always returns true, so the splash stays on screen for as long as this
        // activity lives. It goes away only when the activity finishes or opens another screen.
        splashScreen.setKeepOnScreenCondition {
            true
        }

        observeRemoteConfig()

        connectivityDetector = ConnectivityDetector(applicationContext)
        // This flag is reset to false on every create.
        PreferenceUtil.getIns().storeBoolean(AppConstants.FRIENDLY_UPDATE_KEY, false)
        ApiUrls.populateServiceUrls()
    }

    /**
     * Enable the observers to fetch the data from FirebaseRemoteConfig
     */
    private fun observeRemoteConfig() {
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)

        // The double-bang throws if isInitialized ever holds null.
        RemoteConfigUtils.isInitialized.observe(this) { fetchCompleted ->
            if (fetchCompleted!!) {
                accountViewModel.storeConfigData()
                accountViewModel.checkForceUpdateAvailable()
                accountViewModel.parseFirebaseRemoteConfigurationInfo()
            }
        }
        // After the data is set in preference, this will be invoked
        accountViewModel.getFirebaseConfiguration()
            ?.observe(this) { value ->
                if (value != null && value.enableForceUpdate) {
                    // Check For Update Available
                    startUpdateCheck()
                } else {
                    // Checking App Update not required
                    continueWithoutUpdate()
                }
            }
        // If data already there, triggers the observer
        if (RemoteConfigUtils.isInitialized.value == true) {
            accountViewModel.storeConfigData()
            accountViewModel.checkForceUpdateAvailable()
        } else {
            // No config yet, so start a fetch. The isInitialized observer above continues the
            // chain once the fetch completes.
            RemoteConfigUtils.fetchConfigData()
        }
    }

    private fun startUpdateCheck() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Returns a task that you use to check for an update.
        appUpdateTask = appUpdateManager!!.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateTask?.addOnSuccessListener { appUpdateInfo ->
            if ((
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                        appUpdateInfo.updateAvailability() ==
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                // Starting the update
                startImmediateUpdate(appUpdateInfo)
            } else {
                // Proceeding further
                continueWithoutUpdate()
            }
        }

        // A failed update check never blocks startup; it falls through to the normal login path.
        appUpdateTask?.addOnFailureListener {
            it.printStackTrace()
            continueWithoutUpdate()
        }
    }

    /**
     * Proceed to verify User status
     * Case 1: Already logged in continue
     * Case 2: Logged out forcefully return to the login screen
     * Case 3: New user move to the login screen
     */
    private fun continueWithoutUpdate() {
        // The coroutine is tied to the activity lifecycle and is cancelled on destroy. Stored data
        // and cookies are cleared on every path before the login state is checked.
        lifecycleScope.launch {
            clearData("false")
            InMemoryCookieJar.clearCookies()

            if (!isLoggedIn()) {
                clearData("false")
                // Moving to the login page
                val intent = Intent(this@MainActivity, LoginActivity::class.java)
                startActivity(intent)
                // Finishing removes this screen from the back stack, so Back from login does not
                // return to the splash.
                finish()
            } else {
                // When logged in, the activity and the splash stay up and a keep-alive request is
                // sent.
                accountViewModel.sendKeepAliveRequest()
            }
        }
    }

    /**
     * Begin immediate update.
     */
    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // If appUpdateManager is null, nothing happens. onActivityResult only delegates to
            // super, so the outcome is checked in onResume instead.
            appUpdateManager?.startUpdateFlowForResult(
                // Pass the info that is returned by 'getAppUpdateInfo()'.
                appUpdateInfo,
                // Immediate update type.
                AppUpdateType.IMMEDIATE,
                // The current activity making the update request.
                this,
                // Include a request code to later monitor this update request.
                10000,
            )
        } catch (e: IntentSender.SendIntentException) {
            // If the update intent cannot be sent, the app continues without updating.
            continueWithoutUpdate()
            e.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
