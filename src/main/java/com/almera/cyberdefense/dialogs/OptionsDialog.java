/*
 * Lets the player view and change game settings: sound muting, a three-level graphics detail
 * choice, drag-and-drop towers, cursor movement feedback, cursor offset, grid display and an FPS
 * counter. The constructor only builds the views. show reloads every control from Preferences each
 * time the dialog opens, so edits left behind by Cancel are gone at the next opening. The three
 * detail buttons act as a radio group through setGraphicsDetailButtons, and
 * getGraphicsDetailSelection reads their state back. Nothing is written until OK, which saves
 * every control to Preferences in one pass and then closes.
 */
package com.almera.cyberdefense.dialogs;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almera.android.backwardcompatible.Sdk;
import com.almera.android.backwardcompatible.Sdk5;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.activities.CyberDefenseActivity;
import com.almera.cyberdefense.views.OptionsToggleButton;

public class OptionsDialog extends AlertDialog implements View.OnClickListener {
    /**
     * OK and Cancel use 100 and 101 while the detail buttons use 0 to 2, so all five ids handled
     * by the single onClick switch stay distinct.
     */
    private static final int BUTTON_OK_ID = 100;
    private static final int BUTTON_CANCEL_ID = 101;
    /**
     * These ids only identify the click in onClick; the detail level passed to Preferences comes
     * from its own constants, not from these numbers.
     */
    private static final int BUTTON_GRAPHICS_DETAIL_LOW_ID = 0;
    private static final int BUTTON_GRAPHICS_DETAIL_MEDIUM_ID = 1;
    private static final int BUTTON_GRAPHICS_DETAIL_HIGH_ID = 2;
    
    private CyberDefenseActivity activity;
    /**
     * Each of these controls is reset from Preferences in show and read back when OK is pressed.
     */
    private CheckBox muteSoundCheckBox;
    private OptionsToggleButton graphicsDetailLowButton;
    private OptionsToggleButton graphicsDetailMediumButton;
    private OptionsToggleButton graphicsDetailHighButton;
    private CheckBox dragAndDropCheckBox;
    private CheckBox gridShowingCheckBox;
    private CheckBox fpsShowingCheckBox;
    private CheckBox cursorMovementFeedbackCheckBox;
    private CheckBox cursorOffsetCheckBox;
    private TextView graphicsDetailTitle;
    
