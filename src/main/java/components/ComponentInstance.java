// The component a DI factory builds (unidentified SDK component): its config and service factory.
package components;

import services.ServiceFactory;

public final class ComponentInstance {
    public final ComponentConfig config;
    public final ServiceFactory serviceFactory;

    public ComponentInstance(ComponentConfig config, ServiceFactory serviceFactory) {
        this.config = config;
        this.serviceFactory = serviceFactory;
    }
}
