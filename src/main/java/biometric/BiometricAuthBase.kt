/*
 * Runs fingerprint authentication through FingerprintManagerCompat, backed by an AES key in the
 * Android keystore. Subclasses fill the protected context, title and text fields, then call
 * authenticateFingerprint. That call creates the key, prepares an encrypting cipher, starts the
 * fingerprint scan with the cipher as its crypto object and opens a BiometricDialog. Scan events
 * update the dialog's help line and are passed on to the shared callback, and dismissing the
 * dialog cancels the scan through the shared cancellation signal.
 */
package biometric

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import com.telretra.netcloud.manager.R.string as StringRes
import ui.BiometricDialog

abstract class BiometricAuthBase(biometricCallback: BiometricCallback) {

    protected var context: Context?=null
    protected var title: String?=null
    protected var subtitle: String?=null
    protected var description: String?=null
    protected var negativeButtonText: String?=null

    protected var callback: BiometricCallback?=null
    private var dialog: BiometricDialog?=null
    /**
     * The scan and the dialog's dismiss listener share this one signal per instance, so closing
     * the dialog stops the pending fingerprint request.
     */
    private var cancellationSignal: CancellationSignal = CancellationSignal()
    private var keystore: KeyStore?=null
    private var cryptoObject: FingerprintManagerCompat.CryptoObject?=null
    private var keyGenerator: KeyGenerator?=null
    private var cipher: Cipher?=null

    init {
        this.callback = biometricCallback
    }

    private fun showDialog(callback: BiometricCallback) {
        // With no context the dialog stays null, and the safe calls below then skip every dialog
        // step.
        dialog = context?.let { BiometricDialog(it, callback) }
        dialog?.setTitle(title)
        subtitle?.let { dialog?.setSubtitle(it) }
        description?.let { dialog?.setDescription(it) }
        negativeButtonText?.let { dialog?.setNegativeButtonText(it) }
        dialog?.setOnDismissListener { cancellationSignal.cancel() }
        dialog?.show()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun setDialogHelp(helpText:String) {
        dialog?.setHelp(helpText)
    }

    /**
     * Generates a fresh AES/CBC/PKCS7 key under the process-wide alias, replacing the key that
     * alias already held. setUserAuthenticationRequired ties use of the key to user
     * authentication. Only KeyStoreException is caught; other failures from getInstance, init or
     * generateKey propagate to the caller.
     */
    private fun initKey() {
        try {
            keystore = KeyStore.getInstance("AndroidKeyStore")
            keystore?.load(null)
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator?.init(KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build())
            keyGenerator?.generateKey()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

    }

    /**
     * Returns true once the cipher is set up for encryption with the alias key, and false when the
     * keystore reports that key permanently invalidated. A missing algorithm or padding, or any
     * other init error, is rethrown as RuntimeException; this includes a missing key, which fails
     * the SecretKey cast.
     */
    private fun initCipher(): Boolean {
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to get Cipher", e)
        }

        try {
            keystore?.load(null)
            val key = keystore?.getKey(keyAlias, null) as SecretKey
            cipher?.init(Cipher.ENCRYPT_MODE, key)
            return true
        } catch (e: KeyPermanentlyInvalidatedException) {
            return false
        } catch (e: Exception) {
            throw RuntimeException("Failed to init Cipher", e)
        }

    }

    /**
     * When initCipher returns false, nothing is scanned, shown or reported to the callback.
     * Otherwise the scan starts first, and the dialog opens afterwards only if a callback is set.
     */
    fun authenticateFingerprint() {
        initKey()
        val initCipher = initCipher()
        if (initCipher) {
            cryptoObject = cipher?.let { FingerprintManagerCompat.CryptoObject(it) }
            context?.let {
                val fingerprintManager:FingerprintManagerCompat? = context?.let { FingerprintManagerCompat.from(it) }
                fingerprintManager?.authenticate(cryptoObject, 0, cancellationSignal,
                object : FingerprintManagerCompat.AuthenticationCallback() {
                    // Errors and help messages are written to the dialog and forwarded to the
                    // callback, while a rejected finger (onAuthenticationFailed) only changes the
                    // dialog text and does not notify the callback.
                    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                        super.onAuthenticationError(errMsgId, errString)
                        setDialogHelp(errString.toString())
                        callback?.onBiometricAuthError(errMsgId, errString)
                    }

                    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                        super.onAuthenticationHelp(helpMsgId, helpString)
                        setDialogHelp(helpString.toString())
                        callback?.onAuthenticationHelp(helpMsgId,helpString)
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        context?.getString(StringRes.AUTH_FAILED)?.let { setDialogHelp(it) }

                    }

                    // On success the dialog closes before the callback is notified.
                    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        dismissDialog()
                        callback?.onBiometricSuccess()
                    }
                }, null)
            }
            callback?.let { showDialog(it) }
        }
    }

    /**
     * Every authenticateFingerprint call regenerates the key under this same alias. A new process
     * draws a new random alias, so keys made by earlier processes are never looked up again.
     */
    companion object {
        // Key alias generated once per process
        private val keyAlias: String = UUID.randomUUID().toString()
    }

}
