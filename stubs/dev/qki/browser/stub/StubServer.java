package dev.qki.browser.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the servers the app talks to, on a loopback port: the app's own backend
 * (https://api.backend.example, JSON envelope {ok, data, error, http_status}) and plain file
 * downloads. The app reaches it when the system property dev.qki.browser.hosts is set to this
 * server's origin (http://127.0.0.1:PORT). Answers are computed from the request over the small
 * data files in stubs/data (or -Dstub.data=DIR); what a POST sends is stored in memory.
 *
 * Served: GET /api/v1/zones; GET /api/v1/rewards/summary?device_id=; POST/GET
 * /api/v1/feedback/threads, GET /api/v1/feedback/threads/{id}, POST
 * /api/v1/feedback/threads/{id}/messages; GET /api/v1/sites/hot, GET /api/v1/sites/search?q=,
 * POST /api/v1/sites; GET /files/{name} (honours Range; ?name=X adds Content-Disposition filename X);
 * GET /redirect?to=PATH (302 to PATH).
 * Music services (the app names their hosts and reaches them here as /{host}/{path}, see
 * HttpClientHolder): searches filtered by the query over data/music/catalogue.json, play URLs,
 * lyrics, and GET /music/audio/{id}.wav, a tone of the song's length generated on request.
 *
 * Run: java -cp target/classes:gson.jar dev.qki.browser.stub.StubServer [port]   (0 = any free port)
 */
public final class StubServer {

    private final HttpServer server;
    private final Path dataDir;
    /** Number of requests answered so far. */
    public final AtomicInteger requests = new AtomicInteger();
    private final JsonArray threads;
    private final JsonArray sites;

    private StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.threads = read("feedback.json").getAsJsonArray("threads");
        this.sites = read("sites.json").getAsJsonArray("items");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 = any free port) answering from the data directory. */
    public static StubServer start(int port, Path dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "0"));
        StubServer s = start(port, Paths.get(System.getProperty("stub.data", "stubs/data")));
        System.out.println("StubServer on " + s.origin() + "  (app: -Ddev.qki.browser.hosts=" + s.origin() + ")");
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Thrown by a route to answer with an error envelope. */
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.equals("/redirect")) {
                ex.getResponseHeaders().set("Location", require(query(ex.getRequestURI().getRawQuery()), "to"));
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            }
            if (path.startsWith("/music/") || path.matches("/[a-z0-9-]+(\\.[a-z0-9-]+)+/.*")) {
                music(ex, path);
                return;
            }
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            JsonElement data = route(ex, ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()));
            JsonObject envelope = new JsonObject();
            envelope.addProperty("ok", true);
            envelope.add("data", data);
            send(ex, 200, envelope);
        } catch (Fail f) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("ok", false);
            envelope.addProperty("error", f.getMessage());
            envelope.addProperty("http_status", f.status);
            send(ex, f.status, envelope);
        } catch (RuntimeException e) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("ok", false);
            envelope.addProperty("error", String.valueOf(e));
            envelope.addProperty("http_status", 500);
            send(ex, 500, envelope);
        }
    }

    private JsonElement route(HttpExchange ex, String method, String path, Map<String, String> q) throws IOException {
        Matcher thread = Pattern.compile("/api/v1/feedback/threads/([^/]+)(/messages)?").matcher(path);
        String key = method + " " + path;
        if (key.equals("GET /api/v1/zones")) return zones(ex);
        if (key.equals("GET /api/v1/rewards/summary")) return rewardSummary(q.get("device_id"));
        if (key.equals("POST /api/v1/feedback/threads")) return createThread(body(ex));
        if (key.equals("GET /api/v1/feedback/threads")) return listThreads(require(q, "device_id"));
        if (thread.matches() && method.equals("GET") && thread.group(2) == null) {
            return findThread(thread.group(1), require(q, "device_id"));
        }
        if (thread.matches() && method.equals("POST") && thread.group(2) != null) return reply(thread.group(1), body(ex));
        if (key.equals("GET /api/v1/sites/hot")) return sitePage(q, null);
        if (key.equals("GET /api/v1/sites/search")) return sitePage(q, require(q, "q"));
        if (key.equals("POST /api/v1/sites")) return addSite(body(ex));
        throw new Fail(404, "未找到: " + method + " " + path);
    }

    // ── zones ──────────────────────────────────────────────────────────────────────

    /** The zone list of zones.json, "{self}" standing for this server's origin as the client named it. */
    private JsonObject zones(HttpExchange ex) throws IOException {
        String self = "http://" + ex.getRequestHeaders().getFirst("Host");
        JsonArray zones = new JsonArray();
        for (JsonElement z : read("zones.json").getAsJsonArray("zones")) {
            zones.add(z.getAsString().replace("{self}", self));
        }
        JsonObject data = new JsonObject();
        data.add("zones", zones);
        return data;
    }

    // ── rewards ────────────────────────────────────────────────────────────────────

    /** Today's (UTC) rewards of the device in rewards.json against the daily limit. */
    private JsonObject rewardSummary(String deviceId) throws IOException {
        if (deviceId == null || deviceId.length() < 8 || deviceId.length() > 64) throw new Fail(400, "device_id 无效");
        JsonObject rewards = read("rewards.json");
        int limit = rewards.get("daily_limit").getAsInt();
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        int count = 0;
        for (JsonElement e : rewards.getAsJsonArray("logs")) {
            JsonObject log = e.getAsJsonObject();
            if (log.get("device_id").getAsString().equals(deviceId)
                && log.get("created_at").getAsString().startsWith(today)) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("daily_limit", limit);
        data.addProperty("today_count", count);
        data.addProperty("remaining", Math.max(0, limit - count));
        return data;
    }

    // ── feedback ───────────────────────────────────────────────────────────────────

    private synchronized JsonObject createThread(JsonObject in) {
        String deviceId = require(in, "device_id");
        String body = require(in, "body");
        String now = Instant.now().toString();
        JsonObject t = new JsonObject();
        t.addProperty("id", "fb" + (threads.size() + 1));
        t.addProperty("device_id", deviceId);
        t.addProperty("subject", in.has("subject") ? in.get("subject").getAsString() : "");
        t.addProperty("status", "open");
        t.addProperty("app_version", in.has("app_version") ? in.get("app_version").getAsString() : "");
        t.addProperty("contact", in.has("contact") ? in.get("contact").getAsString() : "");
        t.addProperty("created_at", now);
        t.add("messages", new JsonArray());
        addMessage(t, "user", body, now);
        threads.add(t);
        return t;
    }

    private synchronized JsonObject listThreads(String deviceId) {
        JsonArray items = new JsonArray();
        for (JsonElement e : threads) {
            if (e.getAsJsonObject().get("device_id").getAsString().equals(deviceId)) items.add(e);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", items.size());
        return data;
    }

    private synchronized JsonObject findThread(String id, String deviceId) {
        for (JsonElement e : threads) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(id) && t.get("device_id").getAsString().equals(deviceId)) return t;
        }
        throw new Fail(404, "反馈不存在");
    }

    private synchronized JsonObject reply(String id, JsonObject in) {
        JsonObject t = findThread(id, require(in, "device_id"));
        if ("closed".equals(t.get("status").getAsString())) throw new Fail(409, "反馈已关闭");
        addMessage(t, "user", require(in, "body"), Instant.now().toString());
        return t;
    }

    private static void addMessage(JsonObject thread, String author, String body, String at) {
        JsonArray messages = thread.getAsJsonArray("messages");
        JsonObject m = new JsonObject();
        m.addProperty("id", messages.size() + 1);
        m.addProperty("author", author);
        m.addProperty("body", body);
        m.addProperty("created_at", at);
        messages.add(m);
        thread.addProperty("preview", body.length() > 80 ? body.substring(0, 80) : body);
        thread.addProperty("updated_at", at);
    }

    // ── sites ──────────────────────────────────────────────────────────────────────

    /** A page of sites.json by clicks, filtered by the query (title or url) and the language when given. */
    private synchronized JsonObject sitePage(Map<String, String> q, String query) {
        int limit = Integer.parseInt(q.getOrDefault("limit", "50"));
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        String lang = q.get("lang");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : sites) {
            JsonObject s = e.getAsJsonObject();
            String text = (s.get("title").getAsString() + " " + s.get("url").getAsString()).toLowerCase(Locale.ROOT);
            boolean langOk = lang == null || !s.has("lang") || s.get("lang").getAsString().equals(lang);
            if (langOk && (query == null || text.contains(query.toLowerCase(Locale.ROOT)))) hits.add(s);
        }
        hits.sort((a, b) -> Long.compare(b.get("total_clicks").getAsLong(), a.get("total_clicks").getAsLong()));
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(hits.size(), offset + limit); i++) items.add(hits.get(i));
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", hits.size());
        data.addProperty("limit", limit);
        data.addProperty("offset", offset);
        return data;
    }

    private synchronized JsonObject addSite(JsonObject in) {
        String url = require(in, "url");
        if (!url.startsWith("http://") && !url.startsWith("https://")) throw new Fail(400, "网址无效");
        long id = 0;
        for (JsonElement e : sites) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        JsonObject s = new JsonObject();
        s.addProperty("id", id + 1);
        s.addProperty("title", require(in, "title"));
        s.addProperty("url", url);
        s.addProperty("icon", "");
        s.addProperty("source", "user");
        s.addProperty("device_id", in.has("device_id") ? in.get("device_id").getAsString() : "");
        s.addProperty("age_gate_enabled", false);
        s.addProperty("total_clicks", 0);
        s.addProperty("today_clicks", 0);
        sites.add(s);
        JsonObject data = new JsonObject();
        data.addProperty("id", id + 1);
        data.add("site", s);
        return data;
    }

    // ── files ──────────────────────────────────────────────────────────────────────

    /** A file of data/files; "Range: bytes=a-b" (or a-) gives 206 with that part. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve("files").resolve(URLDecoder.decode(name, "UTF-8")).normalize();
        if (!file.startsWith(dataDir.resolve("files").normalize()) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        long size = Files.size(file);
        long start = 0;
        long end = size - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        int status = 200;
        if (m != null && m.matches()) {
            if (m.group(1).isEmpty()) {
                start = Math.max(0, size - Long.parseLong(m.group(2)));
            } else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) end = Math.min(end, Long.parseLong(m.group(2)));
            }
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + size);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String as = query(ex.getRequestURI().getRawQuery()).get("name");
        if (as != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + as + "\"");
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".apk")
            ? "application/vnd.android.package-archive" : "application/octet-stream");
        long length = end - start + 1;
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : (length == 0 ? -1 : length));
        if (!head) {
            try (RandomAccessFile raf = new RandomAccessFile(file.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
                raf.seek(start);
                byte[] buf = new byte[8192];
                long left = length;
                while (left > 0) {
                    int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                    if (n < 0) break;
                    out.write(buf, 0, n);
                    left -= n;
                }
            }
        }
        ex.close();
    }

    // ── music services ─────────────────────────────────────────────────────────────

    private List<JsonObject> songs(String query) throws IOException {
        List<JsonObject> hits = new ArrayList<>();
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : read("music/catalogue.json").getAsJsonArray("songs")) {
            JsonObject s = e.getAsJsonObject();
            String text = (s.get("name").getAsString() + " " + s.get("singer").getAsString() + " "
                + s.get("album").getAsString()).toLowerCase(Locale.ROOT);
            if (needle.isEmpty() || text.contains(needle)) hits.add(s);
        }
        return hits;
    }

    private JsonObject song(String key) throws IOException {
        for (JsonObject s : songs(null)) {
            if (s.get("id").getAsString().equals(key) || s.get("hash").getAsString().equalsIgnoreCase(key)) return s;
        }
        return null;
    }

    private static List<JsonObject> page(List<JsonObject> hits, int offset, int limit) {
        return hits.subList(Math.min(hits.size(), Math.max(0, offset)), Math.min(hits.size(), Math.max(0, offset) + limit));
    }

    private static JsonArray names(String singer) {
        JsonArray a = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("name", singer);
        a.add(o);
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    /** The song's lyric as kuwo's lrclist (time in seconds). */
    private static JsonArray lrcList(String lrc) {
        JsonArray list = new JsonArray();
        Matcher m = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)](.*)").matcher(lrc);
        while (m.find()) {
            double t = Integer.parseInt(m.group(1)) * 60 + Double.parseDouble(m.group(2));
            list.add(obj("time", String.format(Locale.ROOT, "%.2f", t), "lineLyric", m.group(3).trim()));
        }
        return list;
    }

    private void music(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (ex.getRequestMethod().equals("POST") && path.startsWith("/music.163.com/")) {
            try (InputStream in = ex.getRequestBody()) {
                q.putAll(query(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        }
        String self = "http://" + ex.getRequestHeaders().getFirst("Host");
        Matcher audio = Pattern.compile("/music/audio/([^/.]+)\\.wav").matcher(path);
        if (audio.matches()) {
            JsonObject s = song(audio.group(1));
            if (s == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] wav = tone(s.get("duration").getAsInt(), s.get("id").getAsString().hashCode());
            ex.getResponseHeaders().set("Content-Type", "audio/wav");
            ex.sendResponseHeaders(200, wav.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(wav);
            }
            return;
        }
        if (path.equals("/antiserver.kuwo.cn/anti.s")) {
            JsonObject s = song(q.getOrDefault("rid", "").replace("MUSIC_", ""));
            byte[] text = (s == null ? "res not found" : self + "/music/audio/" + s.get("id").getAsString() + ".wav").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, text.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(text);
            }
            return;
        }
        send(ex, 200, musicJson(ex, path, q, self));
    }

    private JsonObject musicJson(HttpExchange ex, String path, Map<String, String> q, String self) throws IOException {
        switch (path) {
            case "/songsearch.kugou.com/song_search_v2": {
                List<JsonObject> hits = songs(q.get("keyword"));
                int size = Integer.parseInt(q.getOrDefault("pagesize", "30"));
                JsonArray lists = new JsonArray();
                for (JsonObject s : page(hits, (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size, size)) {
                    lists.add(obj("Audioid", s.get("id").getAsString(), "FileHash", s.get("hash").getAsString(),
                        "SongName", s.get("name").getAsString(), "Singers", names(s.get("singer").getAsString()),
                        "AlbumName", s.get("album").getAsString(), "AlbumID", s.get("albumId").getAsString(),
                        "Duration", s.get("duration").getAsInt(), "FileSize", s.get("duration").getAsInt() * 8000L + 44));
                }
                return obj("error_code", 0, "data", obj("total", hits.size(), "lists", lists));
            }
            case "/music.163.com/api/cloudsearch/pc":
            case "/music.163.com/api/search/get/web": {
                boolean cloud = path.endsWith("/pc");
                List<JsonObject> hits = songs(q.get("s"));
                JsonArray list = new JsonArray();
                for (JsonObject s : page(hits, Integer.parseInt(q.getOrDefault("offset", "0")), Integer.parseInt(q.getOrDefault("limit", "30")))) {
                    JsonObject album = obj("id", s.get("albumId").getAsString(), "name", s.get("album").getAsString());
                    list.add(cloud
                        ? obj("id", s.get("id").getAsLong(), "name", s.get("name").getAsString(), "ar", names(s.get("singer").getAsString()),
                            "al", album, "dt", s.get("duration").getAsInt() * 1000, "privilege", obj("maxbr", 320000))
                        : obj("id", s.get("id").getAsLong(), "name", s.get("name").getAsString(), "artists", names(s.get("singer").getAsString()),
                            "album", album, "duration", s.get("duration").getAsInt() * 1000));
                }
                return obj("code", 200, "result", obj("songCount", hits.size(), "songs", list));
            }
            case "/c.y.qq.com/soso/fcgi-bin/client_search_cp": {
                List<JsonObject> hits = songs(q.get("w"));
                int n = Integer.parseInt(q.getOrDefault("n", "30"));
                JsonArray list = new JsonArray();
                for (JsonObject s : page(hits, (Integer.parseInt(q.getOrDefault("p", "1")) - 1) * n, n)) {
                    JsonArray singer = names(s.get("singer").getAsString());
                    singer.get(0).getAsJsonObject().addProperty("mid", "S" + s.get("albumId").getAsString());
                    list.add(obj("songmid", s.get("id").getAsString(), "strMediaMid", s.get("id").getAsString(), "songname", s.get("name").getAsString(),
                        "singer", singer, "albumname", s.get("album").getAsString(), "albummid", s.get("albumId").getAsString(),
                        "interval", s.get("duration").getAsInt(), "size128", s.get("duration").getAsInt() * 8000L + 44));
                }
                return obj("code", 0, "data", obj("song", obj("totalnum", hits.size(), "list", list)));
            }
            case "/pd.musicapp.migu.cn/MIGUM2.0/v1.0/content/search_all.do": {
                List<JsonObject> hits = songs(q.get("text"));
                JsonArray list = new JsonArray();
                for (JsonObject s : page(hits, (Integer.parseInt(q.getOrDefault("pageNo", "1")) - 1) * 30, 30)) {
                    JsonArray formats = new JsonArray();
                    formats.add(obj("formatType", "PQ", "size", String.valueOf(s.get("duration").getAsInt() * 8000L + 44)));
                    JsonArray albums = new JsonArray();
                    albums.add(obj("id", s.get("albumId").getAsString(), "name", s.get("album").getAsString()));
                    list.add(obj("copyrightId", s.get("id").getAsString(), "contentId", s.get("id").getAsString(), "name", s.get("name").getAsString(),
                        "singers", names(s.get("singer").getAsString()), "albums", albums, "rateFormats", formats));
                }
                return obj("code", "000000", "songResultData", obj("totalCount", String.valueOf(hits.size()), "result", list));
            }
            case "/trackercdn.kugou.com/i/v2/": {
                JsonObject s = song(q.getOrDefault("hash", ""));
                if (s == null) return obj("status", 0, "error", "hash not found");
                JsonArray url = new JsonArray();
                url.add(self + "/music/audio/" + s.get("id").getAsString() + ".wav");
                return obj("status", 1, "url", url);
            }
            case "/www.kuwo.cn/openapi/v1/www/lyric/getlyric":
            case "/m.kuwo.cn/newh5/singles/songinfoandlrc": {
                JsonObject s = song(q.getOrDefault("musicId", ""));
                if (s == null) return obj("code", 404, "msg", "not found");
                return obj("code", 200, "data", obj("lrclist", lrcList(s.get("lrc").getAsString())));
            }
            case "/music.163.com/api/song/lyric": {
                JsonObject s = song(q.getOrDefault("id", ""));
                if (s == null) return obj("code", 404);
                return obj("code", 200, "lrc", obj("lyric", s.get("lrc").getAsString()), "tlyric", obj("lyric", ""));
            }
            case "/c.y.qq.com/lyric/fcgi-bin/fcg_query_lyric_new.fcg": {
                JsonObject s = song(q.getOrDefault("songmid", ""));
                if (s == null) return obj("code", -1901, "retcode", -1901);
                return obj("code", 0, "retcode", 0, "lyric", java.util.Base64.getEncoder().encodeToString(s.get("lrc").getAsString().getBytes(StandardCharsets.UTF_8)));
            }
            case "/lyrics.kugou.com/search": {
                JsonObject s = song(q.getOrDefault("hash", ""));
                JsonArray candidates = new JsonArray();
                if (s != null) candidates.add(obj("id", s.get("id").getAsString(), "accesskey", s.get("hash").getAsString().toLowerCase(Locale.ROOT)));
                return obj("status", 200, "candidates", candidates);
            }
            case "/lyrics.kugou.com/download": {
                JsonObject s = song(q.getOrDefault("id", ""));
                if (s == null || !s.get("hash").getAsString().equalsIgnoreCase(q.getOrDefault("accesskey", ""))) return obj("status", 404);
                return obj("status", 200, "content", java.util.Base64.getEncoder().encodeToString(s.get("lrc").getAsString().getBytes(StandardCharsets.UTF_8)));
            }
            default:
                if (path.startsWith("/aggregator.example/") && ex.getRequestMethod().equals("POST")) {
                    JsonObject info = body(ex).getAsJsonObject("musicInfo");
                    JsonObject s = info == null ? null : song(info.has("hash") && path.endsWith("/kg")
                        ? info.get("hash").getAsString() : info.get("songmid").getAsString());
                    if (s == null) return obj("code", 404, "msg", "not found");
                    return obj("code", 200, "data", self + "/music/audio/" + s.get("id").getAsString() + ".wav");
                }
                return obj("code", 404, "msg", "未找到: " + path);
        }
    }

    /** A mono 8 kHz 8-bit WAV of the given seconds: a sine tone whose pitch comes from the seed. */
    private static byte[] tone(int seconds, int seed) {
        int rate = 8000;
        int n = rate * Math.max(1, seconds);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
            .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        double hz = 220 + Math.floorMod(seed, 440);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }

    // ── helpers ────────────────────────────────────────────────────────────────────

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (text.isBlank()) throw new Fail(400, "请求体为空");
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new Fail(400, "请求体不是 JSON 对象");
        }
    }

    private static String require(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isBlank()) throw new Fail(400, "缺少 " + key);
        return v;
    }

    private static String require(JsonObject in, String key) {
        JsonElement v = in.get(key);
        if (v == null || v.isJsonNull() || v.getAsString().isBlank()) throw new Fail(400, "缺少 " + key);
        return v.getAsString();
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
