package stubserver;

import com.google.gson.Gson;
import com.mironex.goodearnmajor.utils.TokenCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's users on the stand-in server: login (guest, WeChat, binding a guest to WeChat),
 * balance, profile and shipping addresses. A user is found by the X-Auth token that login gave;
 * a token it has not seen gets a new, empty account. Replies are the app's envelope
 * {"code":"0","info":...,"response":...}, TokenCodec-encoded.
 */
public class AppAccounts {
    public static class Account {
        public final String auth = UUID.randomUUID().toString();
        public String userType = "1";
        public String guestId = "";
        public String unionId = "";
        public String nickname = "";
        public String avatar = "";
        public String alipay = "";
        public String alipayName = "";
        public String weixin = "";
        /**
         * gold coins, and money in hundredths of a yuan; a new account starts with
         * -Dstub.start_gold and -Dstub.start_money (default 0)
         */
        public int gold = Integer.getInteger("stub.start_gold", 0);
        public int money = Integer.getInteger("stub.start_money", 0);
        public final List<Map<String, String>> addresses = new ArrayList<>();
    }

    static final Map<String, Account> accounts = new LinkedHashMap<>();

    public static synchronized Account of(StubRequest request) {
        String auth = request.header("X-Auth");
        Account account = auth == null ? null : accounts.get(auth);
        if (account == null) {
            account = new Account();
            accounts.put(auth == null ? account.auth : auth, account);
        }
        return account;
    }

    static synchronized Account login(String guestId, String unionId) {
        for (Account account : accounts.values()) {
            if (!unionId.isEmpty() && unionId.equals(account.unionId)
                    || unionId.isEmpty() && !guestId.isEmpty() && guestId.equals(account.guestId)) {
                return account;
            }
        }
        Account account = new Account();
        account.guestId = guestId;
        account.unionId = unionId;
        account.userType = unionId.isEmpty() ? "1" : "0";
        accounts.put(account.auth, account);
        return account;
    }

    public static String ok(Object response) {
        return reply("0", "ok", response);
    }

    public static String fail(String info) {
        return reply("1", info, "");
    }

    public static String reply(String code, String info, Object response) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("info", info);
        envelope.put("response", response);
        return TokenCodec.encode(new Gson().toJson(envelope));
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> loginReply(Account account) {
        return map("auth", account.auth, "user_type", account.userType);
    }

    static void register(StubServer server) {
        server.route("/api/User/guest", r -> ok(loginReply(login(r.field("guest_id"), ""))));
        server.route("/api/User/login", r -> {
            Account account = login("", r.field("union_id"));
            account.nickname = r.field("nickname");
            account.avatar = r.field("avatar");
            return ok(loginReply(account));
        });
        server.route("/api/Balance/balance", r -> {
            Account account = of(r);
            return ok(map("gold", account.gold, "money", account.money));
        });
        server.route("/api/Address/add", r -> {
            if (r.field("name").isEmpty() || r.field("telephone").length() != 11 || r.field("address").isEmpty()) {
                return fail("收货信息不完整");
            }
            Map<String, String> address = new LinkedHashMap<>();
            address.put("name", r.field("name"));
            address.put("telephone", r.field("telephone"));
            address.put("address", r.field("address"));
            of(r).addresses.add(address);
            return ok(map("result", "success"));
        });
        server.route("/api/Address/all", r -> ok(map("data", of(r).addresses)));
    }
}
