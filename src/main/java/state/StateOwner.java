// media3 DrmSessionEventListener.EventDispatcher: whom a DRM session reports its acquire/release to.
package state;

public class StateOwner {
}
