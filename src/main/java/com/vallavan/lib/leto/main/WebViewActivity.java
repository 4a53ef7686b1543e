/*
 * Hosts one game's H5 page in a WebView and bridges its script to the SDK. onCreate reads the
 * launch config and extras, wires the views and the JsInterface, then starts the game-info request
 * and the channel check together; the URL loads only through onChannelAllowed. Every bridge call
 * hops to the main thread and starts an SDK request or task. Answers go back into the page as
 * javascript: URLs from the static handle methods and the callback classes. playedTracker is
 * paused and resumed with the activity, so exitGame reports only foreground time.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpParamsBuild;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.interact.GetGameInfoInteract;
import com.pelnefen.game.base.interact.LoginCodeInteract;
import com.pelnefen.game.base.interact.UserInfoSync;
import com.pelnefen.game.base.interact.UserVerify;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.utils.WhiteListUtil;
import com.vallavan.lib.leto.widget.ActionPanel;
import com.vallavan.lib.leto.widget.ExitGameDialog;
import com.vallavan.lib.leto.widget.NoticeDialog;

/**
 * The game box's H5 page about one game (Intent extras "app_config", "url", "title", "subtitle",
 * "need_refresh", "exit_log"). The page loads once the channel passed the black list; the game's
 * details fill the header. The page's script calls in through the "LetoGameBox" JavaScript
 * interface (favourites, recent games, login code, user checks, pay results) and hears back through
 * its own notify functions. Back goes back in the page, then asks through ExitGameDialog; leaving
 * reports the time spent here.
 */
public class WebViewActivity extends Activity {
    /**
     * Also read by the verification callbacks, which log through their host's activity.TAG.
     */
    static final String TAG = "WebViewActivity";
    /** The name the page's script calls this screen by. */
    static final String JS_INTERFACE = "LetoGameBox";
    /** How many more times an unpaid order is asked about before the page hears its last state. */
    static final int PAY_QUERY_TRIES = 3;

    /** Told when the game's details have been fetched. */
    interface DetailListener {
        void onDetailLoaded(GameModel detailInfo);
    }

    WebView webView;
    TextView titleView;
    TextView versionView;
    TextView versionText;
    TextView subtitleView;
    TextView labelView;
    TextView noticeView;
    View subtitleLayout;
    ImageView iconView;

    String url;
    String title;
    String subtitle;
    String iconUrl;
    String apkUrl;
    String apkPackageName;
    String gameId;
    String appId;
    String srcAppId;
    String eventData;

    Dialog loginDialog;
    int moreFlag;
    int collectFlag;
    AppConfig gameConfig;
    /**
     * Stays null until something sets it; while null, onBackPressed closes the page without
     * offering ExitGameDialog.
     */
    GameModel gameModel;
    /**
     * Decides which of webView and noticeView onBlackListChecked shows; it is false until set, so
     * checking earlier hides the page.
     */
    boolean channelAllowed;
    boolean needRefresh;
    boolean exitLogEnabled;
    DetailListener detailListener;
    GameModel detailInfo;
    /**
     * Created in onCreate, before onResume first runs, which calls it without a null check.
     */
    PlayTimeManager playedTracker;
    long playedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is dereferenced at once, so an Intent without a parcelable "app_config" makes
        // onCreate throw a NullPointerException.
        gameConfig = getIntent().getParcelableExtra("app_config");
        appId = gameConfig.getAppId();
        // gameId starts out as the config's own app id.
        gameId = appId;
        srcAppId = gameConfig.getSrcAppId();
        iconUrl = gameConfig.getIconUrl();
        apkUrl = gameConfig.getApkUrl();
        apkPackageName = gameConfig.getPackageName();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        subtitle = getIntent().getStringExtra("subtitle");
        // Missing extras fall back to false for need_refresh and to true for exit_log.
        needRefresh = getIntent().getBooleanExtra("need_refresh", false);
        exitLogEnabled = getIntent().getBooleanExtra("exit_log", true);

