/*
 * Exercises calls that depend on the signed-in user, plus the lock-screen game list and the device
 * report, against a StubServer started for each test. SdkConstant.userToken is cleared first, so
 * every test starts signed out, and several tests call once before signIn() and once after it.
 * Listener outcomes are appended to events as strings, and the tests read them by index or by
 * content.
 */
package com.pelnefen.game.base.interact;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.mironex.goodearnmajor.AppHost;
import com.pelnefen.game.base.bean.LockScreenGameResultBean;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.bean.MgcPropertyResultBean;
import com.pelnefen.game.base.http.SdkConstant;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.vallavan.lib.leto.MgcAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.SdkRoutes;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The signed-in user's calls: login code, token check, property; and the lock-screen games and device report. */
@RunWith(RobolectricTestRunner.class)
public class UserCallsTest {
    private StubServer server;
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Tests that expect a not-signed-in failure on their first call rely on this reset,
        // because the token is static and would otherwise carry over from an earlier test.
        SdkConstant.userToken = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Syncs account 1000184 through MgcAccountManager, settles, and returns the bean the listener
     * captured. It returns null if the sync failed, because onFail records nothing.
     */
    private LoginResultBean signIn() {
        // The one-element array lets the anonymous listener store a result that this method can
        // return.
        final LoginResultBean[] result = new LoginResultBean[1];
        MgcAccountManager.syncAccount(app, "1000184", "", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                result[0] = loginResultBean;
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
        host.settle();
        return result[0];
    }

    /**
     * Shared by both calls in the login-code test, so the first event is the signed-out answer and
     * the second is the signed-in one.
     */
    private final LoginCodeInteract.LoginCodeListener codeListener = new LoginCodeInteract.LoginCodeListener() {
        @Override
        public void onSuccess(String code) {
            events.add("code " + code);
        }

        @Override
        public void onFail(String errMsg) {
            events.add("fail " + errMsg);
        }
    };

    @Test
    public void aMiniGameGetsALoginCodeForTheSignedInUserOnly() {
        LoginCodeInteract.requestLoginCode(app, "1001", codeListener);
        host.settle();
        // Before sign-in the request fails with the not-signed-in message and no code.
        assertEquals("fail 未登录", events.get(0));

        LoginResultBean user = signIn();
        LoginCodeInteract.requestLoginCode(app, "1001", codeListener);
        host.settle();
        // Only the prefix is compared: "code 1001-", then the member id, then "-". Whatever
        // follows varies, and events.get(1) doubles as the assertion message.
        assertTrue(events.get(1), events.get(1).startsWith("code 1001-" + user.getMem_id() + "-"));
    }

    @Test
    public void verifyUserShowsAFixedDialogAndAnswersForAGoodToken() {
        final LoginResultBean user = signIn();
        Activity activity = Robolectric.setupActivity(Activity.class);
        UserVerify.VerifyCallback callback = new UserVerify.VerifyCallback() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                events.add("ok " + loginResultBean.getMobile());
            }

            @Override
            public void onFailure() {
                events.add("failure");
            }
        };
        UserVerify.verifyUser(activity, user.getUser_token(), callback);
        // The dialog is taken right after verifyUser because it is already showing, and after
        // settle it is checked to be closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        host.settle();
        assertFalse(dialog.isShowing());
        assertEquals("ok mgc_200001", events.get(0));

        // A token the server does not know gives onFailure and a toast; the dialog from the first
        // call is not checked again.
        UserVerify.verifyUser(activity, "stale-token", callback);
        host.settle();
        assertEquals("failure", events.get(1));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void propertyIsAskedOnlyWhenSignedIn() {
        MgcPropertyApi.MgcPropertyListener listener = new MgcPropertyApi.MgcPropertyListener() {
            @Override
            public void onSuccess(MgcPropertyResultBean resultBean) {
                events.add("coins " + resultBean.getTtProperty());
            }

            @Override
            public void onFail(String errno, String errmsg) {
                events.add(errno + " " + errmsg);
            }
        };
        new MgcPropertyApi().requestMgcProperty(app, "mgc_200001", listener);
        // Checked before any settle: without a signed-in user the failure -1 is reported
        // synchronously.
        assertEquals("-1 未登录", events.get(0));

        signIn();
        // Setting coins on the server's first user after sign-in makes the expected property 350.
        SdkRoutes.users.get(0).coins = 350;
        new MgcPropertyApi().requestMgcProperty(app, "mgc_200001", listener);
        // An unknown member id comes back as errno 404 with the server's message.
        new MgcPropertyApi().requestMgcProperty(app, "mgc_404", listener);
        host.settle();
        // contains is used instead of an index because the order of the two answers is not relied
        // on.
        assertTrue(events.contains("coins 350"));
        assertTrue(events.contains("404 用户不存在"));
    }

    @Test
    public void lockScreenGamesComeForAnAppAndAFailureIsDropped() {
        final List<List<LockScreenGameResultBean>> lists = new ArrayList<>();
        LockScreenGameInteract.LockScreenListener listener = new LockScreenGameInteract.LockScreenListener() {
            @Override
            public void onSuccess(List<LockScreenGameResultBean> games) {
                lists.add(games);
            }
        };
        LockScreenGameInteract.getLockScreenGame(app, "100001", listener);
        // The listener has only onSuccess, so the call with an empty app id adds nothing. A single
        // list of three games is therefore expected.
        LockScreenGameInteract.getLockScreenGame(app, "", listener);
        host.settle();

        assertEquals(1, lists.size());
        assertEquals(3, lists.get(0).size());
        assertEquals("消消乐", lists.get(0).get(0).getName());
    }

    @Test
    public void aDeviceReportCarriesItsTypeAndTheDevice() {
        signIn();
        DeviceReportInteract.reportDevice(3);
        host.settle();

        assertEquals(1, SdkRoutes.deviceReports.size());
        String report = SdkRoutes.deviceReports.get(0);
        // The report is kept as a JSON body, so the type appears as "type":3 beside a deviceinfo
        // key.
        assertTrue(report, report.contains("\"type\":3"));
        assertTrue(report, report.contains("\"deviceinfo\":"));
    }
}
