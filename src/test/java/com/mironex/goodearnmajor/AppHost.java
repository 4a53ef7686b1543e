/*
 * Runs the app under Robolectric, either as an interactive host or as a driver for tests. run
 * starts the local StubServer, launches the first activity and feeds stdin lines to command, which
 * acts on the screen and then calls settle. settle alternates looper idling with manage until the
 * network and looper are quiet. manage turns started intents into ActivityControllers on a private
 * stack, tears down finished activities and delivers their results, completes WebView pages and
 * answers permission requests. windows, find and screen see only the top activity's windows plus
 * windows owned by no activity.
 */
package com.mironex.goodearnmajor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.vallavan.lib.leto.api.ad.StubImages;
import com.vallavan.lib.leto.main.RecordingWebView;
import stubserver.LocalHosts;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: starts the stand-in server, launches an activity under Robolectric
 * (the manifest's launcher, or -Dstart.activity; -Dstub.port fixes the server's port), prints the screen, then reads commands from
 * standard input: tap <id-name or text>, type <id-name> <text>, swipe <id-name>, wait <seconds>,
 * install <package>, network on|off|wifi|mobile, call <api> <json> (the game page on the screen
 * calls its bridge, as its script does), back, screen, quit. After each it lets the main looper and
 * the pending network replies run until the app is quiet, and prints each script the app gave a
 * page since the last command. A permission the app asks for is granted, as a user who taps
 * "allow" does (allowPermissions = false denies it). Tests drive the app through the same commands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class AppHost {
    /**
     * Running activities, bottom first, so the last entry is the top. Index i always matches
     * startIntents at index i, because both lists are added to and removed from together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The intent each stacked activity was started with, kept so a closing activity's result can
     * be matched to its parent's request.
     */
    private final List<Intent> startIntents = new ArrayList<>();
    /**
     * How many of the application's shown toasts screen has already printed, so only newer ones
     * are listed.
     */
    private int toastsSeen;
    /**
     * Compares requests by identity, so each PermissionsRequest is answered once even though
     * getLastRequestedPermission keeps returning it on every manage pass.
     */
    private final java.util.Set<Object> permissionRequestsAnswered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** How the host answers the app's permission requests. */
    public boolean allowPermissions = true;
    /** Whether a page a WebView loads finishes, as in a browser engine (the start command; tests drive their pages). */
    public boolean finishPages;
    /**
     * Last URL finished per WebView, so a new URL on the same view is finished again. Weak keys
     * let discarded views drop out.
     */
    private final java.util.Map<WebView, String> finishedPages = new java.util.WeakHashMap<>();
    /**
     * For each recorded WebView, how many of its recorded scripts have already been printed.
     */
    private final java.util.Map<WebView, Integer> scriptsSeen = new java.util.WeakHashMap<>();
    /**
     * Counter behind invoke's callback ids; the first id is 1.
     */
    private int callbackIds;

    /**
     * Runs the run test through JUnit so the host starts as a plain program. It prints every
     * failure trace and exits with 0 only when all tests passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.out.println("stand-in server at " + server.url());
        // No test drives pages in the interactive host, so pages are finished automatically here.
        finishPages = true;
        StubImages.install(RuntimeEnvironment.getApplication());
        String name = System.getProperty("start.activity", "");
        // An empty start.activity selects the manifest's launcher; any other name is resolved
        // against the manifest's activities first.
        launch(name.isEmpty() ? launcherIntent() : new Intent().setClassName(RuntimeEnvironment.getApplication(), resolve(name)));
        settle();
        System.out.println(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // Reads until end of input or quit, and skips blank lines without printing a screen.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            // A failing command only prints its exception, and the app is settled again so its
            // queued work runs before the screen is printed.
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
                settle();
            }
            System.out.println(screen());
        }
        server.stop();
    }

    public void command(String line) {
        // A limit of 3 keeps everything after the second word in one piece, e.g. "type name hello
        // world" gives [type, name, hello world], so typed text and call JSON may contain spaces.
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "tap":
                // Uses the rest of the line rather than parts[1], so a text key with spaces such
                // as "tap Sign in" works.
                tap(line.substring(4).trim());
                break;
            case "type":
                // Matches id names only, so typed text never lands in a view that was found by its
                // text.
                EditText edit = (EditText) find(parts[1], true);
                edit.setText(parts.length > 2 ? parts[2] : "");
                break;
            case "swipe":
                swipe(find(parts[1], true));
                break;
            case "wait":
                // Converts seconds to milliseconds, e.g. "wait 1.5" advances the main looper clock
                // by 1500 ms and runs everything posted within that span.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(parts[1]) * 1000)));
                break;
            case "install":
                DeviceSystem.install(parts[1]);
                break;
            case "network":
                DeviceNetwork.set(parts[1], stack);
                break;
            case "call":
                // The bridge belongs to the view whose id name is webview; params default to an
                // empty JSON object.
                invoke((WebView) find("webview", true), parts[1], parts.length > 2 ? parts[2] : "{}");
                break;
            case "back":
                back();
                break;
            case "screen":
                break;
            default:
                System.out.println("! commands: tap <id-name or text>, type <id-name> <text>, swipe <id-name>, wait <seconds>, install <package>, network on|off|wifi|mobile, call <api> <json>, back, screen, quit");
        }
        // Every command, including screen and unknown ones, ends by settling so the printed screen
        // shows the app's reaction.
        settle();
    }

    /**
     * Throws when the manifest declares no launcher, since run would then have nothing to start.
     */
    Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher");
        }
        return intent;
    }

    /**
     * Accepts the full class name, a simple name matched after a dot, or a suffix given with a
     * leading dot such as ".ui.Main". The first match in manifest order wins, and an unmatched
     * name is returned unchanged.
     */
    String resolve(String name) throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name) || info.name.endsWith(name) && name.startsWith(".")) {
                return info.name;
            }
        }
        return name;
    }

    // ---- the activity stack ----

    /** Starts the activity on top of the stack and lets the app settle. */
    public Activity launch(Intent intent) {
        Activity activity = start(intent);
        settle();
        return activity;
    }

    /**
     * Pushes a new activity, pausing and stopping the previous top first as a device does, then
     * setting the new one up through create, start and resume. Needs an intent with a component;
     * manage makes implicit ones explicit before calling this.
     */
    Activity start(Intent intent) {
        try {
            // A class that is not an Activity makes asSubclass throw ClassCastException; an
            // unknown class name becomes IllegalArgumentException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                top().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            startIntents.add(intent);
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Precondition: the stack is not empty, otherwise get(-1) throws.
     */
    ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Starts the activities the app asked for and closes those that finished, until none is left to do. */
    boolean manage() {
        // changed records whether anything happened during this pass, and settle keeps looping
        // while it is true.
        boolean changed = DeviceSystem.runDownloads();
        changed |= DeviceMedia.play(windows());
        if (finishPages) {
            for (View root : windows()) {
                changed |= finishPages(root);
            }
            // Prints the scripts each recorded page received since the last pass, then moves that
            // page's mark to the end of its list.
            for (java.util.Map.Entry<WebView, Integer> page : scriptsSeen.entrySet()) {
                List<String> scripts = ((RecordingWebView) Shadow.extract(page.getKey())).scripts;
                for (int i = page.getValue(); i < scripts.size(); i++) {
                    System.out.println("(to the page: " + scripts.get(i) + ")");
                }
                page.setValue(scripts.size());
            }
        }
        Intent next;
        // Drains every activity start the app queued. An implicit intent becomes explicit only if
        // it resolves to an activity in this app's package; anything else is printed as leaving
        // the app and dropped.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            android.content.pm.ResolveInfo resolved = next.getComponent() != null ? null
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (resolved != null && resolved.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                next.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
            }
            if (next.getComponent() == null) {
                System.out.println("(outside the app: " + next + ")");
                continue;
            }
            // A running singleTask target is reused rather than stacked a second time.
            if (!bringToFront(next)) {
                start(next);
            }
            changed = true;
        }
        // Walks top-down so that removing index i leaves lower indexes valid; several activities
        // may finish in one pass.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> controller = stack.remove(i);
            Intent intent = startIntents.remove(i);
            // Only the top activity is resumed, so only it needs pausing before stop and destroy.
            if (wasTop) {
                controller.pause();
            }
            controller.stop().destroy();
            Intent result = shadowOf(activity).getResultIntent();
            System.out.println("(" + activity.getClass().getSimpleName() + " closed, result " + shadowOf(activity).getResultCode()
                    + (result == null || result.getExtras() == null ? "" : " " + result.getExtras()) + ")");
            // The result goes to the activity directly below, and the closing activity's start
            // intent is used to find the matching request.
            if (i > 0) {
                Activity parent = stack.get(i - 1).get();
                try {
                    shadowOf(parent).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                } catch (NullPointerException e) {
                    // started with startActivity, not for a result: the parent gets none
                    if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) {
                        throw e;
                    }
                }
                // The parent resumes only when the closed activity was the top and the parent is
                // now the top, e.g. closing the top of three leaves size 2, equal to i, so the
                // middle one restarts.
                if (wasTop && i == stack.size()) {
                    stack.get(i - 1).restart().resume();
                }
            }
            changed = true;
        }
        Activity top = current();
        // Only the top activity's latest request is considered.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request != null && permissionRequestsAnswered.add(request)) {
            // The array starts as all zeros, which equal PERMISSION_GRANTED, so allowing needs no
            // fill and denying fills every entry.
            int[] results = new int[request.requestedPermissions.length];
            if (allowPermissions) {
                // Granting on the application as well makes the app's later permission checks
                // succeed.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            } else {
                java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            System.out.println("(permission " + String.join(", ", request.requestedPermissions) + (allowPermissions ? " allowed)" : " denied)"));
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            changed = true;
        }
        return changed;
    }

    /**
     * An activity the manifest marks singleTask that is running already comes to the front, as on
     * Android: the activities above it close and it gets the intent (onNewIntent). False if there is
     * none such.
     */
    boolean bringToFront(Intent intent) {
        ActivityInfo info;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // The launchMode test sits in the loop condition, so for any other launch mode the loop
        // never runs and the method returns false.
        for (int i = stack.size() - 1; info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.getClass().getName().equals(info.name) && !activity.isFinishing()) {
                // The activities above are only marked finished here; manage's finishing loop
                // closes them later in the same pass.
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).get().finish();
                }
                stack.get(i).newIntent(intent);
                return true;
            }
        }
        return false;
    }

    /** Robolectric has no web engine: a page a WebView on the screen loads is reported started, loaded and finished. */
    boolean finishPages(View view) {
        boolean changed = false;
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            // Each URL is finished once per WebView, so reloading the same URL is not reported
            // again, while a different URL is.
            if (url != null && !url.equals(finishedPages.get(web))) {
                finishedPages.put(web, url);
                if (Shadow.extract(web) instanceof RecordingWebView) {
                    // Starts script printing for this page at index 0; putIfAbsent keeps the count
                    // when the view later loads another URL.
                    scriptsSeen.putIfAbsent(web, 0);
                }
                if (shadowOf(web).getWebViewClient() != null) {
                    // Callbacks run in browser order (started, progress 100, finished), and any
                    // client that is not set is skipped.
                    shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
                }
                if (shadowOf(web).getWebChromeClient() != null) {
                    shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
                }
                if (shadowOf(web).getWebViewClient() != null) {
                    shadowOf(web).getWebViewClient().onPageFinished(web, url);
                }
                changed = true;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                changed |= finishPages(((ViewGroup) view).getChildAt(i));
            }
        }
        return changed;
    }

    /** The page calls an API of its bridge (LetoNativeBridge), as its script does; returns the fresh callback id. */
    public String invoke(WebView page, String api, String params) {
        // Ids count up from 1 for the life of this host, so every call gets a distinct id.
        String callbackId = String.valueOf(++callbackIds);
        Object bridge = shadowOf(page).getJavascriptInterface("LetoNativeBridge");
        if (bridge == null) {
            throw new IllegalArgumentException("the page on the screen has no LetoNativeBridge");
        }
        try {
            // Looked up by name with three String parameters (api, params, callback id);
            // setAccessible allows calling it on a class that is not public.
            Method method = bridge.getClass().getMethod("invokeHandler", String.class, String.class, String.class);
            method.setAccessible(true);
            method.invoke(bridge, api, params, callbackId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return callbackId;
    }

    /** Runs the main looper and waits for network replies until the app is quiet (at most 20 s). */
    public void settle() {
        long end = System.currentTimeMillis() + 20000;
        // The app counts as quiet only after three passes in a row find nothing pending, so work
        // started by one pass, such as a reply posted back to the looper, is caught by the next.
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idle();
            // Short-circuiting means manage runs only when the network and looper are idle, so
            // activity changes are handled against a settled app.
            boolean busy = LocalHosts.inFlight.get() > 0 || LocalHosts.dispatcher.runningCallsCount() + LocalHosts.dispatcher.queuedCallsCount() > 0 || !looper.isIdle() || manage();
            if (busy) {
                quiet = 0;
                // While busy, the looper clock advances 100 ms so delayed posts such as timers
                // also run.
                looper.idleFor(Duration.ofMillis(100));
            } else {
                quiet++;
            }
            try {
                // The real 30 ms sleep gives network threads time to answer. The 20 s limit is
                // wall-clock, so settle returns even if the app never goes quiet.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops settling at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    // ---- what the screen shows ----

    /**
     * The windows on the screen, bottom to top: those of the top activity (its own window under its
     * dialogs and popups) and those that belong to no activity. A stopped activity's windows are
     * hidden, as on a device.
     */
    @SuppressWarnings("unchecked")
    List<View> windows() {
        try {
            // The global window list is read through its private mViews field, which lists every
            // root view that was added.
            Field field = WindowManagerGlobal.class.getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> views = new ArrayList<>();
            Activity top = current();
            for (View root : (List<View>) field.get(WindowManagerGlobal.getInstance())) {
                // A root whose context leads to no activity has no owner and is always kept. An
                // activity's own decor view is matched directly against the stack.
                Activity owner = owner(root.getContext());
                for (ActivityController<? extends Activity> controller : stack) {
                    if (controller.get().getWindow().peekDecorView() == root) {
                        owner = controller.get();
                    }
                }
                if (owner == null || owner == top) {
                    views.add(root);
                }
            }
            // List.sort is stable, so windows sort by ascending type and windows of equal type
            // keep their order in the global list.
            views.sort((a, b) -> Integer.compare(windowType(a), windowType(b)));
            return views;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the chain reaches a context that is neither an Activity nor a
     * ContextWrapper.
     */
    static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Roots without window layout params sort as type 0, before all others.
     */
    static int windowType(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).type : 0;
    }

    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity current = current();
        out.append("== ").append(current == null ? "(no activity)" : current.getClass().getSimpleName()).append('\n');
        for (View root : windows()) {
            // Windows that are hidden or detached are left out here, even though windows still
            // returns them.
            if (root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()) {
                out.append("-- window ").append(root.getContext().getClass().getSimpleName()).append('\n');
                describe(root, 1, out);
            }
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Only toasts shown since the previous screen are printed.
        for (int i = toastsSeen; i < toasts.size(); i++) {
            out.append("-- toast \"").append(toastText(toasts.get(i))).append("\"\n");
        }
        toastsSeen = toasts.size();
        return out.toString();
    }

    /**
     * Reads ShadowToast's private text field by reflection; String.valueOf turns a missing text
     * into "null".
     */
    public static String toastText(Toast toast) {
        try {
            Field field = ShadowToast.class.getDeclaredField("text");
            field.setAccessible(true);
            return String.valueOf(field.get(Shadow.extract(toast)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only views with an id name or non-empty text get a line, indented two spaces per level, with
     * newlines escaped. Children of unlisted groups are still visited, so depth counts every
     * level, and an invisible view hides its whole subtree.
     */
    static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || text != null && text.length() > 0) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    static String idName(View view) {
        // Ids that are not positive, such as NO_ID (-1), give null, and so does an id that
        // getResourceEntryName cannot find in the resources.
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- input ----

    /** A visible view by id name, or else by its text (exact, then contained), top window first. */
    public View find(String key, boolean byIdOnly) {
        List<View> roots = windows();
        // Pass 0 matches id names, pass 1 exact text and pass 2 contained text. Every window is
        // searched in one pass before the next begins, so an id in a lower window beats text in
        // the top window.
        for (int pass = 0; pass < (byIdOnly ? 1 : 3); pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new IllegalArgumentException("nothing on the screen is called " + key);
    }

    static View find(View view, String key, int pass) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (pass == 0 && key.equals(idName(view))) {
            return view;
        }
        // In pass 2, for example, the key "Coin" matches a view reading "Get Coin".
        if (pass > 0 && view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (pass == 1 ? text.equals(key) : text.contains(key)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched last to first, so among siblings the one drawn last is found
            // first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void tap(String key) {
        View view = find(key, false);
        // For styled text, a clickable span whose own text equals the key is clicked instead, as
        // with a link inside a longer sentence.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(key)) {
                    span.onClick(view);
                    return;
                }
            }
        }
        View target = view;
        // Climbs to the nearest clickable ancestor. When the non-clickable view sits directly in
        // an AdapterView, the list performs an item click at that view's position instead.
        while (!target.isClickable() && target.getParent() instanceof View) {
            ViewParent parent = target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) parent;
        }
        (target.isClickable() ? target : view).performClick();
    }

    /** Drags a finger over the whole view, row by row, as when scratching it off. */
    public void swipe(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Nine rows, 0 to 8, alternate between the right and left edges, each descending an eighth
        // of the height. With h = 800, the first row runs from y 0 to 100 at x = w and the last
        // ends at y 900, below the view. All events share one timestamp.
        for (int row = 0; row <= 8; row++) {
            float x = row % 2 == 0 ? w : 0;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_MOVE, x, h * row / 8f, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_MOVE, x, h * (row + 1) / 8f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_UP, w, h, 0));
    }

    public void back() {
        // the top window that shows: a hidden dialog keeps its window but gets no keys
        View root = null;
        // windows is ordered bottom to top, so the last shown window is the top one.
        for (View window : windows()) {
            if (window.getVisibility() == View.VISIBLE && window.isAttachedToWindow()) {
                root = window;
            }
        }
        // Needs at least one shown window, since root stays null otherwise. Down followed by up
        // makes one press of the key.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
