package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the game SDK's game packages and mini-game session calls. A game's package (its
 * packageurl, sdk.vendor.example/game/<id>.zip, for the games SdkRoutes describes) is a zip with a
 * placeholder start page: a game is its maker's content and is not rebuilt. game/broken.zip is a
 * damaged package; any other package path is missing (404). The socket a game opens
 * (sdk.vendor.example/socket) has its handshake kept in sockets and fails: this server speaks no
 * WebSocket. The session calls
 * (code2Session, checkSession, user info) take their request as JSON in the query field "data" and
 * know the login codes SdkRoutes' user/getcode gives ("<app_id>-<mem_id>-<random>").
 */
public class GameRoutes {
    static final String API = SdkRoutes.API;
    static final String PACKAGES = SdkRoutes.HOST + "/game/";

    /** Session keys given out, with their user's mem_id. */
    static final Map<String, String> sessions = new LinkedHashMap<>();
    /** The socket handshakes received, in order. */
    public static final List<StubRequest> sockets = new ArrayList<>();

    static void register(StubServer server) {
        synchronized (GameRoutes.class) {
            sessions.clear();
            sockets.clear();
        }
        for (String[] game : SdkRoutes.GAMES) {
            server.route(PACKAGES + game[0] + ".zip", request -> gamePackage(game[1], game[2]));
        }
        // A handshake is stored and answered with null, not with the 101 Switching Protocols reply
        // that a WebSocket server gives when it accepts one.
        server.route(SdkRoutes.HOST + "/socket", request -> {
            synchronized (GameRoutes.class) {
                sockets.add(request);
            }
            return null;
        });
        server.route(PACKAGES + "broken.zip", request -> "not a zip".getBytes(StandardCharsets.UTF_8));
        server.route(API + "user/code2session", GameRoutes::code2Session);
        server.route(API + "user/checksession", GameRoutes::checkSession);
        server.route(API + "user/userinfo", GameRoutes::userInfo);
    }

    /** A zip holding index.html: the game's name and version, and the page side of the bridge. */
    static byte[] gamePackage(String name, String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title>"
                    + "<script>var LetoJSBridge={n:0,cbs:{},"
                    + "invoke:function(e,p,cb){var id=String(++this.n);this.cbs[id]=cb;"
                    + "LetoNativeBridge.invokeHandler(e,JSON.stringify(p||{}),id);},"
                    + "invokeCallbackHandler:function(id,r){var cb=this.cbs[id];delete this.cbs[id];if(cb)cb(r);},"
                    + "subscribeHandler:function(e,d,w){}};"
                    + "</script></head><body>" + name + " " + version + "</body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static JsonObject data(StubRequest request) {
        String data = request.query.get("data");
        return data == null ? new JsonObject() : new Gson().fromJson(data, JsonObject.class);
    }

    /** The user a login code was given to (its app must match), or null. */
    static SdkRoutes.SdkUser userOfCode(String code, String appId) {
        String[] parts = code.split("-");
        if (parts.length != 3 || !parts[0].equals(appId)) {
            return null;
        }
        synchronized (SdkRoutes.class) {
            for (SdkRoutes.SdkUser user : SdkRoutes.users) {
                if (user.memId.equals(parts[1])) {
                    return user;
                }
            }
        }
        return null;
    }

    /** A login code becomes a session key. */
    static synchronized Object code2Session(StubRequest request) {
        JsonObject data = data(request);
        SdkRoutes.SdkUser user = userOfCode(SdkRoutes.str(data, "js_code"), SdkRoutes.str(data, "appid"));
        if (user == null) {
            return SdkRoutes.fail(40029, "invalid code");
        }
        String sessionKey = UUID.randomUUID().toString();
        sessions.put(sessionKey, user.memId);
        return SdkRoutes.ok(AppAccounts.map("session_key", sessionKey));
    }

    /** status 1 while the token is a session key given out here. */
    static synchronized Object checkSession(StubRequest request) {
        boolean valid = sessions.containsKey(SdkRoutes.str(data(request), "user_token"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("status", valid ? 1 : 0);
        return new Gson().toJson(reply);
    }

    /** The game's view of the player whose login code it holds. */
    static Object userInfo(StubRequest request) {
        JsonObject data = data(request);
        SdkRoutes.SdkUser user = userOfCode(SdkRoutes.str(data, "code"), SdkRoutes.str(data, "app_id"));
        if (user == null) {
            return SdkRoutes.fail(40029, "invalid code");
        }
        Map<String, Object> info = AppAccounts.map("nickName", user.nickname.isEmpty() ? "玩家" + user.memId : user.nickname,
                "avatarUrl", user.portrait, "gender", 0, "country", "中国", "province", "", "city", "", "language", "zh_CN");
        return SdkRoutes.ok(AppAccounts.map("userInfo", info, "openId", SdkRoutes.str(data, "app_id") + "_" + user.memId));
    }
}
