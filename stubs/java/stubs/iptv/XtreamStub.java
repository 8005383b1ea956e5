// Stands in for an Xtream Codes panel: player_api.php (login, categories, live/VOD/series
// catalogues filtered by category_id, get_vod_info, get_series_info, get_short_epg), get.php (the live list as M3U), xmltv.php and
// the /live|movie|series/USER/PASS/ID.EXT stream paths, computed from stubs/iptv/xtream/panel.json.
package stubs.iptv;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Answers Xtream-style requests from one JSON panel file: each recognised route first checks the
 * username and password against its accounts array, then builds its reply from that file's arrays,
 * so a call to use changes every later answer. Catalogue actions filter by category_id and turn
 * image paths that start with a slash into full URLs on this server's base URL. get.php writes the
 * live streams as M3U lines that point back at the stream paths here. The guide named by the
 * file's xmltv field is resolved next to the panel file and served moved to today. get_short_epg
 * reads the same guide to list a live stream's programmes that have not yet ended, four unless a
 * limit is given. Stream paths are answered only for an id found among the live or VOD streams or
 * the series episodes.
 */
public final class XtreamStub extends StubServer {

    private volatile Path dataFile;
    private volatile JsonObject panel;

    public XtreamStub() {
        this(dataDir().resolve("xtream/panel.json"));
    }

    public XtreamStub(Path dataFile) {
        use(dataFile);
    }

    /** Serves another panel file from now on (a server whose catalogue changed). */
    public void use(Path file) {
        dataFile = file;
        panel = (JsonObject) readJson(file);
    }

    @Override
    protected Reply answer(String path, Map<String, String> query, HttpExchange exchange) {
        if (path.equals("/player_api.php")) {
            return playerApi(query);
        }
        if (path.equals("/get.php")) {
            return account(query.get("username"), query.get("password")) == null
                    ? Reply.text(401, "text/plain", "") : Reply.text(200, "audio/x-mpegurl; charset=utf-8", playlist(query));
        }
        if (path.equals("/xmltv.php")) {
            if (account(query.get("username"), query.get("password")) == null) {
                return Reply.text(401, "text/plain", "");
            }
            String guide = string(panel, "xmltv");
            return guide == null ? null : XmltvStub.render(dataFile.getParent().resolve(guide), false);
        }
        // /live/USER/PASS/ID.EXT, /movie/..., /series/...
        String[] parts = path.split("/");
        if (parts.length == 5 && (parts[1].equals("live") || parts[1].equals("movie") || parts[1].equals("series"))) {
            if (account(parts[2], parts[3]) == null) {
                return Reply.text(401, "text/plain", "");
            }
            String id = parts[4].contains(".") ? parts[4].substring(0, parts[4].lastIndexOf('.')) : parts[4];
            String list = parts[1].equals("live") ? "live_streams" : parts[1].equals("movie") ? "vod_streams" : null;
            boolean known = list == null ? episodeExists(id) : find(array(panel, list), "stream_id", id) != null;
            return known ? StreamMedia.forStream(path) : null;
        }
        return null;
    }

    private Reply playerApi(Map<String, String> query) {
        JsonObject user = account(query.get("username"), query.get("password"));
        String action = query.get("action");
        if (user == null) {
            // A panel answers a bad login with auth 0, and refuses the catalogue actions.
            return action == null ? Reply.json(200, "{\"user_info\":{\"auth\":0}}") : Reply.json(401, "{\"user_info\":{\"auth\":0}}");
        }
        if (action == null) {
            return Reply.json(200, login(user, query.get("password")).toString());
        }
        switch (action) {
            case "get_live_categories":
                return Reply.json(200, array(panel, "live_categories").toString());
            case "get_vod_categories":
                return Reply.json(200, array(panel, "vod_categories").toString());
            case "get_series_categories":
                return Reply.json(200, array(panel, "series_categories").toString());
            case "get_live_streams":
                return Reply.json(200, withBase(byCategory(array(panel, "live_streams"), query.get("category_id")), "stream_icon").toString());
            case "get_vod_streams":
                return Reply.json(200, withBase(byCategory(array(panel, "vod_streams"), query.get("category_id")), "stream_icon").toString());
            case "get_series":
                return Reply.json(200, withBase(byCategory(array(panel, "series"), query.get("category_id")), "cover").toString());
            case "get_vod_info":
                return vodInfo(query.get("vod_id"));
            case "get_series_info":
                return seriesInfo(query.get("series_id"));
            case "get_short_epg":
                return shortEpg(query.get("stream_id"), query.get("limit"));
            default:
                return Reply.json(200, "[]");
        }
    }

