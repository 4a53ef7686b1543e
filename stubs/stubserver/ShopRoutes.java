package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.AppAccounts.fail;
import static stubserver.AppAccounts.map;
import static stubserver.AppAccounts.ok;

/**
 * Stand-in for the coupon shop's server (shop.example): the categories, a category's goods a page
 * at a time, one item's detail and the goods recommended beside it, from a small fixed catalogue.
 * A category's goods are numbered, so every page and detail is computed from the request.
 */
public class ShopRoutes {
    static final String[] CATEGORIES = {"女装", "美食", "数码", "家居"};
    /** goods in each category: 20 a page gives two pages */
    static final int PER_CATEGORY = 30;

    static void register(StubServer server) {
        server.route("shop.example/api/category/lists", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.length; i++) {
                list.add(map("cate_id", String.valueOf(i + 1), "cate_name", CATEGORIES[i], "sort", String.valueOf(i + 1),
                        "has_child", "0", "childs", new ArrayList<>()));
            }
            return ok(list);
        });
        server.route("shop.example/api/goods/filter", r -> {
            int category = number(r.field("cate_id"));
            if (category < 1 || category > CATEGORIES.length) {
                return ok("");
            }
            int page = Math.max(1, number(r.field("page")));
            int limit = Math.max(1, number(r.field("limit")));
            List<Object> list = new ArrayList<>();
            for (int n = (page - 1) * limit + 1; n <= Math.min(page * limit, PER_CATEGORY); n++) {
                list.add(goods(category, n));
            }
            return ok(list);
        });
        server.route("shop.example/api/goods/detail", r -> {
            String id = r.field("goods_id");
            if (!exists(id)) {
                return fail("商品不存在");
            }
            Map<String, Object> goods = goods(number(id) / 1000, number(id) % 1000);
            Map<String, Object> detail = map("goods_name", goods.get("goods_name"), "cover", goods.get("cover"),
                    "price", goods.get("price"), "buy_price", goods.get("coupon_price"), "brokerage", "1.20",
                    "brokerage_per", goods.get("brokerage_per"), "link_url", "//item.taobao.example/item.htm?id=" + id,
                    "slider", map("string", Arrays.asList(goods.get("cover"))), "ext", goods.get("ext"),
                    "promotion", goods.get("promotion"));
            return ok(detail);
        });
        server.route("shop.example/api/goods/recommend", r -> {
            String id = r.field("goods_id");
            if (!exists(id)) {
                return ok("");
            }
            int category = number(id) / 1000;
            int limit = Math.max(1, number(r.field("limit")));
            List<Object> list = new ArrayList<>();
            for (int n = 1; n <= PER_CATEGORY && list.size() < limit; n++) {
                if (category * 1000 + n != number(id)) {
                    list.add(goods(category, n));
                }
            }
            return ok(list);
        });
    }

    /** goods n of a category; its id is category * 1000 + n */
    static Map<String, Object> goods(int category, int n) {
        String id = String.valueOf(category * 1000 + n);
        int price = 20 + category * 10 + n;
        int coupon = 3 + n % 5;
        return map("goods_id", id, "goods_name", CATEGORIES[category - 1] + "好物" + n, "brokerage_per", "10",
                "cover", "https://img.shop.example/goods/" + id + ".jpg", "coupon_price", (price - coupon) + ".00",
                "coupon_remain_count", String.valueOf(1000 - n), "coupon_total_count", "1000",
                "pay_price", (price - coupon) + ".00", "ext", "月销" + (100 * n), "price", price + ".00",
                "promotion", Arrays.asList(map("type", "1", "promotion_id", "0", "text", "包邮"),
                        map("type", "2", "promotion_id", "1", "text", coupon + "元券")));
    }

    static boolean exists(String id) {
        int number = number(id);
        int category = number / 1000;
        int n = number % 1000;
        return category >= 1 && category <= CATEGORIES.length && n >= 1 && n <= PER_CATEGORY;
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
