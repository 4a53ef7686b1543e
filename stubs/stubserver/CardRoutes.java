package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app server's scratch-card endpoints (Card/*) and its ad switch (Config/adConfig).
 *
 * Each account gets the day's cards: 66 scratch cards (the home tab shows 12, 10, 10, 12, 10 and
 * 12 of them as the day's reward hours 0, 8, 10, 12, 15 and 20 pass), among the first of them one
 * h5 card and two cards locked until the account has asked for cards on 3 and 7 days in a row.
 * Card/card lists the cards not yet scratched and the day's total. A card's prize is reward2 of
 * reward2_type ("1": cash in hundredths of a yuan, else gold; reward1 is the same), fixed by its
 * number. Card/cardGet credits it to the account once, Card/cardDouble credits it once more after
 * that. Card/noviceAward offers a new account its one novice card until that card is claimed.
 * Card/scrollbar lists the latest cash winners.
 */
public class CardRoutes {
    static final int SCRATCH_CARDS = 66;
    static final String NOVICE = "novice";
    /** Config/adConfig's answer: "1" turns the app's ads (stand-ins) on, "0" off. */
    public static volatile String openAd = "1";

    static class CardState {
        final Set<String> claimed = new HashSet<>();
        final Set<String> doubled = new HashSet<>();
        final Set<String> days = new HashSet<>();
    }

    private static final Map<AppAccounts.Account, CardState> states = new WeakHashMap<>();
    private static final LinkedList<Map<String, Object>> winners = new LinkedList<>();

    static synchronized CardState state(AppAccounts.Account account) {
        CardState state = states.get(account);
        if (state == null) {
            state = new CardState();
            states.put(account, state);
        }
        return state;
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** Days in a row, up to today, on which the account asked for its cards. */
    static int daysInARow(CardState state) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        long day = System.currentTimeMillis();
        int count = 0;
        while (state.days.contains(format.format(new Date(day)))) {
            count++;
            day -= 24L * 3600 * 1000;
        }
        return count;
    }

    /** A card's prize, the same every time for the same number: cash on even numbers, gold on odd. */
    static int reward(String cardNum) {
        int seed = Math.abs(cardNum.hashCode() % 1000);
        return seed % 2 == 0 ? 10 + seed % 91 : 20 + seed % 181;
    }

    static String rewardType(String cardNum) {
        return NOVICE.equals(cardNum) ? "1" : Math.abs(cardNum.hashCode() % 1000) % 2 == 0 ? "1" : "2";
    }

    static int prize(String cardNum) {
        return NOVICE.equals(cardNum) ? 100 : reward(cardNum);
    }

    static Map<String, Object> card(String cardNum, String type) {
        Map<String, Object> card = AppAccounts.map("card_num", cardNum, "type", type,
                "links", "", "day", 0, "max_day", 0, "ret", "remove", "state", "0");
        card.put("reward1", String.valueOf(prize(cardNum)));
        card.put("reward1_type", rewardType(cardNum));
        card.put("reward2", String.valueOf(prize(cardNum)));
        card.put("reward2_type", rewardType(cardNum));
        return card;
    }

    /** The day's cards, claimed ones included. */
    static List<Map<String, Object>> cardsOfToday(CardState state) {
        String day = today();
        List<Map<String, Object>> cards = new ArrayList<>();
        for (int i = 1; i <= SCRATCH_CARDS; i++) {
            cards.add(card(day + "-" + i, "card"));
        }
        Map<String, Object> h5 = card(day + "-h5", "h5");
        h5.put("links", "https://app.example/h5/index.html");
        h5.put("ret", "none");
        cards.add(1, h5);
        int inARow = daysInARow(state);
        for (int maxDay : new int[]{3, 7}) {
            Map<String, Object> lock = card(day + "-lock" + maxDay, "lock");
            lock.put("day", inARow);
            lock.put("max_day", maxDay);
            cards.add(maxDay == 3 ? 3 : 5, lock);
        }
        return cards;
    }

    static String cardNum(StubRequest request) {
        return request.field("card_num");
    }

