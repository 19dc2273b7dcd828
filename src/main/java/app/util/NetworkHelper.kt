package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.util.HashMap
import java.util.regex.Pattern

object NetworkHelper {

	private var appContext: Context? = null

	/**
	 * Create 'Origin' Header
	 */
	fun createOriginHeader(ncmOriginURL: String = ""): HashMap<String, String> {
		val headerMap =  HashMap<String, String>()

		headerMap["Origin"] = ncmOriginURL

		return headerMap
	}

	/**
	 * Create Common 'Content-Type' Header
	 */
	fun createContentTypeHeader(): HashMap<String, String> {
		val headerMap =  HashMap<String, String>()

		headerMap["Content-Type"] = "application/vnd.api+json"

		return headerMap
	}

	/**
	 * Check if network is available on device or not
	 */
	fun isNetworkAvailable(): Boolean {
		// Defaults to true, so with no context set the network counts as available.
		var networkAvailable = true
		// -- Just in case there is no app context, the network is available
		if (appContext != null) {
			val cm = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
			// No active network counts as disconnected.
			networkAvailable = activeNetwork?.isConnected ?: false
		}

		return networkAvailable
	}

	/**
	 * Check if String is a valid Email
	 */
	fun isValidEmail(email: String): Boolean {
		val pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")
		// Trimmed first, so surrounding whitespace does not fail the match.
		val matcher = pattern.matcher(email.trim())

		return matcher.matches()
	}

	/**
	 * Set App Context
	 */
	fun setAppContext(context: Context?) {
		appContext = context
	}
}
