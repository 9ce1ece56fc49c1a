// OkHttp's RealConnectionPool (behind ConnectionPool()): the pool of idle connections, empty here.
package pools;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ResourcePool {
    public final Deque<Object> connections = new ArrayDeque<>();
}
