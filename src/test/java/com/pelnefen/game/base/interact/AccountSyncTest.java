/*
 * Tests MgcAccountManager.syncAccount and the UserInfoSync calls against SdkRoutes on the
 * StubServer, checking what the SDK user becomes and what is stored locally. Result records the
 * last success or failure and counts every answer, so a test can check that a listener was called
 * exactly once. setUp empties the static SdkConstant token and device so no earlier sign-in
 * carries over. It also registers this test with the default EventBus so onRefresh can count
 * DataRefreshEvent posts, and tearDown unregisters it.
 */
package com.pelnefen.game.base.interact;

import android.app.Application;

import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.vallavan.lib.leto.MgcAccountManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account and profile sync calls (MgcAccountManager and UserInfoSync) against the stand-in SDK server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private int refreshEvents;

    static class Result implements SyncUserInfoListener {
        LoginResultBean bean;
        String failCode;
        String failMsg;
        /**
         * calls counts both outcomes, so a value of 1 means exactly one answer, whichever kind it
         * was.
         */
        int calls;

        @Override
        public void onSuccess(LoginResultBean loginResultBean) {
            bean = loginResultBean;
            calls++;
        }

        @Override
        public void onFail(String code, String message) {
            failCode = code;
            failMsg = message;
            calls++;
        }
    }

    @Subscribe
    public void onRefresh(DataRefreshEvent event) {
        refreshEvents++;
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Both fields are static and survive between tests, so they are cleared before each test.
        SdkConstant.userToken = null;
        SdkConstant.deviceBean = null;
        // Registering the test instance lets onRefresh count refresh events, and tearDown must
        // unregister it so the default bus stops holding finished test instances.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** The host user as the SDK stored it. */
    private String stored() {
        // Serializing the stored ThirdUser lets tests check fields such as isLogin and the profile
        // as JSON text.
        return new com.google.gson.Gson().toJson(GameUtil.getThirdUserInfo(app));
    }

    private Result syncAccount(String userId, String mobile, boolean isLogin) {
        Result result = new Result();
        MgcAccountManager.syncAccount(app, userId, mobile, isLogin, result);
        host.settle();
        return result;
    }

    @Test
    public void syncAccountMakesTheDeviceUserAndKeepsItForTheNextHostUser() {
        // An empty mobile with a host user id creates the device's SDK user, here mgc_200001, and
        // its token goes into LoginManager and SdkConstant.
        Result first = syncAccount("1000184", "", true);

        assertEquals(1, first.calls);
        assertEquals("mgc_200001", first.bean.getMobile());
        assertEquals("mgc_200001", LoginManager.getUserId(app));
        assertEquals(first.bean.getUser_token(), LoginManager.getUserToken(app));
        assertEquals(first.bean.getUser_token(), SdkConstant.userToken);
        assertNotNull(SdkConstant.deviceBean);
        // One refresh event is posted, and the host user is stored with its guid and isLogin 1
        // because isLogin was true.
        assertEquals(1, refreshEvents);
        ThirdUser thirdUser = GameUtil.getThirdUserInfo(app);
        assertEquals("1000184", thirdUser.getGuid());
        assertTrue(stored().contains("\"isLogin\":1"));

        // The same device's SDK user (its mobile goes along as mgc_mobile) now serves another host
        // user, who is signed out: the stored host user is replaced and its token cleared.
        thirdUser.setToken("host-token");
        // The host token is set first so the test can see whether the next sync clears it.
        GameUtil.setThirdUserInfo(app, thirdUser);
        Result second = syncAccount("2000001", "13800138000", false);
        assertEquals("mgc_200001", second.bean.getMobile());
        // The server still has one user, now bound to guid 2000001, so the existing device user
        // was reused rather than a second one created.
        assertEquals(1, SdkRoutes.users.size());
        assertEquals("2000001", SdkRoutes.users.get(0).guid);
        thirdUser = GameUtil.getThirdUserInfo(app);
        assertEquals("2000001", thirdUser.getGuid());
        assertEquals("13800138000", thirdUser.getMobile());
        // A different guid replaces the stored host user and clears its token, and isLogin false
        // is stored as 2.
        assertEquals("", thirdUser.getToken());
        assertTrue(stored().contains("\"isLogin\":2"));
    }

    @Test
    public void syncAccountKeepsTheHostTokenForTheSameHostUser() {
        syncAccount("1000184", "", true);
        ThirdUser thirdUser = GameUtil.getThirdUserInfo(app);
        thirdUser.setToken("host-token");
        GameUtil.setThirdUserInfo(app, thirdUser);

        // mgc_200001 is accepted as the SDK mobile here, and because the guid is unchanged the
        // stored host token survives while isLogin becomes 2.
        syncAccount("1000184", "mgc_200001", false);
        thirdUser = GameUtil.getThirdUserInfo(app);
        assertEquals("host-token", thirdUser.getToken());
        assertTrue(stored().contains("\"isLogin\":2"));
    }

    @Test
    public void aMobileThatIsNeitherAPhoneNorAnSdkMobileIsRefusedWithoutARequest() {
        // "12345" is neither a phone number nor an SDK mobile, so the call fails with -1 and the
        // server never receives a user.
        Result result = syncAccount("1000184", "12345", true);

        assertEquals("-1", result.failCode);
        assertEquals("手机号格式不正确", result.failMsg);
        assertTrue(SdkRoutes.users.isEmpty());

        Result detail = new Result();
        // syncAccountDetail with an empty mobile also fails with -1 and creates no server user.
        UserInfoSync.syncAccountDetail(app, "1000184", "", "", "张三", "", 1, true, detail);
        host.settle();
        assertEquals("-1", detail.failCode);
        assertTrue(SdkRoutes.users.isEmpty());
    }

    @Test
    public void nicknameAndPortraitGoToTheSignedInUserAndAreKept() {
        syncAccount("1000184", "", true);

        Result nick = new Result();
        // Both profile requests are sent before a single settle; each is answered with the
        // signed-in user and stored under the "mgc_login" preferences.
        UserInfoSync.syncNickName(app, "小明", nick);
        Result portrait = new Result();
        UserInfoSync.syncUserImage(app, "https://img.example/a.png", portrait);
        host.settle();

        assertEquals("mgc_200001", nick.bean.getMobile());
        assertEquals("mgc_200001", portrait.bean.getMobile());
        assertEquals("小明", SdkRoutes.users.get(0).nickname);
        assertEquals("https://img.example/a.png", SdkRoutes.users.get(0).portrait);
        assertEquals("小明", app.getSharedPreferences("mgc_login", 0).getString("nickname", null));
        assertEquals("https://img.example/a.png", app.getSharedPreferences("mgc_login", 0).getString("portrait", null));

        Result empty = new Result();
        UserInfoSync.syncNickName(app, "", empty);
        // An empty nickname and a null image are both refused before any settle, so the two
        // failures are synchronous and failMsg ends with the image message.
        UserInfoSync.syncUserImage(app, null, empty);
        assertEquals("用户头像不能为空", empty.failMsg);
        assertEquals(2, empty.calls);
    }

    @Test
    public void withNoSignedInUserTheServerRefusesANicknameAndNothingIsStored() {
        Result nick = new Result();
        // No account was synced here, so there is no user token and the server answers 401.
        UserInfoSync.syncNickName(app, "小明", nick);
        host.settle();

        assertEquals("401", nick.failCode);
        assertEquals("未登录", nick.failMsg);
        assertNull(app.getSharedPreferences("mgc_login", 0).getString("nickname", null));
    }

    @Test
    public void syncAccountDetailStoresTheHostUsersProfile() {
        Result detail = new Result();
        // A phone mobile is accepted, so the call creates the SDK user, sets SdkConstant.userToken
        // and stores the host guid with its nickname and portrait.
        UserInfoSync.syncAccountDetail(app, "g-77", "13800138000", "", "张三", "https://img.example/z.png", 1, true, detail);
        host.settle();

        assertEquals("mgc_200001", detail.bean.getMobile());
        assertEquals(detail.bean.getUser_token(), SdkConstant.userToken);
        ThirdUser thirdUser = GameUtil.getThirdUserInfo(app);
        assertEquals("g-77", thirdUser.getGuid());
        assertTrue(stored(), stored().contains("\"nickname\":\"张三\",\"portrait\":\"https://img.example/z.png\""));
        assertEquals("张三", SdkRoutes.users.get(0).nickname);
    }

    @Test
    public void thirdGameAccountIsMadeOnceAndCanBeSetBySync() {
        syncAccount("1000184", "", true);

        Result account = new Result();
        // A third-game account for SDK user mgc_200001 and game 1 is created by the server as
        // tg1_200001.
        MgcAccountManager.getThirdGameAccount(app, "mgc_200001", 1, account);
        host.settle();
        assertEquals("tg1_200001", account.bean.getAccount());

        Result sync = new Result();
        UserInfoSync.syncThirdGameUserInfo(app, "mgc_200001", 1, "my-guid", sync);
        host.settle();
        assertEquals(1, sync.calls);
        // A successful sync answers once with no bean, and the account it sets is what the
        // following get returns.
        assertNull(sync.bean);
        Result again = new Result();
        UserInfoSync.getThirdGameUserInfo(app, "mgc_200001", 1, again);
        host.settle();
        assertEquals("my-guid", again.bean.getAccount());

        Result unknown = new Result();
        // An SDK user the server does not know is answered with 404.
        UserInfoSync.getThirdGameUserInfo(app, "mgc_999", 1, unknown);
        UserInfoSync.syncThirdGameUserInfo(app, "", 1, "x", new Result());
        host.settle();
        assertEquals("404", unknown.failCode);
    }

    @Test
    public void syncUserInfoAndAppUserInfoAnswerForTheSignedInUser() {
        Result login = syncAccount("1000184", "", true);

        Result info = new Result();
        // The right token returns the same mem_id as the login, while a wrong token for the same
        // user gets 401.
        UserInfoSync.syncUserInfo(app, "mgc_200001", login.bean.getUser_token(), info);
        Result wrong = new Result();
        UserInfoSync.syncUserInfo(app, "mgc_200001", "bad-token", wrong);
        final List<ThirdUser> users = new ArrayList<>();
        // getAppUserInfo answers with the synced host user's guid and echoes the agent token
        // passed in as the user's token.
        UserInfoSync.getAppUserInfo(app, "agent-token", 1, new com.pelnefen.game.base.listener.GetAppUserInfoListener() {
            @Override
            public void onSuccess(ThirdUser thirdUser) {
                users.add(thirdUser);
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
        host.settle();

        assertEquals(login.bean.getMem_id(), info.bean.getMem_id());
        assertEquals("401", wrong.failCode);
        assertEquals(1, users.size());
        assertEquals("1000184", users.get(0).getGuid());
        assertEquals("agent-token", users.get(0).getToken());
    }
}
