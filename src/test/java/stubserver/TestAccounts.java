package stubserver;

/** Test setup: the stand-in server's account for an X-Auth token, made if it is new. */
public class TestAccounts {
    public static AppAccounts.Account account(String auth) {
        synchronized (AppAccounts.class) {
            return AppAccounts.accounts.computeIfAbsent(auth, a -> new AppAccounts.Account());
        }
    }
}
