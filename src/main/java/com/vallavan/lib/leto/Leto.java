/*
 * Holds the host app's hooks for the game SDK in one process-wide instance, made on the first
 * getInstance(). The hooks are plain fields that stay null until the host sets them, so callers
 * check for null. setThirdpartyMintage also flips MGCSharedModel.thirdpartyCoin, and GameLauncher
 * records through setLastLaunchIsRootApp whether each launch was a standalone game.
 * startGameCenter opens the host's own game-center screen.
 */
package com.vallavan.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelnefen.game.base.listener.ILoginListener;
import com.vallavan.lib.leto.interfaces.ILetoContainerInterceptor;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;

/**
 * The game SDK's entry: the host app's hooks (played durations, ad rewards, its own login, the
 * service-event interceptor) and what the last launch was.
 */
public class Leto {
    private static final String VERSION = "3.6.0";

    /** The game center's screen, which the host app provides for this action. */
    public static final String ACTION_GAME_CENTER = "com.vallavan.lib.leto.GAME_CENTER";

    /** Told whether a game package was unpacked. */
    public interface UnzipListener {
        void onUnzipResult(boolean success);
    }

    /** The host hears how long a game was played (milliseconds). */
    public interface LetoPlayedDurationListener {
        void getPlayedDurations(String appId, long duration);
    }

    /** The host hears when a game's rewarded video was watched or clicked. */
    public interface LetoAdRewardListener {
        void onVideoAdComplete(String platform, String appId);

        void onVideoAdClick(String platform, String appId);
    }

    /** The host's own login, shown instead of the SDK's. */
    public interface LoginCallBack {
        void showLogin(Context context, ILoginListener listener);
    }

    private static Leto instance;

    private LetoPlayedDurationListener playedDurationListener;
    private LetoAdRewardListener adRewardListener;
    /**
     * Used by showCustomLogin; null means there is no host login to show.
     */
    private LoginCallBack loginCallBack;
    private ILetoContainerInterceptor containerInterceptor;
    private boolean lastLaunchIsRootApp;
    private IMintage thirdpartyMintage;

    public static synchronized Leto getInstance() {
        // Synchronized on the class, so two threads calling for the first time cannot make two
        // instances.
        if (instance == null) {
            instance = new Leto();
        }
        return instance;
    }

    public static String getVersion() {
        return VERSION;
    }

    public LetoPlayedDurationListener getLetoPlayedDurationListener() {
        return playedDurationListener;
    }

    public void setLetoPlayedDurationListener(LetoPlayedDurationListener listener) {
        playedDurationListener = listener;
    }

    public LetoAdRewardListener getLetoAdRewardListener() {
        return adRewardListener;
    }

    public void setLetoAdRewardListener(LetoAdRewardListener listener) {
        adRewardListener = listener;
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack callBack) {
        loginCallBack = callBack;
    }

    public void showCustomLogin(Context context, ILoginListener listener) {
        // With no callback set the call does nothing, and the listener never hears back.
        if (loginCallBack != null) {
            loginCallBack.showLogin(context, listener);
        }
    }

    public ILetoContainerInterceptor getLetoContainerInterceptor() {
        return containerInterceptor;
    }

    public void setLetoContainerInterceptor(ILetoContainerInterceptor interceptor) {
        containerInterceptor = interceptor;
    }

    /** The host app's own coins, used while MGCSharedModel.thirdpartyCoin is on. */
    public IMintage getThirdpartyMintage() {
        return thirdpartyMintage;
    }

    public void setThirdpartyMintage(IMintage mintage) {
        thirdpartyMintage = mintage;
        // Keeps the flag in step with the hook: passing null switches the host's coins off again.
        MGCSharedModel.thirdpartyCoin = mintage != null;
    }

    /** Whether the last game was launched as a task of its own (not from a screen of the app). */
    public boolean lastLaunchIsRootApp() {
        return lastLaunchIsRootApp;
    }

    /**
     * GameLauncher sets this from AppConfig.isStandaloneGame() on each mini-game launch, before
     * the screen opens.
     */
    void setLastLaunchIsRootApp(boolean rootApp) {
        lastLaunchIsRootApp = rootApp;
    }

    /**
     * Opens the game center (more games) with the game's orientation, id and path. Throws
     * ActivityNotFoundException when the host app has no screen for ACTION_GAME_CENTER.
     */
    public void startGameCenter(Context context, String orientation, String appId, String appPath) {
        Intent intent = new Intent(ACTION_GAME_CENTER);
        // Limits the intent to the host app's own package, so another app's screen for the same
        // action is never picked.
        intent.setPackage(context.getPackageName());
        intent.putExtra("orientation", orientation);
        intent.putExtra("app_id", appId);
        intent.putExtra("app_path", appPath);
        if (!(context instanceof Activity)) {
            // Needed when the context is not an Activity, as when it is passed from GameLauncher.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
