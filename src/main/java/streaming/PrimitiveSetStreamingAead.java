/*
 * StreamingAead built over a primitive set. The constructor rejects a set that has no primary
 * entry. Encryption always delegates to the primary's streaming primitive. Decryption passes the
 * whole set, rather than only the primary, to DecryptingInputStream together with the ciphertext
 * source and the associated data. The set is stored as given and is used by every stream this
 * object creates.
 */
package streaming;

import crypto.PrimitiveSet;
import crypto.StreamingAead;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

final class PrimitiveSetStreamingAead implements StreamingAead {
    PrimitiveSet primitiveSet;

    public PrimitiveSetStreamingAead(PrimitiveSet primitiveSet) throws GeneralSecurityException {
        if (primitiveSet.getPrimary() == null) {
            throw new GeneralSecurityException("Missing primary primitive.");
        }
        this.primitiveSet = primitiveSet;
    }

    @Override
    public OutputStream newEncryptingStream(OutputStream ciphertextDestination, byte[] associatedData) throws IOException, GeneralSecurityException {
        return ((StreamingAead) this.primitiveSet.getPrimary().getPrimitive()).newEncryptingStream(ciphertextDestination, associatedData);
    }

    @Override
    public InputStream newDecryptingStream(InputStream ciphertextSource, byte[] associatedData) {
        return new DecryptingInputStream(this.primitiveSet, ciphertextSource, associatedData);
    }
}
