// Glide SafeKeyGenerator's digest factory: a new SHA-256 digest for the pool.
package app.hashing;

import com.bumptech.glide.util.pool.FactoryPools;

import app.digest.DigestHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestCreator implements FactoryPools.Factory<DigestHolder> {
    @Override
    public DigestHolder create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
