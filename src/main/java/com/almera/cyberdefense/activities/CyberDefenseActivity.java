/*
 * Hosts the game: onCreate stacks a banner ad above a CyberDefenseView in a full-screen vertical
 * layout, and the first onStart launches the view's game thread. The options menu is rebuilt from
 * that thread's game state each time it opens. Menu picks and the Back key are turned into
 * game-state changes or pause toggles on the thread. onResume and onPause pair a screen wake lock
 * with unpausing and pausing the view and sounds. The dialog, toast and ad methods post runnables
 * with runOnUiThread, so that work happens on the UI thread whichever thread calls them.
 */
package com.almera.cyberdefense.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.HiscoreTable;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.R;
import com.almera.cyberdefense.views.CyberDefenseThread;
import com.almera.cyberdefense.views.CyberDefenseView;
import com.almera.cyberdefense.views.UIConstants;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class CyberDefenseActivity extends Activity {

    /**
     * Item ids used when the menu is built in onPrepareOptionsMenu and matched in
     * onOptionsItemSelected; they must stay distinct.
     */
    public static final int MENU_CREDITS_ID = 0;
    public static final int MENU_INSTRUCTIONS_ID = 1;
    public static final int MENU_MORE_GAMES_ID = 2;
    public static final int MENU_EXIT_ID = 3;
    public static final int MENU_ABANDON_GAME_ID = 4;
    public static final int MENU_PAUSE_GAME_ID = 5;
    public static final int MENU_SAVE_GAME_ID = 6;
    public static final int MENU_RESUME_SAVED_GAME_ID = 7;
    public static final int MENU_TOGGLE_SOUND_ID = 8;

    /**
     * While false, onCreate creates and loads the banner ad and AD_HEIGHT is 48.
     */
    public static final boolean PRO_VERSION = false;
	/**
	 * Used only as the toast's vertical offset so it appears below the ad strip; the ad view's own
	 * height comes from UIConstants.AD_HEIGHT.
	 */
	public static final int AD_HEIGHT = PRO_VERSION ? 0 : 48; 

	/**
	 * A new lock is created and acquired in each onResume and released in the matching onPause.
	 */
	private PowerManager.WakeLock wakeLock;
    private CyberDefenseView cyberDefenseView;
    private AdView adView;
    private Toast toast;
    private boolean firstStart = true; // true if this is the first time onStart() is called after an onCreate()

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get display metrics for screen height, so ui elements can be resized if needs be.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // UIConstants is set up here, before UIConstants.AD_HEIGHT is read for the ad layout below.
        UIConstants.init(this);
        UIConstants.configure(metrics);

        // Sound should always be associated with the Music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Window features must be requested before setContentView at the end of onCreate, or
        // Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                  WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        if (!PRO_VERSION) {
            // create the banner ad at the top of the screen.
            this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
            
            // Initiate a generic request to load it with an ad
            AdRequest request = new AdRequest();
            request.addKeyword("game");
            request.addKeyword("tower");
            request.addKeyword("defense");
            request.addKeyword("puzzle");
            request.addKeyword("strategy");
            request.addKeyword("tactics");
            this.adView.loadAd(request);
        }

        this.cyberDefenseView = new CyberDefenseView(this);

        // Weight 1.0 gives the game view all height left after the ad, whose weight of 0 keeps it
        // at its fixed height.
        LinearLayout.LayoutParams lp = 
        	new LinearLayout.LayoutParams(
        			ViewGroup.LayoutParams.FILL_PARENT, 
        			ViewGroup.LayoutParams.FILL_PARENT, 
        			1.0f);

        if (!PRO_VERSION) {
            // The ad is added first, so in the vertical layout it sits above the game view.
            layout.addView(this.adView, 
            		new LinearLayout.LayoutParams(
            				ViewGroup.LayoutParams.FILL_PARENT, 
            				UIConstants.AD_HEIGHT, 
            				0.0f));
        }
        layout.addView(this.cyberDefenseView, lp);

        // One toast is created here and reused; showToast hands it to each ShowToastRunnable.
        this.toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.TOP, 0, AD_HEIGHT);

        this.setContentView(layout);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again every time the activity comes back from being stopped, so the flag
        // makes sure only one game thread is created per activity instance.
        if (this.firstStart) {
            this.cyberDefenseView.createAndStartThread();
            this.firstStart = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The view and sounds are halted before the first-run preference is cleared for later
        // launches.
        this.cyberDefenseView.halt();
        GameSounds.halt();

        Preferences.setFirstRun(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releases the lock acquired in onResume, letting the screen turn off while the game is in
        // the background.
        this.wakeLock.release();
        this.cyberDefenseView.setPaused(true);
        GameSounds.setPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT keeps the screen fully on while the game is in front, and
        // ACQUIRE_CAUSES_WAKEUP turns it on when the lock is taken.
        this.wakeLock = 
        	pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK	| PowerManager.ACQUIRE_CAUSES_WAKEUP, "WordDrop");
        this.wakeLock.acquire();
        
        // If the player had paused, the view resumes but the user pause is applied again and
        // sounds stay paused, so the game comes back still paused.
        if (this.cyberDefenseView.getCyberDefenseThread().isPausedByUser()) {
            this.cyberDefenseView.setPaused(false);
            this.cyberDefenseView.getCyberDefenseThread().userRequestPause(true);
        }
        else {
        	this.cyberDefenseView.setPaused(false);
        	// Sound resumes only when the mute preference is off.
        	if (!Preferences.isMuteSound()) {
        		GameSounds.setPaused(false);
        	}
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
	
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared and rebuilt every time it opens, because its items depend on the
        // current game state, the save slot and the mute setting.
        menu.clear();

        int gameState = this.cyberDefenseView.getCyberDefenseThread().getGameState();
        String saveGameButton = "Save Game";
        if (Preferences.isSaveGamePresent()) {
            saveGameButton = saveGameButton + " (overwrite)";
        }

        String pauseResumeTitle = "Pause";
        int pauseResumeIcon = R.drawable.menu_icon_pause;
        if (this.cyberDefenseView.getCyberDefenseThread().isPaused()) {
            pauseResumeTitle = "Resume";
            pauseResumeIcon = R.drawable.menu_icon_play;
        }

        String toggleSoundTitle = "Mute Sound";
        int toggleSoundIcon = R.drawable.menu_icon_speaker_mute;
        if (Preferences.isMuteSound()) {
            toggleSoundTitle = "Enable Sound";
            toggleSoundIcon = R.drawable.menu_item_speaker;
        }


        // Any state not listed here, such as placing a tower, leaves the menu empty.
        switch (gameState) {
            case CyberDefenseThread.STATE_SHOWING_INTRO:
            case CyberDefenseThread.STATE_GAME_OVER:
            case CyberDefenseThread.STATE_SHOWING_HIGHSCORES:
                // game not in progress
                if (Preferences.isSaveGamePresent()) {
                    menu.add(0, MENU_RESUME_SAVED_GAME_ID, 0, "Resume Saved Game")
                        .setIcon(R.drawable.menu_icon_load);
                }
                menu.add(0, MENU_CREDITS_ID, 0, "Credits")
                    .setIcon(R.drawable.menu_icon_heart);
                menu.add(0, MENU_INSTRUCTIONS_ID, 0, "Instructions")
                    .setIcon(R.drawable.menu_icon_page);
                menu.add(0, MENU_MORE_GAMES_ID, 0, "More Games")
                    .setIcon(R.drawable.menu_icon_star);
                menu.add(0, MENU_EXIT_ID, 0, "Exit")
                    .setIcon(R.drawable.menu_icon_stop);
                break;
            case CyberDefenseThread.STATE_STARTING_GAME:
            case CyberDefenseThread.STATE_GAME_IN_PROGRESS:
            case CyberDefenseThread.STATE_SHOWING_SELECTED_TOWER:
                // game in progress
                menu.add(0, MENU_SAVE_GAME_ID, 0, saveGameButton)
                    .setIcon(R.drawable.menu_icon_save);
                menu.add(0, MENU_PAUSE_GAME_ID, 0, pauseResumeTitle)
                    .setIcon(pauseResumeIcon);
		        menu.add(0, MENU_TOGGLE_SOUND_ID, 0, toggleSoundTitle).
		        	setIcon(toggleSoundIcon);
                menu.add(0, MENU_ABANDON_GAME_ID, 0, "Abandon Current Game")
                    .setIcon(R.drawable.menu_icon_stop);
                break;
        }

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case MENU_CREDITS_ID:
                this.showCreditsDialog();
                handled = true;
                break;
            case MENU_INSTRUCTIONS_ID:
                this.showInstructionsDialog();
                handled = true;
                break;
            case MENU_MORE_GAMES_ID:
                this.showMoreGames();
                handled = true;
                break;
            case MENU_EXIT_ID:
                this.finish();
                handled = true;
                break;
            case MENU_ABANDON_GAME_ID:
                // The user pause is lifted before switching to game over, so the end-of-game
                // screen is not left paused.
                this.cyberDefenseView.getCyberDefenseThread().userRequestPause(false);
                this.cyberDefenseView.getCyberDefenseThread().setGameState(CyberDefenseThread.STATE_GAME_OVER);
                handled = true;
                break;
            case MENU_PAUSE_GAME_ID:
                this.cyberDefenseView.getCyberDefenseThread().userRequestPauseToggle();
                handled = true;
                break;
            case MENU_SAVE_GAME_ID:
                // Saving and loading are done by the game thread once it sees the new state; this
                // only requests them.
                this.cyberDefenseView.getCyberDefenseThread().setGameState(CyberDefenseThread.STATE_SAVING_GAME);
                handled = true;
                break;
            case MENU_RESUME_SAVED_GAME_ID:
                this.cyberDefenseView.getCyberDefenseThread().setGameState(CyberDefenseThread.STATE_LOADING_GAME);
                handled = true;
                break;
        	case MENU_TOGGLE_SOUND_ID:
        		// Only the preference is flipped here; the live sound state is not changed by this
        		// line.
        		Preferences.setMuteSound(!Preferences.isMuteSound());
        		handled = true;
		}

        return handled;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // A repeat count of 0 makes a held Back key act only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
            (msg.getRepeatCount() == 0)) {
            int gameState = this.cyberDefenseView.getCyberDefenseThread().getGameState();
            boolean handled = false;

            // A user pause takes priority: Back then just unpauses, whatever the game state.
            if (this.cyberDefenseView.getCyberDefenseThread().isPausedByUser()) {
                this.cyberDefenseView.getCyberDefenseThread().userRequestPauseToggle();
                handled = true;
            }
            else {
                switch (gameState) {
                    
                    case CyberDefenseThread.STATE_STARTING_GAME:
                    case CyberDefenseThread.STATE_GAME_IN_PROGRESS:
                        this.showExitDialog();
                        handled = true;
                        break;

                    case CyberDefenseThread.STATE_SHOWING_SELECTED_TOWER:
                        this.cyberDefenseView.getCyberDefenseThread().setGameState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
                        handled = true;
                        break;

                    // Back cancels tower placement and returns to normal play.
                    case CyberDefenseThread.STATE_PLACING_TOWER:
                        this.cyberDefenseView.getCyberDefenseThread().setGameState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
                        handled = true;
                        break;

                    case CyberDefenseThread.STATE_GAME_OVER:
                    case CyberDefenseThread.STATE_SHOWING_HIGHSCORES:
                        this.cyberDefenseView.getCyberDefenseThread().setGameState(CyberDefenseThread.STATE_SHOWING_INTRO);
                        handled = true;
                        break;

                }
            }

            // In unhandled states, or for other keys, super gives Back its default behaviour.
            if (handled) {
                return true;
            }

        }

        return super.onKeyDown(keyCode, msg);

    }

    /**
     * Dialogs are created inside runnables posted with runOnUiThread, so these methods can be
     * called from the game thread.
     */
    public void showCreditsDialog() {
        this.runOnUiThread(new ShowCreditsDialogRunnable(this));
    }
	
    public void showInstructionsDialog() {
        this.runOnUiThread(new ShowInstructionsDialogRunnable(this));
    }
	
    /**
     * Starts a VIEW intent on the given address, leaving the choice of app that opens it to the
     * system.
     */
    public void showMoreGames() {
        Intent viewIntent = new Intent("android.intent.action.VIEW",
                                       Uri.parse("http://market.android.com/search?q=pub:\"Sample Publisher\""));
        this.startActivity(viewIntent);

    }

    public void showNewHiscoreDialog(String levelName, HiscoreTable hiscoreTable, int playerScore, int levelCompletionTime) {
        this.runOnUiThread(new ShowNewHiscoreDialogRunnable(this, levelName, hiscoreTable, playerScore, levelCompletionTime));
    }

    public void showExitDialog() {
        this.runOnUiThread(new ShowExitDialogRunnable(this));
    }

    /**
     * Builds the same keyword request as onCreate and loads it on the UI thread through
     * AdRefreshRunnable.
     */
    public void refreshAd() {
        AdRequest request = new AdRequest();
        request.addKeyword("game");
        request.addKeyword("tower");
        request.addKeyword("defense");
        request.addKeyword("puzzle");
        request.addKeyword("strategy");
        request.addKeyword("tactics");
        this.runOnUiThread(new AdRefreshRunnable(this.adView, request));

    }

    public void showToast(String contents) {
        this.runOnUiThread(new ShowToastRunnable(this, this.toast, contents));
    }

    public void showOptionsDialog() {
		this.runOnUiThread(new ShowOptionsDialogRunnable(this));
    }

    /**
     * Unlike the menu's abandon item, this does not lift a user pause before setting game over.
     */
    public void abandonCurrentGame() {
        this.cyberDefenseView.getCyberDefenseThread().setGameState(CyberDefenseThread.STATE_GAME_OVER);
    }
}
