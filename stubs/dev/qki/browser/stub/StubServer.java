/*
 * Every request goes through handle, which tests the path in a fixed order: /redirect, a file
 * under data/lists, a file on a dotted host name, music paths (/music/ or any other dotted host),
 * novel paths, /files/, the two streaming AI posts, and last route for the JSON API. Route results
 * are wrapped as {ok: true, data}; a Fail becomes an error envelope with its own status, and any
 * other RuntimeException becomes a 500 envelope. Most data files are reread on each request, while
 * threads and sites are loaded once and then changed in place; accounts, sessions, balances and
 * companions are held in memory for the run.
 */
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
 * /api/v1/feedback/threads, POST /api/v1/rewards/age-gate {device_id, url}, GET /api/v1/feedback/threads/{id}, POST
 * /api/v1/feedback/threads/{id}/messages; GET /api/v1/sites/hot, GET /api/v1/sites/search?q=,
 * POST /api/v1/sites, POST /api/v1/sites/click; GET /files/{name} (honours Range; ?name=X adds Content-Disposition filename X);
 * GET /redirect?to=PATH (302 to PATH); GET /{host}/files/{name}, the same file on a named host (files/user_api.js is a
 * user-API music source script).
 * App update feed: GET /api/v1/app/update (the latest published release: update.json, or the last one
 * sent by POST /api/v1/app/update; "{self}" in apkUrl stands for this server's origin).
 * Accounts and invites (a plain sign-in stand-in, in memory; settings in invite.json): POST
 * /api/v1/auth/register, POST /api/v1/auth/login, GET /api/v1/invite/summary, GET
 * /api/v1/invite/daily-rank, GET /api/v1/invite/logs?type=cct|usdt, POST /api/v1/invite/withdraw,
 * POST /api/v1/invite/bind {install_id, invite_code, device_id},
 * GET /api/v1/rewards/logs?device_id=, GET /api/v1/discover/me/rewards.
 * Discover feed (articles in discover.json): GET /api/v1/discover/articles?cursor=&wechat_user_name=, POST
 * /api/v1/discover/articles/{id}/open {install_id} (one valid click per install, rewarded to the submitter),
 * POST /api/v1/discover/impressions {items[{article_id, impression_token}]}, POST /api/v1/discover/submissions
 * {url} and GET /api/v1/discover/submissions/{id} (Bearer = the submitting device; duplicate or pending_review).
 * AI chat (Authorization: Bearer token, settings in ai.json): GET /api/v1/ai/account, POST
 * /api/v1/ai/chat (JSON lines meta/delta/done, an answer computed from the prompt, a word every 40 ms), POST
 * /api/v1/ai/summarize (the same lines, a summary made from the page text), POST
 * /api/v1/ai/image (a PNG coloured from the prompt).
 * AI companion (Bearer token, state kept per token in memory): GET /api/v1/companion/home, /profile,
 * /messages?limit=&before_id=, /memories; POST /api/v1/companion/messages (the reply is computed
 * from the text; "my name is X" adds a memory), /read, /memories/{id}, /bot-nickname,
 * /user-nickname, /notification-level, /unlock; DELETE /api/v1/companion/memories/{id} and
 * /api/v1/companion {"confirm": "DELETE_COMPANION_DATA"}.
 * Novel site (data/novel/books.json, JSON): GET /novel/search?q=, /novel/book/{id}, /novel/book/{id}/toc,
 * /novel/book/{id}/{n} (a chapter's title and text).
 * Music services (the app names their hosts and reaches them here as /{host}/{path}, see
 * HttpClientHolder): searches filtered by the query over data/music/catalogue.json, play URLs,
 * lyrics, and GET /music/audio/{id}.wav, a tone of the song's length generated on request.
 * Filter lists (the ad blocker's subscription hosts, reached the same way): GET /{host}/{path} of a
 * file data/lists/{host}/{path}, text with an ETag of its bytes; If-None-Match with that tag gives 304.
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
            Path list = dataDir.resolve("lists").resolve(path.substring(1)).normalize();
            if (list.startsWith(dataDir.resolve("lists").normalize()) && Files.isRegularFile(list)) { // a filter list on its host
                filterList(ex, list);
                return;
            }
            if (path.matches("/[a-z0-9-]+(\\.[a-z0-9-]+)+/files/.+")) { // a file on a named host, e.g. a music source script
                serveFile(ex, path.substring(path.indexOf("/files/") + "/files/".length()));
                return;
            }
            if (path.startsWith("/music/") || path.matches("/[a-z0-9-]+(\\.[a-z0-9-]+)+/.*")) {
                music(ex, path);
                return;
            }
            if (path.startsWith("/novel/")) {
                novel(ex, path);
                return;
            }
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.equals("/api/v1/ai/chat") && ex.getRequestMethod().equals("POST")) {
                aiChat(ex);
                return;
            }
            if (path.equals("/api/v1/ai/summarize") && ex.getRequestMethod().equals("POST")) {
                aiSummarize(ex);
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
        if (key.equals("POST /api/v1/app/update")) return published = body(ex);
        if (key.equals("GET /api/v1/app/update")) return release(ex);
        if (key.equals("GET /api/v1/rewards/summary")) return rewardSummary(q.get("device_id"));
        if (key.equals("POST /api/v1/rewards/age-gate")) return ageGateReward(body(ex));
        if (key.equals("POST /api/v1/feedback/threads")) return createThread(body(ex));
        if (key.equals("GET /api/v1/feedback/threads")) return listThreads(require(q, "device_id"));
        if (thread.matches() && method.equals("GET") && thread.group(2) == null) {
            return findThread(thread.group(1), require(q, "device_id"));
        }
        if (thread.matches() && method.equals("POST") && thread.group(2) != null) return reply(thread.group(1), body(ex));
        if (key.equals("GET /api/v1/sites/hot")) return sitePage(q, null);
        if (key.equals("GET /api/v1/sites/search")) return sitePage(q, require(q, "q"));
        if (key.equals("POST /api/v1/sites")) return addSite(body(ex));
        if (key.equals("POST /api/v1/sites/click")) return clickSite(body(ex));
        if (key.equals("GET /api/v1/ai/account")) return aiAccount(ex);
        if (key.equals("POST /api/v1/ai/image")) return aiImage(ex, body(ex));
        if (path.startsWith("/api/v1/companion")) return companion(ex, method, path, q);
        if (key.equals("POST /api/v1/auth/register")) return register(body(ex));
        if (key.equals("POST /api/v1/auth/login")) return login(body(ex));
        if (key.equals("GET /api/v1/invite/summary")) return inviteSummary(ex);
        if (key.equals("GET /api/v1/invite/daily-rank")) return dailyRank(ex);
        if (key.equals("GET /api/v1/invite/logs")) return inviteLogs(ex, q);
        if (key.equals("POST /api/v1/invite/withdraw")) return withdraw(ex, body(ex));
        if (key.equals("POST /api/v1/invite/bind")) return bindInvite(body(ex));
        if (key.equals("GET /api/v1/rewards/logs")) return rewardLogs(q);
        if (key.equals("GET /api/v1/discover/me/rewards")) return discoverRewards(ex);
        if (key.equals("GET /api/v1/discover/articles")) return discoverArticles(q);
        Matcher open = Pattern.compile("/api/v1/discover/articles/(\\d+)/open").matcher(path);
        if (open.matches() && method.equals("POST")) return openArticle(Long.parseLong(open.group(1)), body(ex));
        if (key.equals("POST /api/v1/discover/impressions")) return impressions(body(ex));
        if (key.equals("POST /api/v1/discover/submissions")) return submit(bearer(ex), body(ex));
        Matcher sub = Pattern.compile("/api/v1/discover/submissions/(\\d+)").matcher(path);
        if (sub.matches() && method.equals("GET")) return submission(bearer(ex), Integer.parseInt(sub.group(1)));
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

    /** The release published by POST /api/v1/app/update in this run, null while none was. */
    private volatile JsonObject published;

    /** The latest release: the one published in this run, else update.json. */
    private JsonObject release(HttpExchange ex) throws IOException {
        JsonObject release = (published != null ? published : read("update.json")).deepCopy();
        if (release.has("apkUrl")) {
            release.addProperty("apkUrl", release.get("apkUrl").getAsString().replace("{self}", "http://" + ex.getRequestHeaders().getFirst("Host")));
        }
        return release;
    }

    // ── rewards ────────────────────────────────────────────────────────────────────

    /** Today's (UTC) rewards of the device in rewards.json against the daily limit. */
    private JsonObject rewardSummary(String deviceId) throws IOException {
        if (deviceId == null || deviceId.length() < 8 || deviceId.length() > 64) throw new Fail(400, "device_id 无效");
        JsonObject rewards = read("rewards.json");
        int limit = rewards.get("daily_limit").getAsInt();
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        int count = 0;
        JsonArray logs = rewards.getAsJsonArray("logs");
        synchronized (ageGateLogs) {
            logs.addAll(ageGateLogs);
        }
        for (JsonElement e : logs) {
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

    /** Age-gate ad visits reported in this run; they count against the daily limit like the rewards.json logs. */
    private final JsonArray ageGateLogs = new JsonArray();

    /** One age-gate ad visit of a device: granted while today's chances last, answered with today's count and what is left. */
    private JsonObject ageGateReward(JsonObject body) throws IOException {
        String deviceId = body.has("device_id") ? body.get("device_id").getAsString() : "";
        String url = body.has("url") ? body.get("url").getAsString() : "";
        if (!url.startsWith("http://") && !url.startsWith("https://")) throw new Fail(400, "url 无效");
        synchronized (ageGateLogs) {
            JsonObject summary = rewardSummary(deviceId);
            int remaining = summary.get("remaining").getAsInt();
            if (remaining <= 0) throw new Fail(429, "今日奖励次数已用完");
            JsonObject log = new JsonObject();
            log.addProperty("device_id", deviceId);
            log.addProperty("reward_cct", "1");
            log.addProperty("created_at", Instant.now().toString());
            log.addProperty("url", url);
            ageGateLogs.add(log);
            JsonObject data = new JsonObject();
            data.addProperty("message", "+1 CCT");
            data.addProperty("points", summary.get("today_count").getAsInt() + 1);
            data.addProperty("bonus", remaining - 1);
            return data;
        }
    }

    /** The device's reward logs of rewards.json (newest first, at most limit) with its totals. */
    private JsonObject rewardLogs(Map<String, String> q) throws IOException {
        String deviceId = require(q, "device_id");
        if (deviceId.length() < 8 || deviceId.length() > 64) throw new Fail(400, "device_id 无效");
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 20;
        JsonObject rewards = read("rewards.json");
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        List<JsonObject> mine = new ArrayList<>();
        java.math.BigDecimal cct = java.math.BigDecimal.ZERO;
        int todayCount = 0;
        for (JsonElement e : rewards.getAsJsonArray("logs")) {
            JsonObject log = e.getAsJsonObject();
            if (!log.get("device_id").getAsString().equals(deviceId)) continue;
            mine.add(0, log);
            cct = cct.add(new java.math.BigDecimal(log.get("reward_cct").getAsString()));
            if (log.get("created_at").getAsString().startsWith(today)) todayCount++;
        }
        JsonArray logs = new JsonArray();
        for (JsonObject log : mine.subList(0, Math.min(limit, mine.size()))) {
            JsonObject l = new JsonObject();
            l.add("reward_cct", log.get("reward_cct"));
            l.add("created_at", log.get("created_at"));
            logs.add(l);
        }
        JsonObject account = new JsonObject();
        account.addProperty("cct", plain(cct));
        account.addProperty("ai_tokens", 0);
        JsonObject totals = new JsonObject();
        totals.addProperty("cct", plain(cct));
        totals.addProperty("usdt", "0");
        JsonObject data = new JsonObject();
        data.add("account", account);
        data.addProperty("today_count", todayCount);
        data.addProperty("daily_limit", rewards.get("daily_limit").getAsInt());
        data.addProperty("min_withdraw_cct", "2000");
        data.add("totals", totals);
        data.add("logs", logs);
        return data;
    }

    // ── account and invites ────────────────────────────────────────────────────────
    // A plain sign-in stand-in: accounts and sessions live in memory, a session token goes back
    // as Authorization: Bearer. Invite figures are computed from the accounts and invite.json:
    // a friend earns the inviter reward_per_active_day_usdt for each day since registering, up to
    // reward_max_usdt; CCT commissions are commission_rate of the friends' rewards.json rewards.

    private static final class Account {
        final String email;
        final String password;
        final String code;
        final String inviter;
        final String deviceId;
        final Instant created = Instant.now();
        java.math.BigDecimal withdrawn = java.math.BigDecimal.ZERO;

        Account(String email, String password, String inviter, String deviceId) {
            this.email = email;
            this.password = password;
            this.code = String.format(Locale.ROOT, "%08X", email.toLowerCase(Locale.ROOT).hashCode());
            this.inviter = inviter;
            this.deviceId = deviceId;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new LinkedHashMap<>();
    private final AtomicInteger withdrawals = new AtomicInteger();

    private static String plain(java.math.BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static String optional(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString().trim() : "";
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        String name = at < 0 ? email : email.substring(0, at);
        return (name.isEmpty() ? "" : name.charAt(0) + "***") + (at < 0 ? "" : email.substring(at));
    }

    private synchronized JsonObject session(Account account) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("email", account.email);
        data.addProperty("invite_code", account.code);
        return data;
    }

    private synchronized JsonObject register(JsonObject in) {
        String email = require(in, "email").trim();
        String password = require(in, "password");
        if (email.isEmpty() || password.length() < 8) throw new Fail(400, "账号或密码无效");
        if (accounts.containsKey(email.toLowerCase(Locale.ROOT))) throw new Fail(409, "账号已存在");
        String code = optional(in, "invite_code").toUpperCase(Locale.ROOT);
        if (!code.isEmpty() && accounts.values().stream().noneMatch(a -> a.code.equals(code))) {
            throw new Fail(400, "邀请码无效");
        }
        String deviceId = optional(in, "device_id").isEmpty() ? optional(in, "install_id") : optional(in, "device_id");
        Account account = new Account(email, password, code, deviceId);
        accounts.put(email.toLowerCase(Locale.ROOT), account);
        return session(account);
    }

    private final Map<String, String> installInvites = new LinkedHashMap<>();

    /** Binds an install to an invite code: 400 for an unknown code, 409 when bound to another code. */
    private synchronized JsonObject bindInvite(JsonObject in) {
        String installId = require(in, "install_id").trim();
        String code = require(in, "invite_code").trim().toUpperCase(Locale.ROOT);
        if (accounts.values().stream().noneMatch(a -> a.code.equals(code))) throw new Fail(400, "邀请码无效");
        String previous = installInvites.putIfAbsent(installId, code);
        if (previous != null && !previous.equals(code)) throw new Fail(409, "已绑定邀请码");
        JsonObject data = new JsonObject();
        data.addProperty("install_id", installId);
        data.addProperty("invite_code", code);
        data.addProperty("device_id", optional(in, "device_id"));
        return data;
    }

    private synchronized JsonObject login(JsonObject in) {
        Account account = accounts.get(require(in, "email").trim().toLowerCase(Locale.ROOT));
        if (account == null || !account.password.equals(require(in, "password"))) throw new Fail(403, "账号或密码错误");
        return session(account);
    }

    /** The signed-in account of the request; 401 "需要登录" without a token, "登录已过期" for an unknown one. */
    private synchronized Account account(HttpExchange ex) {
        Account account = sessions.get(bearer(ex));
        if (account == null) throw new Fail(401, "登录已过期");
        return account;
    }

    private List<Account> invitees(Account inviter) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.inviter.equals(inviter.code)) list.add(a);
        }
        return list;
    }

    private static long activeDays(Account friend, JsonObject cfg) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(
            friend.created.atZone(ZoneOffset.UTC).toLocalDate(), LocalDate.now(ZoneOffset.UTC)) + 1;
        return Math.min(days, cfg.get("reward_max_active_days").getAsLong());
    }

    private static java.math.BigDecimal earned(Account friend, JsonObject cfg) {
        java.math.BigDecimal perDay = new java.math.BigDecimal(cfg.get("reward_per_active_day_usdt").getAsString());
        java.math.BigDecimal max = new java.math.BigDecimal(cfg.get("reward_max_usdt").getAsString());
        return perDay.multiply(java.math.BigDecimal.valueOf(activeDays(friend, cfg))).min(max);
    }

    private java.math.BigDecimal balance(Account account, JsonObject cfg) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (Account f : invitees(account)) sum = sum.add(earned(f, cfg));
        return sum.subtract(account.withdrawn);
    }

    /** The CCT commission logs: commission_rate of each reward the friends (generation 1 and 2) earned in rewards.json. */
    private JsonArray commissions(Account account, JsonObject cfg) throws IOException {
        java.math.BigDecimal rate = new java.math.BigDecimal(cfg.get("commission_rate").getAsString());
        JsonArray out = new JsonArray();
        for (Account f1 : invitees(account)) {
            addCommissions(out, f1, 1, rate);
            for (Account f2 : invitees(f1)) addCommissions(out, f2, 2, rate);
        }
        return out;
    }

    private void addCommissions(JsonArray out, Account friend, int generation, java.math.BigDecimal rate) throws IOException {
        for (JsonElement e : read("rewards.json").getAsJsonArray("logs")) {
            JsonObject log = e.getAsJsonObject();
            if (!log.get("device_id").getAsString().equals(friend.deviceId)) continue;
            JsonObject l = new JsonObject();
            l.addProperty("generation", generation);
            l.addProperty("reward_cct", plain(new java.math.BigDecimal(log.get("reward_cct").getAsString()).multiply(rate)));
            l.add("created_at", log.get("created_at"));
            out.add(l);
        }
    }

    private synchronized JsonObject inviteSummary(HttpExchange ex) throws IOException {
        Account account = account(ex);
        JsonObject cfg = read("invite.json");
        List<Account> gen1 = invitees(account);
        int gen2 = 0;
        java.math.BigDecimal earned = java.math.BigDecimal.ZERO;
        java.math.BigDecimal today = java.math.BigDecimal.ZERO;
        java.math.BigDecimal perDay = new java.math.BigDecimal(cfg.get("reward_per_active_day_usdt").getAsString());
        JsonArray friends = new JsonArray();
        for (Account f : gen1) {
            gen2 += invitees(f).size();
            java.math.BigDecimal e = earned(f, cfg);
            earned = earned.add(e);
            if (e.compareTo(new java.math.BigDecimal(cfg.get("reward_max_usdt").getAsString())) < 0) today = today.add(perDay);
            JsonObject friend = new JsonObject();
            friend.addProperty("device_label", mask(f.email));
            friend.addProperty("device_id", f.deviceId);
            friend.addProperty("earned_usdt", plain(e));
            friend.addProperty("pending_usdt", "0");
            friend.addProperty("rewarded_days", activeDays(f, cfg));
            friends.add(friend);
        }
        java.math.BigDecimal gen1Cct = java.math.BigDecimal.ZERO;
        java.math.BigDecimal gen2Cct = java.math.BigDecimal.ZERO;
        for (JsonElement e : commissions(account, cfg)) {
            JsonObject c = e.getAsJsonObject();
            java.math.BigDecimal v = new java.math.BigDecimal(c.get("reward_cct").getAsString());
            if (c.get("generation").getAsInt() == 1) gen1Cct = gen1Cct.add(v); else gen2Cct = gen2Cct.add(v);
        }
        String origin = "http://" + ex.getRequestHeaders().getFirst("Host");
        JsonObject data = new JsonObject();
        data.addProperty("email", account.email);
        data.addProperty("invite_code", account.code);
        data.addProperty("invite_link", origin + "/invite/" + account.code);
        data.addProperty("apk_url", origin + "/files/app.apk");
        data.addProperty("invite_count", gen1.size());
        data.addProperty("gen1_devices", gen1.size());
        data.addProperty("gen2_devices", gen2);
        data.addProperty("commission_cct", plain(gen1Cct.add(gen2Cct)));
        data.addProperty("gen1_commission", plain(gen1Cct));
        data.addProperty("gen2_commission", plain(gen2Cct));
        data.addProperty("today_usdt", plain(today));
        data.addProperty("earned_usdt", plain(earned));
        data.addProperty("balance_usdt", plain(earned.subtract(account.withdrawn)));
        data.add("invite_reward_max_usdt", cfg.get("reward_max_usdt"));
        data.add("invite_reward_per_active_day_usdt", cfg.get("reward_per_active_day_usdt"));
        data.add("invite_reward_max_active_days", cfg.get("reward_max_active_days"));
        data.add("invite_active_ad_count", cfg.get("active_ad_count"));
        data.add("invite_min_withdraw_usdt", cfg.get("min_withdraw_usdt"));
        data.add("invite_min_withdraw_base_usdt", cfg.get("min_withdraw_usdt"));
        data.add("invite_min_withdraw_cap_usdt", cfg.get("min_withdraw_cap_usdt"));
        data.add("invite_withdraw_network", cfg.get("withdraw_network"));
        data.addProperty("invite_reward_enabled", true);
        data.add("friends", friends);
        return data;
    }

    /** Today's (UTC) board: accounts ranked by the friends they invited today; the token, if any, adds "me". */
    private synchronized JsonObject dailyRank(HttpExchange ex) throws IOException {
        JsonObject cfg = read("invite.json");
        JsonArray amounts = cfg.getAsJsonArray("daily_rank_amounts");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        List<Account> ranked = new ArrayList<>();
        Map<Account, Integer> scores = new LinkedHashMap<>();
        for (Account a : accounts.values()) {
            int score = 0;
            for (Account f : invitees(a)) {
                if (f.created.atZone(ZoneOffset.UTC).toLocalDate().equals(today)) score++;
            }
            scores.put(a, score);
            if (score > 0) ranked.add(a);
        }
        ranked.sort((x, y) -> scores.get(y) - scores.get(x));
        JsonArray items = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("rank", i + 1);
            item.addProperty("email_masked", mask(ranked.get(i).email));
            item.addProperty("score", scores.get(ranked.get(i)));
            item.addProperty("reward_usdt", i < amounts.size() ? amounts.get(i).getAsString() : "0");
            items.add(item);
        }
        JsonObject config = new JsonObject();
        config.addProperty("enabled", true);
        config.add("amounts", amounts);
        config.add("timezone", cfg.get("daily_rank_timezone"));
        JsonObject data = new JsonObject();
        data.addProperty("date", today.toString());
        data.addProperty("settled", false);
        data.add("config", config);
        data.add("items", items);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Account me = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7).trim()) : null;
        if (me != null) {
            int place = ranked.indexOf(me);
            JsonObject mine = new JsonObject();
            if (place < 0) mine.add("rank", com.google.gson.JsonNull.INSTANCE); else mine.addProperty("rank", place + 1);
            mine.addProperty("score", scores.get(me));
            mine.addProperty("reward_usdt", place >= 0 && place < amounts.size() ? amounts.get(place).getAsString() : "0");
            mine.addProperty("on_board", place >= 0);
            data.add("me", mine);
        }
        return data;
    }

    private synchronized JsonObject inviteLogs(HttpExchange ex, Map<String, String> q) throws IOException {
        Account account = account(ex);
        JsonObject cfg = read("invite.json");
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 30;
        JsonArray logs = new JsonArray();
        if ("usdt".equals(q.get("type"))) {
            for (Account f : invitees(account)) {
                JsonObject l = new JsonObject();
                l.addProperty("device_label", mask(f.email));
                l.addProperty("from_device_id", f.deviceId);
                l.addProperty("reward_usdt", plain(earned(f, cfg)));
                l.addProperty("active_date", LocalDate.now(ZoneOffset.UTC).toString());
                l.addProperty("created_at", f.created.toString());
                logs.add(l);
            }
        } else {
            logs = commissions(account, cfg);
        }
        JsonArray limited = new JsonArray();
        for (int i = 0; i < Math.min(limit, logs.size()); i++) limited.add(logs.get(i));
        JsonObject data = new JsonObject();
        data.add("logs", limited);
        return data;
    }

    /** A USDT withdrawal of at least the minimum and at most the balance; the balance drops at once, the withdrawal stays "pending". */
    private synchronized JsonObject withdraw(HttpExchange ex, JsonObject in) throws IOException {
        Account account = account(ex);
        JsonObject cfg = read("invite.json");
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(require(in, "amount"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "金额无效");
        }
        if (require(in, "address").trim().isEmpty()) throw new Fail(400, "地址无效");
        if (amount.compareTo(new java.math.BigDecimal(cfg.get("min_withdraw_usdt").getAsString())) < 0) {
            throw new Fail(400, "低于最低提现金额");
        }
        java.math.BigDecimal balance = balance(account, cfg);
        if (amount.compareTo(balance) > 0) throw new Fail(400, "余额不足");
        account.withdrawn = account.withdrawn.add(amount);
        JsonObject data = new JsonObject();
        data.addProperty("id", withdrawals.incrementAndGet());
        data.addProperty("amount_usdt", plain(amount));
        data.addProperty("balance_usdt", plain(balance.subtract(amount)));
        data.addProperty("status", "pending");
        return data;
    }

    /** The signed-in user's discover rewards: each article they submitted earns amount_per_click (invite.json) per valid click. */
    private JsonObject discoverRewards(HttpExchange ex) throws IOException {
        Account account = account(ex);
        JsonObject rules = read("invite.json").getAsJsonObject("discover_rules");
        java.math.BigDecimal perClick = new java.math.BigDecimal(rules.get("amount_per_click").getAsString());
        java.math.BigDecimal pending = java.math.BigDecimal.ZERO;
        JsonArray items = new JsonArray();
        for (JsonElement e : read("discover.json").getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("submitter").getAsString().equalsIgnoreCase(account.email)) continue;
            int clicks;
            synchronized (articleClicks) {
                clicks = articleClicks.getOrDefault(a.get("id").getAsLong(), java.util.Set.of()).size();
            }
            if (clicks == 0) continue;
            java.math.BigDecimal amount = perClick.multiply(java.math.BigDecimal.valueOf(clicks));
            pending = pending.add(amount);
            JsonObject item = new JsonObject();
            item.add("id", a.get("id"));
            item.add("currency", rules.get("currency"));
            item.addProperty("amount", plain(amount));
            item.addProperty("status", "pending");
            item.addProperty("valid_click_count", clicks);
            item.addProperty("settle_date", LocalDate.now(ZoneOffset.UTC).plusDays(rules.get("settle_days").getAsLong()).toString());
            items.add(item);
        }
        JsonObject summary = new JsonObject();
        summary.add("currency", rules.get("currency"));
        for (String k : new String[]{"available", "rejected", "withdrawn"}) summary.addProperty(k, "0");
        summary.addProperty("pending", plain(pending));
        summary.addProperty("total", plain(pending));
        JsonObject data = new JsonObject();
        data.add("summary", summary);
        data.add("rules", rules);
        data.add("items", items);
        return data;
    }

    // ── discover feed ──────────────────────────────────────────────────────────────

    /** Install ids that opened each article in this run (one valid click each). */
    private final Map<Long, java.util.Set<String>> articleClicks = new LinkedHashMap<>();

    /** One page (page_size of discover.json) of the articles, newest first, after the cursor (an index), of one account if named. */
    private JsonObject discoverArticles(Map<String, String> q) throws IOException {
        JsonObject feed = read("discover.json");
        String account = q.get("wechat_user_name");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : feed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (account == null || account.equals(a.get("account_id").getAsString())) all.add(0, a);
        }
        int from = q.get("cursor") == null ? 0 : Integer.parseInt(q.get("cursor"));
        int to = Math.min(all.size(), from + feed.get("page_size").getAsInt());
        JsonArray items = new JsonArray();
        for (JsonObject a : all.subList(Math.min(from, to), to)) {
            JsonObject item = a.deepCopy();
            item.remove("submitter");
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        if (to < all.size()) data.addProperty("next_cursor", String.valueOf(to));
        else data.add("next_cursor", com.google.gson.JsonNull.INSTANCE);
        return data;
    }

    /** Records the open as a valid click of the install and gives the article's canonical URL. */
    private JsonObject openArticle(long id, JsonObject in) throws IOException {
        for (JsonElement e : read("discover.json").getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsLong() != id) continue;
            String install = optional(in, "install_id");
            if (!install.isEmpty()) {
                synchronized (articleClicks) {
                    articleClicks.computeIfAbsent(id, k -> new java.util.HashSet<>()).add(install);
                }
            }
            JsonObject data = new JsonObject();
            data.add("canonical_url", a.get("url"));
            return data;
        }
        throw new Fail(404, "文章不存在");
    }

    /** Impressions in this run: the article ids whose impression token matched. */
    private final List<Long> impressions = new ArrayList<>();

    /** Counts the items whose impression token is the article's own; 400 when none is. */
    private JsonObject impressions(JsonObject in) throws IOException {
        int accepted = 0;
        for (JsonElement e : in.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            for (JsonElement a : read("discover.json").getAsJsonArray("articles")) {
                JsonObject article = a.getAsJsonObject();
                if (article.get("id").getAsLong() != item.get("article_id").getAsLong()) continue;
                if (!article.get("impression_token").getAsString().equals(optional(item, "impression_token"))) continue;
                synchronized (impressions) {
                    impressions.add(article.get("id").getAsLong());
                }
                accepted++;
            }
        }
        if (accepted == 0) throw new Fail(400, "曝光无效");
        JsonObject data = new JsonObject();
        data.addProperty("accepted", accepted);
        return data;
    }

    /** Article submissions of this run: {device, url}; the id is the index + 1. */
    private final List<String[]> submissions = new ArrayList<>();

    /** Queues an http(s) article URL of a device; 400 for anything else. */
    private synchronized JsonObject submit(String device, JsonObject in) {
        String url = require(in, "url").trim();
        if (!url.matches("(?i)https?://\\S+")) throw new Fail(400, "链接无效");
        submissions.add(new String[]{device, url});
        JsonObject data = new JsonObject();
        data.addProperty("submission_id", submissions.size());
        data.addProperty("status", "queued");
        data.addProperty("is_first", submissions.stream().filter(s -> s[1].equals(url)).count() == 1);
        return data;
    }

    /** A submission of the device: duplicate when discover.json lists its URL, else pending_review. */
    private synchronized JsonObject submission(String device, int id) throws IOException {
        if (id < 1 || id > submissions.size() || !submissions.get(id - 1)[0].equals(device)) throw new Fail(404, "提交不存在");
        String url = submissions.get(id - 1)[1];
        JsonObject data = new JsonObject();
        data.addProperty("status", "pending_review");
        data.addProperty("message", "已提交，等待审核");
        for (JsonElement e : read("discover.json").getAsJsonArray("articles")) {
            if (!e.getAsJsonObject().get("url").getAsString().equals(url)) continue;
            data.addProperty("status", "duplicate");
            data.addProperty("message", "文章已收录");
            data.add("article_id", e.getAsJsonObject().get("id"));
        }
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

    /** Counts a click on the site named by site_id, else by url. */
    private synchronized JsonObject clickSite(JsonObject in) {
        long id = in.has("site_id") ? in.get("site_id").getAsLong() : 0;
        String url = in.has("url") ? in.get("url").getAsString() : "";
        for (JsonElement e : sites) {
            JsonObject s = e.getAsJsonObject();
            if (id > 0 ? s.get("id").getAsLong() == id : s.get("url").getAsString().equals(url)) {
                s.addProperty("total_clicks", s.get("total_clicks").getAsLong() + 1);
                s.addProperty("today_clicks", s.get("today_clicks").getAsLong() + 1);
                JsonObject data = new JsonObject();
                data.addProperty("id", s.get("id").getAsLong());
                data.addProperty("total_clicks", s.get("total_clicks").getAsLong());
                return data;
            }
        }
        throw new Fail(404, "site not found");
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
            ? "application/vnd.android.package-archive" : name.endsWith(".png") ? "image/png" : "application/octet-stream");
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

    /** A filter list: its text with an ETag made from its bytes; a request naming that tag in If-None-Match gets 304. */
    private void filterList(HttpExchange ex, Path file) throws IOException {
        byte[] text = Files.readAllBytes(file);
        String tag = "\"" + Integer.toHexString(java.util.Arrays.hashCode(text)) + "\"";
        ex.getResponseHeaders().set("ETag", tag);
        if (tag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
            ex.sendResponseHeaders(304, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, text.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(text);
        }
    }

    // ── novel site (a book site for a test book source; data/novel/books.json) ──────────

    /** GET /novel/search?q=, /novel/book/{id}, /novel/book/{id}/toc, /novel/book/{id}/{n}: JSON, 404 when unknown. */
    private void novel(HttpExchange ex, String path) throws IOException {
        JsonArray books = read("novel/books.json").getAsJsonArray("books");
        if (path.equals("/novel/search")) {
            String needle = query(ex.getRequestURI().getRawQuery()).getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            JsonArray hits = new JsonArray();
            for (JsonElement e : books) {
                JsonObject b = e.getAsJsonObject();
                String text = (b.get("name").getAsString() + " " + b.get("author").getAsString()).toLowerCase(Locale.ROOT);
                if (!needle.isEmpty() && text.contains(needle)) {
                    hits.add(obj("name", b.get("name"), "author", b.get("author"), "url", "/novel/book/" + b.get("id").getAsString()));
                }
            }
            send(ex, 200, obj("books", hits));
            return;
        }
        Matcher m = Pattern.compile("/novel/book/([^/]+)(?:/(toc|\\d+))?").matcher(path);
        JsonObject book = null;
        for (JsonElement e : books) if (m.matches() && e.getAsJsonObject().get("id").getAsString().equals(m.group(1))) book = e.getAsJsonObject();
        if (book == null) throw new Fail(404, "no such book");
        String base = "/novel/book/" + m.group(1);
        JsonArray chapters = book.getAsJsonArray("chapters");
        if (m.group(2) == null) {
            send(ex, 200, obj("name", book.get("name"), "author", book.get("author"), "intro", book.get("intro"), "toc", base + "/toc"));
        } else if (m.group(2).equals("toc")) {
            JsonArray toc = new JsonArray();
            for (int i = 0; i < chapters.size(); i++) {
                toc.add(obj("title", chapters.get(i).getAsJsonObject().get("title"), "url", base + "/" + i));
            }
            send(ex, 200, obj("chapters", toc));
        } else {
            int n = Integer.parseInt(m.group(2));
            if (n >= chapters.size()) throw new Fail(404, "no such chapter");
            send(ex, 200, chapters.get(n).getAsJsonObject());
        }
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
        Matcher audio = Pattern.compile("(?:/[a-z0-9.-]+)?/music/audio/([^/.]+)\\.wav").matcher(path);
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
                    JsonObject album = obj("id", s.get("albumId").getAsString(), "name", s.get("album").getAsString(),
                        "picUrl", self + "/music/cover/" + s.get("albumId").getAsString() + ".jpg");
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
            case "/search.kuwo.cn/r.s": {
                List<JsonObject> hits = songs(q.get("all"));
                int rn = Integer.parseInt(q.getOrDefault("rn", "30"));
                JsonArray list = new JsonArray();
                for (JsonObject s : page(hits, Integer.parseInt(q.getOrDefault("pn", "0")) * rn, rn)) {
                    list.add(obj("MUSICRID", "MUSIC_" + s.get("id").getAsString(), "SONGNAME", s.get("name").getAsString(),
                        "ARTIST", s.get("singer").getAsString(), "ALBUM", s.get("album").getAsString(),
                        "ALBUMID", s.get("albumId").getAsString(), "DURATION", s.get("duration").getAsInt()));
                }
                return obj("TOTAL", hits.size(), "abslist", list);
            }
            case "/u.y.qq.com/cgi-bin/musicu.fcg": {
                JsonObject param = JsonParser.parseString(q.getOrDefault("data", "{}")).getAsJsonObject()
                    .getAsJsonObject("req_0").getAsJsonObject("param");
                JsonObject s = song(param.getAsJsonArray("songmid").get(0).getAsString());
                JsonArray info = new JsonArray();
                info.add(obj("purl", s == null ? "" : "music/audio/" + s.get("id").getAsString() + ".wav"));
                JsonArray sip = new JsonArray();
                sip.add(self + "/");
                return obj("code", 0, "req_0", obj("code", 0, "data", obj("midurlinfo", info, "sip", sip)));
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

    // ── AI chat ────────────────────────────────────────────────────────────────────
    // Settings and models from ai.json; each access token (Authorization: Bearer) starts with
    // initial_balance credits and pays tokens / (unit_price × unit_scale) per answer.

    private final Map<String, java.math.BigDecimal> aiBalances = new LinkedHashMap<>();

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        if (token.isEmpty()) throw new Fail(401, "需要登录");
        return token;
    }

    private synchronized java.math.BigDecimal aiBalance(String token, JsonObject ai) {
        return aiBalances.computeIfAbsent(token, t -> new java.math.BigDecimal(ai.get("initial_balance").getAsString()));
    }

    /** Charges the tokens of the text to the token's balance and returns what is left. */
    private synchronized java.math.BigDecimal aiCharge(String token, JsonObject ai, int tokens) {
        java.math.BigDecimal rate = new java.math.BigDecimal(ai.get("unit_price").getAsString())
            .multiply(java.math.BigDecimal.valueOf(ai.get("unit_scale").getAsLong()));
        java.math.BigDecimal cost = java.math.BigDecimal.valueOf(tokens).divide(rate, 8, java.math.RoundingMode.UP);
        java.math.BigDecimal left = aiBalance(token, ai).subtract(cost).max(java.math.BigDecimal.ZERO);
        aiBalances.put(token, left);
        return left;
    }

    private JsonObject aiAccount(HttpExchange ex) throws IOException {
        JsonObject ai = read("ai.json");
        String token = bearer(ex);
        JsonObject data = new JsonObject();
        data.addProperty("balance", aiBalance(token, ai).stripTrailingZeros().toPlainString());
        for (String k : new String[]{"unit_price", "unit_scale", "max_tokens", "vision_enabled", "image_gen_enabled", "default_model", "models"}) {
            data.add(k, ai.get(k));
        }
        data.addProperty("selected_model", ai.get("default_model").getAsString());
        data.addProperty("enabled", true);
        data.addProperty("disabled_reason", "");
        return data;
    }

    private JsonObject aiModel(JsonObject ai, String id) {
        for (JsonElement m : ai.getAsJsonArray("models")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(id)) return m.getAsJsonObject();
        }
        throw new Fail(400, "未知模型: " + id);
    }

    /**
     * The answer to the last prompt, computed from it: its words counted, the longest named and the
     * prompt read back; the turn count comes from the history sent.
     */
    static String aiAnswer(String prompt, int turns, boolean image) {
        String text = prompt.trim();
        String[] words = text.isEmpty() ? new String[0] : text.split("\\s+");
        String longest = "";
        for (String w : words) if (w.length() > longest.length()) longest = w;
        StringBuilder b = new StringBuilder();
        b.append("**Turn ").append(turns).append("** — you wrote ").append(words.length)
            .append(words.length == 1 ? " word" : " words").append(" (").append(text.codePointCount(0, text.length())).append(" characters)");
        if (!longest.isEmpty()) b.append("; the longest is `").append(longest).append('`');
        if (image) b.append("; an image came with it");
        b.append(".\n\n> ").append(text.isEmpty() ? "(no text)" : text.replace("\n", "\n> "));
        return b.toString();
    }

    /** Streams the answer as JSON lines: meta, a delta per word, done; refusals come before as an error envelope. */
    private void aiChat(HttpExchange ex) throws IOException {
        JsonObject ai = read("ai.json");
        String token = bearer(ex);
        JsonObject in = body(ex);
        JsonObject model = aiModel(ai, require(in, "model"));
        String prompt = in.has("prompt") ? in.get("prompt").getAsString() : "";
        boolean image = in.has("image") && !in.get("image").getAsString().isBlank();
        if (prompt.isBlank() && !image) throw new Fail(400, "缺少 prompt");
        if (aiBalance(token, ai).signum() <= 0) throw new Fail(402, "积分不足");
        int turns = 0;
        if (in.has("messages")) {
            for (JsonElement m : in.getAsJsonArray("messages")) if ("user".equals(m.getAsJsonObject().get("role").getAsString())) turns++;
        }
        String answer = aiAnswer(prompt, Math.max(turns, 1), image);
        java.math.BigDecimal left = aiCharge(token, ai, (prompt.length() + answer.length() + 3) / 4 + (image ? 1000 : 0));
        aiEvents(ex, ai, model, left.stripTrailingZeros().toPlainString(), answer);
    }

    /**
     * POST /api/v1/ai/summarize {device_id, page_url, page_title, page_text, conversation_id?, agent_slug?,
     * model?}: a summary made from the page text (its first sentences and its size), as chat events.
     */
    private void aiSummarize(HttpExchange ex) throws IOException {
        JsonObject ai = read("ai.json");
        String token = bearer(ex);
        JsonObject in = body(ex);
        String modelId = in.has("model") ? in.get("model").getAsString() : ai.get("default_model").getAsString();
        JsonObject model = aiModel(ai, modelId);
        String text = require(in, "page_text").trim();
        if (text.isEmpty()) throw new Fail(400, "缺少 page_text");
        String title = in.has("page_title") ? in.get("page_title").getAsString() : "";
        if (aiBalance(token, ai).signum() <= 0) throw new Fail(402, "积分不足");
        String[] sentences = text.split("(?<=[.!?。！？])\\s*");
        StringBuilder b = new StringBuilder("**").append(title.isBlank() ? require(in, "page_url") : title).append("**\n\n");
        for (int i = 0; i < Math.min(3, sentences.length); i++) b.append("- ").append(sentences[i].trim()).append('\n');
        b.append("\n").append(text.split("\\s+").length).append(" words, ").append(sentences.length).append(" sentences.");
        String answer = b.toString();
        java.math.BigDecimal left = aiCharge(token, ai, (text.length() + answer.length() + 3) / 4);
        aiEvents(ex, ai, model, left.stripTrailingZeros().toPlainString(), answer);
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Answers with the chat event lines: meta, the answer word by word as deltas, done. */
    private void aiEvents(HttpExchange ex, JsonObject ai, JsonObject model, String credits, String answer) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/x-ndjson; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            List<JsonObject> events = new ArrayList<>();
            events.add(obj("type", "meta", "unit_price", ai.get("unit_price").getAsString(), "credits", credits,
                "model_label", model.get("name").getAsString(), "model_id", model.get("id").getAsString()));
            Matcher piece = Pattern.compile("\\S+\\s*|\\s+").matcher(answer);
            while (piece.find()) events.add(obj("type", "delta", "text", piece.group()));
            events.add(obj("type", "done", "credits", credits));
            for (JsonObject e : events) {
                out.write((e + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                pause(40); // a word at a time, as a model writes it
            }
        }
    }

    /** A 64×64 PNG of one colour taken from the prompt, with the prompt read back as the reply text. */
    private JsonObject aiImage(HttpExchange ex, JsonObject in) throws IOException {
        JsonObject ai = read("ai.json");
        String token = bearer(ex);
        aiModel(ai, require(in, "model"));
        String prompt = require(in, "prompt");
        if (aiBalance(token, ai).signum() <= 0) throw new Fail(402, "积分不足");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = prompt.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        java.math.BigDecimal left = aiCharge(token, ai, ai.get("max_tokens").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("content", "Image for: " + prompt.trim() + String.format(" (colour #%06x)", rgb));
        data.addProperty("mime", "image/png");
        data.addProperty("image_base64", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        data.addProperty("unit_price", ai.get("unit_price").getAsString());
        data.addProperty("credits", left.stripTrailingZeros().toPlainString());
        return data;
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

    // ── AI companion (per token, in memory) ──────────────────────────────────────────

    private static final class Companion {
        final JsonArray messages = new JsonArray();
        final JsonArray memories = new JsonArray();
        String botNickname = "";
        String userNickname = "";
        String level = "normal";
        long lastRead;
        final String firstMet = Instant.now().toString();
    }

    private final Map<String, Companion> companions = new LinkedHashMap<>();
    private long companionIds;

    private synchronized JsonElement companion(HttpExchange ex, String method, String path, Map<String, String> q) throws IOException {
        String token = bearer(ex);
        Companion c = companions.computeIfAbsent(token, t -> new Companion());
        String key = method + " " + path;
        String name = c.botNickname.isEmpty() ? "Xiaokua" : c.botNickname;
        JsonObject identity = obj("display_name", name, "official_name", "Xiaokua", "avatar_key", "xiaokua_v1");
        if (key.equals("GET /api/v1/companion/home") || key.equals("GET /api/v1/companion/profile")) {
            int unread = 0;
            for (JsonElement m : c.messages) {
                JsonObject o = m.getAsJsonObject();
                if (o.get("id").getAsLong() > c.lastRead && o.get("sender_type").getAsString().equals("bot")) unread++;
            }
            JsonObject out = obj("companion", identity, "relationship_exists", !c.messages.isEmpty(), "unlocked", true,
                "known_days", 1, "unread_count", unread, "welcome_preview", c.messages.isEmpty(), "welcome_text", "",
                "first_met_at", c.firstMet, "chat_days", 1, "message_count", c.messages.size(), "memory_count", c.memories.size(),
                "bot_nickname", c.botNickname, "user_nickname", c.userNickname, "custom_bot_name", c.botNickname,
                "notification_level", c.level);
            out.add("last_message", c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1));
            return out;
        }
        if (key.equals("GET /api/v1/companion/messages")) {
            int limit = Integer.parseInt(q.getOrDefault("limit", "30"));
            long before = q.containsKey("before_id") ? Long.parseLong(q.get("before_id")) : Long.MAX_VALUE;
            List<JsonElement> older = new ArrayList<>();
            for (JsonElement m : c.messages) if (m.getAsJsonObject().get("id").getAsLong() < before) older.add(m);
            List<JsonElement> page = older.subList(Math.max(0, older.size() - limit), older.size());
            JsonArray items = new JsonArray();
            page.forEach(items::add);
            JsonObject out = obj("has_more", older.size() > page.size());
            out.add("messages", items);
            out.add("next_before_id", page.isEmpty() || older.size() == page.size() ? null : page.get(0).getAsJsonObject().get("id"));
            return out;
        }
        if (key.equals("POST /api/v1/companion/messages")) {
            JsonObject in = body(ex);
            String text = in.has("content") ? in.get("content").getAsString() : "";
            boolean image = in.has("image");
            if (text.isBlank() && !image) throw new Fail(400, "缺少 content");
            long turn = ++companionIds;
            JsonObject user = companionMessage(turn, "user", image ? "image" : "text", text, 0, 0);
            c.messages.add(user);
            Matcher named = Pattern.compile("(?:我叫|call me |my name is )(\\S+)", Pattern.CASE_INSENSITIVE).matcher(text);
            JsonArray replies = new JsonArray();
            String first = image ? "I see the picture you sent." : "You said: \u201c" + text.trim() + "\u201d.";
            replies.add(companionMessage(turn, "bot", "text", first, 1, 0));
            if (named.find()) {
                JsonObject memory = obj("id", ++companionIds, "memory_type", "profile", "memory_key", "name",
                    "value", named.group(1), "confidence", 0.9, "updated_at", Instant.now().toString());
                c.memories.add(memory);
                replies.add(companionMessage(turn, "bot", "text", "Nice to meet you, " + named.group(1) + ".", 2, 800));
            }
            replies.forEach(c.messages::add);
            int today = 0;
            for (JsonElement m : c.messages) if (m.getAsJsonObject().get("sender_type").getAsString().equals("user")) today++;
            JsonObject out = obj("daily_count", today, "extras", obj("suggest_bot_nickname", c.botNickname.isEmpty() && today == 3,
                "suggest_user_nickname", c.userNickname.isEmpty() && today == 5));
            out.add("user_message", user);
            out.add("messages", replies);
            return out;
        }
        if (key.equals("POST /api/v1/companion/read")) {
            c.lastRead = Math.max(c.lastRead, body(ex).get("last_read_message_id").getAsLong());
            return obj("last_read_message_id", c.lastRead);
        }
        if (key.equals("GET /api/v1/companion/memories")) {
            JsonObject out = new JsonObject();
            out.add("memories", c.memories);
            return out;
        }
        Matcher memory = Pattern.compile("/api/v1/companion/memories/(\\d+)").matcher(path);
        if (memory.matches()) {
            long id = Long.parseLong(memory.group(1));
            for (int i = 0; i < c.memories.size(); i++) {
                JsonObject m = c.memories.get(i).getAsJsonObject();
                if (m.get("id").getAsLong() != id) continue;
                if (method.equals("DELETE")) {
                    c.memories.remove(i);
                    return obj("deleted", true);
                }
                m.addProperty("value", require(body(ex), "value"));
                m.addProperty("updated_at", Instant.now().toString());
                return m;
            }
            throw new Fail(404, "记忆不存在");
        }
        if (key.equals("POST /api/v1/companion/bot-nickname")) c.botNickname = require(body(ex), "nickname");
        else if (key.equals("POST /api/v1/companion/user-nickname")) c.userNickname = require(body(ex), "nickname");
        else if (key.equals("POST /api/v1/companion/notification-level")) c.level = require(body(ex), "notification_level");
        else if (key.equals("POST /api/v1/companion/unlock")) return obj("unlocked", true);
        else if (key.equals("DELETE /api/v1/companion")) {
            if (!"DELETE_COMPANION_DATA".equals(body(ex).get("confirm").getAsString())) throw new Fail(400, "确认文本不符");
            companions.remove(token);
            return obj("deleted", true);
        } else throw new Fail(404, "未找到: " + key);
        return obj("bot_nickname", c.botNickname, "user_nickname", c.userNickname, "notification_level", c.level);
    }

    private JsonObject companionMessage(long turn, String sender, String type, String content, int seq, int delayMs) {
        return obj("id", ++companionIds, "sender_type", sender, "content_type", type, "content", content,
            "created_at", Instant.now().toString(), "turn_id", turn, "sequence_no", seq, "delay_ms", delayMs);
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
