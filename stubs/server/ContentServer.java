// Stand-in for the app's content server (the scripts on wallpaper-api.example and the other *.example hosts,
// the images on content-a/content-b.example): a small HTTP server on this machine that computes each script's
// answer from the data folder stubs/server/data and serves the files there. The app's URLs stay as they are:
// mapExampleHosts() has this JVM send every request for a *.example host here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

public final class ContentServer {
    /** The data folder: the system property content.data, else stubs/server/data under the working directory. */
    public static final File DATA = new File(System.getProperty("content.data", "stubs/server/data"));

    // The server and these tables are one per JVM, though Robolectric loads this class once per sandbox (each SDK or
    // graphics mode): they are kept as JDK objects in the system properties, which every sandbox shares.

    /** Scripts by file name (the last part of the path): each computes its answer from the posted fields. */
    public static final Map<String, BiFunction<String, Map<String, String>, String>> SCRIPTS = shared("scripts", new ConcurrentHashMap<>());

    /** Hosts that answer 500 to every request, so that a caller's error path or next mirror runs. */
    public static final Set<String> FAILING_HOSTS = shared("failingHosts", ConcurrentHashMap.newKeySet());

    /** Every request served, as "host/path", newest last. */
    public static final java.util.List<String> REQUESTS = shared("requests", new java.util.concurrent.CopyOnWriteArrayList<>());

    /** The fields (query and form) last sent to each script, by "host/path". */
    public static final Map<String, Map<String, String>> FIELDS = shared("fields", new ConcurrentHashMap<>());

    private static HttpServer server;
    private static URL base;

    static {
        Scripts.register();
    }

    @SuppressWarnings("unchecked")
    private static <T> T shared(String name, T fresh) {
        Object kept = System.getProperties().putIfAbsent("server.ContentServer." + name, fresh);
        return kept != null ? (T) kept : fresh;
    }

    /** Starts the server once for this JVM and maps the *.example hosts to it; returns its port. */
    public static synchronized int start() throws IOException {
        HttpServer running = (HttpServer) System.getProperties().get("server.ContentServer.server");
        if (server == null && running != null) {
            // Started from another sandbox: its handler serves with the shared tables above.
            server = running;
        }
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ContentServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread thread = new Thread(r, "content-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            base = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            URL.setURLStreamHandlerFactory(protocol ->
                    protocol.equals("http") || protocol.equals("https") ? new ExampleHostHandler() : null);
            System.getProperties().put("server.ContentServer.server", server);
        }
        return server.getAddress().getPort();
    }

    /** Sends *.example to this server (as /host/path); this machine has no other network. */
    private static final class ExampleHostHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (!url.getHost().endsWith(".example") && !url.getHost().equals("127.0.0.1")) {
                throw new UnknownHostException(url.getHost());
            }
            String path = url.getHost().equals("127.0.0.1") ? url.getFile() : "/" + url.getHost() + url.getFile();
            // A URL made against base keeps the JDK's own http handler.
            return new URL(base, path).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            return openConnection(url);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getPath();
        String host = full.substring(1, full.indexOf('/', 1) < 0 ? full.length() : full.indexOf('/', 1));
        String path = full.substring(1 + host.length());
        REQUESTS.add(host + path);
        byte[] body;
        int status = 200;
        String type = "application/json";
        String script = path.substring(path.lastIndexOf('/') + 1);
        if (FAILING_HOSTS.contains(host)) {
            status = 500;
            body = "server error".getBytes(StandardCharsets.UTF_8);
        } else if (SCRIPTS.containsKey(script)) {
            Map<String, String> fields = fields(exchange.getRequestURI().getRawQuery());
            fields.putAll(fields(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            FIELDS.put(host + path, fields);
            body = SCRIPTS.get(script).apply(host, fields).getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(DATA, path.replace("//", "/"));
            if (file.isFile() && file.getCanonicalPath().startsWith(DATA.getCanonicalPath())) {
                body = Files.readAllBytes(file.toPath());
                type = path.endsWith(".zip") ? "application/zip" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> fields(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return fields;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static String read(String name) {
        try {
            return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/data/" + name, e);
        }
    }
}
