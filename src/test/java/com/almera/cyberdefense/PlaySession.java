/*
 * Runs one scripted game session: after creating the host and its surface, it reads standard input
 * line by line, runs each command against the GameHost and then prints, through report, the
 * toasts, dialogs, sounds, started activities and finish that appeared since the previous report.
 * Each printed line starts with a tag such as "toast:", "sound:" or "error:", so another program
 * can follow the game as text. End of input and a "finish" line both end the loop, after which the
 * activity is finished and reported once more.
 */
package com.almera.cyberdefense;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.host.SoundShadow;
import com.almera.cyberdefense.levels.Level;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * One game session for Play: the activity runs with a live surface, so its own game loop steps
 * and draws in real time, while commands from standard input touch, key and pick menu items.
 * Not a test: surefire does not pick this file up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class PlaySession {
    /**
     * What report has already printed, so each toast, dialog and finish appears only once.
     */
    private GameHost host;
    private int toastsSeen;
    private Dialog dialogSeen;
    private boolean finishedSeen;

    @Test
    public void play() throws IOException, InterruptedException {
        host = new GameHost();
        host.createSurface();
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // A blank line splits into one empty word and lines starting with # are comments, so
            // both are skipped.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            if (words[0].equals("finish")) {
                break;
            }
            // A malformed command, such as a missing argument or a word that is not a number,
            // prints an error and the session goes on; IOException and InterruptedException still
            // end it.
            try {
                run(words, line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + line.trim() + ": " + e);
            }
            report();
        }
        host.finish();
        report();
    }

    private void run(String[] words, String line) throws IOException, InterruptedException {
        switch (words[0]) {
            case "wait":
                // Waits in real time while idling the host and reporting every 10 ms, so events
                // print while they happen; "wait 500" runs about 50 rounds.
                long end = System.currentTimeMillis() + Long.parseLong(words[1]);
                while (System.currentTimeMillis() < end) {
                    host.idle();
                    report();
                    Thread.sleep(10);
                }
                break;
            case "tap":
                host.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            case "drag":
                host.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                        Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                break;
            case "back":
                host.back();
                break;
            case "menu":
                // Takes the rest of the trimmed line, so menu titles and click texts may contain
                // spaces.
                String title = line.substring("menu".length()).trim();
                // Lists the current titles before picking, even when the pick then fails.
                System.out.println("menu: " + String.join(" | ", host.menuTitles()));
                if (!host.pick(title)) {
                    System.out.println("error: no menu item " + title);
                }
                break;
            case "click":
                String text = line.substring("click".length()).trim();
                if (!host.click(text)) {
                    System.out.println("error: nothing to click with text " + text);
                }
                break;
            case "shot":
                shot(words[1]);
                break;
            case "print":
                print();
                break;
            default:
                System.out.println("error: unknown command " + line);
        }
    }

    /** Prints what a player would notice since the last report. */
    private void report() {
        // One line per toast shown since the last report, each with the latest toast's text.
        while (toastsSeen < ShadowToast.shownToastCount()) {
            toastsSeen++;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is printed once per instance, and only while it is showing.
        if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
            dialogSeen = dialog;
            System.out.println("dialog: " + GameHost.titleOf(dialog));
        }
        for (String sound : SoundShadow.takeStarted()) {
            System.out.println("sound: " + sound);
        }
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so every started activity prints
        // once.
        while ((intent = shadowOf(host.activity).getNextStartedActivity()) != null) {
            System.out.println("started: " + intent.getAction() + " " + intent.getData());
        }
        if (!finishedSeen && host.activity.isFinishing()) {
            finishedSeen = true;
            System.out.println("finished");
        }
    }

    private void shot(String file) throws IOException {
        // The copy is mutable because a Canvas draws only into a mutable bitmap; the showing
        // dialog has its own window outside the surface, so it is drawn on top, centred.
        Bitmap frame = host.holder.copyFrame().copy(Bitmap.Config.ARGB_8888, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            // A dialog not yet laid out is measured to at most the frame size; a 280 by 200 decor
            // on a 320 by 430 frame is then shifted by 20 and 115.
            if (decor.getWidth() == 0) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(frame.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(frame.getHeight(), View.MeasureSpec.AT_MOST));
                decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
            }
            Canvas canvas = new Canvas(frame);
            canvas.translate((frame.getWidth() - decor.getWidth()) / 2f, (frame.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: " + file);
    }

    private void print() {
        CyberDefenseThread thread = host.thread();
        Level level = thread.getLevel();
        // With no level loaded, the name comes from the preference and the counts are 0.
        System.out.println("state=" + thread.getGameState()
                + " level=" + (level == null ? Preferences.getSelectedLevelName() : level.getName())
                + " cash=" + thread.getPlayerCash()
                + " towers=" + (level == null ? 0 : level.getBoard().getTowerList().size())
                + " creeps=" + (level == null ? 0 : level.getBoard().getCreepCount())
                + " paused=" + thread.isPausedByUser());
    }
}
