// media3 CryptoConfig: the decoder-side configuration of a DRM session.
package drm;

public interface DrmConfig {
}
