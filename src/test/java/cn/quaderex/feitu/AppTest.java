package cn.quaderex.feitu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.common2.db.DbManager;
import cn.quaderex.feitu.activity.LoginActivity;
import cn.quaderex.feitu.activity.LoginSteps;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.okhttp.HttpClientProvider;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: the backend stand-in, replies delivered on the main thread as on a
 * device, and waiting for them.
 */
public final class AppTest {
    private AppTest() {
    }

    /**
     * Starts the backend stand-in (once) with its seed state; call first in each test, before the
     * app's first request.
     */
    public static BackendServer backend() {
        // Requests the previous test left open would be answered into this one.
        HttpClientProvider.client.dispatcher().cancelAll();
        BackendServer backend = BackendServer.shared();
        backend.reset();
        // Singletons that still hold the previous test's application folders.
        try {
            Field instance = DbManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Retrofit posts replies to the main thread only on the Android platform, which it
        // recognises by this VM name; the JVM under Robolectric has another.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return backend;
    }

    /** Logs in through the login screen with the agreement ticked, as a user does. */
    public static void signIn(String mobile, String password) {
        LoginActivity login = LoginSteps.login(mobile, password);
        await(() -> UserShared.isLogin(login) && mobile.equals(UserShared.getUserInfo(login).getMobile()));
    }

    /** Runs the main looper until the condition holds, as replies arrive from the network. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted while waiting", e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
