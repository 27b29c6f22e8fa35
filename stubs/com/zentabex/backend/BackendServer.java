/*
 * Stand-in for the app's backend server (the API that com.android.base.net.BaseUrls addresses and
 * the services in com.zentabex.wdskd.remote.api call), which cannot be had here. A plain HTTP server
 * on 127.0.0.1 that answers each path the app calls in the envelope BaseResponse unwraps
 * ({"code":200,"message":"...","data":...}), from what the request carries and what it stored:
 * users and access keys in memory; config, version, rewards and defaults from a JSON settings file
 * (stubs/backend.json when none is named), read again whenever the file changes; files such as
 * avatar images from the folder "backend-files" next to the settings file.
 *
 * Run: java com.zentabex.backend.BackendServer [port, default 8099] [settings file]
 */
package com.zentabex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The backend: {@link #start(int)} / {@link #stop()} from tests, {@link #main(String[])} from the
 * command line. Each start begins with no users.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8099;
    public static final String DEFAULT_SETTINGS = "stubs/backend.json";

    private static final int OK = 200;
    private static final int BAD_REQUEST = 400;
    private static final int UNAUTHORIZED = 401;
    private static final int NOT_FOUND = 404;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern CHINESE_NAME = Pattern.compile("[\\u4e00-\\u9fa5]{2,15}(·[\\u4e00-\\u9fa5]{1,15})?");
    private static final Pattern ID_NUMBER = Pattern.compile("[1-9]\\d{16}[\\dX]");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private static HttpServer server;
    private static File settingsFile;
    private static JsonObject settings;
    private static long settingsStamp;

    private static final Map<String, StoredUser> usersByKey = new HashMap<>();
    private static final Map<String, StoredUser> usersById = new HashMap<>();
    private static final Map<String, StoredUser> usersByDevice = new HashMap<>();
    private static final List<Map<String, String>> reports = new ArrayList<>();
    private static long nextUserId;

    private BackendServer() {
    }

    /** A registered user, as this server keeps it. */
    private static final class StoredUser {
        String userId;
        String accessKey;
        String deviceId;
        String nickName;
        String avatar;
        long coin;
        boolean vip;
        String masterId;
        String realName;
        String idNumber;
        final Set<String> claimedTasks = new HashSet<>();
    }

    /** The request's values: query, form or JSON body fields first, then headers. */
    private static final class Req {
        final HttpExchange exchange;
        final Map<String, String> fields = new LinkedHashMap<>();

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{")) {
                if (!text.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                parseForm(text);
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** The named value, or "" when the request carries none. */
        String get(String name) {
            String value = fields.get(name);
            if (value == null) {
                value = exchange.getRequestHeaders().getFirst(name);
            }
            return value == null ? "" : value.trim();
        }

        /** A "/"-rooted address made absolute on this server, as the client reached it. */
        String absolute(String url) {
            if (url == null || !url.startsWith("/")) {
                return url;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            }
            return "http://" + host + url;
        }
    }

    /** Starts on 127.0.0.1 with the default settings file; returns the base address, ending in "/". */
    public static String start(int port) throws IOException {
        return start(port, DEFAULT_SETTINGS);
    }

    /**
     * Starts on 127.0.0.1 (port 0 picks a free one) with the given settings file and no users;
     * returns the base address, ending in "/", for the app's base-address setting.
     */
    public static synchronized String start(int port, String settingsPath) throws IOException {
        stop();
        settingsFile = new File(settingsPath);
        settingsStamp = -1;
        settings();
        usersByKey.clear();
        usersById.clear();
        usersByDevice.clear();
        reports.clear();
        nextUserId = settings().get("firstUserId").getAsLong();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String path = args.length > 1 ? args[1] : DEFAULT_SETTINGS;
        System.out.println("Backend at " + start(port, path) + " (settings: " + path + ")");
    }

    /** The settings file's content, read again when the file has changed since the last read. */
    private static JsonObject settings() {
        long stamp = settingsFile.lastModified();
        if (settings == null || stamp != settingsStamp) {
            try (Reader reader = Files.newBufferedReader(settingsFile.toPath(), StandardCharsets.UTF_8)) {
                settings = JsonParser.parseReader(reader).getAsJsonObject();
                settingsStamp = stamp;
            } catch (IOException e) {
                throw new IllegalStateException("cannot read settings " + settingsFile, e);
            }
        }
        return settings;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = OK;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            File served = servedFile(path);
            if (path.equals("sa")) {
                // Analytics batches: read and acknowledged with an empty body.
                try (InputStream in = exchange.getRequestBody()) {
                    in.readAllBytes();
                }
                body = new byte[0];
                type = "text/plain";
            } else if (path.equals("app/download.apk")) {
                body = new byte[settings().getAsJsonObject("version").get("apkSize").getAsInt()];
                type = "application/vnd.android.package-archive";
            } else if (served != null) {
                body = Files.readAllBytes(served.toPath());
                String guessed = URLConnection.guessContentTypeFromName(served.getName());
                type = guessed != null ? guessed : "application/octet-stream";
            } else {
                Req req = new Req(exchange);
                Map<String, Object> answer;
                synchronized (BackendServer.class) {
                    answer = route(path, req);
                }
                if (answer == null) {
                    status = NOT_FOUND;
                    answer = envelope(NOT_FOUND, "no such path: /" + path, null);
                }
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        System.err.println("backend: " + exchange.getRequestMethod() + " /" + path + " -> " + status
                + (status == OK && body.length < 400 && type.contains("json") ? " " + new String(body, StandardCharsets.UTF_8) : ""));
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The file a path names in the "backend-files" folder next to the settings file (such as the
     * users' avatar images), or null when there is none.
     */
    private static File servedFile(String path) {
        if (path.isEmpty() || path.contains("..")) {
            return null;
        }
        File file = new File(new File(settingsFile.getAbsoluteFile().getParentFile(), "backend-files"), path);
        return file.isFile() ? file : null;
    }

    /** The envelope for one path, or null when the path is not one the app calls. */
    private static Map<String, Object> route(String path, Req req) {
        String key = req.get("accessKey");
        StoredUser user = usersByKey.get(key);
        // Registering is how a device gets a key, so a stale key it still sends is not checked there.
        if (!key.isEmpty() && user == null && !path.equals("user/register")) {
            return envelope(UNAUTHORIZED, "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "user/register":
                return register(req);
            case "app/common":
                return config(req);
            case "user/version":
                return version(req);
            case "friend/submitBound":
                return masterInfo(req);
            case "conf/url":
                return shareUrl(req, user);
            case "sf/config/check":
                return lockCheck(req);
            case "sf/ip/getCity":
                return ok(map("ip", req.exchange.getRemoteAddress().getAddress().getHostAddress(),
                        "province", settings().get("province").getAsString(), "city", settings().get("city").getAsString()));
            case "sf/rk/cs":
                return report(req, "did", "dtype");
            case "report":
                return report(req, "dsp");
            default:
                break;
        }
        boolean userPath = path.equals("user/info") || path.equals("user/cancel") || path.equals("user/matchCard")
                || path.equals("friend/boundFriend") || path.equals("task/daily/getReward");
        if (!userPath) {
            return null;
        }
        if (user == null) {
            return envelope(UNAUTHORIZED, "请先登录", null);
        }
        switch (path) {
            case "user/info":
                return ok(account(req, user));
            case "user/cancel":
                usersByKey.remove(user.accessKey);
                usersById.remove(user.userId);
                usersByDevice.remove(user.deviceId);
                return ok(map("userId", user.userId, "cancelled", true));
            case "user/matchCard":
                return matchCard(req, user);
            case "friend/boundFriend":
                return bindMaster(req, user);
            default:
                return claimReward(req, user);
        }
    }

    /**
     * A device seen before keeps its user and gets a new key (its old key stops working); a new
     * device, or one that sends no id, gets a new user. Keys read "<token>_<userId>".
     */
    private static Map<String, Object> register(Req req) {
        String deviceId = req.get("deviceId").isEmpty() ? req.get("imei") : req.get("deviceId");
        StoredUser user = deviceId.isEmpty() ? null : usersByDevice.get(deviceId);
        boolean isNew = user == null;
        if (isNew) {
            JsonObject defaults = settings().getAsJsonObject("newUser");
            user = new StoredUser();
            user.userId = String.valueOf(nextUserId++);
            user.deviceId = deviceId;
            user.nickName = defaults.get("nickNamePrefix").getAsString() + user.userId;
            user.avatar = defaults.get("avatar").getAsString();
            user.coin = defaults.get("coin").getAsLong();
            user.vip = defaults.get("vip").getAsBoolean();
            usersById.put(user.userId, user);
            if (!deviceId.isEmpty()) {
                usersByDevice.put(deviceId, user);
            }
        } else {
            usersByKey.remove(user.accessKey);
        }
        byte[] token = new byte[8];
        RANDOM.nextBytes(token);
        StringBuilder hex = new StringBuilder();
        for (byte b : token) {
            hex.append(String.format("%02x", b));
        }
        user.accessKey = hex + "_" + user.userId;
        usersByKey.put(user.accessKey, user);
        return ok(map("accessKey", user.accessKey, "userId", user.userId, "newUser", isNew));
    }

    /**
     * The settings' "conf", its addresses made absolute, with the "config" flags narrowed to the
     * block of the app id the request carries ({} for an app id the settings do not list).
     */
    private static Map<String, Object> config(Req req) {
        JsonObject conf = settings().getAsJsonObject("conf").deepCopy();
        for (String name : new String[]{"helpUrl", "inviteUrl"}) {
            conf.addProperty(name, req.absolute(conf.get(name).getAsString()));
        }
        JsonObject flags = new JsonObject();
        JsonElement block = conf.getAsJsonObject("config").get(req.get("appId"));
        if (block != null) {
            flags.add(req.get("appId"), block);
        }
        conf.add("config", flags);
        return ok(conf);
    }

    /**
     * The settings' latest version against the "clientVersion" the app sends: an update is needed
     * when the latest code is higher, and forced only then and when the settings say "force".
     */
    private static Map<String, Object> version(Req req) {
        JsonObject latest = settings().getAsJsonObject("version");
        int code = latest.get("versionCode").getAsInt();
        int client = req.get("clientVersion").matches("\\d+") ? Integer.parseInt(req.get("clientVersion")) : 0;
        boolean needUpdate = code > client;
        return ok(map("versionCode", code, "version", latest.get("version").getAsString(),
                "desc", latest.get("desc").getAsString(), "downloadUrl", req.absolute(latest.get("downloadUrl").getAsString()),
                "needUpdate", needUpdate, "force", needUpdate && latest.get("force").getAsBoolean()));
    }

    /** Coin, cash (coin at the settings' rate), nickname, avatar and VIP state of the key's user. */
    private static Map<String, Object> account(Req req, StoredUser user) {
        double cash = Math.floor(user.coin * 100.0 / settings().get("coinsPerYuan").getAsLong()) / 100.0;
        return map("userId", user.userId, "nickName", user.nickName, "avatar", req.absolute(user.avatar),
                "coin", user.coin, "cash", cash, "vip", user.vip, "realName", user.realName != null,
                "masterId", user.masterId);
    }

    /**
     * The inviter behind an invite code (a registered user id); an unknown code gets an inviter
     * with neither name nor avatar, which the app reads as an invalid code.
     */
    private static Map<String, Object> masterInfo(Req req) {
        String code = req.get("masterId");
        if (code.isEmpty()) {
            return envelope(BAD_REQUEST, "请输入邀请码", null);
        }
        StoredUser master = usersById.get(code);
        if (master == null) {
            return ok(map());
        }
        return ok(map("userId", master.userId, "name", master.nickName, "avatarUrl", req.absolute(master.avatar)));
    }

    /** Binds the key's user to the inviter once; the user gets the settings' invite reward in coin. */
    private static Map<String, Object> bindMaster(Req req, StoredUser user) {
        String code = req.get("code").isEmpty() ? req.get("masterId") : req.get("code");
        StoredUser master = usersById.get(code);
        if (master == null) {
            return envelope(NOT_FOUND, "邀请码不存在", null);
        }
        if (master == user) {
            return envelope(BAD_REQUEST, "不能绑定自己的邀请码", null);
        }
        if (user.masterId != null) {
            return envelope(BAD_REQUEST, "已绑定过邀请人", null);
        }
        int amount = settings().get("inviteReward").getAsInt();
        user.masterId = master.userId;
        user.coin += amount;
        return ok(map("bound", true, "amount", amount, "masterId", master.userId));
    }

    /**
     * Checks the name (Chinese characters, an optional "·" part) and the 18-character ID number
     * (birth date, check digit), and that no other user holds that number; the answer carries the
     * message to show and whether the check passed.
     */
    private static Map<String, Object> matchCard(Req req, StoredUser user) {
        String name = req.get("name");
        String id = req.get("idCard").toUpperCase();
        String msg;
        boolean state = false;
        if (!CHINESE_NAME.matcher(name).matches()) {
            msg = "请输入正确的姓名";
        } else if (!validIdNumber(id)) {
            msg = "请输入正确的身份证号";
        } else if (usersById.values().stream().anyMatch(u -> u != user && id.equals(u.idNumber))) {
            msg = "该身份证已被其他账号认证";
        } else {
            user.realName = name;
            user.idNumber = id;
            msg = "实名认证成功";
            state = true;
        }
        return ok(map("msg", msg, "state", state));
    }

    private static boolean validIdNumber(String id) {
        if (!ID_NUMBER.matcher(id).matches()) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd")
                    .withResolverStyle(ResolverStyle.STRICT));
            if (birth.getYear() < 1900 || birth.isAfter(LocalDate.now())) {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11) == id.charAt(17);
    }

    /** The settings' share address; a known user's invite code is added to it. */
    private static Map<String, Object> shareUrl(Req req, StoredUser user) {
        String url = req.absolute(settings().get("shareUrl").getAsString());
        if (user != null) {
            url += (url.contains("?") ? "&" : "?") + "inviteCode=" + user.userId;
        }
        return ok(map("shareUrl", url));
    }

    /** A daily task's reward (the settings' "taskReward" coin), once per task and day. */
    private static Map<String, Object> claimReward(Req req, StoredUser user) {
        String taskId = req.get("taskId");
        if (!taskId.matches("\\d+")) {
            return envelope(BAD_REQUEST, "任务不存在", null);
        }
        if (!user.claimedTasks.add(taskId + "@" + LocalDate.now())) {
            return envelope(BAD_REQUEST, "今日已领取", null);
        }
        int reward = settings().get("taskReward").getAsInt();
        user.coin += reward;
        return ok(map("taskId", Integer.parseInt(taskId), "coin", reward, "totalCoin", user.coin));
    }

    /** Whether any of the comma-separated package names is one the settings lock. */
    private static Map<String, Object> lockCheck(Req req) {
        List<String> names = new ArrayList<>();
        for (String name : req.get("pkgNames").split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        List<String> locked = new ArrayList<>();
        settings().getAsJsonArray("lockedPackages").forEach(e -> {
            if (names.contains(e.getAsString())) {
                locked.add(e.getAsString());
            }
        });
        return ok(map("appId", req.get("appId"), "locked", !locked.isEmpty(), "lockedPackages", locked));
    }

    /** Keeps a report that carries the required fields; answers its number and what was kept. */
    private static Map<String, Object> report(Req req, String... required) {
        for (String name : required) {
            if (req.get(name).isEmpty()) {
                return envelope(BAD_REQUEST, "缺少参数: " + name, null);
            }
        }
        Map<String, String> kept = new LinkedHashMap<>(req.fields);
        reports.add(kept);
        return ok(map("reportId", reports.size(), "received", kept));
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(OK, "success", data);
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> answer = map("code", code, "message", message);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
