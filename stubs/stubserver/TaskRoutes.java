package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.AppAccounts.fail;
import static stubserver.AppAccounts.map;
import static stubserver.AppAccounts.ok;

/**
 * The task tab's endpoints on the stand-in server: the task list (Task/all) with each user's
 * completion counts, Task/taskFinish crediting the task's gold, the download-ad report server
 * (http://report.example:808/get/api, form field json, a raw JSON reply), its tracking urls and
 * the small APK that the download task fetches.
 */
public class TaskRoutes {
    static final String REPORT = "report.example:808";
    public static final String APP_PACKAGE = "com.example.taskapp";

    /** cid, cname, then per task: tid, tname, max, image, links, gold, type, info. */
    static final Object[][] TASKS = {
            {1, "推荐", new Object[][]{
                    {1, "小游戏", 99, "/uploads/task/task_game.png", "https://rewards.example/h5/game.html", "0", "link", "玩小游戏"},
                    {2, "兑换商品", 99, "/uploads/task/task_goods.png", "https://rewards.example/h5/goods.html", "0", "link", "金币兑换好礼"}}},
            {2, "每日任务", new Object[][]{
                    {1, "下载应用", 3, "/uploads/task/task_download.png", "", "500", "download", "下载并安装应用"},
                    {2, "每日签到", 1, "/uploads/task/task_signin.png", "https://rewards.example/h5/signin.html", "100", "link", "每天签到领金币"}}},
            {3, "新手任务", new Object[][]{
                    {1, "新手指南", 1, "/uploads/task/task_free.png", "https://rewards.example/h5/guide.html", "0", "link", "了解如何赚金币"}}},
    };

    /** Times each user finished each task ("cid-tid"). */
    static final Map<AppAccounts.Account, Map<String, Integer>> finished = new HashMap<>();
    /** The tracking urls the report server was called on, in order ("show", "click", ...). */
    public static final List<String> tracked = new ArrayList<>();

    static void register(StubServer server) {
        server.route("/api/Task/all", r -> ok(map("data", taskList(AppAccounts.of(r)))));
        server.route("/api/Task/taskFinish", TaskRoutes::finish);
        server.route(REPORT + "/get/api", TaskRoutes::report);
        server.route(REPORT + "/track", r -> {
            synchronized (tracked) {
                tracked.add(r.query.get("event"));
            }
            return "ok";
        });
        server.route(REPORT + "/apk/taskapp.apk", r -> apk(APP_PACKAGE));
    }

    static synchronized int count(AppAccounts.Account account, int cid, int tid) {
        Map<String, Integer> counts = finished.get(account);
        Integer n = counts == null ? null : counts.get(cid + "-" + tid);
        return n == null ? 0 : n;
    }

    static List<Object> taskList(AppAccounts.Account account) {
        List<Object> data = new ArrayList<>();
        for (Object[] category : TASKS) {
            List<Object> tasks = new ArrayList<>();
            for (Object[] t : (Object[][]) category[2]) {
                int current = Math.min(count(account, (Integer) category[0], (Integer) t[0]), (Integer) t[2]);
                tasks.add(map("tid", t[0], "tname", t[1], "current", current + "", "max", t[2] + "", "image", t[3],
                        "links", t[4], "gold", t[5], "type", t[6], "info", t[7]));
            }
            data.add(map("cid", category[0], "cname", category[1], "task", tasks));
        }
        return data;
    }

    static Object[] task(int cid, int tid) {
        for (Object[] category : TASKS) {
            if ((Integer) category[0] == cid) {
                for (Object[] t : (Object[][]) category[2]) {
                    if ((Integer) t[0] == tid) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    static Object finish(StubRequest r) {
        AppAccounts.Account account = AppAccounts.of(r);
        int cid;
        int tid;
        try {
            cid = Integer.parseInt(r.field("cid"));
            tid = Integer.parseInt(r.field("tid"));
        } catch (NumberFormatException e) {
            return fail("任务不存在");
        }
        Object[] task = task(cid, tid);
        if (task == null) {
            return fail("任务不存在");
        }
        synchronized (TaskRoutes.class) {
            int done = count(account, cid, tid);
            if (done >= (Integer) task[2]) {
                return fail("该任务完成次数已达上限");
            }
            finished.computeIfAbsent(account, a -> new HashMap<>()).put(cid + "-" + tid, done + 1);
            account.gold += Integer.parseInt((String) task[5]);
        }
        // the home tab compares result with this spelling
        return ok(map("result", "sucess"));
    }

    /** The ad network's answer for a download ad: code 0 and the app, or an error code. */
    static Object report(StubRequest r) throws java.io.IOException {
        String json = r.form().get("json");
        JsonObject request = null;
        try {
            request = json == null ? null : new Gson().fromJson(json, JsonObject.class);
        } catch (RuntimeException e) {
            // answered below
        }
        if (request == null || !request.has("app_info") || !request.get("app_info").getAsJsonObject().has("host_package_name")) {
            return new Gson().toJson(map("code", 40001, "message", "参数错误"));
        }
        String track = "http://" + REPORT + "/track?event=";
        Map<String, Object> ext = map("show", Arrays.asList(track + "show"), "click", Arrays.asList(track + "click"),
                "download", Arrays.asList(track + "download"), "install", Arrays.asList(track + "install"),
                "active", Arrays.asList(track + "active"));
        Map<String, Object> ad = map("interaction_type", "download", "title", "任务应用", "app_name", "任务应用",
                "description", "下载安装即得金币", "click_url", "http://" + REPORT + "/apk/taskapp.apk",
                "package_name", APP_PACKAGE, "version_code", 1, "version_name", "1.0", "size", apk(APP_PACKAGE).length,
                "ad_ext", ext);
        return new Gson().toJson(map("code", 0, "message", "ok", "request_last_time", 0.0, "ad_list", ad,
                "stime", String.valueOf(System.currentTimeMillis() / 1000), "ip", "127.0.0.1"));
    }

    /** A small APK: a zip holding a manifest that names the package. */
    static byte[] apk(String packageName) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Unlike a real APK, whose AndroidManifest.xml is compiled binary XML alongside code
            // and a signature, this archive holds only a plain-text manifest that carries nothing
            // but the package name.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + packageName + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
