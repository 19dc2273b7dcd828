/*
 * Adapts the platform BiometricPrompt callback to the screen's BiometricCallback, mapping each of
 * the four events to one screen method.
 */
package callbacks

import android.hardware.biometrics.BiometricPrompt
import biometric.BiometricCallback

/**
 * Passes the platform prompt's results on to the screen's BiometricCallback.
 */
class CallbackWrapper(private val callback: BiometricCallback) : BiometricPrompt.AuthenticationCallback() {

    /**
     * The authentication result is not passed on, only the fact that it succeeded.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
        callback.onBiometricSuccess()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        // A user cancel goes to onBiometricCancelled. Every other error code goes to
        // onBiometricAuthError along with its text.
        if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) callback.onBiometricCancelled()
        else callback.onBiometricAuthError(errorCode, errString)
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
        callback.onAuthenticationHelp(helpCode, helpString)
    }

    override fun onAuthenticationFailed() {
        callback.onBiometricAuthFailed()
    }
}
