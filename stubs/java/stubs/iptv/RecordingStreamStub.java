// Stands in for the live streams a recording captures: GET /hls/live.m3u8 is an ended media playlist
// of three segments (/hls/segN.ts, relative), GET /progressive.ts a plain stream that ends after
// PROGRESSIVE_BYTES, GET /down.ts answers 503. The bytes are made up here (bytes(name)), only to be
// copied, never decoded.
package stubs.iptv;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.util.Map;

public final class RecordingStreamStub extends StubServer {

    public static final int SEGMENTS = 3;
    public static final int SEGMENT_BYTES = 188 * 40;
    public static final int PROGRESSIVE_BYTES = 188 * 400;

    public String url(String path) {
        return baseUrl() + path;
    }

    /** The bytes a stream path serves: 0x47-led 188-byte packets whose payload depends on the name. */
    public static byte[] bytes(String name) {
        int size = name.startsWith("seg") ? SEGMENT_BYTES : PROGRESSIVE_BYTES;
        byte[] out = new byte[size];
        int seed = name.hashCode();
        for (int i = 0; i < size; i++) {
            out[i] = i % 188 == 0 ? 0x47 : (byte) (seed + i * 31);
        }
        return out;
    }

    /** What a capture of the whole playlist writes: the segments one after another. */
    public static byte[] hlsBytes() {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int i = 0; i < SEGMENTS; i++) {
            all.writeBytes(bytes("seg" + i + ".ts"));
        }
        return all.toByteArray();
    }

    @Override
    protected Reply answer(String path, Map<String, String> query, HttpExchange exchange) {
        if (path.equals("/hls/live.m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) {
                playlist.append("#EXTINF:2.0,\nseg").append(i).append(".ts\n");
            }
            return Reply.text(200, "application/vnd.apple.mpegurl", playlist.append("#EXT-X-ENDLIST\n").toString());
        }
        if (path.startsWith("/hls/seg") && path.endsWith(".ts")) {
            return new Reply(200, "video/mp2t", bytes(path.substring("/hls/".length())));
        }
        if (path.equals("/progressive.ts")) {
            return new Reply(200, "video/mp2t", bytes("progressive.ts"));
        }
        if (path.equals("/down.ts")) {
            return Reply.text(503, "text/plain", "unavailable");
        }
        return null;
    }
}
