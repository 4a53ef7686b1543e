package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game SDK server's game center and coin calls (sdk.vendor.example/api/v7/...,
 * the request's JSON in the form field "data", the player being the session's SDK user): the
 * game center's sections for a tab (SdkRoutes' games), the player's coins (SdkRoutes.SdkUser.coins),
 * adding a task's coins, and spending a ladder ticket.
 */
public class GameCenterRoutes {
    static final String API = SdkRoutes.API;
    /** The home tab's id (the app's MGC_HOME_TAB_ID). */
    static final int HOME_TAB = 1;
    /** Ladder games and their tickets, in coins per match. */
    static final String[][] LADDER = {{"1003", "30"}, {"1004", "50"}};
    /** Videos a player may watch for coins. */
    static final int VIDEO_MAX = 5;

    static void register(StubServer server) {
        server.route(API + "gamecenter/home", r -> {
            int tab = SdkRoutes.data(r).has("tab_id") ? SdkRoutes.data(r).get("tab_id").getAsInt() : 0;
            return tab == HOME_TAB ? SdkRoutes.ok(AppAccounts.map("gameCenterData", homeSections())) : SdkRoutes.fail(404, "没有这个标签页");
        });
        server.route(API + "mgc/coin/get", r -> withUser(r, (user, data) -> SdkRoutes.ok(AppAccounts.map("coins", user.coins,
                "video_max_num", VIDEO_MAX))));
        server.route(API + "mgc/coin/add", r -> withUser(r, (user, data) -> {
            user.coins += data.get("coin").getAsInt();
            return SdkRoutes.ok(AppAccounts.map("coins", user.coins));
        }));
        server.route(API + "mgc/coin/spend", r -> withUser(r, (user, data) -> {
            int coin = data.get("coin").getAsInt();
            if (user.coins < coin) {
                return SdkRoutes.fail(402, "金币不足");
            }
            user.coins -= coin;
            return SdkRoutes.ok(AppAccounts.map("coins", user.coins));
        }));
    }

    interface UserRoute {
        Object handle(SdkRoutes.SdkUser user, JsonObject data);
    }

    /** Answers for the session's SDK user (one at a time), or that no one is signed in. */
    static Object withUser(StubRequest r, UserRoute route) {
        JsonObject data = SdkRoutes.data(r);
        SdkRoutes.SdkUser user = SdkRoutes.session(r, data);
        if (user == null) {
            return SdkRoutes.fail(401, "未登录");
        }
        synchronized (GameCenterRoutes.class) {
            return route.handle(user, data);
        }
    }

    /** Recommended games (with one not online yet), a ranking, and the ladder games with their tickets. */
    static List<Object> homeSections() {
        List<Object> recommended = new ArrayList<>();
        List<Object> ranking = new ArrayList<>();
        for (String[] g : SdkRoutes.GAMES) {
            recommended.add(SdkRoutes.game(g));
            ranking.add(0, SdkRoutes.game(g));
        }
        Map<String, Object> coming = SdkRoutes.game(new String[]{"1006", "即将上线", "0.1.0"});
        coming.put("packageurl", "");
        recommended.add(coming);
        List<Object> ladder = new ArrayList<>();
        List<Object> tickets = new ArrayList<>();
        for (String[] l : LADDER) {
            ladder.add(SdkRoutes.game(SdkRoutes.findGame(l[0])));
            tickets.add(AppAccounts.map("game_id", l[0], "ticket", Integer.parseInt(l[1])));
        }
        List<Object> sections = new ArrayList<>();
        sections.add(AppAccounts.map("name", "推荐", "compact", 1, "gameList", recommended));
        sections.add(AppAccounts.map("name", "排行榜", "compact", 2, "gameList", ranking));
        sections.add(AppAccounts.map("name", "天梯赛", "compact", 19, "gameList", ladder, "ticketList", tickets));
        return sections;
    }
}
