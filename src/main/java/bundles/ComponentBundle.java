// A DI factory's inputs (unidentified SDK component factory): its config and service factory.
package bundles;

public final class ComponentBundle {
    public final Object config;
    public final Object serviceFactory;

    public ComponentBundle(Object config, Object serviceFactory) {
        this.config = config;
        this.serviceFactory = serviceFactory;
    }
}
