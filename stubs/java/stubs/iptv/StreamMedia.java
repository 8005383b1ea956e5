// The media the IPTV stand-ins play out, from the small files in stubs/media (or the system property
// stubs.media.dir): a .ts stream path gets a 4 s MPEG-TS (H.264, 96x54), an .m3u8 path an HLS
// playlist whose segments are served under /media/hls/, any other extension (a film) a 150 s MP4.
package stubs.iptv;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

final class StreamMedia {
    private StreamMedia() {
    }

    static Path dir() {
        return Paths.get(System.getProperty("stubs.media.dir", StubServer.dataDir().resolveSibling("media").toString()));
    }

    /** The reply for a stream path, by its extension. */
    static StubServer.Reply forStream(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        if (name.endsWith(".m3u8")) {
            String playlist = StubServer.read(dir().resolve("hls/index.m3u8")).replaceAll("(?m)^(seg\\d+\\.ts)$", "/media/hls/$1");
            return new StubServer.Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        if (name.endsWith(".ts")) {
            return new StubServer.Reply(200, "video/mp2t", bytes(dir().resolve("live.ts")));
        }
        return new StubServer.Reply(200, "video/mp4", bytes(dir().resolve("vod.mp4")));
    }

    /** A file under /media/ (the HLS segments), or null. */
    static StubServer.Reply forMedia(String path) {
        String relative = path.substring("/media/".length());
        Path file = dir().resolve(relative).normalize();
        if (relative.contains("..") || !Files.isRegularFile(file)) {
            return null;
        }
        return new StubServer.Reply(200, relative.endsWith(".ts") ? "video/mp2t" : "application/octet-stream", bytes(file));
    }

    private static byte[] bytes(Path file) {
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
