// Shared plumbing of the IPTV stand-ins: a JDK HttpServer on 127.0.0.1 with a free port, the data
// directory (stubs/iptv, or the system property stubs.dir), query parsing and a log of requests.
package stubs.iptv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

public abstract class StubServer implements AutoCloseable {

    /** One request as the stand-in saw it. */
    public static final class Seen {
        public final String path;
        public final Map<String, String> query;
        public final String cookie;
        public final String authorization;
        public final String userAgent;
        public final int status;

        Seen(String path, Map<String, String> query, String cookie, String authorization, String userAgent, int status) {
            this.path = path;
            this.query = query;
            this.cookie = cookie;
            this.authorization = authorization;
            this.userAgent = userAgent;
            this.status = status;
        }

        @Override
        public String toString() {
            return status + " " + path + " " + query;
        }
    }

    /** A reply worked out by a stand-in. */
    protected static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String contentType, String text) {
            return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final List<Seen> seen = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> stalls = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.concurrent.CountDownLatch closed = new java.util.concurrent.CountDownLatch(1);

    protected StubServer() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        // Several requests at a time, so that a stalled stream holds up no other answer.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The data directory: the system property stubs.dir, else stubs/iptv under the working directory. */
    public static Path dataDir() {
        return Paths.get(System.getProperty("stubs.dir", "stubs/iptv"));
    }

    /** http://127.0.0.1:PORT without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Seen> requests() {
        synchronized (seen) {
            return new ArrayList<>(seen);
        }
    }

    public void clearRequests() {
        seen.clear();
    }

    /** From now on, the stream at path sends only its first bytes and then stalls (until close). */
    public void stall(String path, int bytes) {
        stalls.put(path, bytes);
    }

    @Override
    public void close() {
        closed.countDown();
        server.stop(0);
    }

    /** Works out the reply to a GET or POST of path with its query (form fields of a POST included). */
    protected abstract Reply answer(String path, Map<String, String> query, HttpExchange exchange) throws IOException;

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                query.putAll(parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Reply reply;
            try {
                reply = path.startsWith("/media/") ? StreamMedia.forMedia(path) : answer(path, query, exchange);
            } catch (RuntimeException e) {
                reply = Reply.text(500, "text/plain", String.valueOf(e));
            }
            if (reply == null) {
                reply = Reply.text(404, "text/plain", "not found: " + path);
            }
            seen.add(new Seen(path, query, exchange.getRequestHeaders().getFirst("Cookie"),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("User-Agent"), reply.status));
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            Integer stallAt = stalls.get(path);
            if (stallAt != null && reply.status == 200) {
                // A stalled stream: the first bytes, then nothing more until the stand-in closes.
                exchange.sendResponseHeaders(200, 0);
                OutputStream out = exchange.getResponseBody();
                out.write(reply.body, 0, Math.min(stallAt, reply.body.length));
                out.flush();
                try {
                    closed.await(60, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    static String read(Path file) {
        try {
            return Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonElement readJson(Path file) {
        return Json.Default.parseToJsonElement(read(file));
    }
}
