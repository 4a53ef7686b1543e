package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubserver.AppAccounts.map;
import static stubserver.SdkRoutes.API;
import static stubserver.SdkRoutes.HOST;
import static stubserver.SdkRoutes.ok;

/**
 * Stand-in for the ad servers of the game SDK (com.pelnefen.game.base.ad): the SDK's ad policy,
 * default video, integral-wall tasks, ad dots and coin credit (sdk.vendor.example), the AdView
 * (open.adview.cn) and Yike (api.yike.example) ad networks, the trackers their ads name
 * (track.ad.example) and the ads' media: a small video file (an MP4 header that gives its length)
 * and the APK of the advertised app. Each ad is made from the request (position, video or banner)
 * and the policy in force.
 */
public class AdRoutes {
    static final String MEDIA = "http://" + HOST + "/ad/media/";
    public static final String YIKE_URL = "http://api.yike.example/ad/request";
    static final String TRACK = "http://track.ad.example/t?e=";
    /** The advertised app: the package its APK installs. */
    public static final String APP_PACKAGE = "com.example.adapp";
    public static final int VIDEO_SECONDS = 15;
    /** The coins one rewarded video brings (coin/add). */
    public static final int VIDEO_COINS = 10;

    /** The ad policy that ad/setting serves (its adstrategyinfo, in order of use); null: none, an error. */
    public static JsonObject policy;
    /** The tracker events called, in order ("show", "click", "start", "download", ...). */
    public static final List<String> tracked = new ArrayList<>();
    /** The SDK's ad dots received: "show " or "click " and their mgc parameter. */
    public static final List<String> dots = new ArrayList<>();
    /** Ad requests received: "adview video", "yike banner", "default", "integralwall" ... */
    public static final List<String> adRequests = new ArrayList<>();
    /** Yike's ads end with this HTML page when set (else with the end card). */
    public static String yikeEndHtml;
    /** Yike names this SDK platform ad instead of its own when set. */
    public static Map<String, Object> yikeFallback;
    /** Yike's video file is gone (its address answers 404) when set. */
    public static boolean yikeVideoGone;
    /** The default video's length in its VAST document: hh:mm:ss, or hh:mm:ss.mmm. */
    public static String vastDuration;

    static synchronized void reset() {
        policy = policy(strategy(1, "yike", 2, ""), strategy(2, "adview", 2, "adview-app"));
        tracked.clear();
        dots.clear();
        adRequests.clear();
        yikeEndHtml = null;
        yikeFallback = null;
        yikeVideoGone = false;
        vastDuration = "00:00:" + VIDEO_SECONDS;
    }

