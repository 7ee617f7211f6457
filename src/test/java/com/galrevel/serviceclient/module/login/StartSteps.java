package com.galrevel.serviceclient.module.login;

import static com.galrevel.serviceclient.AppTestBase.click;
import static com.galrevel.serviceclient.AppTestBase.follow;
import static com.galrevel.serviceclient.AppTestBase.open;
import static com.galrevel.serviceclient.AppTestBase.screenText;
import static com.galrevel.serviceclient.AppTestBase.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.utils.SPManager;

import io.reactivex.plugins.RxJavaPlugins;


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Steps shared by the start, shell and setting tests. */
public final class StartSteps {
    /** Rx tasks (network calls and their hand-over to the main thread) scheduled and not yet run. */
    private static AtomicInteger pending = new AtomicInteger();

    private StartSteps() {
    }

    /** Counts the Rx tasks scheduled from now on, so that settle() can wait for calls still running. */
    public static void newProcess() {
        AtomicInteger count = new AtomicInteger();
        pending = count;
        RxJavaPlugins.setScheduleHandler(run -> {
            count.incrementAndGet();
            AtomicBoolean done = new AtomicBoolean();
            return () -> {
                try {
                    run.run();
                } finally {
                    if (done.compareAndSet(false, true)) {
                        count.decrementAndGet();
                    }
                }
            };
        });
    }

    /** Lets the calls under way finish and hand their answers to the screens (at most 10 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while ((pending.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
    }

    /** A lawyer's chat tab fetches its to-do count on a timer 1 s after it opens: let that land in this test. */
    public static void chatTabLoaded(MainActivity main) {
        waitUntil(() -> screenText(main).matches("(?s).*待办\\(\\d+\\).*"));
    }

    /** Starts the launcher screen as a new process would: it keeps its first-start state in static fields. */
    public static SplashActivity launch(Intent intent) throws Exception {
        Field first = SplashActivity.class.getDeclaredField("firstEnter");
        first.setAccessible(true);
        first.set(null, true);
        Field isFirst = SplashActivity.class.getDeclaredField("isFirst");
        isFirst.setAccessible(true);
        isFirst.set(null, SPManager.get("IS_FIRST", true));
        SplashActivity splash = open(SplashActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the splash picture stays 1 s
        return splash;
    }

    /** Taps the "我的" tab, then the entry with this id, and returns the screen that entry opens. */
    public static <T extends Activity> T fromMine(MainActivity main, int entry, Class<T> type) {
        click(main, R.id.tab_mine);
        click(main, entry);
        return follow(main, type);
    }
}
