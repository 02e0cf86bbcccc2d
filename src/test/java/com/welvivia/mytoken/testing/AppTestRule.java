package com.welvivia.mytoken.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.stubserver.StandInServer;
import com.welvivia.mytoken.stubserver.Tls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/**
 * The set-up every app test shares: the stand-in server up on 127.0.0.1 (one per Robolectric
 * sandbox, since the app's ApiConfig keeps its root in a static field), its state back to the data
 * set, and the app pointed at it through its own setting, the preference {@code selected_route}
 * that ApiConfig reads. Then {@link #launch()} starts the manifest's launcher activity and
 * {@link #follow(String, long)} runs the main looper, opening each activity the app starts, until a
 * given one shows.
 */
public class AppTestRule extends ExternalResource {
    /** How far the main looper's clock moves per step; the same time passes for real. */
    private static final long STEP_MS = 50;
    /** How long a screen is left to load before its picture is taken and it is left alone. */
    private static final long SETTLE_MS = 3000;
    private static final String INIT_SETTING = "com.welvivia.mytoken.loading.InitSettingActivity";
    private static StandInServer server;
    private static Path storage;

    private ActivityController<? extends Activity> current;
    /** The activities under the one in front, nearest first, each with the intent it started. */
    private final Deque<Below> below = new ArrayDeque<>();
    private ShadowActivity.PermissionsRequest answered;
    private File screens;
    private int screenCount;

