/*
 * Holds one game launch's settings and runtime state, and carries them between screens as a
 * Parcelable. The constructor copies the GameModel's fields and reads the user id once;
 * LetoActivity later reads the object back through CREATOR. Every field except the page manager
 * goes into the parcel, so a receiving screen keeps the login code and token but builds its own
 * PageManager. The path helpers derive a game's directories from appId, and resolveRealPath maps
 * the game's own paths into the temporary directory.
 */
package com.vallavan.lib.leto.config;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.StorageUtil;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.page.PageManager;
import com.vallavan.lib.leto.utils.SharedPreferencesUtil;
import com.vallavan.lib.leto.websocket.WebSocketAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * One launch of a game: what the game is (from its GameModel), where it was launched from, and
 * the state its modules keep while it runs (login code, session token, pages). Handed from screen
 * to screen as the Intent extra "app_config".
 */
public class AppConfig implements Parcelable {
    public String mClientKey;
    private String appId;
    private String srcAppId;
    private String srcAppPath;
    private boolean srcInGameBox;
    private String appPath;
    private String gameName;
    private String iconUrl;
    private String version;
    private String packageUrl;
    private String apkUrl;
    private String packageName;
    private String userId;
    /**
     * Defaults to "portrait"; no setter exists, so only the parcel carries a different value.
     */
    private String orientation = "portrait";
    private int scene;
    private int packageType;
    private int compact;
    private int morePos;
    private boolean standalone;
    private boolean adEnabled;
    private int highrewardcoin;
    private String code;
    private String userToken;
    /**
     * Transient and left out of the parcel: every unparcelled copy starts without pages and
     * creates a PageManager on first use.
     */
    private transient PageManager pageManager;

    /** A launch of the game from the app srcAppId; standalone when not started from a screen. */
    public AppConfig(Context context, String srcAppId, GameModel model, LetoScene scene, String clientKey) {
        this.srcAppId = srcAppId;
        this.appId = model.getAppId();
        this.gameName = model.getName();
        this.iconUrl = model.getIcon();
        this.version = model.getVersion();
        this.packageUrl = model.getPackageurl();
        this.apkUrl = model.getApkurl();
        this.packageName = model.getApkpackagename();
        // Ads are on only when is_open_ad is exactly 1; every other value means off.
        this.adEnabled = model.is_open_ad == 1;
        this.highrewardcoin = model.getHighrewardcoin();
        this.scene = scene.getValue();
        this.mClientKey = clientKey;
        // An Activity context means the game was started from a screen; an application or service
        // context marks it as standalone.
        this.standalone = !(context instanceof Activity);
        // The user id is read once, here, so a later login change is not seen by this object.
        this.userId = LoginManager.getUserId(context);
    }

    public String getAppId() {
        return appId;
    }

    public String getSrcAppId() {
        return srcAppId;
    }

    public String getSrcAppPath() {
        return srcAppPath;
    }

    public boolean isSrcInGameBox() {
        return srcInGameBox;
    }

