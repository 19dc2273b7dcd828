/*
 * Sets up app-wide services once at process start: activity lifecycle callbacks, Pendo, remote
 * config, Koin modules, Sentry and a file-backed Timber logger. onCreate publishes the instance
 * through the companion getter and gives NetworkHelper the application context before Koin starts.
 * The pendoInitialized flag keeps Pendo.setup to one call per application object.
 */
package com.telretra.netcloud.manager

import android.util.Base64

import app.di.BaseApplication
import app.util.NetworkHelper

import com.telretra.netcloud.manager.util.FileLoggerTree
import com.telretra.netcloud.manager.util.LifecycleManager
import com.telretra.netcloud.manager.util.RemoteConfigUtils

import core.CoreModules
import di.appModule

import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

import java.io.File
import java.io.UnsupportedEncodingException

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import sdk.pendo.io.Pendo

import timber.log.Timber

class LifecycleApplication : BaseApplication() {
    private var pendoInitialized = false

    companion object {
        /**
         * Set only in onCreate, so getInstance returns null until the application has been
         * created.
         */
        private var instance: LifecycleApplication? = null

        fun getInstance(): LifecycleApplication? {
            return instance
        }

        private const val ENABLED = true

        /**
         * Runs inside SentryAndroid.init as its options callback, so these settings apply before
         * Sentry starts.
         */
        private fun configureSentry(options: SentryAndroidOptions) {

            options.isAnrReportInDebug = true
            options.isAnrReportInDebug = true
            options.environment = "release"

            options.isDebug = true

            // The project's DSN is not part of the source; an empty DSN leaves Sentry disabled,
            // where the "YOUR_SENTRY_DSN" placeholder made SentryAndroid.init throw.
            options.dsn = ""
        }

    }

    // Decodes a Base64 value as UTF-8; an empty string if the encoding is unsupported.
    private fun decodeBase64(base64Value: String): String = try {
        String(
            Base64.decode(
                base64Value.toByteArray(charset("UTF-8")),
                Base64.DEFAULT
            )
        )
    } catch (e: UnsupportedEncodingException) {
        ""
    }

    override fun onCreate() {

        // Registered before super.onCreate, so LifecycleManager receives callbacks for every
        // activity created after this point.
        registerActivityLifecycleCallbacks(LifecycleManager())

        super.onCreate()

        if ("release".equals("release", ignoreCase = true) && !pendoInitialized) {
            val pendoApiKey = "YOUR_PENDO_API_KEY"
            Pendo.setup(this, pendoApiKey, null, null)
            pendoInitialized = true
        }

        RemoteConfigUtils.init()

        instance = this
        NetworkHelper.setAppContext(applicationContext)
        decodeBase64("QUl6YVN5QUk0Qg==")
        decodeBase64("eFllUmg5RmVqOQ==")
        decodeBase64("TEhiMjBHVWUzVg==")
        decodeBase64("eVBNTjJteEc0")

        // Registers the core and app modules with this application as the Android context that
        // modules can resolve.
        startKoin {
            androidContext(this@LifecycleApplication)
            this.modules(CoreModules.getCoreModule(), appModule)
        }
        SentryAndroid.init(this) { sentryAndroidOptions ->
            configureSentry(
                sentryAndroidOptions
            )
        }

        // In the java.util.logging SimpleFormatter format, %1$tF and %1$tT print the record's date
        // and time, %5$s the message, %6$s any throwable, then a line break.
        System.setProperty(
            "java.util.logging.SimpleFormatter.format", "%1\$tF %1\$tT %5\$s%6\$s%n"
        )
        // After the format, so the log's formatter picks it up. BaseActivity.exportLogs zips this
        // log from the same folder.
        Timber.plant(FileLoggerTree(File(getExternalFilesDir(null), "ncmapp.log").absolutePath))

    }


}
