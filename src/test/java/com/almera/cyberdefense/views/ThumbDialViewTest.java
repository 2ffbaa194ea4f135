/*
 * Sends synthetic touches at x 30 to the initials dial and reads back the selected letter.
 * scrollToItem selects a letter whatever its case and ignores a name that is not on the dial.
 * Vertical drags turn the dial one letter per 32 px and wrap between A and Z.
 */
package com.almera.cyberdefense.views;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.almera.cyberdefense.LoadedTest;

import org.junit.Test;

public class ThumbDialViewTest extends LoadedTest {

    private static void touch(ThumbDialView dial, int action, float y) {
        // Each event is recycled after dispatch, so the next touch gets a fresh event.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 30, y, 0);
        dial.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragTurnsOneLetterPerThresholdAndWrapsBetweenAAndZ() {
        // On a 320 px wide screen a letter is 64 px high and a 32 px drag turns the dial.
        ThumbDialView dial = new HighscoreInitialsThumbDialView(context);
        dial.scrollToItem("c");
        assertEquals("C", dial.getSelectedItemName());
        dial.scrollToItem("?");
        assertEquals("C", dial.getSelectedItemName());

        touch(dial, MotionEvent.ACTION_DOWN, 100);
        touch(dial, MotionEvent.ACTION_MOVE, 69);
        // The drag from 100 to 69 is 31 px, under the 32 px threshold, so C stays; 68 makes 32 px
        // and turns the dial to D.
        assertEquals("C", dial.getSelectedItemName());
        touch(dial, MotionEvent.ACTION_MOVE, 68);
        assertEquals("D", dial.getSelectedItemName());
        // The part of a drag short of a threshold counts toward the next letter.
        touch(dial, MotionEvent.ACTION_MOVE, 4);
        // From the down point at 100, y 4 is 96 px in all, three letters on from C.
        assertEquals("F", dial.getSelectedItemName());
        touch(dial, MotionEvent.ACTION_MOVE, 100);
        // Dragging back to the down point returns the dial to C.
        assertEquals("C", dial.getSelectedItemName());
        touch(dial, MotionEvent.ACTION_UP, 100);

        dial.scrollToItem("A");
        touch(dial, MotionEvent.ACTION_DOWN, 100);
        touch(dial, MotionEvent.ACTION_MOVE, 132);
        // A 32 px downward drag from A wraps back to Z; from there, 132 to 68 is 64 px up, two
        // letters on through A to B.
        assertEquals("Z", dial.getSelectedItemName());
        touch(dial, MotionEvent.ACTION_MOVE, 68);
        assertEquals("B", dial.getSelectedItemName());
    }
}