    public String getAppPath() {
        return appPath;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMgcGameVersion() {
        return version;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUserId() {
        return userId;
    }

    public String getRequestedOrientation() {
        return orientation;
    }

    public int getScene() {
        return scene;
    }

    public String getClientKey() {
        return mClientKey;
    }

    public int getPackageType() {
        return packageType;
    }

    public int getCompact() {
        return compact;
    }

    public int getMorePos() {
        return morePos;
    }

    public boolean isStandaloneGame() {
        return standalone;
    }

    /** A game that runs from a package of its own (the others have nothing to download). */
    public boolean isMiniGame() {
        // Returns false for both a null and an empty packageUrl.
        return packageUrl != null && packageUrl.length() > 0;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public int getHighrewardcoin() {
        return highrewardcoin;
    }

    public void setHighrewardcoin(int highrewardcoin) {
        this.highrewardcoin = highrewardcoin;
    }

    /** What the game hears about its launch (onAppShow). */
    public JSONObject getLaunchInfo() {
        JSONObject info = new JSONObject();
        try {
            // Null path and null srcAppId become "", so the game always receives strings; for
            // scene 5 with neither set, the result is
            // {"scene":5,"path":"","query":{},"referrerInfo":{"appId":""}}.
            info.put("scene", scene);
            info.put("path", appPath == null ? "" : appPath);
            info.put("query", new JSONObject());
            JSONObject referrer = new JSONObject();
            referrer.put("appId", srcAppId == null ? "" : srcAppId);
            info.put("referrerInfo", referrer);
        } catch (JSONException e) {
        }
        return info;
    }

    /** The login code of the game's last login. */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** The session token: the one set last, else the session key saved for this game. */
    public String getUserToken(Context context) {
        // The preference is read only while no token is held; for appId "g1", the key
        // "leto_g1_session_key" is read from the "leto" store. A missing key leaves the token
        // null, so the store is read again on the next call.
        if (userToken == null) {
            userToken = SharedPreferencesUtil.getString(context, "leto", "leto_" + appId + "_session_key", null);
        }
        return userToken;
    }

    public void setUserToken(String userToken) {
        // Setting null makes the next getUserToken fall back to the saved session key again.
        this.userToken = userToken;
    }

    /** Where the game's package is unpacked. */
    public String getMiniAppSourcePath(Context context) {
        return StorageUtil.getMiniAppSourceDir(context, appId).getAbsolutePath();
    }

    /** Where the game's own files (downloads, temporary files) go. */
    public String getMiniAppTempPath(Context context) {
        // Resolves to <cache>/leto/<appId>/tmp; the directories are created on every call, and the
        // result of mkdirs is ignored.
        File dir = new File(context.getCacheDir(), "leto/" + appId + "/tmp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The file behind a path the game names (with or without a scheme like "wxfile://"). */
    public String resolveRealPath(Context context, String path) {
        int scheme = path.indexOf("://");
        String relative = scheme < 0 ? path : path.substring(scheme + 3);
        File file = new File(getMiniAppTempPath(context), relative);
        file.getParentFile().mkdirs();
        return file.getAbsolutePath();
    }

    public WebSocketAdapter getWXWebSocketAdapter() {
        // Each call returns a new adapter; nothing is cached.
        return new WebSocketAdapter();
    }

    /** The pages the game has open. */
    public PageManager getPageManager() {
        if (pageManager == null) {
            pageManager = new PageManager();
        }
        return pageManager;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match AppConfig(Parcel) field for field; a field added to one side
        // must be added at the same position on the other.
        out.writeString(mClientKey);
        out.writeString(appId);
        out.writeString(srcAppId);
        out.writeString(srcAppPath);
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        out.writeInt(srcInGameBox ? 1 : 0);
        out.writeString(appPath);
        out.writeString(gameName);
        out.writeString(iconUrl);
        out.writeString(version);
        out.writeString(packageUrl);
        out.writeString(apkUrl);
        out.writeString(packageName);
        out.writeString(userId);
        out.writeString(orientation);
        out.writeInt(scene);
        out.writeInt(packageType);
        out.writeInt(compact);
        out.writeInt(morePos);
        out.writeInt(standalone ? 1 : 0);
        out.writeInt(adEnabled ? 1 : 0);
        out.writeInt(highrewardcoin);
        out.writeString(code);
        out.writeString(userToken);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; it is reached only through
     * CREATOR.
     */
    AppConfig(Parcel in) {
        mClientKey = in.readString();
        appId = in.readString();
        srcAppId = in.readString();
        srcAppPath = in.readString();
        srcInGameBox = in.readInt() == 1;
        appPath = in.readString();
        gameName = in.readString();
        iconUrl = in.readString();
        version = in.readString();
        packageUrl = in.readString();
        apkUrl = in.readString();
        packageName = in.readString();
        userId = in.readString();
        orientation = in.readString();
        scene = in.readInt();
        packageType = in.readInt();
        compact = in.readInt();
        morePos = in.readInt();
        standalone = in.readInt() == 1;
        adEnabled = in.readInt() == 1;
        highrewardcoin = in.readInt();
        code = in.readString();
        userToken = in.readString();
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel in) {
            return new AppConfig(in);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };
}
