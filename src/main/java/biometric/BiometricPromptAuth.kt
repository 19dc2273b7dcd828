/*
 * Configures and starts biometric authentication, using the platform BiometricPrompt on Pie or
 * newer and the inherited fingerprint dialog flow otherwise. A Builder collects the context and
 * four texts, and build passes it to the constructor, which copies them into the base class
 * fields. authenticate checks those texts and the device's fingerprint support in a fixed order
 * and reports the first failure to the callback. Only when every check passes does it show the
 * prompt.
 */
package biometric

import android.content.Context
import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import biometric2.BiometricAuth
import com.telretra.netcloud.manager.R.string as StringRes
import callbacks.CallbackWrapper

class BiometricPromptAuth(biometricBuilder: Builder, biometricCallback: BiometricCallback) : BiometricAuthBase(biometricCallback) {
    private val platformCancellationSignal=CancellationSignal()

    init {
        context = biometricBuilder.context
        title = biometricBuilder.title
        subtitle = biometricBuilder.subtitle
        description = biometricBuilder.description
        negativeButtonText = biometricBuilder.negativeButtonText
        this.callback = biometricCallback
    }

    /**
     * This is separate from the base class's private showDialog; on older versions the dialog is
     * opened inside authenticateFingerprint instead.
     */
    private fun showDialog(callback: BiometricCallback) {
        if (BiometricAuth.isPieOrNewer()) {
            showBiometricPrompt(callback)
        } else {
            authenticateFingerprint()
        }
    }

    /**
     * Returns silently if any text, the context or its main executor is null, although
     * authenticate has already checked the texts. The negative button listener does nothing, and
     * results reach the callback through CallbackWrapper.
     */
    private fun showBiometricPrompt(callback: BiometricCallback) {
        val title = this.title ?: return
        val subtitle = this.subtitle ?: return
        val description = this.description ?: return
        val ctx=context?:return
        val exec= ctx.mainExecutor?:return
        val negativeButtonText = this.negativeButtonText ?: return
        BiometricPrompt.Builder(ctx)
                .setTitle(title)
                .setSubtitle(subtitle)
                .setDescription(description)
        .setNegativeButton(negativeButtonText, context!!.mainExecutor,
            DialogInterface.OnClickListener { _, _ ->
            })
                .build()
                .authenticate(platformCancellationSignal, exec,
                        CallbackWrapper(callback)
                )
    }


    /**
     * Each setter returns the same instance so calls can be chained, and the properties can be set
     * only through these methods.
     */
    class Builder(val context: Context) {

        var title: String?=null
            private set
        var subtitle: String?=null
            private set
        var description: String?=null
            private set
        var negativeButtonText: String?=null
            private set


        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setSubtitle(subtitle: String): Builder {
            this.subtitle = subtitle
            return this
        }

        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun setNegativeButtonText(negativeButtonText: String): Builder {
            this.negativeButtonText = negativeButtonText
            return this
        }

        fun build(biometricCallback: BiometricCallback): BiometricPromptAuth {
            return BiometricPromptAuth(this, biometricCallback)
        }

    }
    /**
     * Checks run in order and stop at the first failure. For example, with a missing title and no
     * enrolled fingerprints, only onBiometricUnsupported is called. If context is null, a missing
     * text is reported to no one, because getString is skipped.
     */
    fun authenticate() {
        if (title == null) {
            context?.getString(StringRes.MISSING_TITLE)?.let { callback?.onBiometricUnsupported(it) }
            return
        }
        if (subtitle == null) {
            context?.getString(StringRes.MISSING_SUBTITLE)?.let { callback?.onBiometricUnsupported(it) }
            return
        }
        if (description == null) {
            context?.getString(StringRes.MISSING_DESCRIPTION)?.let { callback?.onBiometricUnsupported(it) }
            return
        }
        if (negativeButtonText == null) {
            context?.getString(StringRes.MISSING_NEGATIVE_BUTTON)?.let { callback?.onBiometricUnsupported(it) }
            return
        }
        if (!BiometricAuth.isAvailable) {
            callback?.onBiometricUnavailable()
            return
        }
        if (!BiometricAuth.hasFingerprintPermission(context)) {
            callback?.onBiometricNotSupported()
            return
        }
        // Compared with false, so only an explicit false stops here; the same holds for the
        // enrolled-fingerprint check.
        if (BiometricAuth.isFingerprintHardwareDetected(context) == false) {
            callback?.onBiometricHardwareMissing()
            return
        }
        if (BiometricAuth.hasEnrolledFingerprints(context) == false) {
            callback?.onOpenSettingsRequested()
            return
        }
        callback?.let {
            showDialog(it)
        }
    }
}
