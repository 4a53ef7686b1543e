/*
 * Hosts one game's H5 page inside a support Fragment, following WebViewActivity's flow but with a
 * fragment lifecycle. onCreateView reads the arguments, builds the views and the bridge, and
 * starts the game-info request and the channel check; the URL loads only through onChannelAllowed.
 * Bridge calls are posted to a main-looper Handler that onDestroyView empties. The host activity
 * must forward its back key to onBackPressed, and it may implement OnConfigChangedListener to hear
 * config changes.
 */
package com.vallavan.lib.leto.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.bean.GameModel;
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
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.WhiteListUtil;
import com.vallavan.lib.leto.widget.ExitDialog;

/**
 * The game box's H5 page about one game, as a fragment (arguments "app_config", "url", "title",
 * "show_progress", "skip_game_record"). It works as WebViewActivity does: the page loads once the
 * channel passed the black list, the game's details fill the header, and the page's script calls
 * in through the "LetoGameBox" JavaScript interface and hears back through its notify functions.
 * The back button shows while the page can go back; the activity hands its back key to
 * onBackPressed, which asks through ExitDialog before leaving a game that comes as an app.
 */
public class WebViewFragment extends Fragment {
    static final String TAG = "WebViewFragment";
    static final String JS_INTERFACE = "LetoGameBox";
    static final int PAY_QUERY_TRIES = 3;

    /** Told when the game's details changed the launch's settings; the activity may be one. */
    public interface OnConfigChangedListener {
        void onConfigChanged(AppConfig appConfig);
    }

