package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.AppAccounts.fail;
import static stubserver.AppAccounts.map;
import static stubserver.AppAccounts.of;
import static stubserver.AppAccounts.ok;

/**
 * The mine tab's and the withdrawal screen's endpoints on the stand-in server: the profile (read,
 * update), binding a guest to WeChat, withdrawals (apply, which takes the money off the balance,
 * and the history), the share settings, and the version check on server.example, which compares
 * the version the app sends with the latest and the oldest still allowed, and serves the small
 * APK of the version it offers.
 */
public class MineRoutes {
    /**
     * The latest version code, and the oldest one that may still run without updating (system
     * properties stub.latest_version and stub.oldest_version; by default the app's own, 1).
     */
    public static int latestVersion = Integer.getInteger("stub.latest_version", 1);
    public static int oldestAllowedVersion = Integer.getInteger("stub.oldest_version", 1);

    /** each account's withdrawals, newest first */
    static final Map<AppAccounts.Account, List<Map<String, String>>> withdrawals = new IdentityHashMap<>();

    static void register(StubServer server) {
        server.route("/api/Profile/read", r -> {
            AppAccounts.Account account = of(r);
            return ok(map("alipay", account.alipay, "alipay_name", account.alipayName, "weixin", account.weixin,
                    "avatar", account.avatar, "nickname", account.nickname));
        });
        server.route("/api/Profile/update", r -> {
            AppAccounts.Account account = of(r);
            JsonObject body = r.json();
            if (body.has("alipay")) {
                account.alipay = r.field("alipay");
                account.alipayName = r.field("alipay_name");
            }
            if (body.has("weixin")) {
                account.weixin = r.field("weixin");
            }
            if (body.has("avatar")) {
                account.avatar = r.field("avatar");
            }
            if (body.has("nickname")) {
                account.nickname = r.field("nickname");
            }
            return ok(map("result", "success"));
        });
        server.route("/api/User/bind", MineRoutes::bind);
        server.route("/api/Withdraw/apply", MineRoutes::withdraw);
        server.route("/api/Withdraw/log", r -> {
            List<Map<String, String>> list = withdrawals.getOrDefault(of(r), new ArrayList<Map<String, String>>());
            int page = Math.max(1, number(r.field("page"), 1));
            int limit = Math.max(1, number(r.field("limit"), 20));
            int from = Math.min(list.size(), (page - 1) * limit);
            int to = Math.min(list.size(), from + limit);
            return ok(map("total_rows", list.size(), "total_page", (list.size() + limit - 1) / limit,
                    "num", String.valueOf(to - from), "page", String.valueOf(page), "list", list.subList(from, to)));
        });
        server.route("/api/Config/shareConfig", r -> ok(map(
                "link", "https://server.example/index/download/download?pname=com.mironex.goodearnmajor&cid=s360",
                "icon", "https://images.example/icon.png",
                "title", "好赚：刮刮卡领现金",
                "desc", "每天刮卡赚金币，余额满20元即可提现")));
        server.route("server.example/api/version_pool/getver", r -> {
            int version = number(r.field("version"), 0);
            boolean update = version < latestVersion;
            String name = "1." + (latestVersion - 1);
            String apk = "server.example/download/goodearnmajor-" + latestVersion + ".apk";
            server.route(apk, download -> TaskRoutes.apk("com.mironex.goodearnmajor"));
            return ok(map("id", String.valueOf(latestVersion), "version", name,
                    "version_num", String.valueOf(latestVersion), "version_time", "2020-01-01",
                    "pkg_size", "10240", "pkg_url", "https://" + apk,
                    "update", update ? "1" : "0", "enforce", version < oldestAllowedVersion ? "1" : "0",
                    "update_notice", update ? "发现新版本 " + name + "，请更新后使用" : "已是最新版本"));
        });
    }

    /** A guest (found by guest_id, no X-Auth is sent) takes on a WeChat user and becomes a full user. */
    static synchronized String bind(StubRequest r) {
        String guestId = r.field("guest_id");
        String unionId = r.field("union_id");
        if (unionId.isEmpty()) {
            return fail("微信授权信息缺失");
        }
        for (AppAccounts.Account account : AppAccounts.accounts.values()) {
            if (!guestId.isEmpty() && guestId.equals(account.guestId)) {
                account.unionId = unionId;
                account.nickname = r.field("nickname");
                account.avatar = r.field("avatar");
                account.userType = "0";
                return ok(AppAccounts.loginReply(account));
            }
        }
        return fail("游客账号不存在");
    }

    static synchronized String withdraw(StubRequest r) {
        AppAccounts.Account account = of(r);
        int amount = number(r.field("amount"), 0);
        String type = r.field("withdraw_account_type");
        if (amount <= 0 || !type.equals("1") && !type.equals("2") || r.field("withdraw_account").isEmpty()) {
            return fail("提现信息有误");
        }
        if (account.money < amount) {
            return fail("余额不足");
        }
        account.money -= amount;
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("withdraw_account_type", type);
        entry.put("withdraw_amount", String.valueOf(amount));
        entry.put("apply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        entry.put("remark", "");
        entry.put("state", "0");
        entry.put("state_text", "审核中");
        entry.put("withdraw_account", r.field("withdraw_account"));
        withdrawals.computeIfAbsent(account, k -> new ArrayList<>()).add(0, entry);
        return ok(map("result", "success"));
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
