// Stands in for an M3U playlist host: GET /m3u/NAME serves stubs/iptv/m3u/NAME with ${base}
// replaced by this stand-in's address (logos and streams point back at it), and GET /stream/ID.EXT
// answers for the streams the served playlists list with the media of stubs/media (StreamMedia). serve(name, file) swaps the file behind a name,
// as a provider whose list changed.
package stubs.iptv;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class M3uStub extends StubServer {

    private final Path dir;
    private final Map<String, Path> swapped = new ConcurrentHashMap<>();

    public M3uStub() {
        this(dataDir().resolve("m3u"));
    }

    public M3uStub(Path dir) {
        this.dir = dir;
    }

    public String url(String name) {
        return baseUrl() + "/m3u/" + name;
    }

    /** From now on, name serves file. */
    public void serve(String name, Path file) {
        swapped.put(name, file);
    }

    @Override
    protected Reply answer(String path, Map<String, String> query, HttpExchange exchange) {
        if (path.startsWith("/m3u/")) {
            String name = path.substring("/m3u/".length());
            Path file = swapped.containsKey(name) ? swapped.get(name) : dir.resolve(name);
            if (name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
                return null;
            }
            return Reply.text(200, "audio/x-mpegurl; charset=utf-8", playlist(file));
        }
        if (path.startsWith("/stream/")) {
            // A stream exists when a served playlist lists its URL.
            String url = baseUrl() + path;
            try (var files = Files.list(dir)) {
                boolean listed = swapped.values().stream().anyMatch(f -> playlist(f).contains(url))
                        || files.anyMatch(f -> playlist(f).contains(url));
                return listed ? StreamMedia.forStream(path) : null;
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return null;
    }

    private String playlist(Path file) {
        return read(file).replace("${base}", baseUrl());
    }
}
