// Tink EngineFactory's Policy: gets an engine instance of an algorithm from the providers it allows.
package crypto;

import java.security.GeneralSecurityException;

public interface InstanceFactory {
    Object getSecureProvider(String algorithm) throws GeneralSecurityException;
}
