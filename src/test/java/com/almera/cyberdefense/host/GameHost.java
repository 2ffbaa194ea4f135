package com.almera.cyberdefense.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almera.cyberdefense.activities.CyberDefenseActivity;
import com.almera.cyberdefense.views.CyberDefenseThread;
import com.almera.cyberdefense.views.CyberDefenseView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Does the host's part for CyberDefenseActivity under Robolectric: builds and shows the activity,
 * gives its game view a surface and window focus, and passes on touches, keys and menu picks as
 * a device would.
 */
public class GameHost {
    public final ActivityController<CyberDefenseActivity> controller;
    public final CyberDefenseActivity activity;
    public final CyberDefenseView view;
    public final GameSurfaceShadow.BitmapSurfaceHolder holder;
    /** true once the game loop runs by itself; else the caller steps the game */
    private boolean live;

    public GameHost() {
        SoundShadow.addRawSounds(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(CyberDefenseActivity.class).setup();
        activity = controller.get();
        view = find(activity.getWindow().getDecorView(), CyberDefenseView.class, v -> true);
        holder = ((GameSurfaceShadow) Shadow.extract(view)).getBitmapSurfaceHolder();
    }

    /** @return the first view under root, depth first, of this type that passes the test, or null */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public CyberDefenseThread thread() {
        return view.getCyberDefenseThread();
    }

    /** Gives the view its surface and the window focus, so that the game loop runs by itself. */
    public void createSurface() {
        holder.create(view.getWidth(), view.getHeight());
        view.dispatchWindowFocusChanged(true);
        live = true;
    }

    /**
     * Tells the game the surface's size but not that it exists, so the game loop stays idle and
     * the caller steps the game itself with step().
     */
    public void sizeSurface() {
        holder.changed(view.getWidth(), view.getHeight());
    }

    /** One frame, as the game loop does it: a step, then a draw on the surface. */
    public void step(int milliseconds) {
        thread().step(milliseconds);
        thread().draw(holder.lockCanvas(null));
        idle();
    }

    /**
     * Steps frames of 33 ms, at least one so that a state just asked for is applied, until the
     * game reaches the state; fails after 20 s of game time. While the game waits on a worker
     * thread (loading, saving, restoring) real time passes too.
     */
    public void stepUntilState(int state) {
        for (int i = 0; i < 600 && (i == 0 || thread().getGameState() != state); i++) {
            step(33);
            int current = thread().getGameState();
            if (current == CyberDefenseThread.STATE_INIT || current == CyberDefenseThread.STATE_SAVING_GAME
                    || current == CyberDefenseThread.STATE_LOADING_GAME) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (thread().getGameState() != state) {
            throw new AssertionError("state " + thread().getGameState() + ", not " + state);
        }
    }

    /** Serves the main looper: what the game thread posted runs now. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** @return the top window's view: the showing dialog's, else the game view */
    public View topView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return view;
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        topView().dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A touch moved in steps of at most 10 px from the first point to the second, one frame of the
     * game passing between two touch events, as under a finger.
     */
    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        move(x1, y1, x2, y2);
        frame();
        touch(MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    /** Moves a touch that is down in steps of at most 10 px, a frame passing before each step. */
    public void move(float x1, float y1, float x2, float y2) {
        int steps = (int) Math.max(1, Math.ceil(Math.hypot(x2 - x1, y2 - y1) / 10));
        for (int i = 1; i <= steps; i++) {
            frame();
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
        }
    }

    private void frame() {
        if (live) {
            try {
                Thread.sleep(thread().getMillisPerFrame() * 2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } else {
            step(thread().getMillisPerFrame());
        }
    }

    public void back() {
        View top = topView();
        if (top == view) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        idle();
    }

    /** @return the options menu as the activity prepares it now */
    public Menu menu() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    /** @return the titles of the options menu as the activity prepares it now */
    public List<String> menuTitles() {
        Menu menu = menu();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    /** Picks the menu item with this title; returns false when the menu has none. */
    public boolean pick(String title) {
        Menu menu = menu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                activity.onOptionsItemSelected(item);
                idle();
                return true;
            }
        }
        return false;
    }

    /** Clicks the view with this text in the showing dialog; returns false when there is none. */
    public boolean click(String text) {
        TextView found = find(topView(), TextView.class, v -> v.isClickable() && text.contentEquals(v.getText()));
        if (found == null) {
            return false;
        }
        found.performClick();
        idle();
        return true;
    }

    /** @return the first label of a dialog: its title, else its name (Credits, Instructions) */
    public static String titleOf(Dialog dialog) {
        TextView text = find(dialog.getWindow().getDecorView(), TextView.class,
                v -> !v.isClickable() && v.getText().length() > 0);
        return text == null ? dialog.getClass().getSimpleName().replace("Dialog", "")
                : text.getText().toString().trim();
    }

    /** Pauses, stops and destroys the activity, which halts the game thread. */
    public void finish() {
        controller.pause().stop().destroy();
        try {
            thread().join(2000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
