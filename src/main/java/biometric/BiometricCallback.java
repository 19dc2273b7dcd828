package biometric;

/**
 * Results of a biometric prompt, told to the screen that started it.
 */
public interface BiometricCallback {

    void onBiometricSuccess();

    void onBiometricHardwareMissing();

    void onBiometricUnsupported(String error);

    void onBiometricUnavailable();

    void onBiometricNotSupported();

    void onOpenSettingsRequested();

    void onBiometricAuthFailed();

    default void onBiometricAuthError(int errorCode, CharSequence message) {
    }

    default void onBiometricCancelled() {
    }

    default void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
    }
}