        // The layout and every id are looked up by name at run time through MResource, so the
        // layout must contain each id below; a missing one comes back null and fails at first use,
        // such as titleView.setText.
        setContentView(MResource.getIdByName(this, "R.layout.leto_game_center_h5_activity"));
        webView = (WebView) findViewById(MResource.getIdByName(this, "R.id.webview"));
        titleView = (TextView) findViewById(MResource.getIdByName(this, "R.id.tv_title"));
        versionView = (TextView) findViewById(MResource.getIdByName(this, "R.id.tv_game_version"));
        versionText = (TextView) findViewById(MResource.getIdByName(this, "R.id.tv_leto_version"));
        labelView = (TextView) findViewById(MResource.getIdByName(this, "R.id.tv_leto_label"));
        subtitleLayout = findViewById(MResource.getIdByName(this, "R.id.ll_leto_service"));
        subtitleView = (TextView) findViewById(MResource.getIdByName(this, "R.id.tv_leto_service"));
        iconView = (ImageView) findViewById(MResource.getIdByName(this, "R.id.iv_game_icon"));
        noticeView = (TextView) findViewById(MResource.getIdByName(this, "R.id.tv_msg"));
        titleView.setText(title);
        // The on-screen back arrow runs the same path as the hardware back key.
        findViewById(MResource.getIdByName(this, "R.id.iv_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(MResource.getIdByName(this, "R.id.rl_more")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel gets the game's name, the localized play label and an
                // EventPostListener bound to this activity.
                new ActionPanel(WebViewActivity.this, gameConfig.getGameName(),
                        getString(MResource.getIdByName(WebViewActivity.this, "R.string.leto_gamebox_play")),
                        new EventPostListener(WebViewActivity.this)).show();
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page's script and the LetoGameBox bridge; DOM storage lets
        // the page keep localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new TitleChromeClient(this));
        // WebView exposes injected objects only to pages loaded after the call, and no URL has
        // loaded yet, so the first page already sees LetoGameBox.
        webView.addJavascriptInterface(new JsInterface(), JS_INTERFACE);

        playedTracker = new PlayTimeManager(this);
        playedTracker.setAppConfig(gameConfig);
        playedTime = System.currentTimeMillis();

        // The details request and the channel check run side by side; their answers may come in
        // either order, and neither waits for the other here.
        GetGameInfoInteract.getGameInfo(this, appId, new GameDetailListener(this, null));
        WhiteListUtil.checkChannel(this, BaseAppUtil.getChannelID(this), new BlackListCallback(this));
    }

    // ---- the black list and the game's details ----

    void onChannelAllowed() {
        // The only place url is loaded, so a channel that never passes the check never loads the
        // page.
        webView.loadUrl(url);
    }

    /** A channel that may not show the page gets the notice in its place. */
    void onBlackListChecked() {
        // Both views switch together, so exactly one of page and notice is visible; channelAllowed
        // must already hold the check's outcome.
        webView.setVisibility(channelAllowed ? View.VISIBLE : View.GONE);
        noticeView.setVisibility(channelAllowed ? View.GONE : View.VISIBLE);
    }

    void refreshPage() {
        // Reloads whatever page the WebView now holds, not url, so navigation the user made inside
        // the page is kept.
        webView.reload();
    }

    void updateGameInfo(GameModel game) {
        // Posted to the main thread so it can be called from a network callback;
        // ApplyGameModelTask does the view work there.
        runOnUiThread(new ApplyGameModelTask(this, game));
    }

    // ---- answers to the page ----

    static void handleLoginResult(WebViewActivity activity, LoginResultBean loginResultBean) {
        // Script runs in the page by loading a javascript: URL; for member id 123 this loads
        // javascript:checkUserNotify('123'). Being static, it can be reached by any callback that
        // holds the activity.
        if (activity.webView != null) {
            activity.webView.loadUrl("javascript:checkUserNotify('" + loginResultBean.getMem_id() + "')");
        }
    }

    static void handleVerifyResult(WebViewActivity activity, LoginResultBean loginResultBean) {
        if (activity.webView != null) {
            // The whole LoginResultBean is serialized with Gson and passed as one quoted string,
            // so verificationUserNotify must parse the JSON itself; both verification paths end
            // here.
            activity.webView.loadUrl("javascript:verificationUserNotify('" + new Gson().toJson(loginResultBean) + "')");
        }
    }

    /** Asks the server about a paid order; PayOrderQueryCallback asks again while tries remain. */
    void queryOrder(String orderId, String cpOrderId, float amount, int tryNum) {
        // The body holds order_id, cp_order_id and amount; the float amount goes into the JSON as
        // a number.
        JsonObject request = new JsonObject();
        request.addProperty("order_id", orderId);
        request.addProperty("cp_order_id", cpOrderId);
        request.addProperty("amount", amount);
        HttpParamsBuild params = new HttpParamsBuild(request.toString());
        // The callback keeps tryNum and the three order values so it can issue the same query
        // again; a poll from the page starts at PAY_QUERY_TRIES.
        PayOrderQueryCallback callback = new PayOrderQueryCallback(this, this, tryNum, orderId, cpOrderId, amount);
        callback.setShowTs(false);
        callback.setShowLoading(false);
        // POST to SdkApi.queryOrder, tagged with this activity; caching is off so each repeat
        // reaches the server instead of reusing an earlier reply.
        new RxVolley.Builder().url(SdkApi.queryOrder()).params(params.getHttpParams())
                .httpMethod(RxVolley.Method.POST).callback(callback).setTag(this).shouldCache(false).doTask();
    }

    /** What the page's script calls; each call is carried out on the main thread. */
    final class JsInterface {

        /**
         * WebView calls bridge methods on its own thread, not the main one, so each method only
         * posts a Runnable through runOnUiThread; arguments are captured as final parameters.
         */
        @JavascriptInterface
        public void addFavorites(final String gameAppId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The game's info is fetched first; AddFavoriteTask is the listener of that
                    // fetch and carries the app id.
                    GetGameInfoInteract.getGameInfo(WebViewActivity.this, gameAppId, new AddFavoriteTask(WebViewActivity.this, gameAppId));
                }
            });
        }

        @JavascriptInterface
        public void cancelFavorites(final String gameAppId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new CancelFavoriteTask(WebViewActivity.this, gameAppId).execute();
                }
            });
        }

        @JavascriptInterface
        public void getFavoritesList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new FavoritesLoadTask(WebViewActivity.this).execute();
                }
            });
        }

        @JavascriptInterface
        public void getRecentApps() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new RecentAppsTask(WebViewActivity.this).execute();
                }
            });
        }

        @JavascriptInterface
        public void getCode(final String gameAppId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginCodeInteract.requestLoginCode(WebViewActivity.this, gameAppId, new ActivityGetCodeCallback(WebViewActivity.this));
                }
            });
        }

        /** The signed-in user's member id, after a login when nobody is signed in. */
        @JavascriptInterface
        public void checkUser() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The request body is just the stored user token, serialized by Gson.
                    BaseRequestBean requestBean = new BaseRequestBean();
                    requestBean.setUser_token(LoginManager.getUserToken(WebViewActivity.this));
                    HttpParamsBuild params = new HttpParamsBuild(new Gson().toJson(requestBean));
                    // LoginCallback is built after params because it needs their authkey.
                    LoginCallback callback = new LoginCallback(WebViewActivity.this, WebViewActivity.this, params.getAuthkey());
                    callback.setShowTs(false);
                    callback.setShowLoading(false);
                    new RxVolley.Builder().url(SdkApi.verifyUser()).params(params.getHttpParams())
                            .httpMethod(RxVolley.Method.POST).callback(callback).setTag(WebViewActivity.this).shouldCache(false).doTask();
                }
            });
        }

        @JavascriptInterface
        public void verifyUser(final String userToken) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // VerificationMgcLoginCallback reaches this activity through the
                    // VerificationCallback's activity field and reports through
                    // handleVerifyResult.
                    UserVerify.verifyUser(WebViewActivity.this, userToken, new VerificationCallback(WebViewActivity.this));
                }
            });
        }

        @JavascriptInterface
        public void syncUser(final String mobile, final String userToken) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The mobile number and token go through as the page passed them;
                    // LoginSyncListener receives the outcome.
                    UserInfoSync.syncUserInfo(WebViewActivity.this, mobile, userToken, new LoginSyncListener(WebViewActivity.this));
                }
            });
        }

        /** The page paid for an order: its state is polled and told to payNotify. */
        @JavascriptInterface
        public void queryOrder(final String orderId, final String cpOrderId, final float amount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Starts the poll with PAY_QUERY_TRIES, that is 3, repeats left.
                    WebViewActivity.this.queryOrder(orderId, cpOrderId, amount, PAY_QUERY_TRIES);
                }
            });
        }

        /** A notice over the page; its action is posted as a NoticeActionEvent with the data. */
        @JavascriptInterface
        public void showNotice(final String noticeTitle, final String message, final String action, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The data is kept on the activity for the notice's action to read; a second
                    // notice before the first is answered overwrites it.
                    eventData = data;
                    new NoticeDialog(WebViewActivity.this, noticeTitle, message, action, new WebViewEventNotifier(WebViewActivity.this)).show();
                }
            });
        }
    }

    // ---- leaving ----

    @Override
    public void onBackPressed() {
        // Page history comes first, so back steps through the page before any exit.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (gameModel != null) {
            // ExitGameDialog is offered only once gameModel is set; without it the page closes
            // directly.
            new ExitGameDialog(this, new ExitGameCallback(this)).show();
        } else {
            exitGame();
        }
    }

    /** Reports the time spent on the page, then closes it. */
    void exitGame() {
        // The duration comes from playedTracker, which counted only the time between resume and
        // pause calls.
        new PlayedDurationCallback(this).onExit(playedTracker.getPlayedDuration());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pause in onPause so time in the background is not counted.
        playedTracker.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playedTracker.pause();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity dies would leak its window, so it is dismissed
        // first.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        // The WebView is destroyed before super.onDestroy, while the activity is still intact.
        webView.destroy();
        super.onDestroy();
    }
}
