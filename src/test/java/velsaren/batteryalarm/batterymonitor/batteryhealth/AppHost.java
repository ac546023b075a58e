/*
 * Keeps a stack of Robolectric activity controllers that mirrors the back stack. launch starts the
 * launcher. follow repeatedly settles, pops finishing screens (passing results down and resuming
 * the screen below) and pushes newly started screens. settle decides when the app has gone quiet.
 * visited and the optional screenshots record each screen as it is reached.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays the host's part under Robolectric: starts the manifest's launcher, runs the main looper,
 * follows every activity the app starts by itself, hands results back to the screen that asked
 * for them, and saves a screenshot of each screen it reaches when -Dscreenshots=DIR is given.
 */
public final class AppHost {
    /**
     * One stacked screen: requestCode -1 marks a plain start, and 0 or more marks a start for
     * result.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Simple class names in the order the screens were started; repeats are kept, so a screen
     * shown twice appears twice.
     */
    public final List<String> visited = new ArrayList<>();
    private final List<Screen> stack = new ArrayList<>();
    /**
     * Null when the property is absent, which turns screenshots off.
     */
    private final String shots = System.getProperty("screenshots");

    /** Starts the launcher activity that the manifest names, then follows the app. */
    public Activity launch() {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        return follow();
    }

    /** Runs the looper and follows started and finished screens until the app waits for input. */
    public Activity follow() {
        while (true) {
            settle();
            Screen top = stack.get(stack.size() - 1);
            Activity activity = top.controller.get();
            // The bottom screen is never popped, so the stack stays non-empty and a finishing root
            // is simply returned when nothing else starts.
            if (activity.isFinishing() && stack.size() > 1) {
                stack.remove(stack.size() - 1);
                ShadowActivity finished = shadowOf(activity);
                Activity below = stack.get(stack.size() - 1).controller.get();
                if (top.requestCode >= 0) {
                    // receiveResult is given the finished screen's own starting intent, from which
                    // Robolectric finds the request code the screen below used.
                    shadowOf(below).receiveResult(activity.getIntent(), finished.getResultCode(), finished.getResultIntent());
                }
                // The finished screen is torn down and the one below it resumed, as when returning
                // to it; then the loop settles and looks again.
                top.controller.pause().stop().destroy();
                stack.get(stack.size() - 1).controller.resume();
                continue;
            }
            // Every start is listed once (newest first); those made from an activity are also
            // listed with their request code. Screens started together open in the order started.
            List<Intent> started = new ArrayList<>();
            for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
                // Prepending reverses the newest-first order: if the app started A and then B, the
                // list becomes A, B, and B ends on top.
                started.add(0, intent);
            }
            List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
            // Only the top screen's starts for result are read, each paired with its request code.
            for (ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult(); r != null; r = shadowOf(activity).getNextStartedActivityForResult()) {
                forResults.add(r);
            }
            if (started.isEmpty()) {
                return activity;
            }
            for (Intent next : started) {
                if (next.getComponent() == null) {
                    continue; // a system screen (settings, store): nothing of the app's to show
                }
                int requestCode = -1;
                for (ShadowActivity.IntentForResult r : forResults) {
                    // filterEquals ignores extras, so starts that differ only in extras match
                    // alike; the last matching entry's code wins.
                    if (r.intent.filterEquals(next)) {
                        requestCode = r.requestCode;
                    }
                }
                Screen below = stack.get(stack.size() - 1);
                // A screen that finished while starting another is removed now; otherwise it is
                // paused and stopped, as a covered screen would be.
                if (below.controller.get().isFinishing()) {
                    below.controller.pause().stop().destroy();
                    stack.remove(stack.size() - 1);
                } else {
                    below.controller.pause().stop();
                }
                start(next, requestCode);
            }
        }
    }

    /**
     * Runs the main looper; while one of the app's worker threads is busy or has a timer due, lets
     * real time pass too (up to 10 s), until the top screen starts or finishes something, or all
     * has been quiet for 300 ms.
     */
    public void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // First advances the looper five seconds, which runs posted and delayed main-thread work
        // without any real waiting.
        main.idleFor(Duration.ofSeconds(5));
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && !moved() && quiet < 3) {
            // A pass counts as quiet only when no worker is busy and the looper is idle; any busy
            // pass resets the count, so three idle passes in a row are needed.
            quiet = realTimerPending() || !main.isIdle() ? 0 : quiet + 1;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            main.idleFor(Duration.ofMillis(500));
        }
    }

    private boolean moved() {
        if (stack.isEmpty()) {
            return false;
        }
        Activity top = stack.get(stack.size() - 1).controller.get();
        // Uses peek rather than get, so the pending starts stay for follow to read.
        return top.isFinishing() || shadowOf(top).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null;
    }

    /** Whether one of the app's executors (pool-N-thread-M, lottie-N-thread-M) is working or has a task due. */
    private static boolean realTimerPending() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            String name = thread.getKey().getName();
            // Name prefixes pick out the executors; a WAITING thread is parked with nothing
            // scheduled and is skipped.
            if (!(name.startsWith("pool-") || name.startsWith("lottie-")) || state == Thread.State.WAITING) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                // Any state other than a timed wait counts as busy at its first frame. A timed
                // wait counts only when one of its frames is the scheduled queue. A thread that
                // reports no frames never counts.
                if (state != Thread.State.TIMED_WAITING || frame.getClassName().endsWith("ScheduledThreadPoolExecutor$DelayedWorkQueue")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the screen through create, start, resume and visible before it is
            // pushed.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // The window manager's part: the started screen's window is shown.
            controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
            // Pushed before settling so moved() watches the new screen; the name is recorded
            // afterwards, so it is listed even if the screen finished meanwhile.
            stack.add(new Screen(controller, requestCode));
            settle();
            visited.add(type.getSimpleName());
            screenshot(controller.get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void screenshot(Activity activity) {
        if (shots == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        // A window that was never measured falls back to 1080 x 1920.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(shots);
        dir.mkdirs();
        // Files are numbered by the size of visited, which was updated just before, so the first
        // screen's file starts with "1-". PNG ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream(new File(dir, visited.size() + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
