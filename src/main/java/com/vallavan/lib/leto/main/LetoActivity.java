/*
 * Drives a game launch through callbacks. onCreate reads the AppConfig extra, wires the views and
 * managers, then starts two asynchronous checks, the game's details and the channel's black list,
 * whose callbacks lead to startGame or continueLaunch. startGame runs at most once: a worker
 * thread installs the runtime files and checks the start page, then posts the result to
 * UnzipResultCallback on the main thread. Service events are dropped until loadPage creates the
 * ServiceBridge. onDestroy clears every pending post, so no task outlives the screen.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.dialog.ConfirmDialog;
import com.pelnefen.game.base.event.GentleCloseEvent;
import com.pelnefen.game.base.interact.GetGameInfoInteract;
import com.pelnefen.game.base.statistic.ReportTaskManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.IOUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.StorageUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.ApiRegistry;
import com.vallavan.lib.leto.api.PermissionRequest;
import com.vallavan.lib.leto.api.ResultCallback;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerInterceptor;
import com.vallavan.lib.leto.network.NetworkMonitor;
import com.vallavan.lib.leto.page.Page;
import com.vallavan.lib.leto.page.PageHost;
import com.vallavan.lib.leto.page.ServiceBridge;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.WhiteListUtil;
import com.vallavan.lib.leto.widget.GameExitDialog;
import com.vallavan.lib.leto.widget.LoadingView;
import com.vallavan.lib.minigame.data.GameInfoStore;
import com.vallavan.lib.minigame.view.LadderResultView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game screen. It checks the channel against the black list, refreshes the game's details,
 * makes sure the game runtime and the game's package are on hand, then shows the game's start page
 * and answers its bridge calls. Its capsule has an action button (asks to exit) and a close
 * button (collect coins, report the played time, close); back asks through the exit dialog. A
 * ladder game (one with a ticket) shows its match result in place of closing; the result's close
 * closes it.
 */
public class LetoActivity extends Activity implements ILetoContainer, PageHost, LadderResultView.GameContainer {
    static final String TAG = "LetoActivity";
    /** A game whose page has not loaded this long after it started loading is given up. */
    static final long LOAD_TIMEOUT_MS = 30000;
    /**
     * The request code of the single pending permission request; permission results with any other
     * code are ignored.
     */
    static final int REQUEST_PERMISSION = 1;
    /** The start page of a game package when the launch names no path. */
    static final String DEFAULT_START_PAGE = "index.html";
    /** The runtime's placeholder files in the app's assets. */
    static final String FRAMEWORK_ASSETS = "leto_framework";

    /** Told when the game has loaded, by the ad shown while it loads. */
    interface LoadingAd {
        void onGameLoaded();
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Events waiting for the next resume, sent in insertion order; one data string is kept per
     * event name.
     */
    final Map<String, String> pendingEvents = new LinkedHashMap<>();
    AppConfig appConfig;
    GameModel gameModel;
    String startPage;
    int scene;
    String clientKey;
    int packageType;
    int compact;
    int mode;

    ImageView iconView;
    TextView nameView;
    View splashView;
    LoadingView loadingView;
    LoadingAd adView;
    ViewGroup pageContainer;
    ViewGroup adContainer;
    View noticeView;

    Page page;
    ServiceBridge serviceBridge;
    ApiRegistry registry;
    ReportTaskManager reportManager;
    PlayTimeManager playTimeManager;
    NetworkMonitor networkMonitor;
    AudioFocusHandler audioFocusHandler;
    PermissionRequest permissionRequest;
    /**
     * A single instance, so removeCallbacks can cancel the exact timeout that was scheduled.
     */
    final Runnable timeoutTask = new GameTimeoutTask(this);