    /**
     * Bound to the main looper, so bridge calls made on WebView's thread run on the UI thread;
     * onDestroyView clears it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    WebView webView;
    TextView titleView;
    TextView gameVersionView;
    TextView sdkVersionView;
    TextView noticeView;
    ImageView iconView;
    View progressView;
    View backButton;
    View backDivider;
    View gameInfoView;

    String url;
    String defaultTitle;
    String iconUrl;
    String packageUrl;
    String apkUrl;
    String apkPackageName;
    String appId;
    String srcAppId;

    Dialog loginDialog;
    int isMore;
    int isCollect;
    AppConfig appConfig;
    /**
     * While null, onBackPressed never offers ExitDialog.
     */
    GameModel gameModel;
    /**
     * Chooses between page and notice in onBlackListChecked; it is false until set, which hides
     * the page.
     */
    boolean notInBlackList;
    boolean skipGameRecord;
    boolean showProgress;
    long downloadId;
    /**
     * Null unless the host activity implements OnConfigChangedListener, so users must check it
     * first.
     */
    OnConfigChangedListener configListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an activity that implements the interface is kept; any other context leaves
        // configListener null.
        if (context instanceof OnConfigChangedListener) {
            configListener = (OnConfigChangedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // getArguments and the app_config parcel are dereferenced at once, so the fragment must be
        // created with both or onCreateView throws.
        appConfig = arguments.getParcelable("app_config");
        appId = appConfig.getAppId();
        srcAppId = appConfig.getSrcAppId();
        iconUrl = appConfig.getIconUrl();
        packageUrl = appConfig.getPackageUrl();
        apkUrl = appConfig.getApkUrl();
        apkPackageName = appConfig.getPackageName();
        url = arguments.getString("url");
        defaultTitle = arguments.getString("title");
        // show_progress defaults to true and skip_game_record to false when absent.
        showProgress = arguments.getBoolean("show_progress", true);
        skipGameRecord = arguments.getBoolean("skip_game_record", false);

        Context context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(MResource.getIdByName(context, "R.layout.leto_web_container_fragment"), container, false);
        webView = (WebView) view.findViewById(MResource.getIdByName(context, "R.id.webview"));
        titleView = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.tv_title"));
        gameVersionView = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.tv_game_version"));
        sdkVersionView = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.tv_leto_version"));
        noticeView = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.tv_msg"));
        iconView = (ImageView) view.findViewById(MResource.getIdByName(context, "R.id.iv_game_icon"));
        progressView = view.findViewById(MResource.getIdByName(context, "R.id.progressBar"));
        backButton = view.findViewById(MResource.getIdByName(context, "R.id.iv_back"));
        backDivider = view.findViewById(MResource.getIdByName(context, "R.id.back_divider"));
        gameInfoView = view.findViewById(MResource.getIdByName(context, "R.id.ll_game_version"));
        titleView.setText(defaultTitle);
        // Unlike the activity's back arrow, this one only steps back in the page and never leaves;
        // on the first page it does nothing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewFragmentClient(this));
        webView.setWebChromeClient(new TitleChromeClient(this));
        // Added before any load, so the first page already sees LetoGameBox.
        webView.addJavascriptInterface(new JsInterface(), JS_INTERFACE);

        // Both requests start together, and their answers may arrive in either order.
        GetGameInfoInteract.getGameInfo(context, appId, new GameInfoListener(this, null));
        WhiteListUtil.checkChannel(context, BaseAppUtil.getChannelID(context), new BlackListListener(this));
        return view;
    }

    // ---- the black list and the game's details ----

    void onChannelAllowed() {
        // The only load of url; a channel that fails the check never gets here.
        webView.loadUrl(url);
    }

    /** A channel that may not show the page gets the notice in its place. */
    void onBlackListChecked() {
        // Exactly one of page and notice is visible after this.
        webView.setVisibility(notInBlackList ? View.VISIBLE : View.GONE);
        noticeView.setVisibility(notInBlackList ? View.GONE : View.VISIBLE);
    }

    void onGameDetailLoaded() {
        // Reloads whatever page the WebView now holds, not url, so navigation inside the page is
        // kept.
        webView.reload();
    }

    void applyGameInfo(GameModel model) {
        // Must be called while the fragment is attached, because getActivity supplies
        // runOnUiThread; the view work happens in GameInfoApplyRunnable on the main thread.
        getActivity().runOnUiThread(new GameInfoApplyRunnable(this, model));
    }

    /** Shows the game's row once its details are in. */
    void refreshUi() {
        // Nothing in this class hides the row again once it is shown.
        gameInfoView.setVisibility(View.VISIBLE);
    }

    static void onPageLoaded(WebView webView) {
        // Static, since it needs only the WebView, whose current URL is written under TAG.
        LetoTrace.d(TAG, "page loaded: " + webView.getUrl());
    }

    /** Asks the server about a paid order; QueryOrderCallback asks again while tries remain. */
    void queryOrder(String orderId, String gameAppId, float amount, String extra, int tryNum) {
        // The body carries order_id, app_id, amount and extra; unlike the activity's query, it has
        // no cp_order_id.
        JsonObject request = new JsonObject();
        request.addProperty("order_id", orderId);
        request.addProperty("app_id", gameAppId);
        request.addProperty("amount", amount);
        request.addProperty("extra", extra);
        HttpParamsBuild params = new HttpParamsBuild(request.toString());
        // The callback keeps the authkey, the remaining tries and every order value, so it can
        // repeat the same query.
        QueryOrderCallback callback = new QueryOrderCallback(this, getActivity(), params.getAuthkey(), tryNum, orderId, gameAppId, amount, extra);
        callback.setShowTs(false);
        callback.setShowLoading(false);
        // Tagged with the host activity rather than the fragment; caching is off so each repeat
        // reaches the server.
        new RxVolley.Builder().url(SdkApi.queryOrder()).params(params.getHttpParams())
                .httpMethod(RxVolley.Method.POST).callback(callback).setTag(getActivity()).shouldCache(false).doTask();
    }

    /** What the page's script calls; each call is carried out on the main thread. */
    final class JsInterface {

        /**
         * Called on WebView's own thread; each method only posts a Runnable to handler, which runs
         * it on the main thread unless onDestroyView has cleared the queue first.
         */
        @JavascriptInterface
        public void addFavorites(final String gameAppId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // getActivity is read when the Runnable runs; onDestroyView, which comes
                    // before detach, empties the queue of calls still waiting.
                    GetGameInfoInteract.getGameInfo(getActivity(), gameAppId, new FavoriteAddListener(WebViewFragment.this, gameAppId));
                }
            });
        }

        @JavascriptInterface
        public void cancelFavorites(final String gameAppId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    new FavoriteCancelTask(WebViewFragment.this, gameAppId).execute();
                }
            });
        }

        @JavascriptInterface
        public void getFavoritesList() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    new FragmentFavoritesLoadTask(WebViewFragment.this).execute();
                }
            });
        }

        @JavascriptInterface
        public void getRecentApps() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    new RecentGamesLoadTask(WebViewFragment.this).execute();
                }
            });
        }

        @JavascriptInterface
        public void getCode(final String gameAppId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LoginCodeInteract.requestLoginCode(getActivity(), gameAppId, new GetCodeCallback(WebViewFragment.this));
                }
            });
        }

        /** The signed-in user's member id, after the host app's login when nobody is signed in. */
        @JavascriptInterface
        public void checkUser() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The request body is just the stored user token, serialized by Gson.
                    BaseRequestBean requestBean = new BaseRequestBean();
                    requestBean.setUser_token(LoginManager.getUserToken(getActivity()));
                    HttpParamsBuild params = new HttpParamsBuild(new Gson().toJson(requestBean));
                    // UserCheckCallback is built after params because it needs their authkey.
                    UserCheckCallback callback = new UserCheckCallback(WebViewFragment.this, getActivity(), params.getAuthkey());
                    callback.setShowTs(false);
                    callback.setShowLoading(false);
                    new RxVolley.Builder().url(SdkApi.verifyUser()).params(params.getHttpParams())
                            .httpMethod(RxVolley.Method.POST).callback(callback).setTag(getActivity()).shouldCache(false).doTask();
                }
            });
        }

        @JavascriptInterface
        public void verifyUser(final String userToken) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UserVerify.verifyUser(getActivity(), userToken, new FragmentLoginListener(WebViewFragment.this));
                }
            });
        }

        @JavascriptInterface
        public void syncUser(final String mobile, final String userToken) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UserInfoSync.syncUserInfo(getActivity(), mobile, userToken, new UserInfoSyncListener(WebViewFragment.this));
                }
            });
        }

        /** The page paid for an order: its state is polled and told to payNotify. */
        @JavascriptInterface
        public void queryOrder(final String orderId, final String gameAppId, final float amount, final String extra) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Starts the poll with PAY_QUERY_TRIES, that is 3, repeats left; this bridge
                    // takes four values where the activity's takes three.
                    WebViewFragment.this.queryOrder(orderId, gameAppId, amount, extra, PAY_QUERY_TRIES);
                }
            });
        }
    }

    // ---- leaving ----

    /**
     * The activity's back key: back in the page while it can; a game that comes as an app asks
     * whether to download it first; otherwise the activity closes.
     */
    public boolean onBackPressed() {
        // Page history comes first, so back steps through the page before leaving.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (gameModel != null && !TextUtils.isEmpty(apkUrl)) {
            // ExitDialog needs both gameModel and a non-empty apkUrl; DownloadButtonCallback
            // handles its buttons.
            new ExitDialog(getActivity(), new DownloadButtonCallback(this)).show();
        } else {
            // finish closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
        // Always true: every branch counts the key as handled, so the activity should not run its
        // own back handling after this.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Queued bridge calls are dropped before the WebView is destroyed, so none of them runs
        // against it afterwards.
        handler.removeCallbacksAndMessages(null);
        // A dialog still showing would leak its window once the view is gone, so it is dismissed
        // first.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        // Destroyed with the view rather than the fragment, since onCreateView builds a fresh
        // WebView each time.
        webView.destroy();
        super.onDestroyView();
    }
}
