/*
 * Keeps one AES key in the Android KeyStore under the alias "ncmalias" and uses it to encrypt and
 * decrypt strings stored as Base64. The encryption path runs getKeyStore, then generateNewKey so
 * the key exists, then getCipher, then initializeCipher in encrypt mode, which saves the cipher's
 * fresh IV in preferences under "biometrickeyiv", and finally encryptString with that same cipher.
 * decryptString builds its own cipher from the stored IV. Each encrypt-mode initialization
 * overwrites that IV, so only the value encrypted after the latest initialization decrypts
 * correctly. The remaining methods are plain checks of platform version, fingerprint hardware and
 * enrolment, permission, and whether credentials are stored.
 */
package com.telretra.netcloud.manager.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import timber.log.Timber;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class BiometricUtils {

    /**
     * Returns the UTF-8 plaintext, or null when the keystore or cipher is unavailable, the key
     * entry is missing, the stored IV or the input is empty, or one of the caught crypto
     * exceptions occurs.
     */
    public static String decryptString(String encryptedString) {
        KeyStore keyStore = getKeyStore();
        Cipher cipher = getCipher();
        if (keyStore != null && cipher != null) {
            try {
                // No protection parameter is passed for the lookup, and an absent alias gives
                // null, which the next check handles.
                KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry("ncmalias", null);
                if (secretKeyEntry != null) {
                    SecretKey secretKey = secretKeyEntry.getSecretKey();

                    String iVasString = PreferenceUtil.getIns().getStoredString("biometrickeyiv", "");
                    if (!TextUtils.isEmpty(iVasString) && !TextUtils.isEmpty(encryptedString)) {
                        // This must be the IV saved by initializeCipher. With a different IV, CBC
                        // decryption still runs but garbles the first 16-byte block of plaintext.
                        IvParameterSpec ivParams = new IvParameterSpec(Base64.decode(iVasString, Base64.NO_WRAP));
                        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParams);
                        // The input must be NO_WRAP Base64, the format encryptString produces.
                        byte[] decodedByte = cipher.doFinal(Base64.decode(encryptedString, Base64.NO_WRAP));
                        return new String(decodedByte, StandardCharsets.UTF_8);
                    }
                }
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnrecoverableEntryException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The cipher must already be initialized in encrypt mode. Otherwise, or when value is null,
     * the exception is caught and logged, and null is returned.
     */
    public static String encryptString(Cipher cipher, String value) {
        if (cipher != null) {
            try {
                byte[] encodedByte = cipher.doFinal(value.getBytes());
                return Base64.encodeToString(encodedByte, Base64.NO_WRAP);
            } catch (Exception e) {
                Timber.e("Exception Occured " +  e.getMessage( ));
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean generateNewKey(KeyStore keyStore, boolean deleteExisting) {
        if (keyStore != null) {
            try {
                if (deleteExisting) {
                    keyStore.deleteEntry("ncmalias");
                }
                // An existing key is kept, so calls with deleteExisting false have no effect after
                // the first and return true.
                if (!keyStore.containsAlias("ncmalias")) {
                    // Set the alias of the entry in Android KeyStore where the key will appear
                    // and the constrains (purposes) in the constructor of the Builder
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    // The block mode and padding must match the transformation in getCipher, or
                    // initializing the cipher with this key fails. Because no user authentication
                    // is required, the key works without a biometric prompt.
                    keyGenerator.init(new KeyGenParameterSpec.Builder("ncmalias",
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .setUserAuthenticationRequired(false)
                            .build());
                    keyGenerator.generateKey();
                }
                return true;
            } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns a new, uninitialized cipher on each call, or null if the transformation is
     * unavailable. It must be initialized before doFinal is called.
     */
    public static Cipher getCipher() {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return cipher;
    }

    /**
     * Returns null on any failure. decryptString then returns null without trying to decrypt.
     */
    public static KeyStore getKeyStore() {
        KeyStore keyStore = null;
        try {
            // Get the reference to the key store
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Before the keystore can be accessed, it must be loaded.
            keyStore.load(null);
            return keyStore;
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only encrypt mode initializes the cipher. For any other mode, the key is read, the cipher is
     * left untouched and true is still returned. decryptString does its own initialization with
     * the stored IV.
     */
    public static boolean initializeCipher(KeyStore mKeyStore, Cipher cipher, int mode) {
        try {
            // Reloading here means a keystore that was never loaded still works.
            mKeyStore.load(null);
            SecretKey key = (SecretKey) mKeyStore.getKey("ncmalias", null);
            if (mode == Cipher.ENCRYPT_MODE) {
                // No IV is passed, so init picks a random one. It is stored so decryptString can
                // rebuild the same parameters.
                cipher.init(mode, key);
                PreferenceUtil.getIns().storeString("biometrickeyiv", Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
            }
            return true;
        } catch (KeyPermanentlyInvalidatedException exception) {
            // An invalidated key is replaced by a new one, but false is still returned. The caller
            // must initialize again, and data encrypted under the old key is lost.
            com.telretra.netcloud.manager.util.BiometricUtils.generateNewKey(mKeyStore, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * API 28 (P) is where the platform BiometricPrompt is available.
     */
    public static boolean isBiometricPromptEnabled() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    }

    public static boolean isFingerprintAvailable(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return fingerprintManager.hasEnrolledFingerprints();
    }

    public static boolean isHardwareSupported(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return fingerprintManager.isHardwareDetected();
    }

    public static boolean isPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * API 23 (M) is the minimum for KeyGenParameterSpec and the fingerprint API used here.
     */
    public static boolean isSdkVersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Both the stored password and the stored username must be non-empty. The null default makes a
     * missing preference count as not registered.
     */
    public static boolean isUserBiometricsRegistered() {
        return !TextUtils.isEmpty(PreferenceUtil.getIns().getStoredString("biometrickeypassword", null))
                && !TextUtils.isEmpty(PreferenceUtil.getIns().getStoredString("biometrickeyusername", null));
    }

}
