/*
 * Stores a user's password encrypted with an AES/CBC key kept in the Android Keystore under one
 * alias. The username, the ciphertext and the Base64 IV are saved in a BiometricStore.
 * Registration runs loadKeyStore and createCipher, then ensureKey, then initCipher in encrypt
 * mode, which saves a fresh IV, and finally encryptPassword. decryptPassword later reads that same
 * IV and key to get the text back. syncBiometricPassword registers again when the stored password
 * for an email differs from the one given, and showBiometricPrompt checks the fingerprint hardware
 * before starting a prompt.
 */
package biometric2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import androidx.core.content.ContextCompat
import android.hardware.fingerprint.FingerprintManager
import biometric.BiometricCallback
import biometric.BiometricStore
import biometric.BiometricPromptAuth
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import com.telretra.netcloud.manager.R.string as StringRes

object BiometricAuth {

    /**
     * Holds the most recently built prompt and is replaced each time showBiometricPrompt reaches
     * the build step.
     */
    private var prompt: BiometricPromptAuth? = null


    fun syncBiometricPassword(
        context: Context?,
        email: String,
        password: String?,
        biometricstore: BiometricStore
    ) {
        // Acts only when the stored credentials belong to this email. A failed decryption gives
        // null or empty and leaves the store untouched, so registration runs again only when a
        // readable old password differs from the new one.
        if (hasCredentialsForEmail(email, biometricstore)) {
            val decrypted = decryptPassword(biometricstore.getValue("biometrickeypassword"), biometricstore)
            if (!TextUtils.isEmpty(decrypted)) {
                if (decrypted != password) {
                    registerBiometric(context, email, password, biometricstore)
                }
            }
        }
    }

    /**
     * Blanks both values instead of removing them; hasCredentialsForEmail treats empty strings as
     * absent, so afterwards it returns false for every email. The IV and the keystore key are
     * kept.
     */
    fun clearBiometricCredentials(biometricstore: BiometricStore) {
        biometricstore.setValue("biometrickeyusername", "")
        biometricstore.setValue("biometrickeypassword", "")
    }

