package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game SDK server's game center and coin calls (sdk.vendor.example/api/v7/...,
 * the request's JSON in the form field "data", the player being the session's SDK user): the
 * game center's sections for a tab (SdkRoutes' games), the player's coins (SdkRoutes.SdkUser.coins)
 * and whether games pay them, play-time coins (a pre-add grants coins for the seconds played and
 * the criteria, under a ticket that one add may present), the report of coins the host app
 * minted, and spending a ladder ticket.
 */
public class GameCenterRoutes {
    static final String API = SdkRoutes.API;
    /** The home tab's id (the app's MGC_HOME_TAB_ID). */
    static final int HOME_TAB = 1;
    /** Ladder games and their tickets, in coins per match. */
    static final String[][] LADDER = {{"1003", "30"}, {"1004", "50"}};
    /** Videos a player may watch for coins. */
    static final int VIDEO_MAX = 5;
    /** Whether games pay coins for the time played (system property stub.coin_enabled; by default yes). */
    public static boolean coinEnabled = Boolean.parseBoolean(System.getProperty("stub.coin_enabled", "true"));

    static class Grant {
        String memId;
        String appId;
        int coin;
        int criteria;
    }

    /** Pre-add tickets not presented yet. */
    static final Map<String, Grant> grants = new HashMap<>();
    /** Per SDK user: videos watched for coins, coins added. */
    static final Map<String, Integer> videosWatched = new HashMap<>();
    static final Map<String, Integer> coinsAdded = new HashMap<>();
    /** The reports of host-minted coins received (their "data" JSON). */
    public static final List<String> mintageReports = new ArrayList<>();

    static void register(StubServer server) {
        synchronized (GameCenterRoutes.class) {
            grants.clear();
            videosWatched.clear();
            coinsAdded.clear();
            mintageReports.clear();
        }
        server.route(API + "gamecenter/home", r -> {
            int tab = SdkRoutes.data(r).has("tab_id") ? SdkRoutes.data(r).get("tab_id").getAsInt() : 0;
            return tab == HOME_TAB ? SdkRoutes.ok(AppAccounts.map("gameCenterData", homeSections())) : SdkRoutes.fail(404, "没有这个标签页");
        });
        server.route(API + "mgc/coin/get", r -> withUser(r, (user, data) -> SdkRoutes.ok(AppAccounts.map("coins", user.coins,
                "today_coins", coinsAdded.getOrDefault(user.memId, 0), "receivable_coins", 0,
                "video_max_num", VIDEO_MAX - videosWatched.getOrDefault(user.memId, 0), "coin_enabled", coinEnabled))));
        server.route(API + "mgc/coin/preadd", r -> withUser(r, (user, data) -> {
            Grant grant = new Grant();
            grant.memId = user.memId;
            grant.appId = SdkRoutes.str(data, "app_id");
            grant.criteria = data.get("criteria").getAsInt();
            grant.coin = (10 + data.get("game_sec").getAsInt() / 60) * grant.criteria;
            if (grant.criteria > 1 && videosWatched.getOrDefault(user.memId, 0) >= VIDEO_MAX) {
                return SdkRoutes.fail(403, "今日视频次数已用完");
            }
            String ticket = UUID.randomUUID().toString();
            grants.put(ticket, grant);
            return SdkRoutes.ok(AppAccounts.map("ticket", ticket, "add_coin", grant.coin));
        }));
        server.route(API + "mgc/coin/add", r -> withUser(r, (user, data) -> {
            String ticket = SdkRoutes.str(data, "ticket");
            int coin = data.get("coin").getAsInt();
            if (!ticket.isEmpty()) {
                Grant grant = grants.get(ticket);
                if (grant == null || !grant.memId.equals(user.memId) || !grant.appId.equals(SdkRoutes.str(data, "app_id")) || grant.coin != coin) {
                    return SdkRoutes.fail(400, "领取凭证无效");
                }
                grants.remove(ticket);
                if (grant.criteria > 1) {
                    videosWatched.merge(user.memId, 1, Integer::sum);
                }
            }
            user.coins += coin;
            coinsAdded.merge(user.memId, coin, Integer::sum);
            return SdkRoutes.ok(AppAccounts.map("add_coin", coin, "coins", user.coins));
        }));
        server.route(API + "mgc/coin/mintage", r -> withUser(r, (user, data) -> {
            mintageReports.add(data.toString());
            return SdkRoutes.ok(new JsonObject());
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
