/*
 * Keeps its own stack of Robolectric activity controllers to know which screen is on top. Each
 * user-like step (launch, click, back, run) ends in settle, which drains the main looper, opens
 * each activity the app asked to start and tears down the finishing ones. The static helpers read
 * the window manager's shown windows instead, so they also see dialogs and popups that the stack
 * does not hold.
 */
package com.brasalia.app.poem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part for the app under Robolectric: it starts the manifest's launcher activity,
 * runs the main looper in real time, opens the activities that the app starts and closes the ones
 * that it finishes. Robolectric itself creates the manifest's Application.
 */
public class AppHost {
    private static final long STEP = 50;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher match; with none declared the test fails with
        // IndexOutOfBoundsException.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        open(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the main looper run for the given time, as the clock does on a device. */
    public void run(long millis) {
        // Example: run(120) idles at t = 0, 50 and 100, so 150 ms pass; time is rounded up to
        // whole steps.
        for (long t = 0; t < millis; t += STEP) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            try {
                // The real sleep lets background threads progress, which idling the looper's clock
                // alone does not.
                Thread.sleep(STEP);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            settle();
        }
        settle();
    }

    public void click(View view) {
        view.performClick();
        settle();
    }

    public void back() {
        top().onBackPressed();
        settle();
    }

    private void open(Intent intent) {
        try {
            // An intent without an explicit component gives a null component and a
            // NullPointerException here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                // The activity below is only paused; settle resumes it when the one above
                // finishes.
                stack.get(stack.size() - 1).pause();
            }
            // setup runs create, start, postCreate, resume and visible, so the new activity is
            // attached to a window.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Idles after each open because the new activity may start another, e.g. a screen that
        // forwards at once.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Walked top down so removing index i leaves the lower indices valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                // Only a finished top activity uncovers the one below; one finishing beneath is
                // removed without resuming anything.
                boolean wasTop = i == stack.size() - 1;
                controller.pause().stop().destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).resume();
                }
            }
        }
        // Runs work posted by the teardown and resume callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of every window showing, bottom first: activities, dialogs and popups. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The view with this id in the topmost window that has one. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) {
        List<View> roots = windows();
        // Searched from the last window down, so an id in a popup wins over the same id in the
        // activity under it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    /** The text of every view showing, window by window. */
    public static String screenText() {
        StringBuilder text = new StringBuilder();
        for (View root : windows()) {
            collectText(root, text);
        }
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        // Skips hidden subtrees whole; isShown is false for every child of a hidden view.
        if (!view.isShown()) {
            return;
        }
        // Each non-empty TextView, buttons and edit fields included, adds its text and a newline
        // in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Draws each window showing into dir/window-N.png and returns the files. */
    public static List<File> saveWindows(File dir) throws IOException {
        List<File> files = new ArrayList<>();
        dir.mkdirs();
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            // At least one pixel each way, since createBitmap rejects a zero size for a window not
            // yet laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Numbered from 1 in windows() order; a file of the same name is overwritten.
            File file = new File(dir, "window-" + (i + 1) + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            files.add(file);
        }
        return files;
    }
}
