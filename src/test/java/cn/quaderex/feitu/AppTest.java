package cn.quaderex.feitu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.quaderex.backend.BackendServer;

import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: the backend stand-in, replies delivered on the main thread as on a
 * device, and waiting for them.
 */
public final class AppTest {
    private AppTest() {
    }

    /** Starts the backend stand-in (once) with its seed state; call before the app's first request. */
    public static BackendServer backend() {
        BackendServer backend = BackendServer.shared();
        backend.reset();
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
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
