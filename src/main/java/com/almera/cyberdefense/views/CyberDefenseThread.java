/*
 * Runs one game session as a state machine driven by a timed loop: each step applies any queued
 * state change, runs that state's step method, and draw paints the same state's screen. States
 * move from loading, to level selection, to play, placing a tower, showing a selected tower, game
 * over, high scores, saving and loading. Touches are sent to one scrollable patch chosen by the
 * current state and by which horizontal band (score bar, board, control bar) the touch falls in.
 * Player cash, lives, score and game time live here; they are updated from the level's per-step
 * result and copied to and from a SaveGame when saving and loading. State changes from touch code
 * are queued through setGameState and take effect at the start of the next step, so each state's
 * one-time setup runs on its first step.
 */
package com.almera.cyberdefense.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.HiscoreScore;
import com.almera.cyberdefense.HiscoreTable;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.SaveGame;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.boards.BoardStepResult;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.levels.CreepWave;
import com.almera.cyberdefense.levels.InfiniteLevel;
import com.almera.cyberdefense.levels.Level;
import com.almera.cyberdefense.levels.LevelProgressTracker;
import com.almera.cyberdefense.levels.Levels;
import com.almera.cyberdefense.towers.Tower;
import com.almera.cyberdefense.towers.Towers;
import com.almera.cyberdefense.util.FunkyTextRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CyberDefenseThread extends BaseSurfaceViewThread {
	
	/*
	 * *****************************************************
	 * Game screen states
	 * *****************************************************
	 */
	public static final int STATE_INIT = 0;
	/**
	 * These values select the case in the switch statements of step and draw; a value outside 0 to
	 * 9 matches no case, so nothing would be stepped or drawn for it.
	 */
	public static final int STATE_SHOWING_INTRO = 1;
	public static final int STATE_STARTING_GAME = 2;
	public static final int STATE_GAME_IN_PROGRESS = 3;
	public static final int STATE_SHOWING_SELECTED_TOWER = 4;
	public static final int STATE_PLACING_TOWER = 5;
	public static final int STATE_GAME_OVER = 6;
	public static final int STATE_SHOWING_HIGHSCORES = 7;
	public static final int STATE_SAVING_GAME = 8;
	public static final int STATE_LOADING_GAME = 9;
	

	/*
	 * *****************************************************
	 * Internal State
	 * *****************************************************
	 */
	
	private CyberDefenseView parent;
	/**
	 * The state currently being stepped and drawn; only step writes it, by copying pendingState.
	 */
	private int state;
	/**
	 * Set when a queued state is applied, so the state's step method runs its one-time setup on
	 * its first step and then clears the flag.
	 */
	private boolean doStateInit;
	/**
	 * Milliseconds spent in the current state; reset to 0 when a queued state is applied and read
	 * by the touch handler to ignore early game-over touches.
	 */
	private int stateMillis;
	/**
	 * The queued next state, or -1 when none is queued; only the last request made before the next
	 * step wins.
	 */
	private int pendingState = -1;
	/**
	 * Guards pendingState, because setGameState may be called from touch handling while step reads
	 * and clears the value.
	 */
	private Object pendingStateLock = new Object();
	/**
	 * Set by placeTower and handled at the start of the next step that is not pausing, so the
	 * purchase runs on the stepping thread.
	 */
	private boolean tryToPlaceTower = false;
	/**
	 * True while a finger drag is moving the tower being placed; lets a drag that leaves the board
	 * into the control bar keep steering the board cursor.
	 */
	private boolean dragTowerPositioningUnderway = false;
	
	private LevelSelectScrollablePatch levelSelectScrollablePatch;
	private IntroControlBarScrollablePatch introControlScrollablePatch;
	private BoardScrollablePatch boardScrollablePatch;
	private SelectedTowerControlBarScrollablePatch selectedTowerControlBarScrollablePatch;
	private ChooseTowerControlBarScrollablePatch chooseTowerControlBarScrollablePatch;
	private PlacingTowerControlBarScrollablePatch placingTowerControlBarScrollablePatch;
	private GameOverControlBarScrollablePatch gameOverControlBarScrollablePatch;
	
	/**
	 * Worker threads for the slow work of the init, saving and loading states; each is created in
	 * its state's first step and polled by isFinished on later steps.
	 */
	private transient InitThread initThread;
	private transient SaveGameThread saveGameThread;
	private transient LoadGameThread loadGameThread;
	
	/**
	 * Scratch rectangle reused for each wave icon in drawWaveIndicator, so no Rect is created per
	 * draw.
	 */
	private transient Rect waveIndicatorRect = new Rect();
	/**
	 * Created only in stepInit and reused by the saving and loading states to animate the busy
	 * spinner.
	 */
	protected DrawableAnimator busySpinnerAnimator;
	protected DrawableAnimator cpuAnimator;
	
	/**
	 * Copy of userPaused taken when a save is requested, used to pause again once the save has
	 * finished.
	 */
	private boolean pauseAfterSave;
	/**
	 * Set after a successful save; the next in-progress step reads it, pauses again if needed and
	 * skips its work.
	 */
	private boolean justSavedGame;
	/**
	 * Set after a successful load; the next in-progress step reads it and pauses so the restored
	 * game does not run at once.
	 */
	private boolean justRestoredSavedGame;
	
	/**
	 * A pause was requested but not yet applied; while it is set, step does nothing and the next
	 * draw shows the pause image and completes the pause.
	 */
	private boolean userPausePending;
	/**
	 * True only after doUserPause has run; touches are ignored while it is true.
	 */
	private boolean userPaused;
	
	/**
	 * Set on game over when the final total beats the lowest stored score, and cleared once the
	 * dialog has been requested, so it is shown a single time.
	 */
	private boolean needHiscoreDialog;
	
	/*
	 * *****************************************************
	 * Game related variables
	 * *****************************************************
	 */
	
	private transient DecimalFormat playerScoreDecimalFormat = new DecimalFormat("00000000");
	/**
	 * Zero-padded formats for the score bar, for example 7 lives shows as "07" and 1234 score as
	 * "00001234".
	 */
	private transient DecimalFormat playerLivesDecimalFormat = new DecimalFormat("00");
	private transient DecimalFormat playerCashDecimalFormat = new DecimalFormat("0000");
	/**
	 * Sliding window of the last step durations, used only for the frames-per-second display.
	 */
	private transient List<Integer> recentStepMilliseconds = new ArrayList<Integer>();
	/**
	 * Steps per second averaged over recentStepMilliseconds, shown in the score bar when the FPS
	 * preference is on.
	 */
	private transient float fps;
	private transient DecimalFormat fpsDf = new DecimalFormat("00.00");
	
	/**
	 * Table for the level just ended; it is assigned only in stepGameOver here, so the high scores
	 * screen draws no table until a game has ended.
	 */
	private HiscoreTable hiscoreTable;
	
	/**
	 * Current level; replaced on a new game start and on a successful load, and stepped each frame
	 * while a game is in play.
	 */
	private Level level;
	protected Tower selectedTower; // selected on board after a touch
	protected Tower placingTower; // tower being placed on the board
	private int playerLives;
	private int playerCash;
	private int playerScore;
	/**
	 * Extra score for finishing under par time; computed once on game over and added to
	 * playerScore for the total and the high score check.
	 */
	private int playerTimeBonus;
	/**
	 * Milliseconds of play, counted only in the in-progress, placing and selected-tower states;
	 * paused time is not counted because step does nothing while paused.
	 */
	private int totalGameTime;
	
	/**
	 * Minutes and seconds of totalGameTime, derived once on game over for the result screen.
	 */
	private int playerTimeMinutes;
	private int playerTimeSeconds;
	
	private boolean playerWon;
	
	/*
	 * *****************************************************
	 * Constructor / Lifecycle
	 * *****************************************************
	 */

	public CyberDefenseThread(CyberDefenseView parent, SurfaceHolder surfaceHolder) {
		super(surfaceHolder);
		setName("CyberDefenseThread");
		this.parent = parent;
		// Each patch gets a back-reference to this thread so it can read game state and call
		// setGameState, placeTower and the tower getters and setters.
		levelSelectScrollablePatch = new LevelSelectScrollablePatch(this);
		introControlScrollablePatch = new IntroControlBarScrollablePatch(this);
		boardScrollablePatch = new BoardScrollablePatch(this);
		selectedTowerControlBarScrollablePatch = new SelectedTowerControlBarScrollablePatch(this);
		chooseTowerControlBarScrollablePatch = new ChooseTowerControlBarScrollablePatch(this);
		placingTowerControlBarScrollablePatch = new PlacingTowerControlBarScrollablePatch(this);
		gameOverControlBarScrollablePatch = new GameOverControlBarScrollablePatch(this);
		// Queuing STATE_INIT, rather than relying on the field's initial 0, is what sets
		// doStateInit on the first step so stepInit runs its setup.
		setGameState(STATE_INIT);
	}

	public CyberDefenseView getView() {
		return parent;
	}

	@Override
	public void setPixelSize(int width, int height) {
		// Patch layout comes from fixed UIConstants rectangles, not from the width and height
		// passed in.
		super.setPixelSize(width, height);
		
		levelSelectScrollablePatch.setPatchRect(UIConstants.BOARD_BACKGROUND_RECT);
		levelSelectScrollablePatch.setContentSize(UIConstants.WIDTH, UIConstants.BOARD_HEIGHT);

		introControlScrollablePatch.setPatchRect(UIConstants.CONTROL_BAR_RECT);
		introControlScrollablePatch.setContentSize(UIConstants.WIDTH, UIConstants.CONTROL_BAR_HEIGHT);

		// The board patch gets its rectangle here but no content size; it is set up per level
		// through initForNewLevel.
		boardScrollablePatch.setPatchRect(UIConstants.BOARD_BACKGROUND_RECT);
		
		selectedTowerControlBarScrollablePatch.setPatchRect(UIConstants.CONTROL_BAR_RECT);
		selectedTowerControlBarScrollablePatch.setContentSize(UIConstants.WIDTH, UIConstants.CONTROL_BAR_HEIGHT);
		
		chooseTowerControlBarScrollablePatch.setPatchRect(UIConstants.CONTROL_BAR_RECT);
		// The tower bar is at least one screen wide and grows with the number of buyable towers.
		// Seven towers at 80 px on a 320 px screen give 560 px of scrollable content.
		chooseTowerControlBarScrollablePatch.setContentSize(Math.max(Towers.NAMES_BUYABLE.length
				* UIConstants.STANDARD_BUTTON_WIDTH, UIConstants.WIDTH), UIConstants.CONTROL_BAR_HEIGHT);

		placingTowerControlBarScrollablePatch.setPatchRect(UIConstants.CONTROL_BAR_RECT);
		placingTowerControlBarScrollablePatch.setContentSize(UIConstants.WIDTH, UIConstants.CONTROL_BAR_HEIGHT);

		gameOverControlBarScrollablePatch.setPatchRect(UIConstants.CONTROL_BAR_RECT);
		gameOverControlBarScrollablePatch.setContentSize(UIConstants.WIDTH, UIConstants.CONTROL_BAR_HEIGHT);
	}

	/*
	 * *****************************************************
	 * Main thread actions
	 * *****************************************************
	 */

	@Override
	public void step(int milliseconds) {
		// FPS is averaged over at most the last 20 step durations; the oldest entry is dropped
		// once the list grows past 20.
		int maxSteps = 20;
		recentStepMilliseconds.add(milliseconds);
		if (recentStepMilliseconds.size() > maxSteps) {
			recentStepMilliseconds.remove(0);
		}
		int total = 0;
		for (int i = 0; i < recentStepMilliseconds.size(); i++) {
			total += recentStepMilliseconds.get(i);
		}
		// With 20 steps of 33 ms each, this gives 20 * 1000 / 660, about 30.3; a zero total gives
		// an infinite float rather than an exception.
		fps = recentStepMilliseconds.size() * 1000.0f / total;
		// The saved and restored flags are read here before the queued state is applied, so they
		// are seen on the step after the in-progress state has taken effect, and that step then
		// returns without stepping the game.
		if (state == STATE_GAME_IN_PROGRESS) {
			if (justSavedGame) {
				//pause again if the game was paused before saving
				if (pauseAfterSave) {
					userRequestPause(true);
				}
				justSavedGame = false;
				return;
			} else if (justRestoredSavedGame) {
				//the game starts paused after loading
				userRequestPause(true);
				justRestoredSavedGame = false;				
				return;
			}
		}
		
		// A pending user pause freezes everything: no placement, no state change, no sound step
		// and no game time until the draw completes the pause.
		if (!userPausePending) {
			// Placement checks run in order: enough cash, a buildable cell under the cursor, then
			// the board's own placement, whose false result is reported as blocking the creeps'
			// paths; each failure only shows a toast, and the request is cleared in every case.
			if (tryToPlaceTower) {
				if (playerCash < placingTower.getPurchaseCost()) {
					parent.getActivity().showToast("Requires " + placingTower.getPurchaseCost() + " power!");				
				} else {
					if (level.getBoard().isTowerBuildableAt(boardScrollablePatch.getCursorPosition())) {
						boolean towerPlaced = boardScrollablePatch.placeTower();
						if (towerPlaced) {
							playerCash -= placingTower.getPurchaseCost();
							// Clearing placingTower after a successful purchase means a further
							// placement needs a new tower to be set first.
							placingTower = null;
							// In drag-and-drop mode a placed tower ends placement and returns to
							// play; otherwise the state is left unchanged here.
							if (Preferences.isDragNDrop()) {
								setGameState(STATE_GAME_IN_PROGRESS);
							}
						} else {
							parent.getActivity().showToast("Blocking paths!");
						}
					} else {
						parent.getActivity().showToast("Position blocked!");
					}	
				}
				tryToPlaceTower = false;
			}
			// Applying the queued state here, after placement, means a state set during placement
			// takes effect in this same step; a state set inside a state's step method takes
			// effect on the next step, so one draw still shows the old state.
			synchronized (pendingStateLock) {
				if (pendingState != -1) {
					state = pendingState;
					stateMillis = 0;
					doStateInit = true;
					pendingState = -1;
				}
			}

			// Added after the state switch is applied, so a state's first step already sees the
			// current step's milliseconds.
			stateMillis += milliseconds;
			switch (state) {
			case STATE_INIT:
				stepInit(milliseconds);
				break;
			case STATE_SHOWING_INTRO:
				stepIntro(milliseconds);
				break;
			case STATE_STARTING_GAME:
				stepGameStart(milliseconds);
				break;
			case STATE_GAME_IN_PROGRESS:
				stepGameInProgress(milliseconds);
				break;
			case STATE_SHOWING_SELECTED_TOWER:
				stepShowingSelectedTower(milliseconds);
				break;
			case STATE_PLACING_TOWER:
				stepPlacingTower(milliseconds);
				break;
			case STATE_GAME_OVER:
				stepGameOver(milliseconds);
				break;
			case STATE_SHOWING_HIGHSCORES:
				stepShowingHighscores(milliseconds);
				break;
			case STATE_SAVING_GAME:
				stepSavingGame(milliseconds);
				break;
			case STATE_LOADING_GAME:
				stepLoadingGame(milliseconds);
				break;
			}
			GameSounds.step();
			// Only the three play states count toward game time, so loading, saving, menus and
			// result screens do not affect the par time bonus.
			if (state == STATE_GAME_IN_PROGRESS
					|| state == STATE_PLACING_TOWER
					|| state == STATE_SHOWING_SELECTED_TOWER) {
				totalGameTime += milliseconds;
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Draw uses the state as last set by step and does not look at pendingState, so it always
		// matches the state just stepped.
		switch (state) {
		case STATE_INIT:
			drawInit(canvas);
			break;
		case STATE_SHOWING_INTRO:
			drawIntro(canvas);
			break;
		case STATE_STARTING_GAME:
			drawGameStart(canvas);
			break;
		case STATE_GAME_IN_PROGRESS:
			drawGameInProgress(canvas);
			break;
		case STATE_SHOWING_SELECTED_TOWER:
			drawShowingSelectedTower(canvas);
			break;
		case STATE_PLACING_TOWER:
			drawPlacingTower(canvas);
			break;
		case STATE_GAME_OVER:
			drawGameOver(canvas);
			break;
		case STATE_SHOWING_HIGHSCORES:
			drawShowingHighscores(canvas);
			break;
		case STATE_SAVING_GAME:
			drawSavingGame(canvas);
			break;
		case STATE_LOADING_GAME:
			drawLoadingGame(canvas);
			break;
		}
		// The pause image is drawn over the board and then the pause is applied, so the last frame
		// before pausing shows it.
		if (userPausePending) {
			GameGraphics.paused.setBounds(UIConstants.BOARD_BACKGROUND_RECT);
			GameGraphics.paused.draw(canvas);
			doUserPause();
		}
	}

	@Override
	public int getMillisPerFrame() {
		// Frame period, in milliseconds, reported to the base thread; 33 ms is about 30 frames per
		// second.
		return 33;
	}

	public void handleTouchEvent(MotionEvent motionEvent) {
		int x = (int) motionEvent.getX();
		int y = (int) motionEvent.getY();
		// Touches are dropped only once the pause has completed; while a pause is pending they are
		// still handled.
		if (!isPausedByUser()) {
			switch (state) {
			case STATE_SHOWING_INTRO:
				// Screen bands from the top: score bar below SCORE_BAR_HEIGHT, board from there
				// through SCORE_BAR_HEIGHT + BOARD_HEIGHT inclusive, and the control bar below
				// that.
				if (y >= UIConstants.SCORE_BAR_HEIGHT
						&& y <= UIConstants.SCORE_BAR_HEIGHT
								+ UIConstants.BOARD_HEIGHT) {
					levelSelectScrollablePatch.handleTouchEvent(motionEvent);
				} else if (y > UIConstants.SCORE_BAR_HEIGHT
						+ UIConstants.BOARD_HEIGHT) {
					introControlScrollablePatch.handleTouchEvent(motionEvent);
				}
	
				break;
			case STATE_GAME_IN_PROGRESS:
				if (y >= UIConstants.SCORE_BAR_HEIGHT
						&& y <= UIConstants.SCORE_BAR_HEIGHT
								+ UIConstants.BOARD_HEIGHT) {
					// In drag-and-drop mode a tower dragged out of the choose-tower bar starts
					// placement on the first move over the board; the bar's drag index is reset to
					// -1 so one drag creates only one tower.
					if (Preferences.isDragNDrop()) {
						if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
							int towerIndex = chooseTowerControlBarScrollablePatch.getTowerDragIndex();
							if (towerIndex > -1) {
								// A duplicate of the template is placed, so the shared template in
								// Towers.TEMPLATES is never the tower put on the board.
								Tower towerToPlace = Towers.TEMPLATES[towerIndex].duplicate();
								setPlacingTower(towerToPlace);
								setGameState(STATE_PLACING_TOWER);
								dragTowerPositioningUnderway = true;
								chooseTowerControlBarScrollablePatch.setTowerDragIndex(-1);
							}
						}
					}
					boardScrollablePatch.handleTouchEvent(motionEvent);
				} else if (motionEvent.getY() > UIConstants.SCORE_BAR_HEIGHT
						+ UIConstants.BOARD_HEIGHT) {
					chooseTowerControlBarScrollablePatch
							.handleTouchEvent(motionEvent);
				} else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					if (UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.contains(x, y)) {
						level.getLevelProgressTracker().sendNextWaveEarly();
					}
				}
				break;
			case STATE_SHOWING_SELECTED_TOWER:
				if (y >= UIConstants.SCORE_BAR_HEIGHT
						&& y <= UIConstants.SCORE_BAR_HEIGHT
								+ UIConstants.BOARD_HEIGHT) {
					boardScrollablePatch.handleTouchEvent(motionEvent);
				} else if (motionEvent.getY() > UIConstants.SCORE_BAR_HEIGHT
						+ UIConstants.BOARD_HEIGHT) {
					selectedTowerControlBarScrollablePatch.handleTouchEvent(motionEvent);
				} else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					if (UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.contains(x, y)) {
						level.getLevelProgressTracker().sendNextWaveEarly();
					}
				}
				break;
			case STATE_PLACING_TOWER:
				int action = motionEvent.getAction();
				if (y >= UIConstants.SCORE_BAR_HEIGHT
						&& y <= UIConstants.SCORE_BAR_HEIGHT
								+ UIConstants.BOARD_HEIGHT) {
					// A press on the board starts a cursor drag and a release ends it, which
					// decides how later touches below the board are routed.
					if (action == MotionEvent.ACTION_DOWN) {
						dragTowerPositioningUnderway = true;
					}
					if (action == MotionEvent.ACTION_UP) {
						dragTowerPositioningUnderway = false;
					}
					boardScrollablePatch.handleTouchEvent(motionEvent);
				} else if (motionEvent.getY() > UIConstants.SCORE_BAR_HEIGHT
						+ UIConstants.BOARD_HEIGHT) {
					// With the cursor offset preference on, a drag that continues below the board
					// keeps moving the board cursor until the finger lifts; otherwise control bar
					// touches go to the placing bar's buttons.
					if (dragTowerPositioningUnderway
							&& Preferences.isCursorOffset()
							&& (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
						if (action == MotionEvent.ACTION_UP) {
							dragTowerPositioningUnderway = false;
						}
						boardScrollablePatch.handleTouchEvent(motionEvent);
					} else {
						placingTowerControlBarScrollablePatch.handleTouchEvent(motionEvent);
					}
				} else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					if (UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.contains(x, y)) {
						level.getLevelProgressTracker().sendNextWaveEarly();
					}
				}
				break;
			case STATE_GAME_OVER:
			case STATE_SHOWING_HIGHSCORES:
				// On the result screens touches on the board band are ignored; only the control
				// bar reacts.
				if (y >= UIConstants.SCORE_BAR_HEIGHT
						&& y <= UIConstants.SCORE_BAR_HEIGHT
								+ UIConstants.BOARD_HEIGHT) {
				} else if (y > UIConstants.SCORE_BAR_HEIGHT
						+ UIConstants.BOARD_HEIGHT) {
					if (stateMillis >= 1000) { //ignore touches during the first second of the state
						gameOverControlBarScrollablePatch.handleTouchEvent(motionEvent);
					}
				}
				break;
			}
		}
	}

	public int getGameState() {
		return state;
	}

	public void setGameState(int state) {
		synchronized (pendingStateLock) {
			pendingState = state;
		}
		// The pause flag must be recorded before the lines below clear it, or pauseAfterSave would
		// always be false.
		if (state == STATE_SAVING_GAME) {
			pauseAfterSave = userPaused;
		}
		// Saving and loading need step to run, so a user pause is lifted here; the saved flags
		// restore the pause afterwards.
		if (userPaused && (state == STATE_SAVING_GAME || state == STATE_LOADING_GAME)) {
			//pause again after game saved or loaded
			setPaused(false);	//unpause
			userPausePending = false;
			userPaused = false;
		}
	}

	public void setSelectedLevelName(String selectedLevelName) {
		Preferences.setSelectedLevelName(selectedLevelName);
		// Stores the choice in preferences, so it survives and is read again by stepIntro and
		// stepGameStart.
		introControlScrollablePatch.setSelectedLevelName(selectedLevelName);
	}

	public Tower getSelectedTower() {
		return selectedTower;
	}

	public void setSelectedTower(Tower tower) {
		selectedTower = tower;
	}

	public Tower getPlacingTower() {
		return placingTower;
	}

	public void setPlacingTower(Tower tower) {
		placingTower = tower;
	}

	public void placeTower() {		
		// Only sets a flag; the purchase happens on the next step so it runs on the stepping
		// thread and never in the middle of a level step.
		tryToPlaceTower = true;
	}

	public Level getLevel() {
		return level;
	}

	public BoardScrollablePatch getBoardScrollablePatch() {
		return boardScrollablePatch;
	}

	public LevelSelectScrollablePatch getLevelSelectScrollablePatch() {
		return levelSelectScrollablePatch;
	}

	public int getPlayerCash() {
		return playerCash;
	}

	public void playerSpent(int cash) {
		// Deducts without comparing against the balance, unlike the placement path in step.
		playerCash -= cash;
	}

	/*
	 * *****************************************************
	 * States
	 * *****************************************************
	 */
	private void stepInit(int milliseconds) {
		// Graphics are loaded on this thread before the worker starts, and the spinner animator is
		// created here because draw needs it for the init, saving and loading screens.
		if (doStateInit) {
			GameGraphics.initLoad(parent.getActivity());
			busySpinnerAnimator = new DrawableAnimator(GameGraphics.busyAnimation);
			initThread = new InitThread(this);
			initThread.start();
			doStateInit = false;
		}
		busySpinnerAnimator.step(milliseconds);		
		
		// Checked every step; the intro is queued on the first step that sees the worker finished.
		if (initThread.isFinished()) {
			setGameState(STATE_SHOWING_INTRO);
		}
	}
	
	private void drawInit(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		GameGraphics.initBackground.setBounds(UIConstants.BOARD_BACKGROUND_RECT);
		GameGraphics.initBackground.draw(canvas);
		Drawable busySpinner = busySpinnerAnimator.getDrawable();
		busySpinner.setBounds(UIConstants.BUSY_SPINNER_RECT);
		busySpinner.draw(canvas);
	}
	
	private void stepIntro(int milliseconds) {
		if (doStateInit) {
			// On entering the intro both patches are given the level name saved in preferences, so
			// they agree on the selection.
			String levelName = Preferences.getSelectedLevelName();
			introControlScrollablePatch.setSelectedLevelName(levelName);
			levelSelectScrollablePatch.setSelectedLevelName(levelName);
			doStateInit = false;
		}
		introControlScrollablePatch.step(milliseconds);
		levelSelectScrollablePatch.step(milliseconds);
	}

	private void drawIntro(Canvas canvas) {
		drawScoreBar(canvas);
		levelSelectScrollablePatch.draw(canvas);
		introControlScrollablePatch.draw(canvas);
	}

	private void stepGameStart(int milliseconds) {
		if (doStateInit) {
			// A new game always takes its level from the preference set through
			// setSelectedLevelName.
			level = Levels.getLevelByName(Preferences.getSelectedLevelName());
			boardScrollablePatch.initForNewLevel();
			playerCash = level.getStartingCash();
			playerScore = 0;
			playerTimeBonus = 0;
			// Lives always start at 10, which matches the undamaged cpu image in stepLevel.
			playerLives = 10;
			playerWon = false;
			needHiscoreDialog = false;
			totalGameTime = 0;
			doStateInit = false;
		}
		// Queued on every step, so this state lasts a single step and draws only the score bar for
		// that frame.
		setGameState(STATE_GAME_IN_PROGRESS);
	}

	private void drawGameStart(Canvas canvas) {
		drawScoreBar(canvas);
	}

	private void stepGameInProgress(int milliseconds) {
		if (doStateInit) {
			doStateInit = false;
		}
		// The level is stepped before the board patch, so the patch steps and draws the positions
		// from this step.
		stepLevel(milliseconds);
		boardScrollablePatch.step(milliseconds);
		chooseTowerControlBarScrollablePatch.step(milliseconds);
	}

	private void drawGameInProgress(Canvas canvas) {
		drawScoreBar(canvas);
		boardScrollablePatch.draw(canvas);
		chooseTowerControlBarScrollablePatch.draw(canvas);

	}

	private void stepShowingSelectedTower(int milliseconds) {
		if (doStateInit) {
			doStateInit = false;
		}
		// Like play, the game keeps running while a tower is selected or being placed.
		stepLevel(milliseconds);
		boardScrollablePatch.step(milliseconds);
		selectedTowerControlBarScrollablePatch.step(milliseconds);
	}

	private void drawShowingSelectedTower(Canvas canvas) {
		drawScoreBar(canvas);
		boardScrollablePatch.draw(canvas);
		selectedTowerControlBarScrollablePatch.draw(canvas);
	}

	private void stepPlacingTower(int milliseconds) {
		if (doStateInit) {
			doStateInit = false;
		}
		stepLevel(milliseconds);
		boardScrollablePatch.step(milliseconds);
		placingTowerControlBarScrollablePatch.step(milliseconds);
	}

	private void drawPlacingTower(Canvas canvas) {
		drawScoreBar(canvas);
		boardScrollablePatch.draw(canvas);
		placingTowerControlBarScrollablePatch.draw(canvas);
	}

	private void stepGameOver(int milliseconds) {
		if (doStateInit) {	
			// All of this runs once on entering game over, after stepLevel has set playerWon.
			if (playerWon) {
				GameSounds.playVictory();
			} else {
				GameSounds.playDefeat();
			}
			// For example 754321 ms gives 754 seconds, shown as 12 minutes 34 seconds.
			int playerTime = totalGameTime / 1000;	//seconds
			playerTimeMinutes = playerTime / 60;
			playerTimeSeconds = playerTime % 60;
			
			// The bonus scales with how far under par the player finished: a score of 1000, par
			// 600000 ms and time 450000 ms give 1000 * (1 - 0.75) = 250; a loss or a time at or
			// over par gives 0.
			if (playerWon && totalGameTime < level.getParTime()) {
				playerTimeBonus = (int)(playerScore * (1.0f - (float)totalGameTime / (float)level.getParTime()));				
			} else {
				playerTimeBonus = 0;
			}
			
			hiscoreTable = Preferences.getHiscoreTable(level.getName());
			// The dialog is needed only when the total strictly beats the table's lowest score; a
			// tie does not qualify.
			if (playerScore + playerTimeBonus > hiscoreTable.getLowestScore()) {
				needHiscoreDialog = true;
			}
			//refresh the ad
			parent.getActivity().refreshAd();
			doStateInit = false;			
		}
		if (needHiscoreDialog) {
			int levelCompletionTime = -1;
			// A completion time is sent only for a win or an infinite level; otherwise -1 is
			// passed.
			if (playerWon || level instanceof InfiniteLevel) {
				levelCompletionTime = totalGameTime;
			}
			parent.getActivity().showNewHiscoreDialog(Preferences.getSelectedLevelName(), hiscoreTable, playerScore + playerTimeBonus, levelCompletionTime);
			// Cleared right after the request so later steps in this state do not open the dialog
			// again.
			needHiscoreDialog = false;
		}
		gameOverControlBarScrollablePatch.step(milliseconds);

	}

	private void drawGameOver(Canvas canvas) {
		drawScoreBar(canvas);
		boardScrollablePatch.draw(canvas);
		canvas.drawRoundRect(UIConstants.HISCORE_TABLE_HEADING_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_BACKGROUND_PAINT);
		canvas.drawRoundRect(UIConstants.HISCORE_TABLE_HEADING_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_BORDER_PAINT);
		if (playerWon) {
			GameGraphics.victory.setBounds(UIConstants.VICTORY_RECT);
			GameGraphics.victory.draw(canvas);
		} else {
			GameGraphics.defeat.setBounds(UIConstants.DEFEAT_RECT);
			GameGraphics.defeat.draw(canvas);
		}
		
		//draw label of level name
		canvas.drawRoundRect(UIConstants.HISCORE_TABLE_TITLE_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_TITLE_BACKGROUND_PAINT);
		canvas.drawRoundRect(UIConstants.HISCORE_TABLE_TITLE_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_TITLE_BORDER_PAINT);
		// The title combines the level name with its par time text.
		StringBuffer titleBuffer = new StringBuffer(level.getName());
		titleBuffer.append(" (par time ");
		titleBuffer.append(level.getParTimeString());
		titleBuffer.append(")");
		String title = titleBuffer.toString();
		float titleWidth = UIConstants.MAIN_LABELS_PAINT.measureText(title);
		
		// Centres the title across the board width; the cast applies before the halving, so the
		// result is floored.
		int x = (int)(UIConstants.BOARD_WIDTH - titleWidth) / 2;
		// Places the text baseline so the text sits centred vertically: for a 30 px box and 20 px
		// text the baseline is 5 px above the box bottom.
		int y = (int)(UIConstants.HISCORE_TABLE_TITLE_RECT.bottom - (UIConstants.HISCORE_TABLE_TITLE_RECT.height() - UIConstants.MAIN_LABELS_PAINT.getTextSize()) / 2f);
		FunkyTextRenderer.renderShadowText(canvas, title, x, y, UIConstants.MAIN_LABELS_PAINT);
		
		//draw score rect
		canvas.drawRoundRect(UIConstants.HISCORE_TABLE_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_BACKGROUND_PAINT);
		canvas.drawRoundRect(UIConstants.HISCORE_TABLE_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_BORDER_PAINT);

		x = (int)UIConstants.HISCORE_TABLE_RECT.left;
		y = (int)(UIConstants.HISCORE_TABLE_RECT.top + UIConstants.HISCORE_TABLE_RECT.height() / 5f);
		// Columns are spaced in multiples of half the table's left inset: with a left edge of 20,
		// labels start at 30 and values at 120.
		int dx = x/2;
		FunkyTextRenderer.renderShadowText(canvas, "SCORE", x + dx, y, UIConstants.SCORE_LABELS_PAINT);
		FunkyTextRenderer.renderShadowText(canvas, UIConstants.HISCORE_SCORE_DECIMAL_FORMAT.format(playerScore), x + dx * 10, y, UIConstants.SCORE_PAINT);
		
		y = (int)(y + UIConstants.HISCORE_TABLE_RECT.height() / 5f);
		FunkyTextRenderer.renderShadowText(canvas, "TIME", x + dx, y, UIConstants.SCORE_LABELS_PAINT);
		StringBuffer sb = new StringBuffer();
		// A leading space is added when minutes are under 100.
		if (playerTimeMinutes < 100) {
			//try to make columns even
			sb.append(" ");
		}
		sb.append(UIConstants.HISCORE_TIME_DECIMAL_FORMAT.format(playerTimeMinutes));
		sb.append(":");
		sb.append(UIConstants.HISCORE_TIME_DECIMAL_FORMAT.format(playerTimeSeconds));
		FunkyTextRenderer.renderShadowText(canvas, sb.toString(), x + dx * 10, y, UIConstants.SCORE_PAINT);

		y = (int)(y + UIConstants.HISCORE_TABLE_RECT.height() / 5f);
		FunkyTextRenderer.renderShadowText(canvas, "BONUS", x + dx, y, UIConstants.SCORE_LABELS_PAINT);
		// Levels without a par time show N/A instead of a bonus.
		if (level.getParTime() != Level.NO_PAR_TIME) {
			FunkyTextRenderer.renderShadowText(canvas, UIConstants.HISCORE_SCORE_DECIMAL_FORMAT.format(playerTimeBonus), x + dx * 10, y, UIConstants.SCORE_PAINT);
		} else {
			FunkyTextRenderer.renderShadowText(canvas, "   N/A", x + dx * 10, y, UIConstants.SCORE_PAINT);
		}
		
		y = (int)(y + UIConstants.HISCORE_TABLE_RECT.height() / 5f);
		FunkyTextRenderer.renderShadowText(canvas, "TOTAL", x + dx, y, UIConstants.SCORE_LABELS_PAINT);
		FunkyTextRenderer.renderShadowText(canvas, UIConstants.HISCORE_SCORE_DECIMAL_FORMAT.format(playerScore + playerTimeBonus), x + dx * 10, y, UIConstants.SCORE_PAINT);
		
		// The hint is placed half a row below the total and only appears after a loss on a level
		// that has a par time.
		if (!playerWon && level.getParTime() != Level.NO_PAR_TIME) {
			y = (int)(y + UIConstants.HISCORE_TABLE_RECT.height() / 10f);
			FunkyTextRenderer.renderShadowText(canvas, "(Complete the level for a time bonus!) ", x + dx, y, UIConstants.SCORE_MESSAGE_PAINT);
		}
		
		gameOverControlBarScrollablePatch.draw(canvas);
	}
	
	private void stepShowingHighscores(int milliseconds) {
		if (doStateInit) {
			doStateInit = false;
		}
		gameOverControlBarScrollablePatch.step(milliseconds);
	}

	private void drawShowingHighscores(Canvas canvas) {
		drawScoreBar(canvas);
		boardScrollablePatch.draw(canvas);
		canvas.drawRoundRect(UIConstants.HISCORE_TABLE_HEADING_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_BACKGROUND_PAINT);
		canvas.drawRoundRect(UIConstants.HISCORE_TABLE_HEADING_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_BORDER_PAINT);

		GameGraphics.highscores.setBounds(UIConstants.HIGHSCORES_RECT);
		GameGraphics.highscores.draw(canvas);
		
		if (hiscoreTable != null) {
			//draw label of level name
			canvas.drawRoundRect(UIConstants.HISCORE_TABLE_TITLE_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_TITLE_BACKGROUND_PAINT);
			canvas.drawRoundRect(UIConstants.HISCORE_TABLE_TITLE_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_TITLE_BORDER_PAINT);
			StringBuffer titleBuffer = new StringBuffer(level.getName());
			titleBuffer.append(" (par time ");
			titleBuffer.append(level.getParTimeString());
			titleBuffer.append(")");
			String title = titleBuffer.toString();
			float titleWidth = UIConstants.MAIN_LABELS_PAINT.measureText(title);
			
			int x = (int)(UIConstants.BOARD_WIDTH - titleWidth) / 2;
			int y = (int)(UIConstants.HISCORE_TABLE_TITLE_RECT.bottom - (UIConstants.HISCORE_TABLE_TITLE_RECT.height() - UIConstants.MAIN_LABELS_PAINT.getTextSize()) / 2f);
			FunkyTextRenderer.renderShadowText(canvas, title, x, y, UIConstants.MAIN_LABELS_PAINT);
			
			//draw score rect
			canvas.drawRoundRect(UIConstants.HISCORE_TABLE_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_BACKGROUND_PAINT);
			canvas.drawRoundRect(UIConstants.HISCORE_TABLE_RECT, 5f, 5f, UIConstants.HISCORE_TABLE_BORDER_PAINT);
	
			x = (int)UIConstants.HISCORE_TABLE_RECT.left;
			// High score rows are a tenth of the table height apart, half the spacing of the
			// result screen's rows, so more entries fit.
			y = (int)(UIConstants.HISCORE_TABLE_RECT.top + UIConstants.HISCORE_TABLE_RECT.height() / 10f);
			// Columns: rank, name at 2 steps, time at 10 steps, score at 14 steps of half the left
			// inset.
			int dx = x/2;
			
			List<HiscoreScore> hiscoreList = hiscoreTable.getScoreList();
			for (int i = 0; i < hiscoreList.size(); i++) {
				HiscoreScore hiscoreScore = hiscoreList.get(i);
				FunkyTextRenderer.renderShadowText(canvas, UIConstants.HISCORE_RANK_DECIMAL_FORMAT.format(i + 1), x + 5, y, UIConstants.HISCORE_TABLE_LABELS_PAINT);
				FunkyTextRenderer.renderShadowText(canvas, hiscoreScore.getName(), x + 5 + dx * 2, y, UIConstants.MAIN_LABELS_PAINT);
				// Entries with no stored time leave the time column blank.
				if (hiscoreScore.getTime() != null) {
					StringBuffer sb = new StringBuffer();
					sb.append(UIConstants.HISCORE_TIME_DECIMAL_FORMAT.format(hiscoreScore.getTimeMinutes()));
					sb.append(":");
					sb.append(UIConstants.HISCORE_TIME_DECIMAL_FORMAT.format(hiscoreScore.getTimeSeconds()));
					FunkyTextRenderer.renderShadowText(canvas, sb.toString(), x + dx * 10, y, UIConstants.MAIN_LABELS_PAINT);
				}
				FunkyTextRenderer.renderShadowText(canvas, hiscoreScore.getScoreString(), x + dx * 14, y, UIConstants.MAIN_LABELS_PAINT);
				y = (int)(y + UIConstants.HISCORE_TABLE_RECT.height() / 10f);
			}			
		}
		
		gameOverControlBarScrollablePatch.draw(canvas);
	}	
	
	private void stepSavingGame(int milliseconds) {
		if (doStateInit) {
			// The save holds the level and the score, cash, lives and game time; the time bonus
			// and any selected or placing tower are not part of it.
			SaveGame saveGame = new SaveGame();
			saveGame.level = level;
			saveGame.playerScore = playerScore;
			saveGame.playerCash = playerCash;
			saveGame.playerLives = playerLives;
			saveGame.totalGameTime = totalGameTime;
			saveGameThread = new SaveGameThread(saveGame);
			saveGameThread.start();
			doStateInit = false;
		}
		busySpinnerAnimator.step(milliseconds);		
		
		if (saveGameThread == null) {
			//no save thread, go back to the intro
			setGameState(STATE_SHOWING_INTRO);
		} else if (saveGameThread.isFinished()) {
			// Success returns to play with the justSavedGame flag set so the earlier pause can be
			// restored; failure drops back to the intro.
			if (saveGameThread.isSuccessful()) {
				parent.getActivity().showToast("Game Saved!");
				justSavedGame = true;
				setGameState(STATE_GAME_IN_PROGRESS);
			} else {
				parent.getActivity().showToast("Save failed.");
				setGameState(STATE_SHOWING_INTRO);
			}
		}
	}

	private void drawSavingGame(Canvas canvas) {
		drawScoreBar(canvas);
		GameGraphics.initBackground.setBounds(UIConstants.BOARD_BACKGROUND_RECT);
		GameGraphics.initBackground.draw(canvas);
		Drawable busySpinner = busySpinnerAnimator.getDrawable();
		busySpinner.setBounds(UIConstants.BUSY_SPINNER_RECT);
		busySpinner.draw(canvas);
		GameGraphics.controlButton4.setBounds(UIConstants.CONTROL_BAR_RECT);
		GameGraphics.controlButton4.draw(canvas);
	}	
	
	private void stepLoadingGame(int milliseconds) {
		if (doStateInit) {
			// The worker is started once, on the first step of this state; later steps only poll
			// it while the spinner turns.
			loadGameThread = new LoadGameThread();
			loadGameThread.start();
			doStateInit = false;
		}
		busySpinnerAnimator.step(milliseconds);		
		
		if (loadGameThread == null) {
			//no load thread, go back to the intro
			setGameState(STATE_SHOWING_INTRO);
		} else if (loadGameThread.isFinished()) {
			if (loadGameThread.isSuccessful()) {
				SaveGame saveGame = loadGameThread.getSaveGame();
				
				// The loaded level replaces the current one before the board patch is set up for
				// it.
				level = saveGame.level;
				boardScrollablePatch.initForNewLevel();
				playerScore = saveGame.playerScore;
				playerCash = saveGame.playerCash;
				playerLives = saveGame.playerLives;
				totalGameTime = saveGame.totalGameTime;
				playerWon = false;
				
				// Selection, placement and the dialog flag are reset so nothing from the previous
				// game carries into the restored one.
				selectedTower = null;
				placingTower = null;
				tryToPlaceTower = false;
				needHiscoreDialog = false;
				
				parent.getActivity().showToast("Saved game restored!");
				
				//game starts paused after loading
				justRestoredSavedGame = true;
				
				setGameState(STATE_GAME_IN_PROGRESS);
			} else {
				parent.getActivity().showToast("Restoring saved game failed!");
				setGameState(STATE_SHOWING_INTRO);
			}
		}
	}

	private void drawLoadingGame(Canvas canvas) {
		drawScoreBar(canvas);
		GameGraphics.initBackground.setBounds(UIConstants.BOARD_BACKGROUND_RECT);
		GameGraphics.initBackground.draw(canvas);
		Drawable busySpinner = busySpinnerAnimator.getDrawable();
		busySpinner.setBounds(UIConstants.BUSY_SPINNER_RECT);
		busySpinner.draw(canvas);
		GameGraphics.controlButton4.setBounds(UIConstants.CONTROL_BAR_RECT);
		GameGraphics.controlButton4.draw(canvas);
	}		
	
	
	/*
	 * *****************************************************
	 * Private Helper Methods
	 * *****************************************************
	 */

	private void drawScoreBar(Canvas canvas) {
		GameGraphics.scoreBarBackground.setBounds(UIConstants.SCORE_BAR_RECT);
		GameGraphics.scoreBarBackground.draw(canvas);
		// The score bar shows a heading image in the intro, saving, loading and result states, and
		// in every other state shows score, lives, cash and the wave indicator.
		if (state == STATE_SHOWING_INTRO) {
			GameGraphics.title.setBounds(UIConstants.TITLE_RECT);
			GameGraphics.title.draw(canvas);
		} else if (state == STATE_SAVING_GAME) {
			GameGraphics.savingGame.setBounds(UIConstants.SAVING_GAME_RECT);
			GameGraphics.savingGame.draw(canvas);
		} else if (state == STATE_LOADING_GAME) {
			GameGraphics.loadingGame.setBounds(UIConstants.LOADING_GAME_RECT);
			GameGraphics.loadingGame.draw(canvas);
		} else if (state == STATE_GAME_OVER
				|| state == STATE_SHOWING_HIGHSCORES) {
			GameGraphics.gameOver.setBounds(UIConstants.GAME_OVER_RECT);
			GameGraphics.gameOver.draw(canvas);
		} else {
			GameGraphics.star.setBounds(UIConstants.SCORE_BAR_SCORE_ICON_RECT);
			GameGraphics.star.draw(canvas);
			FunkyTextRenderer.renderShadowText(canvas, playerScoreDecimalFormat.format(playerScore),
					UIConstants.SCORE_BAR_SCORE_ICON_RECT.right, UIConstants.SCORE_BAR_SCORE_ICON_RECT.bottom
							- UIConstants.SCORE_BAR_INDENT, UIConstants.SCORE_BAR_PAINT);

			GameGraphics.heart
					.setBounds(UIConstants.SCORE_BAR_LIVES_ICON_RECT);
			GameGraphics.heart.draw(canvas);
			FunkyTextRenderer.renderShadowText(canvas, playerLivesDecimalFormat
					.format(playerLives),
					UIConstants.SCORE_BAR_LIVES_ICON_RECT.right,
					UIConstants.SCORE_BAR_LIVES_ICON_RECT.bottom
							- UIConstants.SCORE_BAR_INDENT,
					UIConstants.SCORE_BAR_PAINT);

			GameGraphics.coins.setBounds(UIConstants.SCORE_BAR_CASH_ICON_RECT);
			GameGraphics.coins.draw(canvas);
			FunkyTextRenderer.renderShadowText(canvas, playerCashDecimalFormat
					.format(playerCash),
					UIConstants.SCORE_BAR_CASH_ICON_RECT.right,
					UIConstants.SCORE_BAR_CASH_ICON_RECT.bottom
							- UIConstants.SCORE_BAR_INDENT,
					UIConstants.SCORE_BAR_PAINT);

			drawWaveIndicator(canvas);
		}
		// The FPS text is drawn in every state when the preference is on.
		if (Preferences.isFPSShowing()) {
			FunkyTextRenderer.renderShadowText(canvas, "FPS=" + fpsDf.format(fps), 2, (int)UIConstants.SCORE_BAR_FPS_PAINT.getTextSize() + 2, UIConstants.SCORE_BAR_FPS_PAINT);
		}
	}

	private void drawWaveIndicator(Canvas canvas) {
		// The clip keeps wave icons that slide past either edge from drawing outside the
		// indicator; save and restore undo it at the end.
		canvas.save();
		canvas.clipRect(UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT);
		canvas.drawRect(UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT,
				UIConstants.SCORE_BAR_WAVE_INDICATOR_BACKGROUND_PAINT);

		LevelProgressTracker levelProgressTracker = level
				.getLevelProgressTracker();
		CreepWave pastCreepWave = levelProgressTracker.getPastCreepWave();
		CreepWave previousCreepWave = levelProgressTracker.getPreviousCreepWave();
		CreepWave nextCreepWave = levelProgressTracker.getNextCreepWave();
		CreepWave futureCreepWave = levelProgressTracker.getFutureCreepWave();

		float proportion = levelProgressTracker
				.getProportionElapsedUntilNextWave();

		String creepWaveCountString = level.getCreepWaveSequence().getCreepWaveCountString();
		int nextCreepWaveIndex = levelProgressTracker.getNextCreepWaveIndex();

		// Each wave icon is half the indicator width, and the four slots sit at offsets of -1/2,
		// 1/2, 3/2 and 5/2 icon widths from the left edge.
		int waveIconWidth = UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.width() / 2;
		int x;
		int label1X;
		int label2X;
		int label1Y;
		int label2Y;
		String label1;
		String label2;
		if (pastCreepWave != null) {
			Drawable indicatorDrawable = pastCreepWave.getIndicatorDrawable();
			// Every slot slides left by the share of time elapsed toward the next wave: with a 100
			// px indicator, icons are 50 px, and at 0.4 elapsed each moves 20 px, so the previous
			// wave's icon starts 5 px right of the left edge.
			x = UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.left
					- (waveIconWidth / 2)
					- (int) ((float) waveIconWidth * proportion);
			waveIndicatorRect.set(x,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.top, x
							+ waveIconWidth,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.bottom);
			indicatorDrawable.setBounds(waveIndicatorRect);
			indicatorDrawable.draw(canvas);
			// Wave numbers are counted from the next wave's index: past is index - 1, previous is
			// index, next is index + 1 and future is index + 2, each shown over the total count.
			label1 = nextCreepWaveIndex - 1 + "/" + creepWaveCountString;
			label2 = pastCreepWave.getName();
			int label1Width = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.measureText(label1);
			int label2Width = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.measureText(label2);
			
			label1X = (waveIconWidth - label1Width) / 2 + x;
			label1Y = UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.top
			+ UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT
			.height()/2 - 1;
			label2X = (waveIconWidth - label2Width) / 2 + x;
			// The first label sits just above the vertical middle and the wave name one text size
			// plus 2 px below it, both centred on the icon.
			label2Y = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.getTextSize() + label1Y + 2; 
			FunkyTextRenderer.renderShadowText(canvas,
					label1, label1X, label1Y,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT);
			FunkyTextRenderer.renderShadowText(canvas,
					label2, label2X, label2Y,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT);
		}
		// Any of the four waves may be null, for example at the start or end of a sequence, and
		// its slot is then left empty.
		if (previousCreepWave != null) {
			Drawable indicatorDrawable = previousCreepWave.getIndicatorDrawable();
			x = UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.left
					+ (waveIconWidth / 2)
					- (int) ((float) waveIconWidth * proportion);
			waveIndicatorRect.set(x,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.top, x
							+ waveIconWidth,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.bottom);
			indicatorDrawable.setBounds(waveIndicatorRect);
			indicatorDrawable.draw(canvas);
			label1 = nextCreepWaveIndex + "/" + creepWaveCountString;
			label2 = previousCreepWave.getName();
			int label1Width = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.measureText(label1);
			int label2Width = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.measureText(label2);
			
			label1X = (waveIconWidth - label1Width) / 2 + x;
			label1Y = UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.top
			+ UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT
			.height()/2 - 1;
			label2X = (waveIconWidth - label2Width) / 2 + x;
			label2Y = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.getTextSize() + label1Y + 2; 
			FunkyTextRenderer.renderShadowText(canvas,
					label1, label1X, label1Y,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT);
			FunkyTextRenderer.renderShadowText(canvas,
					label2, label2X, label2Y,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT);
		}
		if (nextCreepWave != null) {
			Drawable indicatorDrawable = nextCreepWave.getIndicatorDrawable();
			x = UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.left
					+ (waveIconWidth / 2) + waveIconWidth
					- (int) ((float) waveIconWidth * proportion);
			waveIndicatorRect.set(x,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.top, x
							+ waveIconWidth,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.bottom);
			indicatorDrawable.setBounds(waveIndicatorRect);
			indicatorDrawable.draw(canvas);
			label1 = (nextCreepWaveIndex + 1) + "/" + creepWaveCountString;
			label2 = nextCreepWave.getName();
			int label1Width = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.measureText(label1);
			int label2Width = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.measureText(label2);
			
			label1X = (waveIconWidth - label1Width) / 2 + x;
			label1Y = UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.top
			+ UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT
			.height()/2 - 1;
			label2X = (waveIconWidth - label2Width) / 2 + x;
			label2Y = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.getTextSize() + label1Y + 2; 
			FunkyTextRenderer.renderShadowText(canvas,
					label1, label1X, label1Y,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT);
			FunkyTextRenderer.renderShadowText(canvas,
					label2, label2X, label2Y,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT);
		}
		if (futureCreepWave != null) {
			Drawable indicatorDrawable = futureCreepWave.getIndicatorDrawable();
			x = UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.left
					+ (waveIconWidth / 2) + waveIconWidth * 2
					- (int) ((float) waveIconWidth * proportion);
			waveIndicatorRect.set(x, UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.top
					, x + waveIconWidth
					, UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.bottom);
			indicatorDrawable.setBounds(waveIndicatorRect);
			indicatorDrawable.draw(canvas);
			label1 = (nextCreepWaveIndex + 2) + "/" + creepWaveCountString;
			label2 = futureCreepWave.getName();
			int label1Width = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.measureText(label1);
			int label2Width = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.measureText(label2);
			
			label1X = (waveIconWidth - label1Width) / 2 + x;
			label1Y = UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT.top
			+ UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT
			.height()/2 - 1;
			label2X = (waveIconWidth - label2Width) / 2 + x;
			label2Y = (int)UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT.getTextSize() + label1Y + 2; 
			FunkyTextRenderer.renderShadowText(canvas,
					label1, label1X, label1Y,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT);
			FunkyTextRenderer.renderShadowText(canvas,
					label2, label2X, label2Y,
					UIConstants.SCORE_BAR_WAVE_INDICATOR_PAINT);
		}
		// The overlay is drawn last so it covers the icons and labels.
		GameGraphics.waveIndicatorOverlay
				.setBounds(UIConstants.SCORE_BAR_WAVE_INDICATOR_RECT);
		GameGraphics.waveIndicatorOverlay.draw(canvas);
		canvas.restore();
	}

	public void userRequestPause(boolean pause) {
		if (pause) {
			// A pause request only marks the pause as pending; the next draw completes it, so
			// userPaused stays false until then.
			userPausePending = true;
			userPaused = false;	//will be set after complete pause
		} else {
			// Resuming takes effect at once; sound is resumed only when the mute preference is
			// off.
			setPaused(false);
			if (!Preferences.isMuteSound()) {
				GameSounds.setPaused(false);
			}
			userPausePending = false;
			userPaused = false;
		}
	}

	protected void doUserPause() {
		// Called from draw after the pause image has been painted; it stops the loop and the
		// sounds, then marks the pause complete.
		setPaused(true);
		GameSounds.setPaused(true);
		userPausePending = false;
		userPaused = true;
	}

	public void userRequestPauseToggle() {
		// Uses the completed pause flag, so while a pause is still pending a toggle requests a
		// pause again rather than resuming.
		userRequestPause(!isPausedByUser());
	}
	
	public boolean isPausedByUser() {
		return userPaused;
	}	
	
	private void stepLevel(int milliseconds) {
		// The level reports kills, sold towers, creeps that reached the destination and bonuses,
		// and this method turns them into cash, score and lives.
		BoardStepResult result = level.step(milliseconds);
		int i;
		// handle any dead creeps
		for (i = 0; i < result.creepsKilledList.size(); i++) {
			Creep creepKilled = result.creepsKilledList.get(i);
			playerCash += creepKilled.getCashBounty();
			playerScore += creepKilled.getScoreBounty();
		}
		// handle any sold towers
		for (i = 0; i < result.towersSoldList.size(); i++) {
			Tower towerSold = result.towersSoldList.get(i);
			playerCash += towerSold.getSellValue();
		}
		// Each creep that reaches the destination costs one life, and lives never go below 0.
		playerLives -= result.creepsReachedDestinationList.size();
		if (playerLives < 0) {
			playerLives = 0;
		}
		//set cpu damage
		switch (playerLives) {
		case 1:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage9);
			break;
		case 2:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage8);
			break;
		case 3:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage7);
			break;
		case 4:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage6);
			break;
		case 5:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage5);
			break;
		case 6:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage4);
			break;
		case 7:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage3);
			break;
		case 8:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage2);
			break;
		case 9:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage1);
			break;
		case 10:
			level.getBoard().setCpuDrawable(GameGraphics.cpu);
			break;
		default:
			level.getBoard().setCpuDrawable(GameGraphics.cpuDamage10);
			break;
		}
		// Running out of lives is checked first, so a level that finishes on the same step as the
		// last life is lost counts as a defeat; playerWon is set before the queued state takes
		// effect, so stepGameOver sees the right result.
		if (playerLives <= 0) {
			setGameState(STATE_GAME_OVER);
			playerWon = false;
		} else if (level.isFinished()) {
			setGameState(STATE_GAME_OVER);
			playerWon = true;
		}
		
		// Level bonuses are added after the game-over check, so bonuses from the final step are
		// still in the score before stepGameOver computes the time bonus.
		playerCash += result.playerCashBonus;
		playerScore += result.playerScoreBonus;
	}

}
