/*
 * Registers the GCM and CTR streaming key managers and the streaming AEAD wrapper when the class
 * first loads. The static fields initialise first: each creates a manager instance to read its key
 * type, and two default RegistryConfig instances are taken. The static block then runs init, which
 * calls register.
 */
package streaming;

import proto.RegistryConfig;

import java.security.GeneralSecurityException;

public abstract class Registrations {
    public static final String firstKeyTypeUrl = new GcmStreamingKeyManager().getKeyType();
    public static final String secondKeyTypeUrl = new CtrStreamingKeyManager().getKeyType();
    public static final RegistryConfig firstKeyset = RegistryConfig.getDefaultInstance();
    public static final RegistryConfig secondKeyset = RegistryConfig.getDefaultInstance();

    static {
        try {
            init();
        } catch (GeneralSecurityException e) {
            // Wrapping the checked exception makes a failed registration abort class
            // initialisation, so the class is unusable after such a failure.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void init() throws GeneralSecurityException {
        register();
    }

    public static void register() throws GeneralSecurityException {
        GcmStreamingKeyManager.register(true);
        CtrStreamingKeyManager.register(true);
        StreamingAeadWrapper.register();
    }
}
