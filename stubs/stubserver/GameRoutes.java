package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the game SDK's game server: the games' details, their packages (a zip holding a
 * placeholder start page; a game is the game maker's content and is not rebuilt) and the mini-game
 * session calls (login code, code2Session, checkSession, user info). SDK replies are
 * {"code":200,"msg":...,"data":...}.
 */
public class GameRoutes {
    static final String API = "/api/v7/";
    static final String PACKAGES = "/leto/games/";

    /** The catalogue: id, name, version, package kind ("zip", "broken" or "missing"). */
    static final String[][] GAMES = {
            {"1001", "跳一跳", "1.0.2", "zip"},
            {"1002", "连连看", "2.1.0", "broken"},
            {"1003", "消消乐", "1.3.0", "missing"},
    };

    /** Login codes given out, and the session keys they were exchanged for. */
    static final Map<String, String> codes = new LinkedHashMap<>();
    static final Map<String, String> sessions = new LinkedHashMap<>();

    static void register(StubServer server) {
        server.route(API + "minigame/gameinfo", request -> gameInfo(request.query.get("game_id")));
        for (String[] game : GAMES) {
            server.route(PACKAGES + game[0] + ".zip", request -> gamePackage(game));
        }
        server.route(API + "user/code2session", GameRoutes::code2Session);
        server.route(API + "user/checksession", GameRoutes::checkSession);
        server.route(API + "user/userinfo", GameRoutes::userInfo);
    }

    static String[] game(String id) {
        for (String[] game : GAMES) {
            if (game[0].equals(id)) {
                return game;
            }
        }
        return null;
    }

    static String ok(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 200);
        envelope.put("msg", "ok");
        envelope.put("data", data);
        return new Gson().toJson(envelope);
    }

    static String fail(int code, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        return new Gson().toJson(envelope);
    }

    static Object gameInfo(String id) {
        String[] game = game(id);
        if (game == null) {
            return fail(404, "游戏不存在");
        }
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("id", Integer.parseInt(game[0]));
        model.put("name", game[1]);
        model.put("icon", "https://cdn.vendor.example/leto/icons/" + game[0] + ".png");
        model.put("version", game[2]);
        model.put("packageurl", "https://cdn.vendor.example" + PACKAGES + game[0] + ".zip");
        model.put("apkurl", "");
        model.put("apkpackagename", "");
        model.put("is_more", 0);
        model.put("is_collect", 0);
        model.put("is_open_ad", 0);
        model.put("highrewardcoin", 0);
        return ok(model);
    }

    /** A zip with the start page, a non-zip for "broken", nothing (404) for "missing". */
    static Object gamePackage(String[] game) throws IOException {
        if ("missing".equals(game[3])) {
            return null;
        }
        if ("broken".equals(game[3])) {
            return ("not a zip: " + game[1]).getBytes(StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + game[1] + "</title>"
                    + "<script>var LetoJSBridge={n:0,cbs:{},"
                    + "invoke:function(e,p,cb){var id=String(++this.n);this.cbs[id]=cb;"
                    + "LetoNativeBridge.invokeHandler(e,JSON.stringify(p||{}),id);},"
                    + "invokeCallbackHandler:function(id,r){var cb=this.cbs[id];delete this.cbs[id];if(cb)cb(r);},"
                    + "subscribeHandler:function(e,d,w){document.title=e;}};"
                    + "LetoJSBridge.invoke('getSetting',{},function(r){document.body.innerText=JSON.stringify(r);});"
                    + "</script></head><body>" + game[1] + " " + game[2] + "</body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static JsonObject data(StubRequest request) {
        String data = request.query.get("data");
        return data == null ? new JsonObject() : new Gson().fromJson(data, JsonObject.class);
    }

    static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    /** Hands out a login code for the user (used by code2Session). */
    static synchronized String newCode(String userId) {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        codes.put(code, userId);
        return code;
    }

    /** A login code given out before becomes a session key. */
    static synchronized Object code2Session(StubRequest request) {
        JsonObject data = data(request);
        String user = codes.get(text(data, "js_code"));
        if (user == null) {
            return fail(40029, "invalid code");
        }
        String sessionKey = UUID.randomUUID().toString();
        sessions.put(sessionKey, user);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("session_key", sessionKey);
        return ok(reply);
    }

    /** status 1 while the token is a session key given out here. */
    static synchronized Object checkSession(StubRequest request) {
        boolean valid = sessions.containsKey(text(data(request), "user_token"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("status", valid ? 1 : 0);
        return new Gson().toJson(reply);
    }

    /** The game's view of the player, for a login code given out here. */
    static synchronized Object userInfo(StubRequest request) {
        JsonObject data = data(request);
        String user = codes.get(text(data, "code"));
        if (user == null) {
            return fail(40029, "invalid code");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickName", "玩家" + user);
        info.put("avatarUrl", "https://cdn.vendor.example/leto/avatars/" + user + ".png");
        info.put("gender", 0);
        info.put("country", "中国");
        info.put("province", "");
        info.put("city", "");
        info.put("language", "zh_CN");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("userInfo", info);
        reply.put("openId", text(data, "app_id") + "_" + user);
        return ok(reply);
    }
}
