// OkHttp Route: a concrete path to a server (address, proxy, socket address); RouteDatabase remembers the failed ones.
package net;

import java.net.InetSocketAddress;

public final class Route {
    public final InetSocketAddress socketAddress;

    public Route(InetSocketAddress socketAddress) {
        this.socketAddress = socketAddress;
    }
}