    /** Whether cardNum is one the account may scratch today: not the h5 card, nor a locked one. */
    static boolean scratchable(CardState state, String cardNum) {
        if (NOVICE.equals(cardNum)) {
            return true;
        }
        for (Map<String, Object> card : cardsOfToday(state)) {
            if (card.get("card_num").equals(cardNum)) {
                return !"h5".equals(card.get("type")) && (int) card.get("day") >= (int) card.get("max_day");
            }
        }
        return false;
    }

    static void credit(AppAccounts.Account account, String cardNum) {
        if ("1".equals(rewardType(cardNum))) {
            account.money += prize(cardNum);
        } else {
            account.gold += prize(cardNum);
        }
    }

    static String winnerName(AppAccounts.Account account) {
        if (!account.nickname.isEmpty()) {
            return account.nickname;
        }
        String id = account.guestId.isEmpty() ? account.auth : account.guestId;
        return "游客" + id.substring(Math.max(0, id.length() - 4));
    }

    static void register(StubServer server) {
        server.route("/api/Card/card", r -> {
            AppAccounts.Account account = AppAccounts.of(r);
            synchronized (CardRoutes.class) {
                CardState state = state(account);
                state.days.add(today());
                List<Map<String, Object>> all = cardsOfToday(state);
                List<Map<String, Object>> open = new ArrayList<>();
                for (Map<String, Object> card : all) {
                    if (!state.claimed.contains(card.get("card_num"))) {
                        open.add(card);
                    }
                }
                return AppAccounts.ok(AppAccounts.map("total", all.size(), "data", open));
            }
        });
        server.route("/api/Card/noviceAward", r -> {
            AppAccounts.Account account = AppAccounts.of(r);
            synchronized (CardRoutes.class) {
                Map<String, Object> award = card(NOVICE, "card");
                award.put("state", state(account).claimed.contains(NOVICE) ? "1" : "0");
                return AppAccounts.ok(award);
            }
        });
        server.route("/api/Card/cardGet", r -> {
            AppAccounts.Account account = AppAccounts.of(r);
            String cardNum = cardNum(r);
            synchronized (CardRoutes.class) {
                CardState state = state(account);
                if (!scratchable(state, cardNum)) {
                    return AppAccounts.fail("没有这张刮刮卡");
                }
                if (!state.claimed.add(cardNum)) {
                    return AppAccounts.fail("这张刮刮卡已经刮过了");
                }
                credit(account, cardNum);
                if ("1".equals(rewardType(cardNum))) {
                    winners.addFirst(AppAccounts.map("avatar", account.avatar, "nickname", winnerName(account), "money", prize(cardNum)));
                    while (winners.size() > 10) {
                        winners.removeLast();
                    }
                }
                return AppAccounts.ok(AppAccounts.map("result", "sucess", "gold", account.gold, "money", account.money));
            }
        });
        server.route("/api/Card/cardDouble", r -> {
            AppAccounts.Account account = AppAccounts.of(r);
            String cardNum = cardNum(r);
            synchronized (CardRoutes.class) {
                CardState state = state(account);
                if (!state.claimed.contains(cardNum)) {
                    return AppAccounts.fail("请先刮开这张刮刮卡");
                }
                if (!state.doubled.add(cardNum)) {
                    return AppAccounts.fail("奖励已经翻倍过了");
                }
                credit(account, cardNum);
                return AppAccounts.ok(AppAccounts.map("result", "sucess", "reward", prize(cardNum),
                        "gold", account.gold, "money", account.money));
            }
        });
        server.route("/api/Card/scrollbar", r -> {
            synchronized (CardRoutes.class) {
                List<Map<String, Object>> list = new ArrayList<>(winners);
                String[] names = {"小林", "阿杰", "木子"};
                int[] amounts = {520, 188, 66};
                for (int i = 0; list.size() < 3; i++) {
                    list.add(AppAccounts.map("avatar", "", "nickname", names[i], "money", amounts[i]));
                }
                return AppAccounts.ok(AppAccounts.map("list", list));
            }
        });
        server.route("/api/Config/adConfig", r -> AppAccounts.ok(AppAccounts.map("ad", openAd)));
    }
}