    /** A policy of these strategies. */
    public static JsonObject policy(JsonObject... strategies) {
        JsonArray list = new JsonArray();
        for (JsonObject strategy : strategies) {
            list.add(strategy);
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("adstrategy", "5");
        policy.add("adstrategyinfo", list);
        return policy;
    }

    /**
     * A strategy with a video ad (type 5) and a banner ad (type 0), each shown at any hour ten
     * times; an integral-wall task skips 2 videos and earns 50 coins.
     */
    public static JsonObject strategy(int id, String name, int jointype, String sdkKey) {
        JsonObject strategy = new Gson().toJsonTree(map("id", id, "name", name, "jointype", jointype, "adstrategy", 5,
                "app_name", name, "pack", "", "SDKKEY", sdkKey, "SDKTOKEN", "")).getAsJsonObject();
        JsonArray ads = new JsonArray();
        ads.add(slot(id * 10 + 1, 5, name + "-video", name + "-video-token"));
        ads.add(slot(id * 10 + 2, 0, name + "-banner", name + "-banner-token"));
        strategy.add("ads", ads);
        return strategy;
    }

    static JsonElement slot(int id, int type, String posId, String token) {
        return new Gson().toJsonTree(map("id", id, "name", posId, "type", type, "posId", posId, "token", token,
                "url", YIKE_URL, "first_show_num", 10, "first_show_time", new int[0][], "skip_ad_time", 2,
                "task_success_coins", 50));
    }

    static void register(StubServer server) {
        reset();
        server.route(API + "ad/setting", r -> {
            synchronized (AdRoutes.class) {
                return policy == null ? SdkRoutes.fail(503, "ad service unavailable") : ok(policy);
            }
        });
        server.route("open.adview.cn/agent/openRequest.do", r -> {
            boolean video = "5".equals(r.query.get("pt"));
            log("adview " + (video ? "video" : "banner"));
            String posId = r.query.getOrDefault("posId", "");
            if (posId.isEmpty() || r.query.getOrDefault("appid", "").isEmpty() || !r.query.containsKey("token")) {
                return new Gson().toJson(map("res", 0, "ad", new ArrayList<>()));
            }
            return new Gson().toJson(map("res", 1, "ad", new Object[]{video ? adViewVideo(posId) : adViewBanner(posId)}));
        });
        server.route("api.yike.example/ad/request", AdRoutes::yike);
        server.route(API + "ad/defaultvideo", r -> {
            log("default");
            Map<String, Object> ad = adViewVideo("default");
            ad.put("adi", "default-1");
            ad.put("video", map("xmltype", 1, "vastxml", vast(), "title", "默认视频", "desc", "看完领奖励", "duration", VIDEO_SECONDS,
                    "sptrackers", track("start"), "mptrackers", track("mid"), "cptrackers", track("complete")));
            return ok(map("res", 1, "ad", new Object[]{ad}));
        });
        server.route(API + "ad/integralwall", r -> {
            log("integralwall");
            return ok(new Object[]{map("mIconUrl", MEDIA + "icon.png", "mUniqueKey", "task-1", "mMainTitle", "安装应用领奖励",
                    "mSubTitle", "广告应用", "mAdType", "APP", "mPkgName", APP_PACKAGE, "mDownloadUrl", MEDIA + "adapp.apk",
                    "mJumpUrl", "", "mVideoUrl", MEDIA + "video.mp4", "mBtnText", "立即下载")});
        });
        server.route(API + "ad/showdot", r -> dot("show", r));
        server.route(API + "ad/clickdot", r -> dot("click", r));
        server.route(API + "coin/add", r -> {
            JsonObject data = SdkRoutes.data(r);
            SdkRoutes.SdkUser user = SdkRoutes.byGuid(SdkRoutes.str(data, "guid"));
            if (user == null || SdkRoutes.str(data, "gameid").isEmpty()) {
                return new Gson().toJson(map("code", 1001, "msg", "用户不存在"));
            }
            synchronized (SdkRoutes.class) {
                user.coins += VIDEO_COINS;
            }
            return new Gson().toJson(map("code", 1000, "data", map("desc", "观看视频奖励", "coin", String.valueOf(VIDEO_COINS))));
        });
        server.route("track.ad.example/t", r -> {
            synchronized (AdRoutes.class) {
                tracked.add(r.query.get("e"));
            }
            return "";
        });
        server.route(HOST + "/ad/media/video.mp4", r -> video(VIDEO_SECONDS));
        server.route(HOST + "/ad/media/adapp.apk", r -> TaskRoutes.apk(APP_PACKAGE));
        server.route(HOST + "/ad/media/icon.png", r -> PNG);
        server.route(HOST + "/ad/media/banner.png", r -> PNG);
    }

    static synchronized void log(String request) {
        adRequests.add(request);
    }

    static String dot(String kind, StubRequest r) {
        synchronized (AdRoutes.class) {
            dots.add(kind + " " + r.query.getOrDefault("mgc", ""));
        }
        return ok(new JsonObject());
    }

    /** Yike: a request for one of the policy's Yike positions gets that position's ad. */
    static String yike(StubRequest r) throws Exception {
        JsonObject body = new Gson().fromJson(r.body, JsonObject.class);
        String requestId = SdkRoutes.str(body, "requestId");
        for (JsonObject slot : slots("yike")) {
            String posId = slot.get("posId").getAsString();
            if (requestId.startsWith(posId)) {
                boolean video = slot.get("type").getAsInt() == 5;
                log("yike " + (video ? "video" : "banner"));
                return new Gson().toJson(map("code", 0, "msg", "ok", "ads", new Object[]{yikeAd(posId, video)}));
            }
        }
        log("yike refused");
        return new Gson().toJson(map("code", 1001, "msg", "no such position"));
    }

    static synchronized List<JsonObject> slots(String platform) {
        List<JsonObject> slots = new ArrayList<>();
        for (JsonElement strategy : policy.getAsJsonArray("adstrategyinfo")) {
            if (platform.equals(strategy.getAsJsonObject().get("name").getAsString())) {
                for (JsonElement slot : strategy.getAsJsonObject().getAsJsonArray("ads")) {
                    slots.add(slot.getAsJsonObject());
                }
            }
        }
        return slots;
    }

    static Map<String, Object> yikeAd(String posId, boolean video) throws Exception {
        Map<String, Object> ad = map("adId", "yk-" + posId, "title", "一刻广告", "desc", "好玩的应用", "icon", MEDIA + "icon.png",
                "images", new String[]{MEDIA + "banner.png"}, "interactionType", 2, "clickUrl", MEDIA + "adapp.apk",
                "deeplink", "", "packageName", APP_PACKAGE, "appName", "广告应用", "appSize", TaskRoutes.apk(APP_PACKAGE).length,
                "tracks", map("show", track("show"), "click", track("click"), "start", track("start"), "mid", track("mid"),
                        "complete", track("complete"), "downloadStart", track("download"), "downloaded", track("downloaded"),
                        "installed", track("installed"), "opened", track("opened")));
        if (video) {
            ad.put("video", map("videourl", MEDIA + (yikeVideoGone ? "gone.mp4" : "video.mp4"), "duration", VIDEO_SECONDS, "title", "一刻广告",
                    "desc", "好玩的应用", "iconurl", MEDIA + "icon.png", "endhtml", yikeEndHtml, "loadedtrackers", track("loaded"),
                    "playmonurls", track("play"),
                    "ext", endCard()));
        }
        if (yikeFallback != null) {
            ad.put("fallback", yikeFallback);
        }
        return ad;
    }

    static Map<String, Object> adViewVideo(String posId) throws Exception {
        Map<String, Object> ad = adViewBanner(posId);
        ad.put("at", 6);
        ad.put("act", 2);
        ad.put("dpn", APP_PACKAGE);
        ad.put("dan", "广告应用");
        ad.put("das", TaskRoutes.apk(APP_PACKAGE).length);
        ad.put("al", MEDIA + "adapp.apk");
        ad.put("surl", track("download"));
        ad.put("furl", track("downloaded"));
        ad.put("iurl", track("installed"));
        ad.put("ourl", track("opened"));
        ad.put("video", map("xmltype", 2, "videourl", MEDIA + "video.mp4", "iconurl", MEDIA + "icon.png", "title", "AdView 视频",
                "desc", "看完领奖励", "duration", VIDEO_SECONDS, "width", 640, "height", 360, "playmonurls", track("play"),
                "sptrackers", track("start"), "mptrackers", track("mid"), "cptrackers", track("complete"), "ext", endCard()));
        return ad;
    }

    /** The default video as a VAST document. */
    static String vast() {
        return "<VAST version=\"2.0\"><Ad id=\"default-1\"><InLine><AdSystem>SDK</AdSystem><AdTitle>默认视频</AdTitle>"
                + "<Creatives><Creative><Linear><Duration>" + vastDuration + "</Duration>"
                + "<TrackingEvents><Tracking event=\"start\">" + TRACK + "vast-start</Tracking>"
                + "<Tracking event=\"complete\">" + TRACK + "vast-complete</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickTracking>" + TRACK + "vast-click</ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile type=\"video/mp4\" width=\"640\" height=\"360\">" + MEDIA + "video.mp4</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    static Map<String, Object> adViewBanner(String posId) {
        return map("adi", "av-" + posId, "posId", posId, "at", 0, "act", 1, "ati", "AdView 广告", "ast", "点击查看",
                "aic", MEDIA + "icon.png", "api", new String[]{MEDIA + "banner.png"}, "al", "https://ad.example/landing",
                "dl", "", "es", map("0", track("show")), "ec", track("click"));
    }

    static Map<String, Object> endCard() {
        return map("preimgurl", MEDIA + "banner.png", "endimgurl", MEDIA + "banner.png", "endiconurl", MEDIA + "icon.png",
                "endtitle", "广告应用", "enddesc", "下载安装，马上体验", "endbutton", "立即下载", "endbuttonurl", MEDIA + "adapp.apk",
                "endcomments", 1024, "endrating", 8);
    }

    static String[] track(String event) {
        return new String[]{TRACK + event};
    }

    /** The start of an MP4 file: its ftyp box and a movie header (mvhd) giving its length. */
    static byte[] video(int seconds) {
        ByteBuffer mvhd = ByteBuffer.allocate(108);
        // This is a version-0 mvhd with zero creation and modification times and a timescale of
        // 1000 units a second, so 15 seconds is written as 15000. Rate is 1.0 and volume is full;
        // the remaining bytes, the matrix included, stay zero.
        mvhd.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(seconds * 1000).putInt(0x00010000).putShort((short) 0x0100);
        ByteBuffer file = ByteBuffer.allocate(24 + 8 + 108);
        // This is a 24-byte ftyp box: major brand isom, minor version 0x200 and compatible brands
        // isom and mp41.
        file.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        // The moov box is 8 + 108 = 116 bytes and makes the file 140 bytes. Unlike a real MP4, no
        // track or mdat box follows, so a player can read the length but has no frames to show.
        file.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII)).put(mvhd.array());
        return file.array();
    }

    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
}
