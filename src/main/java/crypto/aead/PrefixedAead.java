/*
 * Wraps a keyset of AEAD primitives so callers see a single AEAD. Encryption uses the primary
 * entry and puts its prefix in front of the inner ciphertext. Decryption reads the first five
 * bytes as a prefix, tries every entry filed under it on the remainder, then tries the raw-prefix
 * entries on the whole input. The first success is returned and a GeneralSecurityException is
 * thrown when none succeeds.
 */
package crypto.aead;

import primitives.AeadPrimitive;
import primitives.KeysetEntry;
import primitives.Prefixes;

import logging.InsetsListener;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import layout.solver.ResourceCache;

import monitoring.Monitor;
import monitoring.MonitorRegistry;
import monitoring.Monitors;

import helpers.ListenerHolder;

/**
 * An {@link AeadPrimitive} wrapper that prepends the primary key's prefix on encryption and
 * selects candidate keys by that prefix on decryption.
 */
public final class PrefixedAead implements AeadPrimitive {
  public final ResourceCache primitiveSet;
  public final InsetsListener encryptMonitor;
  public final InsetsListener decryptMonitor;

  /**
   * Both monitor fields get Monitors.defaultLogger in every case.
   */
  public PrefixedAead(final ResourceCache aeadPrimitiveSet) {
    this.primitiveSet = aeadPrimitiveSet;
    InsetsListener encryptAnnotator = Monitors.defaultLogger;
    InsetsListener decryptAnnotator = Monitors.defaultLogger;
    if (!aeadPrimitiveSet.keysetInfo.entries.isEmpty()) {
      Monitor registered = MonitorRegistry.globalInstance.monitor.get();
      Monitor monitor = registered == null ? MonitorRegistry.defaultMonitor : registered;
      Monitors.getKeysetInfo(aeadPrimitiveSet);
      monitor.getClass();
    }
    this.encryptMonitor = encryptAnnotator;
    this.decryptMonitor = decryptAnnotator;
  }

  @Override
  public byte[] encrypt(final byte[] plaintext, final byte[] aad)
      throws GeneralSecurityException {
    InsetsListener monitor = this.encryptMonitor;
    KeysetEntry primary = primitiveSet.primary;
    try {
      byte[] prefix = primary.prefix;
      // A 5-byte prefix with a 28-byte inner ciphertext gives 33 bytes; a null prefix is passed
      // through as null.
      byte[] ciphertext = ListenerHolder.concat(
          prefix == null ? null : Arrays.copyOf(prefix, prefix.length),
          ((AeadPrimitive) primary.primitive).encrypt(plaintext, aad));
      int keyId = primary.keyId;
      monitor.getClass();
      return ciphertext;
    } catch (GeneralSecurityException e) {
      monitor.getClass();
      // The primary's failure is rethrown unchanged, and no other key is tried.
      throw e;
    }
  }

  @Override
  public byte[] decrypt(final byte[] ciphertext, final byte[] aad)
      throws GeneralSecurityException {
    // The first 5 bytes select the candidate keys.
    if (ciphertext.length > 5) {
      byte[] prefix = Arrays.copyOf(ciphertext, 5);
      byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);

      for (KeysetEntry entry : this.primitiveSet
          .getEntries(prefix)) {
        try {
          byte[] result = ((AeadPrimitive) entry.primitive)
              .decrypt(ciphertextNoPrefix, aad);
          this.decryptMonitor.getClass();

          return result;
        } catch (GeneralSecurityException e) {
          // A failing candidate is only logged, so the loop moves on to the next key with the same
          // prefix.
          AeadLogger.logger
              .info("ciphertext prefix matches a key, but cannot decrypt: " + e);
        }
      }
    }

    // Fall back to the keys stored under the raw prefix.
    for (KeysetEntry entry : this.primitiveSet
        .getEntries(Prefixes.RAW_PREFIX)) {
      try {
        byte[] result = ((AeadPrimitive) entry.primitive)
            .decrypt(ciphertext, aad);
        this.decryptMonitor.getClass();

        return result;
      } catch (GeneralSecurityException e) {
        continue;
      }
    }
    this.decryptMonitor.getClass();
    // Reached when no candidate decrypts, including when both key lists are empty.
    throw new GeneralSecurityException("decryption failed");
  }
}
