package com.ixrivel.weiyue;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ixrivel.weiyue.feed.FeedActionHelper;
import com.ixrivel.weiyue.feed.ShareManager;
import com.ixrivel.weiyue.feed.StringUtils;
import com.ixrivel.weiyue.network.ApiClient;
import com.ixrivel.weiyue.network.ArticlePublisher;
import com.ixrivel.weiyue.prefs.UserDataStore;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Shared steps of the tests: the stub server, and letting the main looper and the network run. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * A fresh start for a test: the stub server runs (once per JVM) with its seed state again, and the
     * app's and Glide's process-wide singletons, request queues and the click guard, which would keep an
     * earlier test's context, are gone.
     */
    public static void freshStart() {
        StubServer.start();
        StubServer.reset();
        try {
            stopLoading();
            for (Field f : new Field[]{UserDataStore.class.getDeclaredField("instance"), FeedActionHelper.class.getDeclaredField("instance"),
                    ShareManager.class.getDeclaredField("instance"), StringUtils.class.getDeclaredField("lastClickTime"),
                    Glide.class.getDeclaredField("glide")}) {
                f.setAccessible(true);
                f.set(null, f.getType() == long.class ? 0L : null);
            }
            Field glide = RequestManagerRetriever.class.getDeclaredField("applicationManager"); // holds the old application
            glide.setAccessible(true);
            glide.set(RequestManagerRetriever.get(), null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends a test's loading, after each test: its requests are cancelled and their queues stopped, and picture
     * lists still being measured finish, so no answer reaches an old screen while the next test starts.
     */
    public static void stopLoading() throws ReflectiveOperationException, InterruptedException {
        for (Class<?> c : new Class<?>[]{ApiClient.class, ArticlePublisher.class}) {
            Field queue = c.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            RequestQueue requests = (RequestQueue) queue.get(null);
            if (requests != null) {
                requests.cancelAll(request -> true);
                requests.stop();
                queue.set(null, null);
            }
        }
        waitFor(() -> Thread.getAllStackTraces().keySet().stream() // their images load through the main looper
                .noneMatch(thread -> thread.getClass().getSimpleName().equals("PictureParseThread")), 10000);
    }

    /** Runs the main looper's clock forward by the given milliseconds. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Lets network answers arrive on the main looper until the condition holds or time runs out. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }
}
