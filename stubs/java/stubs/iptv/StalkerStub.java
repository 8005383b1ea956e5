// Stands in for a Stalker (Ministra) middleware portal: .../server/load.php and .../portal.php with
// type/action = stb/handshake, stb/get_profile, itv/get_genres, <type>/get_categories,
// <type>/get_ordered_list (genre or category, p pages of page_size, "*" for all) and
// <type>/create_link; and /play/live.php and /play/movie.php, where the links lead. The MAC comes
// from the cookie and must be listed; every call but the handshake must carry the MAC's current
// token as "Authorization: Bearer". Data: stubs/iptv/stalker/portal.json.
package stubs.iptv;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class StalkerStub extends StubServer {

    private volatile JsonObject portal;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public StalkerStub() {
        this(dataDir().resolve("stalker/portal.json"));
    }

    public StalkerStub(Path dataFile) {
        use(dataFile);
    }

    public void use(Path file) {
        portal = (JsonObject) readJson(file);
    }

    /** The portal URL a user types in. */
    public String portalUrl() {
        return baseUrl() + "/stalker_portal/c/";
    }

    /** Forgets every session, as a portal does when its tokens expire. */
    public void expireSessions() {
        tokens.clear();
    }

    @Override
    protected Reply answer(String path, Map<String, String> query, HttpExchange exchange) {
        String mac = cookie(exchange.getRequestHeaders().getFirst("Cookie"), "mac");
        if (path.equals("/play/live.php") || path.equals("/play/movie.php")) {
            String token = tokens.get(String.valueOf(query.get("mac")));
            // A link whose play_token matches the MAC's current token gets back only the text
            // "stream " and the stream id, labelled video/mp2t, not the MPEG-TS video that a real
            // portal's play link streams. Any other link gets 403, so calling expireSessions makes
            // every link handed out before it fail.
            return token != null && token.equals(query.get("play_token"))
                    ? new Reply(200, "video/mp2t", ("stream " + query.get("stream")).getBytes(StandardCharsets.UTF_8))
                    : Reply.text(403, "text/plain", "");
        }
        if (!path.endsWith("/server/load.php") && !path.endsWith("/portal.php")) {
            return null;
        }
        String type = query.getOrDefault("type", "");
        String action = query.getOrDefault("action", "");
        if (mac == null || !macs().contains(mac)) {
            return Reply.text(401, "text/plain", "Authorization failed.");
        }
        if (type.equals("stb") && action.equals("handshake")) {
            String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            tokens.put(mac, token);
            return js("{\"token\":\"" + token + "\",\"random\":\"" + Long.toHexString(System.nanoTime()) + "\"}");
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = tokens.get(mac);
        if (token == null || !("Bearer " + token).equals(auth)) {
            return Reply.text(401, "text/plain", "Authorization failed.");
        }
        if (type.equals("stb") && action.equals("get_profile")) {
            Map<String, JsonElement> profile = new LinkedHashMap<>((JsonObject) portal.get("profile"));
            profile.put("play_token", JsonElementKt.JsonPrimitive(token));
            return js(new JsonObject(profile).toString());
        }
        JsonObject section = portal.get(type) instanceof JsonObject ? (JsonObject) portal.get(type) : null;
        if (section == null) {
            return js("[]");
        }
        switch (action) {
            case "get_genres":
            case "get_categories":
                return js(XtreamStub.array(section, "genres").toString());
            case "get_ordered_list":
                return orderedList(type, section, query);
            case "create_link":
                return createLink(type, section, mac, token, query.getOrDefault("cmd", ""));
            default:
                return js("[]");
        }
    }

    private Reply orderedList(String type, JsonObject section, Map<String, String> query) {
        String genre = query.containsKey("genre") ? query.get("genre") : query.getOrDefault("category", "*");
        String field = type.equals("itv") ? "tv_genre_id" : "category_id";
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement e : XtreamStub.array(section, "items")) {
            if (genre.equals("*") || genre.isEmpty() || genre.equals(XtreamStub.string((JsonObject) e, field))) {
                Map<String, JsonElement> item = new LinkedHashMap<>((JsonObject) e);
                String logo = XtreamStub.string((JsonObject) e, "logo");
                if (logo != null && logo.startsWith("/")) {
                    item.put("logo", JsonElementKt.JsonPrimitive(baseUrl() + logo));
                }
                matching.add(new JsonObject(item));
            }
        }
        int pageSize = Integer.parseInt(XtreamStub.string(portal, "page_size"));
        // Pages count from 1; p=0 is read as the first page, as portals do.
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("p", "1")));
        int from = Math.min(matching.size(), (page - 1) * pageSize);
        int to = Math.min(matching.size(), from + pageSize);
        return js("{\"total_items\":" + matching.size() + ",\"max_page_items\":" + pageSize
                + ",\"selected_item\":0,\"cur_page\":" + page + ",\"data\":" + new JsonArray(matching.subList(from, to)) + "}");
    }

    private Reply createLink(String type, JsonObject section, String mac, String token, String cmd) {
        for (JsonElement e : XtreamStub.array(section, "items")) {
            JsonObject item = (JsonObject) e;
            if (cmd.equals(XtreamStub.string(item, "cmd")) || cmd.equals(XtreamStub.string(item, "id"))) {
                String id = XtreamStub.string(item, "id");
                String url = type.equals("itv")
                        ? baseUrl() + "/play/live.php?mac=" + mac + "&stream=" + id + "&extension=ts&play_token=" + token
                        : baseUrl() + "/play/movie.php?mac=" + mac + "&stream=" + id + "&play_token=" + token;
                return js("{\"id\":\"" + id + "\",\"cmd\":\"ffmpeg " + url + "\"}");
            }
        }
        return js("{\"id\":\"\",\"cmd\":\"\"}");
    }

    private List<String> macs() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : XtreamStub.array(portal, "macs")) {
            out.add(((kotlinx.serialization.json.JsonPrimitive) e).getContent().toUpperCase());
        }
        return out;
    }

    private static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8).toUpperCase();
            }
        }
        return null;
    }

    private static Reply js(String json) {
        return Reply.json(200, "{\"js\":" + json + "}");
    }
}
