/*
 * Helpers that let tests read and seed the server's static account and withdrawal state directly
 * instead of going through its endpoints.
 */
package stubserver;

/**
 * Test setup on the stand-in server's own state: the account for an X-Auth token, users made the
 * way its login endpoints make them, and their withdrawals.
 */
public class TestAccounts {
    public static AppAccounts.Account account(String auth) {
        // computeIfAbsent under the AppAccounts.class lock means a repeated token gets the same
        // Account back instead of a new one.
        synchronized (AppAccounts.class) {
            return AppAccounts.accounts.computeIfAbsent(auth, a -> new AppAccounts.Account());
        }
    }

    public static AppAccounts.Account wechatUser(String unionId) {
        return AppAccounts.login("", unionId);
    }

    public static AppAccounts.Account guest(String guestId) {
        return AppAccounts.login(guestId, "");
    }

    public static int withdrawals(AppAccounts.Account account) {
        // Gives 0 for an account that has never withdrawn instead of failing on the missing map
        // entry.
        return MineRoutes.withdrawals.containsKey(account) ? MineRoutes.withdrawals.get(account).size() : 0;
    }
}
