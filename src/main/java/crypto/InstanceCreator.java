// Tink EngineFactory's EngineWrapper: creates an engine instance of an algorithm from one security provider.
package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface InstanceCreator {
    Object create(String algorithm, Provider provider) throws GeneralSecurityException;
}
