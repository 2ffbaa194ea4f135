/*
 * Collects three initials for a new high score and stores the score in the level's table. The
 * constructor captures the level name, table, score and completion time, builds the views, and
 * sets the three dials from the previously saved initials. On OK, addHiscore takes one letter from
 * each dial, adds the entry to the table, writes the whole table back under the level name and
 * remembers the initials. Cancel closes without saving anything.
 */
package com.almera.cyberdefense.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.cyberdefense.HiscoreScore;
import com.almera.cyberdefense.HiscoreTable;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.views.HighscoreInitialsThumbDialView;

public class NewHiscoreDialog extends AlertDialog implements View.OnClickListener {
    private static final int BUTTON_OK_ID = 100;
    private static final int BUTTON_CANCEL_ID = 101;
	
    private String levelName;
	private HiscoreTable hiscoreTable;
	private int score;
	/**
	 * Applied to the entry only when greater than zero; for zero or a negative value, setTime is
	 * skipped.
	 */
	private int levelCompletionTime;
	/**
	 * Three dials, left to right, each supplying one character of the initials.
	 */
	private HighscoreInitialsThumbDialView one;
	private HighscoreInitialsThumbDialView two;
	private HighscoreInitialsThumbDialView three;
	
	public NewHiscoreDialog(Activity activity, String levelName, HiscoreTable hiscoreTable, int score, int levelCompletionTime) {
		super(activity);
		this.levelName = levelName;
		this.hiscoreTable = hiscoreTable;
		this.score = score;
		this.levelCompletionTime = levelCompletionTime;
        LinearLayout contentPanel = new LinearLayout(activity);
        contentPanel.setOrientation(LinearLayout.VERTICAL);
        contentPanel.setPadding(5, 5, 5, 5);
        {
	        TextView text = new TextView(activity);
            text.setText("New Hiscore");
            text.setTextColor(0xffaaaaaa);
            text.setTypeface(Typeface.MONOSPACE);
            text.setTextSize(24f);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            contentPanel.addView(text, new LinearLayout.LayoutParams(-1, -2, 0));
        }
        {
	        TextView text = new TextView(activity);
            text.setText("Please enter your initials");
            text.setTextColor(0xffffffff);
            text.setTypeface(Typeface.MONOSPACE);
            text.setPadding(0, 10, 0, 5);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            contentPanel.addView(text, new LinearLayout.LayoutParams(-1, -2, 0));
        }
        // When this is null or shorter than three characters, the dials are left at their starting
        // positions.
        String prevInitials = Preferences.getPreviousInitials();
        {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            {
            	one = new HighscoreInitialsThumbDialView(activity);
            	// Padding is 5 on the row's outer edges and 2 on each inner side, which leaves 4
            	// pixels between neighbouring dials.
            	one.setPadding(5, 5, 2, 5);
            	row.addView(one);
            }
            {
            	two = new HighscoreInitialsThumbDialView(activity);
            	two.setPadding(2, 5, 2, 5);
            	row.addView(two);
            }
            {
            	three = new HighscoreInitialsThumbDialView(activity);
            	three.setPadding(2, 5, 5, 5);
            	row.addView(three);
            }
            // Only the first three characters are used. For saved initials "ABC", dial one scrolls
            // to "A", dial two to "B" and dial three to "C", and any further characters are
            // ignored.
            if (prevInitials != null && prevInitials.length() >= 3) {
            	one.scrollToItem(prevInitials.substring(0, 1));
            	two.scrollToItem(prevInitials.substring(1, 2));
            	three.scrollToItem(prevInitials.substring(2, 3));
            }
        	row.setGravity(Gravity.CENTER_HORIZONTAL);
        	contentPanel.addView(row, new LinearLayout.LayoutParams(-1, -2, 0));
        }
        {
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setPadding(0, 10, 0, 0);
            {
	            Button button = new Button(activity);
	            button.setText("OK");
	            button.setId(BUTTON_OK_ID);
	            button.setTypeface(Typeface.MONOSPACE);
	            button.setOnClickListener(this);
                buttons.addView(button, new LinearLayout.LayoutParams(-1, -2, 1));
            }
            {
	            Button button = new Button(activity);
	            button.setText("Cancel");
	            button.setId(BUTTON_CANCEL_ID);
	            button.setTypeface(Typeface.MONOSPACE);
	            button.setOnClickListener(this);
                buttons.addView(button, new LinearLayout.LayoutParams(-1, -2, 1));
            }
        	contentPanel.addView(buttons, new LinearLayout.LayoutParams(-1, -2, 0));
        }
        setView(contentPanel);
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case BUTTON_OK_ID:
				// The score is saved before the dialog closes; Cancel discards it with nothing
				// written.
				addHiscore();
            	dismiss();
            	break;
            case BUTTON_CANCEL_ID:
            	dismiss();
            	break;
        }
	}
	
	private void addHiscore() {
		// Starting from an empty string makes this a left-to-right string join; selections "A",
		// "B" and "C" give "ABC".
		String initials = "" + one.getSelectedItemName() + two.getSelectedItemName() + three.getSelectedItemName();
		HiscoreScore hiScore = new HiscoreScore(score, initials);
		if (levelCompletionTime > 0) {
			hiScore.setTime(levelCompletionTime);
		}
		// The table is changed in place and then persisted whole, so the stored table holds the
		// new entry only after the next line runs.
		hiscoreTable.addScore(hiScore);
		Preferences.setHiscoreTable(levelName, hiscoreTable);
		// Saved so that the next high-score dialog starts its dials at these letters.
		Preferences.setPreviousInitials(initials);
	}

}