	public OptionsDialog(CyberDefenseActivity activity) {
		super(activity);
        this.activity = activity;
        LinearLayout contentPanel = new LinearLayout(activity);
        contentPanel.setOrientation(LinearLayout.VERTICAL);
        contentPanel.setPadding(5, 5, 5, 5);
        {
	        TextView text = new TextView(activity);
            text.setText("     Options     ");
            text.setTextColor(0xffaaaaaa);
            text.setTypeface(Typeface.MONOSPACE);
            text.setTextSize(24f);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            contentPanel.addView(text, new LinearLayout.LayoutParams(-1, -2, 0));
        }
        {
        	ScrollView container = new ScrollView(activity);
        	// The alpha is zero, so the dialog's background shows behind the options.
        	container.setBackgroundColor(0x00ffffff);
    		// Scrollbar fading can only be switched off from API level 5 upward, so the call goes
    		// through the Sdk5 helper behind a version check; on older releases the scrollbar
    		// keeps fading as usual.
    		if (Sdk.ANDROID_SDK_INT >= 5) {
    			Sdk5.scrollView_setScrollbarFadingEnabled(container, false);
    		}
    		// The scrollbar is drawn over the content inside the padding instead of taking up its
    		// own width.
    		container.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        	{
		        LinearLayout options = new LinearLayout(activity);
	            options.setOrientation(LinearLayout.VERTICAL);
	            options.setPadding(5, 2, 5, 2);
	            {
	                muteSoundCheckBox = new CheckBox(activity);
	                muteSoundCheckBox.setText("Mute sound");
	                muteSoundCheckBox.setTypeface(Typeface.MONOSPACE);
	                muteSoundCheckBox.setTextColor(0xffffffff);
		        	options.addView(muteSoundCheckBox);
	            }
	            {
	            	TextView text = new TextView(activity);
	            	text.setText("(Muting sound improves performance and reduces battery usage.)");
	            	text.setTypeface(Typeface.MONOSPACE);
	            	text.setTextSize(10f);
	            	text.setTextColor(0xffffffff);
	            	options.addView(text);
	            }
	            {
	                graphicsDetailTitle = new TextView(activity);
	                graphicsDetailTitle.setText("Graphics Detail");
	                graphicsDetailTitle.setTypeface(Typeface.MONOSPACE);
	                graphicsDetailTitle.setPadding(0, 5, 0, 0);
	                graphicsDetailTitle.setTextColor(0xffffffff);
	                options.addView(graphicsDetailTitle);
	            }
	            {
	            	// Each detail button has match-parent width and weight 1, so the three share
	            	// the row equally.
	            	LinearLayout row = new LinearLayout(activity);
	            	row.setOrientation(LinearLayout.HORIZONTAL);
	            	{
	            		graphicsDetailLowButton = new OptionsToggleButton(activity);
	            		graphicsDetailLowButton.setId(BUTTON_GRAPHICS_DETAIL_LOW_ID);
	            		graphicsDetailLowButton.setTextOn("Low");
	            		graphicsDetailLowButton.setTextOff("Low");
	            		graphicsDetailLowButton.setTypeface(Typeface.MONOSPACE);
	            		// All three detail buttons send clicks to this dialog's onClick, which
	            		// runs setGraphicsDetailButtons again with the matching level.
	            		graphicsDetailLowButton.setOnClickListener(this);
	            		row.addView(graphicsDetailLowButton, new LinearLayout.LayoutParams(-1, -2, 1));
	            	}
	            	{
		        		graphicsDetailMediumButton = new OptionsToggleButton(activity);
	            		graphicsDetailMediumButton.setId(BUTTON_GRAPHICS_DETAIL_MEDIUM_ID);
	            		graphicsDetailMediumButton.setTextOn("Med");
	            		graphicsDetailMediumButton.setTextOff("Med");
	            		graphicsDetailMediumButton.setTypeface(Typeface.MONOSPACE);
	            		graphicsDetailMediumButton.setOnClickListener(this);
	            		row.addView(graphicsDetailMediumButton, new LinearLayout.LayoutParams(-1, -2, 1));
	            	}
	            	{
	            		graphicsDetailHighButton = new OptionsToggleButton(activity);
	            		graphicsDetailHighButton.setId(BUTTON_GRAPHICS_DETAIL_HIGH_ID);
	            		graphicsDetailHighButton.setTextOn("High");
	            		graphicsDetailHighButton.setTextOff("High");
	            		graphicsDetailHighButton.setTypeface(Typeface.MONOSPACE);
	            		graphicsDetailHighButton.setOnClickListener(this);
	            		row.addView(graphicsDetailHighButton, new LinearLayout.LayoutParams(-1, -2, 1));
	            	}
	            	options.addView(row, new LinearLayout.LayoutParams(-1, -2, 0));
	            }
	            {
	            	TextView text = new TextView(activity);
	            	text.setText("(Lower graphics detail improves performance and reduces battery usage.)");
	            	text.setTypeface(Typeface.MONOSPACE);
	            	text.setTextSize(10f);
	            	text.setTextColor(0xffffffff);
	            	options.addView(text);
	            }
	            {
	        		dragAndDropCheckBox = new CheckBox(activity);
	        		dragAndDropCheckBox.setText("Drag'n'Drop Towers");
	                dragAndDropCheckBox.setTypeface(Typeface.MONOSPACE);
	                dragAndDropCheckBox.setTextColor(0xffffffff);
	        		options.addView(dragAndDropCheckBox);
	            }
	            {
	            	cursorMovementFeedbackCheckBox = new CheckBox(activity);
	            	cursorMovementFeedbackCheckBox.setText("Cursor Movement Feedback");
	                cursorMovementFeedbackCheckBox.setTypeface(Typeface.MONOSPACE);
	                cursorMovementFeedbackCheckBox.setTextColor(0xffffffff);
	            	options.addView(cursorMovementFeedbackCheckBox);
	            }
	            {
	            	TextView text = new TextView(activity);
	            	text.setText("(Provides visual feedback when moving the cursor to place a tower.)");
	            	text.setTypeface(Typeface.MONOSPACE);
	            	text.setTextSize(10f);
	            	text.setTextColor(0xffffffff);
	            	options.addView(text);
	            }
	            {
                	cursorOffsetCheckBox = new CheckBox(activity);
                	cursorOffsetCheckBox.setText("Offset Cursor");
	                cursorOffsetCheckBox.setTypeface(Typeface.MONOSPACE);
	                cursorOffsetCheckBox.setTextColor(0xffffffff);
                	options.addView(cursorOffsetCheckBox);
	            }
	            {
	            	TextView text = new TextView(activity);
	            	text.setText("(When enabled, this offsets the cursor for positioning towers so that it isn't covered by your finger; not required if you are using a stylus.)");
	            	text.setTypeface(Typeface.MONOSPACE);
	            	text.setTextSize(10f);
	            	text.setTextColor(0xffffffff);
	            	options.addView(text);
	            }
	            {
	            	gridShowingCheckBox = new CheckBox(activity);
	            	gridShowingCheckBox.setText("Show Grid");
	                gridShowingCheckBox.setTypeface(Typeface.MONOSPACE);
	                gridShowingCheckBox.setTextColor(0xffffffff);
	                options.addView(gridShowingCheckBox);
	            }
	            {
	            	fpsShowingCheckBox = new CheckBox(activity);
	            	fpsShowingCheckBox.setText("Show FPS counter");
	                fpsShowingCheckBox.setTypeface(Typeface.MONOSPACE);
	                fpsShowingCheckBox.setTextColor(0xffffffff);
	                options.addView(fpsShowingCheckBox);
	            }
	            {
	            	TextView text = new TextView(activity);
	            	text.setText("(When enabled, this displays the speed the game is running, in frames per second.)");
	            	text.setTypeface(Typeface.MONOSPACE);
	            	text.setTextSize(10f);
	            	text.setTextColor(0xffffffff);
	            	options.addView(text);
	            }
	            container.addView(options);
        	}
        	// Weight 1 with match-parent height gives the scrolling list whatever height the title
        	// and button row leave, so OK and Cancel stay on screen however long the list grows.
        	contentPanel.addView(container, new LinearLayout.LayoutParams(-1, -1, 1));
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
	public void show() {
		// Runs on every show, including a reshow of the same instance, so controls always start
		// from the stored values rather than from earlier unsaved edits.
		muteSoundCheckBox.setChecked(Preferences.isMuteSound());
		setGraphicsDetailButtons(Preferences.getGraphicsDetail());
		dragAndDropCheckBox.setChecked(Preferences.isDragNDrop());
		cursorMovementFeedbackCheckBox.setChecked(Preferences.isCursorMovementFeedbackEnabled());
		cursorOffsetCheckBox.setChecked(Preferences.isCursorOffset());
		gridShowingCheckBox.setChecked(Preferences.isGridShowing());
		fpsShowingCheckBox.setChecked(Preferences.isFPSShowing());
		// super.show comes last, so the dialog opens already showing the loaded values.
		super.show();
	}
	
	// graphics detail: 0 = low, 1 = medium, 2 = high
	private void setGraphicsDetailButtons(int gfxDetail) {
		// Makes the three buttons act as radio buttons: exactly one is checked, and that one is
		// also disabled, so only the other two can be tapped. For example, with
		// GRAPHICS_DETAIL_HIGH, High is checked and disabled while Low and Medium are unchecked
		// and enabled.
		switch (gfxDetail) {
			case Preferences.GRAPHICS_DETAIL_LOW:
				graphicsDetailLowButton.setChecked(true);
				graphicsDetailMediumButton.setChecked(false);
				graphicsDetailHighButton.setChecked(false);
				graphicsDetailLowButton.setEnabled(false);
				graphicsDetailMediumButton.setEnabled(true);
				graphicsDetailHighButton.setEnabled(true);
				break;
			case Preferences.GRAPHICS_DETAIL_HIGH:
				graphicsDetailLowButton.setChecked(false);
				graphicsDetailMediumButton.setChecked(false);
				graphicsDetailHighButton.setChecked(true);
				graphicsDetailLowButton.setEnabled(true);
				graphicsDetailMediumButton.setEnabled(true);
				graphicsDetailHighButton.setEnabled(false);
				break;
			default: // medium, or any unexpected value
				graphicsDetailLowButton.setChecked(false);
				graphicsDetailMediumButton.setChecked(true);
				graphicsDetailHighButton.setChecked(false);
				graphicsDetailLowButton.setEnabled(true);
				graphicsDetailMediumButton.setEnabled(false);
				graphicsDetailHighButton.setEnabled(true);
				break;
		}
	}
	
	private int getGraphicsDetailSelection() {
		// Checks Low, then High, and treats anything else as medium, which mirrors the default
		// branch above. Medium's own checked state is never read, so the result is medium even if
		// no button is checked.
		if (graphicsDetailLowButton.isChecked()) {
			return Preferences.GRAPHICS_DETAIL_LOW;
		} else if (graphicsDetailHighButton.isChecked()) {
			return Preferences.GRAPHICS_DETAIL_HIGH;
		} else {
			return Preferences.GRAPHICS_DETAIL_MEDIUM;
		}
	}
	
	@Override
	public void onClick(View v) {
        // One switch handles five ids. OK and Cancel close the dialog, while the three detail
        // buttons only update the on-screen selection and leave the dialog open.
        switch (v.getId()) {
            case BUTTON_OK_ID:
                // Every control is written whether changed or not, and all of these writes happen
                // before dismiss.
                Preferences.setMuteSound(muteSoundCheckBox.isChecked());
            	// The level comes from whichever detail button is checked at this moment; with
            	// only High checked, this stores GRAPHICS_DETAIL_HIGH.
            	Preferences.setGraphicsDetail(getGraphicsDetailSelection());
            	Preferences.setDragNDrop(dragAndDropCheckBox.isChecked());
            	Preferences.setCursorMovementFeedbackEnabled(cursorMovementFeedbackCheckBox.isChecked());
            	Preferences.setCursorOffset(cursorOffsetCheckBox.isChecked());
                Preferences.setGridShowing(gridShowingCheckBox.isChecked());
            	Preferences.setFPSShowing(fpsShowingCheckBox.isChecked());
            	dismiss();
            	break;
            case BUTTON_CANCEL_ID:
            	// Nothing is written here; the next show overwrites the unsaved control states
            	// from Preferences.
            	dismiss();
            	break;
            case BUTTON_GRAPHICS_DETAIL_LOW_ID:
            	// A detail click changes only the buttons; the stored level changes only when OK
            	// is pressed.
            	setGraphicsDetailButtons(Preferences.GRAPHICS_DETAIL_LOW);
            	break;
            case BUTTON_GRAPHICS_DETAIL_MEDIUM_ID:
            	setGraphicsDetailButtons(Preferences.GRAPHICS_DETAIL_MEDIUM);
            	break;
            case BUTTON_GRAPHICS_DETAIL_HIGH_ID:
            	setGraphicsDetailButtons(Preferences.GRAPHICS_DETAIL_HIGH);
            	break;
        }
	}

}
