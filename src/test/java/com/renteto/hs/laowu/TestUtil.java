package com.renteto.hs.laowu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/** Shared test helpers: the backend stand-in, waiting on the main looper, screenshots. */
public final class TestUtil {

    private static ApiServer server;
    private static Object seededFor;
    private static final Set<Observer<?>> pending = Collections.synchronizedSet(new HashSet<>());

    private TestUtil() {
    }

    /**
     * The backend stand-in. One per JVM: the app's Retrofit clients keep the first base URL, so call it first in a
     * @BeforeClass, before the application starts (AppConfig.init reads its URL). It is re-seeded once per test:
     * at the first call that sees a new application; later calls in the same test keep its state.
     */
    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("laowu.network.url", "http://127.0.0.1:" + server.port() + "/");
        }
        Object app = RuntimeEnvironment.getApplication();
        if (app == null || app != seededFor) {
            server.reset();
            seededFor = app;
            pending.clear();
            RxJavaPlugins.setOnObservableSubscribe((observable, observer) ->
                    observer instanceof ProgressSubscriber || observer instanceof CustomSubscriber ? new Tracked<>(observer) : observer);
            try { // a click in the last test's final frame leaves ButterKnife's clicks off: its re-enabling runnable was dropped
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
                Field bus = EventBus.class.getDeclaredField("defaultInstance"); // earlier tests' screens stay subscribed
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Signs in on the given login screen as a person does and returns the main screen it opens. */
    public static Activity login(Class<? extends Activity> loginScreen, String account, String password) throws IOException {
        Intent intent = signIn(loginScreen, account, password);
        try {
            Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(main, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in on the given login screen and returns its intent for the main screen, which is not opened. */
    public static Intent signIn(Class<? extends Activity> loginScreen, String account, String password) throws IOException {
        server(); // seeded for this test
        Activity login = Robolectric.buildActivity(loginScreen).setup().get();
        ((EditText) login.findViewById(R.id.tv_qiye)).setText("RT001");
        ((EditText) login.findViewById(R.id.tv_phone)).setText(account);
        ((EditText) login.findViewById(R.id.tv_pwd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        idleMainUntil(() -> login.isFinishing(), 30_000);
        Intent intent = shadowOf(login).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(login).getNextStartedActivity(); // permission requests go first
        }
        return intent;
    }

    public static void idleMainUntil(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within " + timeoutMillis + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True once every request that the app has started has been answered and handled on the main thread. */
    public static boolean loaded() {
        return pending.isEmpty();
    }

    /** The app's request subscriber, counted as pending from its subscription to its end. */
    private static final class Tracked<T> implements Observer<T> {
        private final Observer<T> app;

        Tracked(Observer<T> app) {
            this.app = app;
        }

        @Override
        public void onSubscribe(Disposable d) {
            pending.add(this);
            app.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            app.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            app.onError(e);
            pending.remove(this);
        }

        @Override
        public void onComplete() {
            app.onComplete();
            pending.remove(this);
        }
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        return controller.get();
    }

    /** Writes a PNG of the activity's window to target/screens/NAME.png. */
    public static void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
