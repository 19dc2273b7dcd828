package ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import biometric.BiometricCallback

/**
 * The fingerprint dialog of the flow before Pie: the prompt texts, a help line and the negative
 * button, which cancels.
 */
class BiometricDialog(context: Context, private val callback: BiometricCallback) : AlertDialog(context) {
    private var subtitle: String = ""
    private var description: String = ""

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
        setMessage(subtitle + "\n" + description)
    }

    fun setDescription(description: String) {
        this.description = description
        setMessage(subtitle + "\n" + description)
    }

    fun setHelp(help: String) {
        setMessage(help)
    }

    fun setNegativeButtonText(text: String) {
        setButton(BUTTON_NEGATIVE, text) { _, _ -> callback.onBiometricCancelled() }
    }
}
