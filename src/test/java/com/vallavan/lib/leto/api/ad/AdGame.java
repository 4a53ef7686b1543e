/*
 * Builds the shared set-up for the ad tests. The constructor clears the ad SDK's static state,
 * sets the app's MGC_APPID meta-data to the given channel, signs in account 1000184 and hooks
 * reward and service-event listeners on the Leto singleton. A test then calls open() to launch
 * game 1001, uses call() to invoke APIs as the game's script would, and must call close() so that
 * the statics and listeners do not leak into the next test. settleUntil and open poll with short
 * sleeps because some work runs on threads that settle alone does not finish.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.webkit.ValueCallback;

import com.mironex.goodearnmajor.AppHost;
import com.mironex.goodearnmajor.R;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.db.AdControl;
import com.pelnefen.game.base.db.LoginControl;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.GameLauncher;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.MgcAccountManager;
import com.vallavan.lib.leto.api.ResultCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainerInterceptor;
import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.SdkRoutes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test driver: a signed-in player's game (1001) on the game screen, calling the ad APIs as its
 * script does; the host app's interceptor takes the service events the game would hear (and
 * answers those that wait for the game's reply).
 */
class AdGame {
    final AppHost host = new AppHost();
    final Application app = RuntimeEnvironment.getApplication();
    /** The service events sent to the game, in order. */
    final List<String> events = new ArrayList<>();
    /** What the host app heard of rewarded videos: "complete <platform>" or "click <platform>". */
    final List<String> rewards = new ArrayList<>();
    /**
     * Set by open(). call() uses it, so call() needs open() to have run first.
     */
    LetoActivity activity;

    /** A new process (no ad manager or ad store yet), the player signed in, the app on channel. */
    AdGame(String channel) throws Exception {
        // Cleared before anything else so that an ad manager or ad store left by an earlier test
        // is not reused.
        forgetAdSdk();
        // Edits the shadow package info so that the app's MGC_APPID meta-data reads as the given
        // channel.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData.putString("MGC_APPID", channel);
        MgcAccountManager.syncAccount(app, "1000184", "", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean bean) {
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
        host.settle();
        LoginControl.setSkipAdNum(0);
        SdkRoutes.city = "上海市";
        Leto.getInstance().setLetoAdRewardListener(new Leto.LetoAdRewardListener() {
            @Override
            public void onVideoAdComplete(String platform, String appId) {
                rewards.add("complete " + platform + " " + appId);
            }

            @Override
            public void onVideoAdClick(String platform, String appId) {
                rewards.add("click " + platform + " " + appId);
            }
        });
        // Every service event name is recorded. An event that waits for the game's reply gets null
        // at once, so the SDK is never left waiting, and every event returns true.
        Leto.getInstance().setLetoContainerInterceptor(new ILetoContainerInterceptor() {
            @Override
            public boolean interceptServiceEvent(String eventName, String appId, int versionType, ValueCallback<String> callback) {
                events.add(eventName);
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
                return true;
            }
        });
    }

    /** The ad SDK's state of this process goes (its manager and its open store). */
    static void forgetAdSdk() throws Exception {
        // The singleton is nulled, and the private static mAdSharePreference is reset through
        // reflection; the null target in set is allowed because the field is static.
        AdManager.instance = null;
        Field store = AdControl.class.getDeclaredField("mAdSharePreference");
        store.setAccessible(true);
        store.set(null, null);
    }

    void close() throws Exception {
        forgetAdSdk();
        // Leto.getInstance() returns a shared object, so the listeners are removed here or they
        // would outlive the test.
        Leto.getInstance().setLetoContainerInterceptor(null);
        Leto.getInstance().setLetoAdRewardListener(null);
    }

    /** Launches the game as the app does (its package is fetched and unpacked first). */
    LetoActivity open() throws InterruptedException {
        GameLauncher.launchGame(app, "", "1001", null, LetoScene.GAME, "ckey-1", null);
        // Polls for up to 20 seconds: settle, then sleep 50 ms, until the current activity is a
        // LetoActivity whose webview view exists.
        long end = System.currentTimeMillis() + 20000;
        host.settle();
        while (!(host.current() instanceof LetoActivity && ((LetoActivity) host.current()).findViewById(R.id.webview) != null)
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            host.settle();
        }
        activity = (LetoActivity) host.current();
        return activity;
    }

    /** Settles until the condition holds (work on threads the host doesn't watch, such as Glide's). */
    void settleUntil(BooleanSupplier condition) throws InterruptedException {
        // The same polling pattern as open(), with a 10-second limit. After the limit, the loop
        // ends whether or not the condition holds.
        long end = System.currentTimeMillis() + 10000;
        host.settle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            host.settle();
        }
    }

    /** Calls an API as the game's script does and returns its answer. */
    JSONObject call(String api) throws Exception {
        final List<String> answers = new ArrayList<>();
        // Passes empty JSON parameters and callback id "1". Only the first answer is parsed, and
        // null is returned if no answer arrived by the settle.
        activity.invoke(api, "{}", new ResultCallback(api, "1") {
            @Override
            public void onResult(String result) {
                answers.add(result);
            }
        });
        host.settle();
        return answers.isEmpty() ? null : new JSONObject(answers.get(0));
    }
}
