package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the game SDK's server (sdk.vendor.example, com.pelnefen.game.base.http.SdkApi), the
 * four IP-to-city services and the white-list file. SDK replies are its envelope
 * {"code":200,"msg":...,"data":...}; a POST carries its request as JSON in the form field "data"
 * (and the session's user_token), a GET in the query. The SDK's users are made and found here:
 * an account sync ties the host app's user (agent_userid) to an SDK user "mgc_..." with a token.
 */
public class SdkRoutes {
    static final String HOST = "sdk.vendor.example";
    static final String API = HOST + "/api/v7/";

    public static class SdkUser {
        public String memId;
        public String mobile;
        public String token;
        public String guid = "";
        public String nickname = "";
        public String portrait = "";
        /** a new user starts with -Dstub.start_coins (default 0) */
        public int coins = Integer.getInteger("stub.start_coins", 0);
        public final Map<String, String> thirdGuids = new LinkedHashMap<>();
    }

    public static final List<SdkUser> users = new ArrayList<>();
    /** Each request's path and query as it arrived, for looking at what the SDK sent. */
    public static final List<String> requests = new ArrayList<>();
    /** Device reports received (their "data" JSON). */
    public static final List<String> deviceReports = new ArrayList<>();
    /** Statistics logs received (their "data" JSON). */
    public static final List<String> statisticLogs = new ArrayList<>();
    /** IP services (by host) that answer with an error, as when one is out of service. */
    public static final Set<String> ipServicesDown = new HashSet<>();
    /** The city the IP services give for this machine. */
    public static String city = "上海市";
    /** The white list that whitelist.json serves; its version is what the white-list query tells. */
    public static JsonObject whiteList = defaultWhiteList();

    static synchronized void reset() {
        users.clear();
        requests.clear();
        deviceReports.clear();
        statisticLogs.clear();
        ipServicesDown.clear();
        city = "上海市";
        whiteList = defaultWhiteList();
    }

    static JsonObject defaultWhiteList() {
        return new Gson().fromJson("{\"version\":\"1\",\"blacktime\":{\"week\":[],\"starttime\":\"0:00\",\"endtime\":\"0:00\"},"
                + "\"blacklist\":[{\"channel\":\"100001\",\"area\":[\"深圳\",\"东莞\"]},{\"channel\":\"100002\",\"area\":[\"北京\"]}]}",
                JsonObject.class);
    }

    static final String[][] GAMES = {
            {"1001", "消消乐", "1.0.2"},
            {"1002", "跳一跳", "2.1.0"},
            {"1003", "贪吃蛇", "1.3.5"},
            {"1004", "俄罗斯方块", "3.0.0"},
            {"1005", "飞机大战", "1.1.1"},
    };

    static Map<String, Object> game(String[] g) {
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("id", Integer.parseInt(g[0]));
        game.put("name", g[1]);
        game.put("icon", "https://" + HOST + "/icon/" + g[0] + ".png");
        game.put("version", g[2]);
        game.put("packageurl", "https://" + HOST + "/game/" + g[0] + ".zip");
        game.put("apkurl", "");
        game.put("apkpackagename", "");
        game.put("is_more", 1);
        game.put("is_collect", 0);
        game.put("is_open_ad", 1);
        game.put("highrewardcoin", 0);
        return game;
    }

    static String[] findGame(String id) {
        for (String[] g : GAMES) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        return null;
    }

    public static String ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 200);
        envelope.put("msg", "ok");
        envelope.put("data", data);
        return new Gson().toJson(envelope);
    }

    public static String fail(int code, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        return new Gson().toJson(envelope);
    }

    /** The request's JSON: the form field "data" of a POST, or the query field "data" of a GET. */
    static JsonObject data(StubRequest r) {
        String data = "GET".equals(r.method) ? r.query.get("data") : r.form().get("data");
        return data == null || data.isEmpty() ? new JsonObject() : new Gson().fromJson(data, JsonObject.class);
    }

    static String str(JsonObject json, String name) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    static synchronized SdkUser byMobile(String mobile) {
        for (SdkUser user : users) {
            if (!mobile.isEmpty() && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    static synchronized SdkUser byToken(String token) {
        for (SdkUser user : users) {
            if (!token.isEmpty() && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    static synchronized SdkUser byGuid(String guid) {
        for (SdkUser user : users) {
            if (!guid.isEmpty() && guid.equals(user.guid)) {
                return user;
            }
        }
        return null;
    }

    static synchronized SdkUser newUser() {
        SdkUser user = new SdkUser();
        user.memId = String.valueOf(200000 + users.size() + 1);
        user.mobile = "mgc_" + user.memId;
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.add(user);
        return user;
    }

    static Map<String, Object> login(SdkUser user) {
        return AppAccounts.map("mem_id", user.memId, "mobile", user.mobile, "user_token", user.token, "account", user.guid);
    }

    /** The session's user: by the user_token the SDK sends with each request. */
    static SdkUser session(StubRequest r, JsonObject data) {
        String token = str(data, "user_token");
        return byToken(token.isEmpty() ? (r.form().containsKey("user_token") ? r.form().get("user_token") : "") : token);
    }

    static void register(StubServer server) {
        reset();
        server.route(API + "user/synchroaccount", r -> {
            JsonObject data = data(r);
            JsonObject agent = data.has("agentUser") ? data.getAsJsonObject("agentUser") : new JsonObject();
            String guid = str(agent, "agent_userid");
            SdkUser user = byMobile(str(data, "mgc_mobile"));
            if (user == null) {
                user = byGuid(guid);
            }
            if (user == null) {
                user = session(r, data);
            }
            if (user == null) {
                if (guid.isEmpty()) {
                    return fail(401, "未登录");
                }
                user = newUser();
            }
            if (!guid.isEmpty()) {
                user.guid = guid;
            }
            if (!str(agent, "agent_nickname").isEmpty()) {
                user.nickname = str(agent, "agent_nickname");
            }
            if (!str(agent, "agent_portrait").isEmpty()) {
                user.portrait = str(agent, "agent_portrait");
            }
            return ok(login(user));
        });
        server.route(API + "user/syncuserinfo", r -> {
            JsonObject data = data(r);
            SdkUser user = byToken(str(data, "user_token"));
            return user == null || !user.mobile.equals(str(data, "mobile")) ? fail(401, "用户信息不符") : ok(login(user));
        });
        server.route(API + "user/verify", r -> {
            SdkUser user = byToken(str(data(r), "user_token"));
            return user == null ? fail(401, "登录已失效，请重新登录") : ok(login(user));
        });
        server.route(API + "user/getcode", r -> {
            JsonObject data = data(r);
            SdkUser user = byToken(str(data, "user_token"));
            if (user == null || !user.mobile.equals(str(data, "mobile"))) {
                return fail(401, "未登录");
            }
            return ok(AppAccounts.map("code", str(data, "app_id") + "-" + user.memId + "-" + UUID.randomUUID().toString().substring(0, 8)));
        });
        server.route(API + "user/property", r -> {
            SdkUser user = byMobile(str(data(r), "mobile"));
            return user == null ? fail(404, "用户不存在") : ok(AppAccounts.map("tt_property", user.coins));
        });
        server.route(API + "user/appuserinfo", r -> {
            JsonObject data = data(r);
            SdkUser user = byToken(str(data, "user_token"));
            if (user == null || user.guid.isEmpty()) {
                return ok(AppAccounts.map("style", 2));
            }
            return ok(AppAccounts.map("guid", user.guid, "mobile", user.mobile, "nickname", user.nickname,
                    "portrait", user.portrait, "token", str(data, "agent_token"), "isLogin", 1, "style", 1));
        });
        server.route(API + "user/thirdsync", r -> {
            JsonObject data = data(r);
            SdkUser user = byMobile(str(data, "mobile"));
            if (user == null) {
                return fail(404, "用户不存在");
            }
            user.thirdGuids.put(str(data, "type"), str(data, "third_guid"));
            return ok(new JsonObject());
        });
        server.route(API + "user/thirdguid", r -> {
            JsonObject data = data(r);
            SdkUser user = byMobile(str(data, "mobile"));
            if (user == null) {
                return fail(404, "用户不存在");
            }
            String type = str(data, "type");
            if (!user.thirdGuids.containsKey(type)) {
                user.thirdGuids.put(type, "tg" + type + "_" + user.memId);
            }
            return ok(AppAccounts.map("third_guid", user.thirdGuids.get(type)));
        });
        server.route(API + "minigame/gameinfo", r -> {
            synchronized (SdkRoutes.class) {
                requests.add(r.path + "?" + r.query.toString());
            }
            String[] g = findGame(r.query.getOrDefault("game_id", ""));
            return g == null ? fail(404, "游戏不存在") : ok(game(g));
        });
        server.route(API + "minigame/guessyoulike", r -> {
            String id = str(data(r), "game_id");
            List<Object> games = new ArrayList<>();
            for (String[] g : GAMES) {
                if (!g[0].equals(id)) {
                    games.add(game(g));
                }
            }
            return ok(games);
        });
        server.route(API + "minigame/singletop", r -> {
            String[] top = findGame(str(data(r), "game_id"));
            if (top == null) {
                return fail(404, "游戏不存在");
            }
            List<Object> games = new ArrayList<>();
            games.add(game(top));
            for (String[] g : GAMES) {
                if (g != top) {
                    games.add(game(g));
                }
            }
            return ok(games);
        });
        server.route(API + "minigame/lockscreen", r -> {
            if (str(data(r), "app_id").isEmpty()) {
                return fail(400, "缺少app_id");
            }
            List<Object> games = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                games.add(AppAccounts.map("id", Integer.parseInt(GAMES[i][0]), "name", GAMES[i][1], "icon", game(GAMES[i]).get("icon")));
            }
            return ok(games);
        });
        server.route(API + "device/report", r -> {
            synchronized (SdkRoutes.class) {
                deviceReports.add(r.query.getOrDefault("data", ""));
            }
            return ok(new JsonObject());
        });
        server.route(API + "statistic/log", r -> {
            synchronized (SdkRoutes.class) {
                statisticLogs.add(r.query.getOrDefault("data", ""));
            }
            return ok(new JsonObject());
        });
        server.route(API + "channel/whitelist", r -> ok(AppAccounts.map("version", str(whiteList, "version"),
                "url", "https://" + HOST + "/static/whitelist.json")));
        server.route(HOST + "/static/whitelist.json", r -> {
            synchronized (SdkRoutes.class) {
                requests.add(r.path);
            }
            return whiteList.toString();
        });
        // The IP-to-city services, each in its own format; the city is the one for this machine.
        server.route("ip.taobao.com/service/getIpInfo.php", r -> ipServicesDown.contains("ip.taobao.com")
                ? "{\"code\":1,\"data\":\"invaild ip.\"}"
                : new Gson().toJson(AppAccounts.map("code", 0, "data", AppAccounts.map("ip", "127.0.0.1", "city", city.replaceAll("市$", "")))));
        server.route("ip.ws.126.net/ipquery", r -> ipServicesDown.contains("ip.ws.126.net")
                ? "var lo=\"\", lc=\"\";"
                : "var lo=\"\", lc=\"" + city + "\";\nvar localAddress={city:\"" + city + "\", province:\"\"}");
        server.route("pv.sohu.com/cityjson", r -> ipServicesDown.contains("pv.sohu.com")
                ? "var returnCitySN = {\"cip\": \"127.0.0.1\", \"cid\": \"00\", \"cname\": \"未知\"};"
                : "var returnCitySN = {\"cip\": \"127.0.0.1\", \"cid\": \"440300\", \"cname\": \"" + city + "\"};");
        // A success here carries only status, info and city. The AMap IP service also gives
        // infocode, province, adcode and rectangle.
        server.route("restapi.amap.com/v3/ip", r -> ipServicesDown.contains("restapi.amap.com")
                ? "{\"status\":\"0\",\"info\":\"INVALID_USER_KEY\"}"
                : new Gson().toJson(AppAccounts.map("status", "1", "info", "OK", "city", city)));
    }
}