    boolean paused;
    /**
     * Starts true and turns false only when continueLaunch sees that the channel is on the list.
     */
    boolean allowed = true;
    boolean inBlackList;
    /**
     * Guards startGame so that repeated callers launch the game only once.
     */
    boolean started;
    boolean gameLoaded;
    long loadStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadStartTime = System.currentTimeMillis();
        // The extra is required: without it this returns null and the next line throws.
        appConfig = getIntent().getParcelableExtra("app_config");
        scene = appConfig.getScene();
        clientKey = appConfig.getClientKey();
        packageType = appConfig.getPackageType();
        compact = appConfig.getCompact();
        // An empty path starts the game at index.html.
        startPage = TextUtils.isEmpty(appConfig.getAppPath()) ? DEFAULT_START_PAGE : appConfig.getAppPath();

        // Layout and view ids are resolved by name at run time through MResource.
        setContentView(MResource.getIdByName(this, "R.layout.leto_main_activity"));
        pageContainer = (ViewGroup) findViewById(MResource.getIdByName(this, "R.id.webview_layout"));
        adContainer = (ViewGroup) findViewById(MResource.getIdByName(this, "R.id.ad_container"));
        splashView = findViewById(MResource.getIdByName(this, "R.id.iv_splash"));
        loadingView = (LoadingView) findViewById(MResource.getIdByName(this, "R.id.loading_panel"));
        iconView = (ImageView) findViewById(MResource.getIdByName(this, "R.id.iv_game_icon"));
        nameView = (TextView) findViewById(MResource.getIdByName(this, "R.id.tv_game_name"));
        noticeView = findViewById(MResource.getIdByName(this, "R.id.tv_msg"));
        nameView.setText(appConfig.getGameName());
        // The capsule's two buttons: rl_more goes to the guarded action and rl_close to the coin
        // flow.
        findViewById(MResource.getIdByName(this, "R.id.rl_more")).setOnClickListener(new GuardedActionClickListener(this));
        findViewById(MResource.getIdByName(this, "R.id.rl_close")).setOnClickListener(new CoinClickListener(this));

        AdManager.init(getApplicationContext());
        registry = new ApiRegistry(this, this, appConfig);
        reportManager = new ReportTaskManager();
        playTimeManager = new PlayTimeManager(this);
        networkMonitor = new NetworkMonitor(new NetworkStatusListener(this));
        // Registered here and unregistered in onDestroy.
        networkMonitor.register(this);
        audioFocusHandler = new AudioFocusHandler(this);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(audioFocusHandler,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Registration lets onGentleClose receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Both requests below are asynchronous, and either answer may arrive first.
        GetGameInfoInteract.getGameInfo(this, appConfig.getAppId(), new GameInfoCallback(this, null));
        WhiteListUtil.checkChannel(this, BaseAppUtil.getChannelID(this), new LaunchBlackListCallback(this));
    }

    // ---- launch ----

    /** After the black-list check failed: the game runs unless it was found on the list. */
    void continueLaunch() {
        // If inBlackList is false, allowed becomes true and the game starts; if it is true,
        // allowed becomes false and refreshLayout shows the notice instead.
        allowed = !inBlackList;
        if (allowed) {
            startGame();
        }
        refreshLayout();
    }

