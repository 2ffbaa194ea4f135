/*
 * Asks the player to confirm abandoning the current game, using a title, a question and a Yes/No
 * row laid out in code. The constructor keeps the owning activity and builds the views. onClick
 * routes by button id: only Yes calls back into the activity before dismissing, and No just
 * closes.
 */
package com.almera.cyberdefense.dialogs;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almera.cyberdefense.activities.CyberDefenseActivity;

public class ExitDialog extends AlertDialog implements View.OnClickListener {
    /**
     * These ids only need to differ from each other within this dialog, because onClick compares
     * them against the clicked view's id.
     */
    private static final int BUTTON_YES_ID = 100;
    private static final int BUTTON_NO_ID = 101;
    /**
     * Kept so that Yes can reach abandonCurrentGame on the activity that opened the dialog.
     */
    private CyberDefenseActivity activity;

	public ExitDialog(CyberDefenseActivity activity) {
		super(activity);
        this.activity = activity;
        LinearLayout contentPanel = new LinearLayout(activity);
        contentPanel.setOrientation(LinearLayout.VERTICAL);
        contentPanel.setPadding(5, 5, 5, 5);
        {
	        TextView text = new TextView(activity);
            text.setText("Exit");
            text.setTextColor(0xffaaaaaa);
            text.setTypeface(Typeface.MONOSPACE);
            text.setTextSize(24f);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            contentPanel.addView(text, new LinearLayout.LayoutParams(-1, -2, 0));
        }
        {
	        TextView text = new TextView(activity);
            text.setText("Are you sure you want to abandon the current game?");
            text.setTextColor(0xffffffff);
            text.setTypeface(Typeface.MONOSPACE);
            text.setPadding(0, 10, 0, 10);
            text.setGravity(Gravity.CENTER);
            contentPanel.addView(text, new LinearLayout.LayoutParams(-1, -2, 0));
        }
        {
            // Both buttons use match-parent width with weight 1, so Yes and No split the row
            // equally.
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            {
	            Button button = new Button(activity);
	            button.setText("Yes");
	            button.setId(BUTTON_YES_ID);
	            button.setTypeface(Typeface.MONOSPACE);
	            button.setOnClickListener(this);
                buttons.addView(button, new LinearLayout.LayoutParams(-1, -2, 1));
            }
            {
	            Button button = new Button(activity);
	            button.setText("No");
	            button.setId(BUTTON_NO_ID);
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
            case BUTTON_YES_ID:
        		// The game is abandoned before dismiss, so the activity acts while this dialog is
        		// still showing.
        		activity.abandonCurrentGame();
            	dismiss();
            	break;
            case BUTTON_NO_ID:
            	dismiss();
            	break;
        }
	}

}