    /** get.php: the live catalogue as an M3U playlist, as a panel exports it. */
    private String playlist(Map<String, String> query) {
        String ext = query.getOrDefault("output", "ts");
        StringBuilder out = new StringBuilder("#EXTM3U\n");
        for (JsonElement e : array(panel, "live_streams")) {
            JsonObject s = (JsonObject) e;
            JsonObject category = find(array(panel, "live_categories"), "category_id", string(s, "category_id"));
            String logo = string(s, "stream_icon") == null ? "" : ((JsonPrimitive) absolute(s.get("stream_icon"))).getContent();
            out.append("#EXTINF:-1 tvg-id=\"").append(string(s, "epg_channel_id") == null ? "" : string(s, "epg_channel_id"))
                    .append("\" tvg-name=\"").append(string(s, "name"))
                    .append("\" tvg-logo=\"").append(logo)
                    .append("\" group-title=\"").append(category == null ? "" : string(category, "category_name"))
                    .append("\",").append(string(s, "name")).append('\n')
                    .append(baseUrl()).append("/live/").append(query.get("username")).append('/').append(query.get("password"))
                    .append('/').append(string(s, "stream_id")).append('.').append(ext).append('\n');
        }
        return out.toString();
    }

    private JsonObject account(String username, String password) {
        for (JsonElement e : array(panel, "accounts")) {
            JsonObject a = (JsonObject) e;
            if (string(a, "username").equals(username) && string(a, "password").equals(password)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject login(JsonObject user, String password) {
        Map<String, JsonElement> info = new LinkedHashMap<>(user);
        info.put("password", JsonElementKt.JsonPrimitive(password));
        info.put("auth", JsonElementKt.JsonPrimitive(1));
        info.put("active_cons", JsonElementKt.JsonPrimitive("0"));
        java.net.URI base = java.net.URI.create(baseUrl());
        Map<String, JsonElement> server = new LinkedHashMap<>();
        server.put("url", JsonElementKt.JsonPrimitive(base.getHost()));
        server.put("port", JsonElementKt.JsonPrimitive(String.valueOf(base.getPort())));
        server.put("https_port", JsonElementKt.JsonPrimitive(String.valueOf(base.getPort())));
        server.put("server_protocol", JsonElementKt.JsonPrimitive("http"));
        server.put("timezone", JsonElementKt.JsonPrimitive(string(panel, "timezone") == null ? "UTC" : string(panel, "timezone")));
        server.put("time_now", JsonElementKt.JsonPrimitive(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        Map<String, JsonElement> out = new LinkedHashMap<>();
        out.put("user_info", new JsonObject(info));
        out.put("server_info", new JsonObject(server));
        return new JsonObject(out);
    }

    private Reply vodInfo(String vodId) {
        JsonObject stream = find(array(panel, "vod_streams"), "stream_id", vodId);
        if (stream == null) {
            // A panel answers an unknown id with empty info.
            return Reply.json(200, "{\"info\":[],\"movie_data\":[]}");
        }
        JsonObject details = panel.get("vod_info") instanceof JsonObject ? (JsonObject) ((JsonObject) panel.get("vod_info")).get(vodId) : null;
        Map<String, JsonElement> info = new LinkedHashMap<>();
        if (details != null) {
            info.putAll(details);
        }
        if (stream.get("stream_icon") != null) {
            info.put("movie_image", absolute(stream.get("stream_icon")));
        }
        Map<String, JsonElement> movie = new LinkedHashMap<>();
        for (String key : new String[] {"stream_id", "name", "added", "category_id", "container_extension"}) {
            if (stream.get(key) != null) {
                movie.put(key, stream.get(key));
            }
        }
        Map<String, JsonElement> out = new LinkedHashMap<>();
        out.put("info", new JsonObject(info));
        out.put("movie_data", new JsonObject(movie));
        return Reply.json(200, new JsonObject(out).toString());
    }

    private Reply seriesInfo(String seriesId) {
        JsonObject series = find(array(panel, "series"), "series_id", seriesId);
        JsonObject details = panel.get("series_info") instanceof JsonObject ? (JsonObject) ((JsonObject) panel.get("series_info")).get(seriesId) : null;
        if (series == null || details == null) {
            return Reply.json(200, "{\"seasons\":[],\"info\":[],\"episodes\":[]}");
        }
        Map<String, JsonElement> info = new LinkedHashMap<>(series);
        if (details.get("info") instanceof JsonObject) {
            info.putAll((JsonObject) details.get("info"));
        }
        if (series.get("cover") != null) {
            info.put("cover", absolute(series.get("cover")));
        }
        // Episodes are grouped by their season number, as a panel keys them.
        Map<String, List<JsonElement>> bySeason = new LinkedHashMap<>();
        for (JsonElement e : array(details, "episodes")) {
            String season = string((JsonObject) e, "season");
            bySeason.computeIfAbsent(season, k -> new ArrayList<>()).add(e);
        }
        Map<String, JsonElement> episodes = new LinkedHashMap<>();
        Map<String, JsonElement> seasons = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonElement>> entry : bySeason.entrySet()) {
            episodes.put(entry.getKey(), new JsonArray(entry.getValue()));
            Map<String, JsonElement> season = new LinkedHashMap<>();
            season.put("season_number", JsonElementKt.JsonPrimitive(Integer.parseInt(entry.getKey())));
            season.put("name", JsonElementKt.JsonPrimitive("Season " + entry.getKey()));
            season.put("episode_count", JsonElementKt.JsonPrimitive(entry.getValue().size()));
            seasons.put(entry.getKey(), new JsonObject(season));
        }
        Map<String, JsonElement> out = new LinkedHashMap<>();
        out.put("seasons", new JsonArray(new ArrayList<>(seasons.values())));
        out.put("info", new JsonObject(info));
        out.put("episodes", new JsonObject(episodes));
        return Reply.json(200, new JsonObject(out).toString());
    }

    private Reply shortEpg(String streamId, String limit) {
        JsonObject stream = find(array(panel, "live_streams"), "stream_id", streamId);
        String guide = string(panel, "xmltv");
        List<JsonElement> listings = new ArrayList<>();
        if (stream != null && guide != null && string(stream, "epg_channel_id") != null) {
            int max = limit == null ? 4 : Integer.parseInt(limit);
            long now = System.currentTimeMillis() / 1000L;
            for (long[] programme : XmltvStub.programmes(dataFile.getParent().resolve(guide), string(stream, "epg_channel_id"))) {
                if (programme[1] <= now || listings.size() >= max) {
                    continue;
                }
                Map<String, JsonElement> row = new LinkedHashMap<>();
                row.put("epg_id", JsonElementKt.JsonPrimitive(streamId));
                row.put("channel_id", stream.get("epg_channel_id"));
                row.put("start_timestamp", JsonElementKt.JsonPrimitive(programme[0]));
                row.put("stop_timestamp", JsonElementKt.JsonPrimitive(programme[1]));
                listings.add(new JsonObject(row));
            }
        }
        return Reply.json(200, "{\"epg_listings\":" + new JsonArray(listings) + "}");
    }

    private boolean episodeExists(String id) {
        if (!(panel.get("series_info") instanceof JsonObject)) {
            return false;
        }
        for (JsonElement details : ((JsonObject) panel.get("series_info")).values()) {
            if (find(array((JsonObject) details, "episodes"), "id", id) != null) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray byCategory(JsonArray items, String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) {
            return items;
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (categoryId.equals(string((JsonObject) e, "category_id"))) {
                out.add(e);
            }
        }
        return new JsonArray(out);
    }

    /** Image paths in the data file are relative to the stand-in; the answer carries full URLs. */
    private JsonArray withBase(JsonArray items, String field) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            Map<String, JsonElement> item = new LinkedHashMap<>((JsonObject) e);
            if (item.get(field) != null) {
                item.put(field, absolute(item.get(field)));
            }
            out.add(new JsonObject(item));
        }
        return new JsonArray(out);
    }

    private JsonElement absolute(JsonElement path) {
        String p = ((JsonPrimitive) path).getContent();
        return JsonElementKt.JsonPrimitive(p.startsWith("/") ? baseUrl() + p : p);
    }

    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (value != null && value.equals(string((JsonObject) e, key))) {
                return (JsonObject) e;
            }
        }
        return null;
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e instanceof JsonArray ? (JsonArray) e : new JsonArray(new ArrayList<>());
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e instanceof JsonPrimitive && !(e == kotlinx.serialization.json.JsonNull.INSTANCE) ? ((JsonPrimitive) e).getContent() : null;
    }
}
