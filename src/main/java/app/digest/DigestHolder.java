// Glide SafeKeyGenerator.PoolableDigestContainer: a pooled SHA-256 digest.
package app.digest;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * Pairs one MessageDigest with the StateVerifier that FactoryPools asks of a Poolable object; the
 * digest field is final, so a holder keeps the same digest for its whole life.
 */
public final class DigestHolder implements FactoryPools.Poolable {
    public final MessageDigest digest;
    /**
     * Created once per holder; getVerifier hands the pool this same instance every time.
     */
    private final StateVerifier verifier = StateVerifier.newInstance();

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public StateVerifier getVerifier() {
        return verifier;
    }
}
