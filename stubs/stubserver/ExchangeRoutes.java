package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AppAccounts.fail;
import static stubserver.AppAccounts.map;
import static stubserver.AppAccounts.ok;

/**
 * Stand-in for the rewards server's redeem shop (Exchanges/*): the goods a user can buy with gold,
 * one item's detail, the exchange itself (it takes the price from the user's gold and records the
 * exchange) and the user's exchange history, newest first.
 */
public class ExchangeRoutes {
    /** id, name, price in gold, short text, postage */
    static final String[][] GOODS = {
            {"1", "充电宝", "3000", "10000毫安", "0"},
            {"2", "蓝牙耳机", "8000", "无线降噪", "0"},
            {"3", "保温杯", "1500", "500毫升", "6"},
            {"4", "抽纸", "600", "一提12包", "0"},
            {"5", "智能手环", "12000", "心率监测", "0"},
    };
    public static final Map<AppAccounts.Account, List<Map<String, String>>> exchanges = new HashMap<>();

    static void register(StubServer server) {
        server.route("/api/Exchanges/goodsList", r -> {
            List<Object> data = new ArrayList<>();
            for (String[] goods : GOODS) {
                data.add(map("id", goods[0], "name", goods[1], "price", goods[2], "icon", icon(goods), "text", goods[3]));
            }
            return ok(page(r, data, "data"));
        });
        server.route("/api/Exchanges/goodsDetail", r -> {
            String[] goods = find(r.field("id"));
            if (goods == null) {
                return fail("商品不存在");
            }
            return ok(map("name", goods[1], "postage", goods[4], "price", goods[2], "text", goods[3],
                    "detail", goods[1] + ", " + goods[3] + ", 兑换后7日内发货", "image", icon(goods)));
        });
        server.route("/api/Exchanges/apply", r -> {
            String[] goods = find(r.field("goodid"));
            if (goods == null) {
                return fail("商品不存在");
            }
            if (r.field("name").isEmpty() || r.field("telephone").isEmpty() || r.field("address").isEmpty()) {
                return fail("请填写收货地址");
            }
            int number = Math.max(1, ShopRoutes.number(r.field("good_number")));
            int amount = Integer.parseInt(goods[2]) * number;
            AppAccounts.Account account = AppAccounts.of(r);
            synchronized (ExchangeRoutes.class) {
                if (account.gold < amount) {
                    return fail("金币不足");
                }
                account.gold -= amount;
                Map<String, String> record = new LinkedHashMap<>();
                record.put("apply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                record.put("exchange_amount", String.valueOf(amount));
                record.put("approve_time", "");
                record.put("exchange_postage", goods[4]);
                record.put("good_number", String.valueOf(number));
                record.put("goodname", goods[1]);
                record.put("state", "0");
                record.put("goodId", goods[0]);
                record.put("address", r.field("address"));
                exchanges.computeIfAbsent(account, a -> new ArrayList<>()).add(0, record);
            }
            return ok(map("result", "success"));
        });
        server.route("/api/Exchanges/exchangeList", r -> {
            AppAccounts.Account account = AppAccounts.of(r);
            synchronized (ExchangeRoutes.class) {
                return ok(page(r, new ArrayList<Object>(exchanges.getOrDefault(account, new ArrayList<>())), "list"));
            }
        });
    }

    static String icon(String[] goods) {
        return "/uploads/goods/" + goods[0] + ".png";
    }

    static String[] find(String id) {
        for (String[] goods : GOODS) {
            if (goods[0].equals(id)) {
                return goods;
            }
        }
        return null;
    }

    /** the requested page of all, in the paged reply {total_rows, total_page, num, page, <key>} */
    static Map<String, Object> page(StubRequest r, List<Object> all, String key) {
        int page = Math.max(1, ShopRoutes.number(r.field("page")));
        int limit = Math.max(1, ShopRoutes.number(r.field("limit")));
        List<Object> rows = all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit));
        return map("total_rows", all.size(), "total_page", (all.size() + limit - 1) / limit, "num", String.valueOf(rows.size()),
                "page", String.valueOf(page), key, new ArrayList<>(rows));
    }
}
