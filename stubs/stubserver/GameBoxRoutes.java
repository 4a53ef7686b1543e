package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the SDK server's calls of the game box page (com.vallavan.lib.leto.main
 * WebViewActivity/WebViewFragment and the SDK's login dialog): the SMS code and the login with it,
 * and the paid-order query. The page's user check and user verify are SdkRoutes' user/verify, the
 * favourites' game details its minigame/gameinfo.
 * An SMS code is "sent" by keeping it here (smsCodes, by mobile); a login with the right code signs
 * in the SDK user of that mobile, made on the first login. Orders are made by the game's own pay
 * page, which is not here: addOrder puts one in; it is unpaid (status "1") until it has been asked
 * about paidAfter times, then paid ("2").
 */
public class GameBoxRoutes {
    static final String API = SdkRoutes.API;

    public static class Order {
        public final String orderId;
        public final String cpOrderId;
        public final float amount;
        /** How many queries find it unpaid before it is paid; -1: never paid. */
        public final int paidAfter;
        public int queries;

        Order(String orderId, String cpOrderId, float amount, int paidAfter) {
            this.orderId = orderId;
            this.cpOrderId = cpOrderId;
            this.amount = amount;
            this.paidAfter = paidAfter;
        }
    }

    /** The last SMS code sent to each mobile. */
    public static final Map<String, String> smsCodes = new LinkedHashMap<>();
    public static final Map<String, Order> orders = new LinkedHashMap<>();
    private static final Random random = new Random();

    public static synchronized Order addOrder(String orderId, String cpOrderId, float amount, int paidAfter) {
        Order order = new Order(orderId, cpOrderId, amount, paidAfter);
        orders.put(orderId, order);
        return order;
    }

    static synchronized void reset() {
        smsCodes.clear();
        orders.clear();
    }

    static void register(StubServer server) {
        reset();
        server.route(API + "user/smscode", r -> {
            String mobile = SdkRoutes.str(SdkRoutes.data(r), "mobile");
            if (!mobile.matches("1[3-9]\\d{9}")) {
                return SdkRoutes.fail(400, "手机号格式不正确");
            }
            synchronized (GameBoxRoutes.class) {
                smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            }
            return SdkRoutes.ok(new JsonObject());
        });
        server.route(API + "user/smslogin", r -> {
            JsonObject data = SdkRoutes.data(r);
            String mobile = SdkRoutes.str(data, "mobile");
            synchronized (GameBoxRoutes.class) {
                String code = smsCodes.get(mobile);
                if (code == null || !code.equals(SdkRoutes.str(data, "sms_code"))) {
                    return SdkRoutes.fail(400, "验证码错误");
                }
                smsCodes.remove(mobile);
            }
            SdkRoutes.SdkUser user = SdkRoutes.byMobile(mobile);
            if (user == null) {
                user = SdkRoutes.newUser();
                user.mobile = mobile;
            }
            return SdkRoutes.ok(SdkRoutes.login(user));
        });
        server.route(API + "pay/queryorder", r -> {
            JsonObject data = SdkRoutes.data(r);
            synchronized (GameBoxRoutes.class) {
                Order order = orders.get(SdkRoutes.str(data, "order_id"));
                if (order == null) {
                    return SdkRoutes.fail(404, "订单不存在");
                }
                order.queries++;
                boolean paid = order.paidAfter >= 0 && order.queries > order.paidAfter;
                return SdkRoutes.ok(AppAccounts.map("status", paid ? "2" : "1", "cp_order_id", order.cpOrderId));
            }
        });
    }
}