    @Override
    protected void before() throws Throwable {
        // a device's shared storage is there (Robolectric starts with it removed), in one place
        // (Robolectric gives each test its own, which libraries that keep paths in static caches,
        // like FileProvider, would not find)
        ShadowEnvironment.setExternalStorageDirectory(sharedStorage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        createContentProviders();
        // the app reads its process name from /proc/<pid>/cmdline (AppInfo): this JVM's own pid
        ShadowProcess.setPid(Integer.parseInt(new File("/proc/self").getCanonicalFile().getName()));
        // a new process: the settings the app caches in memory are read again from the preferences
        com.welvivia.mytoken.account.SettingInstance.notifyLegalCurrencyChanged();
        com.welvivia.mytoken.account.SettingInstance.notifySubLegalCurrencyChanged();
        com.welvivia.mytoken.account.SettingInstance.setRateSetting(-1);
        // no sign-in token of an earlier test's user
        java.lang.reflect.Field token = com.welvivia.mytoken.base.network.TokenManager.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(null, null);
        // FileProvider's folders are those of this test's app data folder, not an earlier test's
        java.lang.reflect.Field folders = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        synchronized (folders.get(null)) {
            ((java.util.Map<?, ?>) folders.get(null)).clear();
        }
        // and its socket clients are new, an earlier test's stopped for good (see stopSocketClient),
        // with no callbacks of an earlier test's pages waiting for socket answers
        for (Class<?> client : new Class<?>[]{com.welvivia.mytoken.base.socket.ListSocketClient.class,
                com.welvivia.mytoken.base.socket.SocketClient.class}) {
            java.lang.reflect.Field instance = client.getDeclaredField("socketClient");
            instance.setAccessible(true);
            Object old = instance.get(null);
            if (old != null) {
                stopSocketClient(old);
            }
            instance.set(null, null);
        }
        java.lang.reflect.Field events = com.welvivia.mytoken.base.socket.StringEventManger.class.getDeclaredField("eventManger");
        events.setAccessible(true);
        events.set(null, null);
        server().reset();
        routeBuiltInHosts(server);
        pointAppAtServer();
    }

    /**
     * Stops an earlier test's socket client as its process ending would: its close() alone leaves a
     * connection still being made to open later, and its failure callbacks connect again. So its
     * connection setups are dropped from now on, and its calls (made or being made) cancelled.
     */
    private static void stopSocketClient(Object client) throws Exception {
        for (java.lang.reflect.Field field : client.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getType() == ExecutorService.class) {
                ThreadPoolExecutor dropsAll = new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS,
                        new SynchronousQueue<>(), new ThreadPoolExecutor.DiscardPolicy());
                dropsAll.shutdown();
                ExecutorService setups = (ExecutorService) field.get(client);
                field.set(client, dropsAll);
                setups.shutdownNow();
                setups.awaitTermination(5, TimeUnit.SECONDS);
            }
        }
        for (java.lang.reflect.Field field : client.getClass().getDeclaredFields()) {
            if (field.getType() == okhttp3.OkHttpClient.class) {
                field.setAccessible(true);
                ((okhttp3.OkHttpClient) field.get(client)).dispatcher().cancelAll();
            }
        }
        client.getClass().getMethod("close").invoke(client);
    }

    /**
     * The app's built-in backend addresses (used before its config answers name this server's,
     * e.g. the list socket at the first start) reach the stand-in server, through a proxy as a
     * device's network would reach the real backend; any other host goes direct (and, with the
     * hosts file, does not resolve).
     */
    private static void routeBuiltInHosts(StandInServer server) {
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.builtInHostsProxy());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return StandInServer.BUILT_IN_HOSTS.contains(uri.getHost())
                        ? Collections.singletonList(proxy) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /**
     * Android makes the content providers of an app's manifest as the app starts; Robolectric makes
     * them only when a resolver first asks for their authority. Libraries that keep a provider's
     * own uri in a static field set on creation (the Chuck log behind every request) need the
     * device's order.
     */
    private static void createContentProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            Class<? extends ContentProvider> type = Class.forName(provider.name).asSubclass(ContentProvider.class);
            Robolectric.buildContentProvider(type).create(provider);
        }
    }

    @Override
    protected void after() {
        // the app ends as its process would: no screen of this test polls the server in the next
        // (their timers stop as they close), and no request still running answers into it
        if (current != null) {
            below.push(new Below(current, null));
        }
        for (Below screen : below) {
            for (Runnable step : new Runnable[]{screen.controller::pause, screen.controller::stop, screen.controller::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException alreadyPast) {
                    // paused or stopped already
                }
            }
        }
        current = null;
        below.clear();
        try {
            java.lang.reflect.Field instance = com.welvivia.mytoken.base.network.OkHttpClient.class.getDeclaredField("okClient");
            instance.setAccessible(true);
            Object client = instance.get(null);
            if (client != null) {
                java.lang.reflect.Field http = client.getClass().getDeclaredField("okHttpClient");
                http.setAccessible(true);
                okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) http.get(client)).dispatcher();
                requests.cancelAll();
                for (int i = 0; i < 100 && requests.runningCallsCount() > 0; i++) {
                    Thread.sleep(20);
                }
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's shared storage folder, one for the whole test run. */
    private static synchronized Path sharedStorage() throws IOException {
        if (storage == null) {
            storage = Files.createTempDirectory("device-storage");
            storage.toFile().deleteOnExit();
        }
        return storage;
    }

    /** The stand-in server of this sandbox, started on first use. */
    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            // names resolve from stubs/server/hosts only (loopback): the app's own default hosts fail
            // here instead of going to a DNS server; takes effect if no name was resolved before
            if (System.getProperty("jdk.net.hosts.file") == null) {
                System.setProperty("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
            }
            StandInServer started = new StandInServer();
            started.start(Tls.trustedServerCertificates());
            server = started;
        }
        return server;
    }

    /**
     * Writes the server's root into the preference ApiConfig reads when it is first asked for the
     * root; if ApiConfig was already made in this sandbox, its changeApi sets the same root.
     * (PreferenceUtils and ApiConfig are still excluded from the build: reached by name for now.)
     */
    private void pointAppAtServer() throws Exception {
        String root = server.apiRoot();
        Class<?> preferences = Class.forName("com.welvivia.mytoken.library.tool.PreferenceUtils");
        preferences.getMethod("setPrefString", String.class, String.class).invoke(null, "selected_route", root);
        Class<?> apiConfigClass = Class.forName("com.welvivia.mytoken.base.network.ApiConfig");
        Object apiConfig = apiConfigClass.getMethod("getInstance").invoke(null);
        if (!root.equals(apiConfigClass.getMethod("getApiRoot").invoke(apiConfig))) {
            apiConfigClass.getMethod("changeApi", String.class).invoke(apiConfig, root);
        }
    }

    /** Saves a PNG of each screen reached from now on into this folder. */
    public AppTestRule saveScreens(File folder) {
        screens = folder;
        screens.mkdirs();
        return this;
    }

    /**
     * Starts the manifest's launcher activity (LoadingActivity) as the launcher would on a cold
     * start: the activities of an earlier run are closed first.
     */
    public Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        if (current != null) {
            current.pause().stop().destroy();
            current = null;
        }
        while (!below.isEmpty()) {
            below.pop().controller.destroy();
        }
        return open(intent);
    }

    /**
     * Opens the activity a screen's own static start helper starts ({@code starter} is given a
     * context to start it from, e.g. {@code c -> MainActivity.toMain(c, "assetManage")}) and
     * returns it once created.
     */
    public Activity start(java.util.function.Consumer<android.content.Context> starter) throws ClassNotFoundException {
        Intent[] started = new Intent[1];
        starter.accept(new android.content.ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        });
        if (started[0] == null) {
            throw new IllegalStateException("the starter started no activity");
        }
        return open(started[0]);
    }

    /** The activity now in front. */
    public Activity activity() {
        return current == null ? null : current.get();
    }

    /**
     * Runs the main looper, opening each activity the app starts, going back to the one below when
     * the activity in front finishes (with its result, if it was started for one), answering
     * permission requests as a person who grants them, and on the first-run setting screen tapping
     * its enter button, until
     * an activity of class {@code activityClassName} shows and has had time to load. Returns it, or
     * fails after {@code timeoutMs}.
     */
    public Activity follow(String activityClassName, long timeoutMs) throws Exception {
        long deadline = System.currentTimeMillis() + timeoutMs;
        long shownFor = 0;
        while (System.currentTimeMillis() < deadline) {
            step();
            shownFor += STEP_MS;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                save(activity());
                open(next);
                shownFor = 0;
                continue;
            }
            if (returnIfFinished()) {
                shownFor = 0;
                continue;
            }
            Activity activity = activity();
            if (activity.getClass().getName().equals(activityClassName) && shownFor >= SETTLE_MS) {
                save(activity);
                return activity;
            }
            answerPermissionRequest(activity);
            if (activity.getClass().getName().equals(INIT_SETTING) && shownFor == SETTLE_MS) {
                // the first click is the screen's own (posted after 500 ms); a person taps the second
                activity.findViewById(R.id.tvComeIn).performClick();
            }
        }
        save(activity());
        throw new AssertionError(activityClassName + " did not show within " + timeoutMs + " ms; in front: "
                + activity().getClass().getName() + "; paths with no route: " + server.unserved());
    }

    /** Lets {@code ms} pass on the main looper's clock and for real (answers arrive in real time). */
    public void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += STEP_MS) {
            step();
        }
    }

    private void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        Thread.sleep(STEP_MS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the activity of this intent in front, as the screen that starts it would (a screen
     * reached from one the start path does not bring up yet, or the next step of a flow).
     */
    public Activity open(Intent intent) throws ClassNotFoundException {
        Activity reused = reuse(intent);
        if (reused != null) {
            return reused;
        }
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = current;
        if (previous != null) {
            previous.pause();
        }
        current = Robolectric.buildActivity(type, intent).setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            } else {
                below.push(new Below(previous, intent));
            }
        }
        return current.get();
    }

    /**
     * An activity the manifest declares singleTask (or singleTop, when in front) that the task
     * already holds gets the intent instead of a new instance (onNewIntent), the ones above it
     * closed; returns it, or null when a new instance is due.
     */
    private Activity reuse(Intent intent) {
        int launchMode;
        try {
            launchMode = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("not in the manifest: " + intent.getComponent(), e);
        }
        String name = intent.getComponent().getClassName();
        if (current != null && current.get().getClass().getName().equals(name) && !current.get().isFinishing()
                && (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
            deliver(current.pause(), intent).resume().topActivityResumed(true);
            return current.get();
        }
        if (launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return null;
        }
        boolean held = false;
        for (Below each : below) {
            held |= each.controller.get().getClass().getName().equals(name);
        }
        if (!held) {
            return null;
        }
        current.pause().stop().destroy();
        Below back = below.pop();
        while (!back.controller.get().getClass().getName().equals(name)) {
            back.controller.destroy();
            back = below.pop();
        }
        current = back.controller;
        deliver(current, intent).restart().resume().topActivityResumed(true);
        return current.get();
    }

    /**
     * Hands the intent to the open activity (onNewIntent). A recreate() then starts it again with
     * the intent it holds (the new one, if it called setIntent), as Android does; Robolectric's
     * controller would start it with the intent it was built with.
     */
    private static <T extends Activity> ActivityController<T> deliver(ActivityController<T> controller, Intent intent) {
        controller.newIntent(intent);
        ReflectionHelpers.setField(controller, "intent", controller.get().getIntent());
        return controller;
    }

    /** The user leaves the app for the home screen: the activity in front is paused and stopped. */
    public void home() {
        current.pause().stop();
    }

    /** The user comes back to the app (launcher or recent apps): the activity in front starts again. */
    public void backToApp() {
        current.restart().resume().topActivityResumed(true);
    }

    /**
     * When the activity in front has finished, destroys it and brings back the one below, which
     * first gets the finished one's result if it started it for a result. Returns whether it did.
     */
    private boolean returnIfFinished() throws IOException {
        if (current == null || !current.get().isFinishing() || below.isEmpty()) {
            return false;
        }
        save(current.get());
        ShadowActivity finished = shadowOf(current.get());
        int resultCode = finished.getResultCode();
        Intent result = finished.getResultIntent();
        current.pause().stop().destroy();
        Below back = below.pop();
        current = back.controller;
        try {
            shadowOf(current.get()).receiveResult(back.started, resultCode, result);
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: no result to hand back
        }
        current.restart().resume();
        return true;
    }

    private static final class Below {
        final ActivityController<? extends Activity> controller;
        final Intent started;

        Below(ActivityController<? extends Activity> controller, Intent started) {
            this.controller = controller;
            this.started = started;
        }
    }

    private void answerPermissionRequest(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Draws the activity's window into a PNG named after its order and class (when saving screens). */
    public void save(Activity activity) throws IOException {
        if (activity != null) {
            save(activity.getWindow(), activity.getClass().getSimpleName());
        }
    }

    /** Draws a window (an activity's or a dialog's) into a PNG named after its order and the name given. */
    public void save(Window window, String name) throws IOException {
        if (screens == null) {
            return;
        }
        View root = window.getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(screens, String.format("%02d-%s.png", ++screenCount, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