    /** Makes sure the runtime and the game's start page are on hand, then loads the page. */
    void startGame() {
        // Both continueLaunch and launchStandaloneGame may call this method; the flag makes sure
        // the game starts only once.
        if (started) {
            return;
        }
        started = true;
        // The worker thread holds only the application context, not the activity.
        final Context context = getApplicationContext();
        final Leto.UnzipListener listener = new UnzipResultCallback(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                installFramework(context);
                // The start page's presence is taken as the sign that the package is unpacked.
                final boolean unpacked = new File(appConfig.getMiniAppSourcePath(context), startPage).exists();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A screen that is finishing drops the result, so no page is loaded into
                        // it.
                        if (!isFinishing()) {
                            listener.onUnzipResult(unpacked);
                        }
                    }
                });
            }
        }).start();
    }

    /** Copies the runtime's files from the assets where they are not yet. */
    static void installFramework(Context context) {
        // The whole copy is skipped once StorageUtil reports the runtime present.
        if (StorageUtil.isFrameworkExists(context)) {
            return;
        }
        AssetManager assets = context.getAssets();
        File dir = StorageUtil.getFrameworkDir(context);
        dir.mkdirs();
        try {
            // An IOException on any file stops the rest of the copy and is logged; files already
            // copied stay in place.
            for (String name : assets.list(FRAMEWORK_ASSETS)) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assets.open(FRAMEWORK_ASSETS + "/" + name);
                    out = new FileOutputStream(new File(dir, name));
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Both streams are closed even when the copy throws.
                    IOUtil.closeAll(in, out);
                }
            }
        } catch (IOException e) {
            LetoTrace.e(TAG, "framework install failed: " + e.getMessage());
        }
    }

    /** Shows the game's page (a path in its package) and starts counting the played time. */
    void loadPage(String startPage) {
        page = new Page(this, appConfig, this, 1, startPage);
        // Pushing the page lets the AppConfig's PageManager track it as open.
        appConfig.getPageManager().pushPage(page);
        pageContainer.addView(page.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        serviceBridge = new ServiceBridge(page);
        // The page is loaded from a file URI inside the unpacked package, for example the source
        // directory plus "index.html".
        page.load(Uri.fromFile(new File(appConfig.getMiniAppSourcePath(this), startPage)).toString(), null);
        // Play time starts counting only once a page is loading.
        playTimeManager.resume();
    }

    /** Shows the notice in place of the game when the channel may not run it. */
    void refreshLayout() {
        // When the game is not allowed, the notice replaces it and the loading panel is dismissed.
        noticeView.setVisibility(allowed ? View.GONE : View.VISIBLE);
        if (!allowed) {
            loadingView.dismiss();
        }
    }

    /** Fresh details of the game: its ads and reward settings and its name. */
    void applyGameModel(GameModel model) {
        // The fresh details override the ad and reward values set from the launch model; the name
        // is replaced only when the new one is non-empty.
        appConfig.setAdEnabled(model.is_open_ad == 1);
        appConfig.setHighrewardcoin(model.getHighrewardcoin());
        if (!TextUtils.isEmpty(model.getName())) {
            nameView.setText(model.getName());
        }
    }

    /** A game launched on its own starts once its details are in. */
    void launchStandaloneGame() {
        if (allowed) {
            startGame();
        }
    }

    // ---- loading ----

    /** The page started loading: it must finish within LOAD_TIMEOUT_MS. */
    public void showLoading() {
        // Removing first restarts the window instead of stacking timers: loads starting at 0s and
        // at 10s time out at 40s, not at 30s.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, LOAD_TIMEOUT_MS);
    }

    /** The page finished loading: the loading panel and the splash go. */
    public void hideLoading() {
        gameLoaded = true;
        handler.removeCallbacks(timeoutTask);
        // Both tasks are posted to the same looper, so the load-time check runs before the loading
        // view hides.
        handler.post(new LoadTimeChecker(this));
        handler.post(new HideLoadingTask(this));
    }

    /** The game's runtime is ready for events: it hears it was shown, with its launch. */
    void onServiceReady() {
        // Sent to webview id 0 with the launch info as JSON text; it is dropped if the bridge does
        // not exist yet.
        notifyServiceSubscribeHandler("onAppShow", appConfig.getLaunchInfo().toString(), 0);
    }

    void onAdClosed() {
        handler.post(new HideLoadingTask(this));
    }

    // ---- leaving ----

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; the exit dialog's callback decides what
        // happens.
        new GameExitDialog(this, new BackExitCallback(this)).show();
    }

    /** The action button: asks whether to exit. */
    void onActionClicked() {
        // Both buttons dismiss the dialog before telling the listener.
        final ExitDialogListener listener = new ExitDialogListener(this);
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(MResource.getIdByName(this, "R.string.leto_exit_game_message")));
        dialog.setCancelText(getString(MResource.getIdByName(this, "R.string.leto_exit_cancel")));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        dialog.show();
    }

    void confirmExit() {
        exitGame();
    }

    /** Reports the played time, then closes the game. */
    void exitGame() {
        // The current played time is handed over synchronously; GamePlayedDurationCallback takes
        // it from there.
        new GamePlayedDurationCallback(this).onPlayedDuration(playTimeManager.getPlayedDuration());
    }

    void closeGame() {
        // With a ticket above 0, a result view is laid over the whole screen and the activity
        // stays open; only a game without a ticket finishes here.
        if (GameInfoStore.getTicket(appConfig.getAppId()) > 0) {
            addContentView(new LadderResultView(this, this, appConfig.getAppId()),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            finish();
        }
    }

    @Subscribe
    public void onGentleClose(GentleCloseEvent event) {
        // Only a close event for this game's id finishes the screen; events for other games are
        // ignored.
        if (appConfig.getAppId().equals(event.getAppId())) {
            finish();
        }
    }

    // ---- the container ----

    @Override
    public String getRunningGameId() {
        return appConfig.getAppId();
    }

    @Override
    public Context getLetoContext() {
        return this;
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public ILetoContainer getLetoContainer() {
        return this;
    }

    @Override
    public ReportTaskManager getReportManager() {
        return reportManager;
    }

    @Override
    public void invoke(String api, String params, ResultCallback callback) {
        registry.invoke(api, params, callback);
    }

    /** A service event for the game, unless the host's interceptor takes it. */
    @Override
    public void notifyServiceSubscribeHandler(String event, String data, int webviewId) {
        // The event is dropped when the interceptor takes it or when no page has been loaded yet.
        if (!intercepted(event, null) && serviceBridge != null) {
            serviceBridge.notifyEvent(event, data, webviewId);
        }
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String data, ValueCallback<String> callback) {
        if (!intercepted(event, callback) && serviceBridge != null) {
            serviceBridge.notifyEvent(event, data, 0, callback);
        }
    }

    private boolean intercepted(String event, ValueCallback<String> callback) {
        ILetoContainerInterceptor interceptor = Leto.getInstance().getLetoContainerInterceptor();
        // An interceptor that returns true consumes the event, and the bridge never sees it.
        return interceptor != null && interceptor.interceptServiceEvent(event, appConfig.getAppId(), appConfig.getPackageType(), callback);
    }

    @Override
    public void onPermissionRequested(String[] permissions, PermissionRequest request) {
        // Only one request is remembered; a second one before the result arrives replaces the
        // first.
        permissionRequest = request;
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
    }

    /** Granted: the waiting call runs again; refused: it fails. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest request = permissionRequest;
        // Results that are not ours, or that arrive with nothing pending, are ignored and leave
        // the pending request untouched.
        if (requestCode != REQUEST_PERMISSION || request == null) {
            return;
        }
        permissionRequest = null;
        // An empty result array counts as refused, and every permission must be granted: [GRANTED,
        // DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // On grant, the same API call is replayed through the registry with its original
            // params and callback.
            registry.invoke(request.event, request.params, request.callback);
        } else {
            // On refusal, the call is answered with status 1 and no data.
            request.callback.onResult(AbsModule.packageResultData(request.event, 1, null));
        }
    }

    @Override
    public void killContainer() {
        // Follows the same path as confirming exit.
        exitGame();
    }

    // ---- lifecycle ----

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (serviceBridge != null) {
            // Pending events are sent only once a bridge exists; otherwise they wait for a later
            // resume.
            for (Map.Entry<String, String> event : pendingEvents.entrySet()) {
                serviceBridge.notifyEvent(event.getKey(), event.getValue(), 0);
            }
            pendingEvents.clear();
            // Play time resumes only when a page has been loaded.
            playTimeManager.resume();
        }
        registry.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        playTimeManager.pause();
        registry.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        registry.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Removes the load timeout and every posted task, so none of them runs against a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkMonitor);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusHandler);
        registry.onDestroy();
        // The page is null when the game never got as far as loading.
        if (page != null) {
            page.destroy();
        }
        super.onDestroy();
    }
}