    fun decryptPassword(
        encryptedData: String,
        biometricstore: BiometricStore
    ): String? {
        // Both helpers catch their own errors and return null, and a null from either makes this
        // method return null.
        val keyStore = loadKeyStore()
        val cipher = createCipher()
        var encrypted: String? = null

        try {
            if (keyStore == null || cipher == null) return null

            // Throws, and so returns null through the catch below, if the alias is missing or does
            // not hold a secret-key entry.
            val secretKey = (keyStore.getEntry("ncmalias", null) as KeyStore.SecretKeyEntry).secretKey
            val iv = biometricstore.getValue("biometrickeyiv")

            // When no IV was saved or the ciphertext is empty, decryption is skipped and null is
            // returned.
            if (!TextUtils.isEmpty(iv) && !TextUtils.isEmpty(encryptedData)) {

                // The IV must be the one initCipher saved during the encryption that produced this
                // ciphertext; any other IV would not give back the original text.
                cipher.init(Cipher.DECRYPT_MODE,secretKey, IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP)))
                encrypted = String(cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP)), StandardCharsets.UTF_8)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return encrypted
    }

    fun encryptPassword(
        cipher: Cipher?,
        plainText: String
    ): String? {
        return try {
            // Expects a cipher already set to encrypt mode by initCipher; toByteArray uses UTF-8
            // by default, which matches the UTF-8 decoding in decryptPassword.
            val encryptedPassword = cipher?.doFinal(plainText.toByteArray())
            Base64.encodeToString(encryptedPassword, Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any exception from doFinal or from encoding becomes a null result.
            null
        }

    }

    /**
     * Returns true when the alias exists once the call ends, creating a key if it is missing. With
     * resetKey true the current key is deleted first, so earlier ciphertexts can no longer be
     * decrypted.
     */
    fun ensureKey(store: KeyStore?, resetKey: Boolean): Boolean {
        return try {

            if (store == null) return false

            if (resetKey) {
                store.deleteEntry("ncmalias")
            }

            if (!store.containsAlias("ncmalias")) {

                val keyGen =  KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,"AndroidKeyStore")

                // The key allows both encryption and decryption with CBC and PKCS7 padding, the
                // same transformation createCipher requests, and using it needs no user
                // authentication.
                keyGen.init(
                    KeyGenParameterSpec.Builder(
                        "ncmalias",
                        KeyProperties.PURPOSE_ENCRYPT or
                                KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(false)
                        .build()
                )
                keyGen.generateKey()
            }

            true
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            false
        }

    }

    fun createCipher(): Cipher? {
        var cipher: Cipher? = null

        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        }

        return cipher

    }

    fun loadKeyStore(): KeyStore? {
        var keyStore: KeyStore? = null

        try {
            // The Android Keystore provider must be loaded with a null parameter before its
            // entries can be read.
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
        } catch (e: Exception) {
            e.printStackTrace()
            keyStore = null
        }

        return keyStore

    }

    // In encrypt mode the generated IV is saved for later decryption.
    fun initCipher(
        keyStore: KeyStore,
        cipher: Cipher,
        mode: Int,
        biometricstore: BiometricStore
    ): Boolean {

        try {

            keyStore.load(null)
            val key = keyStore.getKey("ncmalias", null) as SecretKey

            // In decrypt mode this only checks that the key can be loaded and leaves the cipher
            // uninitialized; decryptPassword runs its own init with the saved IV.
            if (mode == Cipher.ENCRYPT_MODE) {
                // No IV is passed in, so the cipher creates a random one, which is read back right
                // after init.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
                biometricstore.setValue("biometrickeyiv", iv)
            }

        } catch (exception: KeyPermanentlyInvalidatedException) {
            // A key that the platform has permanently invalidated returns false without logging.
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * isPieOrNewer and isAvailable both test for API level 28.
     */
    fun isPieOrNewer(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    val isAvailable: Boolean
        get() = Build.VERSION.SDK_INT >= 28

    /**
     * Returns null when there is no context or no fingerprint service; callers compare the result
     * with true, so null counts as no.
     */
    fun hasEnrolledFingerprints(context: Context?): Boolean? {
        val manager = context?.let { it.getSystemService(FingerprintManager::class.java) }
        return manager?.hasEnrolledFingerprints()
    }

    fun isFingerprintHardwareDetected(context: Context?): Boolean? {
        val manager = context?.let { it.getSystemService(FingerprintManager::class.java) }
        return manager?.isHardwareDetected
    }

    fun hasFingerprintPermission(context: Context?): Boolean {
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
    }

    fun isSupported(): Boolean {
        return true
    }

    fun hasCredentialsForEmail(
        email: String,
        biometricstore: BiometricStore?
    ): Boolean {
        val username = biometricstore?.getValue("biometrickeyusername")
        val password = biometricstore?.getValue("biometrickeypassword")
        // Example: a stored username "a@x" with a non-empty password matches only the email "a@x",
        // since the comparison is exact and case-sensitive.
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(username) && email == username
    }

    // Returns an empty state when no fingerprints are enrolled or nothing could be encrypted.
    fun registerBiometric(
        context: Context?,
        username: String?,
        password: String?,
        biometricstore: BiometricStore
    ): String {

        val fingerprintManager = context?.let { it.getSystemService(FingerprintManager::class.java) }
        var biometricState: String? = ""

        if (fingerprintManager?.hasEnrolledFingerprints() == true) {

            val keyStore = loadKeyStore()
            val cipher = createCipher()

            if (ensureKey(keyStore, false)) {
                // Saved before initCipher overwrites the IV, so it can be put back if encryption
                // fails and the older ciphertext stays decryptable.
                val previousIv = biometricstore.getValue("biometrickeyiv")
                if (username != null) {
                    // The username is written even when encryption later fails.
                    biometricstore.setValue("biometrickeyusername", username)
                }
                return if (keyStore != null && cipher != null && initCipher(keyStore, cipher, Cipher.ENCRYPT_MODE,biometricstore)) {
                    // A null password also goes to the branch that restores the IV and ends with
                    // an empty result.
                    val encryptedPassword = password?.let { encryptPassword(cipher, it) }
                    if(encryptedPassword != null) {
                        biometricstore.setValue("biometrickeypassword", encryptedPassword)
                        biometricState = "biometric_register_success"
                    } else {
                        biometricstore.setValue("biometrickeyiv", previousIv)
                    }
                    biometricState!!
                } else {
                    "biometric_register_fail"
                }
            } else {
                return "biometric_register_fail"
            }
        }

        return biometricState!!
    }

    fun showBiometricPrompt(
        context: Context,
        biometricCallback: BiometricCallback,
        biometricstore: BiometricStore,
        email: String,
    ) {
        // Missing hardware and missing enrollment are reported through separate callbacks; a
        // prompt is built and started only when both checks return true.
        if (isFingerprintHardwareDetected(context) == true) {
            if (hasEnrolledFingerprints(context) == true) {
                prompt = BiometricPromptAuth.Builder(context).setTitle(context.getString(StringRes.title))
                    .setSubtitle(context.getString(StringRes.subtitle))
                    .setDescription(context.resources.getString(StringRes.description))
                    .setNegativeButtonText(context.getString(StringRes.negativeButton)).build(biometricCallback)

                prompt?.authenticate()
            } else {
                biometricCallback.onOpenSettingsRequested()
            }
        } else {
            biometricCallback.onBiometricHardwareMissing()
        }
    }
}
