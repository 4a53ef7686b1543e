/*
 * Runs file downloads for the downloadFile API through OkHttp, starting tasks in the order they
 * were added, with at most three in flight. addTask appends a task and schedules; removeTask, also
 * reached through cancelTask, drops a task, frees its slot, schedules again and posts a done event
 * on handler. scheduleTasks fails a waiting task at once when its url, path or temp dir is bad,
 * and otherwise starts its call with a DownloadCallback. setContext, setHandler and setConfig must
 * be called before the first addTask, because scheduling and removal use them. All queue state is
 * guarded by this object's monitor.
 */
package com.vallavan.lib.leto.api.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.config.AppConfig;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.StorageUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Download queue with at most MAX_RUNNING (3) active tasks. tasks keeps the add order. Entries
 * before nextIndex have been started, and entries from nextIndex on are waiting.
 */
public final class DownloadTaskManager {
    /**
     * A task stays here, running or waiting, until removeTask drops it.
     */
    private List<DownloadTask> tasks = new ArrayList<>();
    private int nextIndex = 0;
    /**
     * Incremented only in scheduleTasks, and decremented in removeTask only for a task that has a
     * call, so it never goes above MAX_RUNNING.
     */
    private int runningCount = 0;
    private final static int MAX_RUNNING = 3;
    /**
     * Null means not yet looked up; once set, it is kept whether empty or not.
     */
    private String tempDir;
    Context context;
    /**
     * Done events are posted here, so they run later on the handler's thread.
     */
    Handler handler;
    AppConfig config;

    /**
     * An unknown id does nothing. Example: with 5 tasks, nextIndex 3 and runningCount 3, removing
     * index 1 gives nextIndex 2 and runningCount 2. The next schedule then starts tasks[2], which
     * was the fourth task.
     */
    final void removeTask(int taskId) {
        synchronized (this) {
            DownloadTask taskInfo;
            // The size is read once; the loop returns right after its one removal, so the old
            // bound is never used after the list shrinks.
            int s = tasks.size();
            for (int i = 0; i < s; i++) {
                taskInfo = tasks.get(i);
                if (taskInfo.taskId == taskId) {
                    tasks.remove(i);
                    if (nextIndex > i) {
                        nextIndex--;
                    }
                    // Only a task that has a call counts as running.
                    if (taskInfo.call != null) {
                        // The call in flight is cancelled before its slot is freed.
                        taskInfo.call.cancel();
                        runningCount--;
                    }
                    // fill vacant slots if possible
                    scheduleTasks();
                    JSONObject data = new JSONObject();
                    try {
                        data.put("taskId", taskId);
                    } catch (Exception e) {
                    }
                    // The onDownloadTaskDone event is posted for every removal, whatever its
                    // cause.
                    handler.post(new TaskDoneNotifier(this, data));
                    return;
                }
            }
        }
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setConfig(AppConfig config) {
        this.config = config;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * If three tasks are already running, the new task waits at the end of the list.
     */
    public final void addTask(DownloadTask taskInfo) {
        synchronized (this) {
            tasks.add(taskInfo);
            // schedule immediately if possible
            scheduleTasks();
        }
    }

    /**
     * Same as removeTask: a running task is cancelled and a done event is posted.
     */
    public final void cancelTask(int taskId) {
        removeTask(taskId);
    }

    /**
     * True only if a segment split on / or \ before the first ? is exactly "..". Example: "a/../b"
     * gives true and "a..b/c" gives false. Null or empty gives false.
     */
    private static boolean hasParentSegment(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // The query is cut off first, as scheduleTasks does when it trims filePath.
        int index = path.indexOf("?");
        String p = index != -1 ? path.substring(0, index) : path;
        // Backslashes split too, so "a\..\b" gives true.
        for (String segment : p.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    /* calls in synchronized block */
    private void scheduleTasks() {
        synchronized (this) {
            // Stops when three calls are in flight or no task is waiting; for example, with
            // runningCount 1 and four waiting tasks, two start and two keep waiting.
            while (runningCount < MAX_RUNNING && nextIndex < tasks.size()) {
                DownloadTask taskInfo = tasks.get(nextIndex);
                // The temp dir is looked up once and cached. If it is empty, every task fails.
                if (tempDir == null) {
                    tempDir = config.getMiniAppTempPath(context);
                }
                // A missing url, or a filePath with a ".." segment, fails the task before any
                // request is made, with the same result as a request that can't be built.
                if (TextUtils.isEmpty(tempDir) || TextUtils.isEmpty(taskInfo.url)
                        || hasParentSegment(taskInfo.filePath)) {
                    taskInfo.callback.onResult(AbsModule.packageResultData("downloadFile", 1, null));
                    // removeTask re-enters this monitor, since Java locks are reentrant, and calls
                    // scheduleTasks itself. Further tasks may start before this loop resumes.
                    // The task never ran, so it takes no slot and nextIndex already names the next.
                    removeTask(taskInfo.taskId);
                    continue;
                } else {
                    // remove url params
                    if (!TextUtils.isEmpty(taskInfo.filePath)) {
                        // For example, "img/a.png?v=2" becomes "img/a.png".
                        int index = taskInfo.filePath.indexOf("?");
                        if (index != -1) {
                            taskInfo.filePath = taskInfo.filePath.substring(0, index);
                        }
                    }

                    if (TextUtils.isEmpty(taskInfo.filePath)) {
                        // With no filePath, a temp name is generated using the url's extension.
                        taskInfo.filePath = StorageUtil.generateTmpUrlWithExt(FileUtil.getExtension(taskInfo.url));
                    }

                    // This trimmed path goes to the callback and is later reported as
                    // tempFilePath.
                    String tempPath = taskInfo.filePath;
                    try {
                        // A malformed url or header makes OkHttp throw, which lands in the catch
                        // below.
                        Headers headers = Headers.of(OkHttpUtil.parseJsonToMap(taskInfo.header));
                        Request request = new Request.Builder().headers(headers).url(taskInfo.url).build();
                        Call call = OkHttpUtil.downLoadFile(request, new DownloadCallback(this, taskInfo, tempPath));
                        // Storing the call marks the task as running for removeTask, which then
                        // cancels it and frees its slot.
                        taskInfo.call = call;
                    } catch (Exception e) {
                        // A task that fails here has no call, so removing it frees no slot and
                        // leaves runningCount unchanged.
                        taskInfo.callback.onResult(AbsModule.packageResultData("downloadFile", 1, null));
                        // remove from tasks list
                        removeTask(taskInfo.taskId);
                        continue;
                    }
                }
                // Reached only for a started task; both counters move together, so the started
                // part of the list grows by one.
                runningCount++;
                nextIndex++;
            }
        }
    }
}
