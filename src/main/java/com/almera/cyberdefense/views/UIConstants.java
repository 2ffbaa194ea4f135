/*
 * Holds the game's screen layout as mutable static fields that the drawing code shares: pixel
 * sizes, rects, paints, colour filters and number formats. configure works out sizes from the
 * screen width, scaled against a 320-pixel baseline. It stacks a score bar, a square board and a
 * control bar from top to bottom. setup then builds the paints and the remaining rects from those
 * sizes and from the intrinsic sizes of the GameGraphics drawables, so configure must run first
 * and those drawables must already be loaded. init does nothing.
 */
package com.almera.cyberdefense.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.almera.cyberdefense.GameGraphics;

import java.text.DecimalFormat;

public class UIConstants {
	/**
	 * Set by configure to 45 baseline pixels times WIDTH_SCALE; the board rects and the high-score
	 * rects are shifted down by this amount because the board sits directly below the score bar.
	 */
	public static int SCORE_BAR_HEIGHT; // Pixels
	public static int CONTROL_BAR_HEIGHT; // Pixels
	public static int CONTROL_BAR_WIDTH; // Pixels
	public static int SCORE_BAR_WIDTH; // Pixels
	public static float CONTROL_BAR_LARGE_TEXT_SIZE;
	public static float CONTROL_BAR_MEDIUM_TEXT_SIZE;
	public static float CONTROL_BAR_SMALL_TEXT_SIZE;
	public static float CONTROL_BAR_TINY_TEXT_SIZE;
	public static float CONTROL_BAR_TEENY_TEXT_SIZE;
	public static int SCORE_BAR_TEXT_SIZE;
	public static int WIDTH;
	public static int HEIGHT;
	public static int BOARD_WIDTH; // Pixels
	public static int BOARD_HEIGHT; // Pixels

	/**
	 * Ratio of screen width to a 320-pixel baseline, e.g. 480 wide gives 1.5; bar heights and most
	 * text sizes are multiplied by it.
	 */
	public static float WIDTH_SCALE;
	/**
	 * Only the DisplayMetrics overload of configure assigns this, so calling configure(int, int)
	 * directly leaves its earlier value in place.
	 */
	public static int AD_HEIGHT;
	public static int STANDARD_BUTTON_WIDTH;

	/**
	 * ARGB colours whose alpha byte 0xAA equals 170, the same value as BUTTON_ICON_ALPHA.
	 */
	public static int BUTTON_TEXT_COLOUR = 0xAAFFFFFF;
	public static int BUTTON_ICON_ALPHA = 170;

	public static int BUTTON_WARNING_TEXT_COLOUR = 0xAAFF3333;

	public static int HEALTH_BAR_LIFE_COLOUR = 0xAA00FF00;
	public static int HEALTH_BAR_DEATH_COLOUR = 0xAAFF0000;

	public static int SCORE_BAR_INDENT;
	public static int SCORE_BAR_HALF_ICON_SIZE;

	public static Paint MAIN_LABELS_PAINT;

	public static Paint SCORE_BAR_PAINT;
	public static Paint SCORE_BAR_LEADING_ZERO_PAINT;
	public static Paint SCORE_BAR_WAVE_INDICATOR_PAINT;
	public static Paint SCORE_BAR_WAVE_INDICATOR_BACKGROUND_PAINT;
	public static Paint SCORE_LABELS_PAINT;
	public static Paint SCORE_PAINT;
	public static Paint SCORE_MESSAGE_PAINT;
	public static Paint SCORE_BAR_FPS_PAINT;

	public static Paint CREEP_HEALTH_BAR_PAINT;

	public static LightingColorFilter CREEP_SLOWED_COLOR_FILTER;

	public static Paint RANGE_CIRCLE_PAINT;
	public static Paint RANGE_CIRCLE_EDGE_PAINT;
	public static Paint GRID_LINES_PAINT;

	public static Paint WORD_PARTICLE_PAINT;

	public static Rect BOARD_BACKGROUND_RECT;
	public static Rect CONTROL_BAR_RECT;
	public static Rect SCORE_BAR_RECT;

	/**
	 * These rects are allocated once and then changed in place with set, so a reference taken
	 * before setup still sees the new bounds; SCORE_BAR_RECT and the other rects above are
	 * replaced with new objects on each configure.
	 */
	public static Rect SCORE_BAR_WAVE_INDICATOR_RECT = new Rect();
	public static Rect SCORE_BAR_SCORE_ICON_RECT = new Rect();
	public static Rect SCORE_BAR_LIVES_ICON_RECT = new Rect();
	public static Rect SCORE_BAR_CASH_ICON_RECT = new Rect();

	public static Rect TITLE_RECT = new Rect();
	public static Rect SAVING_GAME_RECT = new Rect();
	public static Rect LOADING_GAME_RECT = new Rect();
	public static Rect GAME_OVER_RECT = new Rect();
	public static Rect VICTORY_RECT = new Rect();
	public static Rect DEFEAT_RECT = new Rect();
	public static Rect HIGHSCORES_RECT = new Rect();

	public static Rect BUSY_SPINNER_RECT = new Rect();

	public static Paint HISCORE_TABLE_BACKGROUND_PAINT;
	public static Paint HISCORE_TABLE_BORDER_PAINT;
	public static Paint HISCORE_TABLE_TITLE_BACKGROUND_PAINT;
	public static Paint HISCORE_TABLE_TITLE_BORDER_PAINT;
	public static Paint HISCORE_TABLE_LABELS_PAINT;

	public static RectF HISCORE_TABLE_HEADING_RECT;
	public static RectF HISCORE_TABLE_RECT;
	public static RectF HISCORE_TABLE_TITLE_RECT;
	
	/**
	 * SCORE_DECIMAL_FORMAT is built in configure, and the three high-score formats in setup.
	 */
	public static DecimalFormat SCORE_DECIMAL_FORMAT;
	public static DecimalFormat HISCORE_RANK_DECIMAL_FORMAT;
	public static DecimalFormat HISCORE_SCORE_DECIMAL_FORMAT;
	public static DecimalFormat HISCORE_TIME_DECIMAL_FORMAT;

	/**
	 * Empty body; the context is not used.
	 */
	public static void init(Context context) {

	}

	/**
	 * Chooses AD_HEIGHT by exact density bucket: high gives 75, low gives 37, and any other value,
	 * medium included, gives 50. It then passes the raw pixel size to the other overload.
	 */
	public static void configure(DisplayMetrics displayMetrics) {
		if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
			AD_HEIGHT = 75;
		} else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
			AD_HEIGHT = 37;
		} else {
			AD_HEIGHT = 50;
		}
		configure(displayMetrics.widthPixels, displayMetrics.heightPixels);
	}

	/**
	 * Nearly every size comes from w alone; h is stored in HEIGHT but not used for layout in the
	 * code here. The examples below use a 480-pixel-wide screen.
	 */
	public static void configure(int w, int h) {
		WIDTH = w;
		HEIGHT = h;

		STANDARD_BUTTON_WIDTH = WIDTH / 4;
		
		WIDTH_SCALE = (float) w / 320;

		BOARD_WIDTH = w;
		// The board is square, its side equal to the screen width.
		BOARD_HEIGHT = w;

		SCORE_BAR_WIDTH = w;
		// With WIDTH_SCALE 1.5, 45 * 1.5 = 67.5 truncates to 67; the half icon size is 67 * 0.21 =
		// 14.07, giving 14, and the text size is 26.8, giving 26.
		SCORE_BAR_HEIGHT = (int) (45 * WIDTH_SCALE);
		SCORE_BAR_HALF_ICON_SIZE = (int) (SCORE_BAR_HEIGHT * 0.21f);
		SCORE_BAR_TEXT_SIZE = (int)(SCORE_BAR_HEIGHT * 0.4f);
		SCORE_BAR_RECT = new Rect(0, 0, w, SCORE_BAR_HEIGHT);
		SCORE_DECIMAL_FORMAT = new DecimalFormat("000000");

		CONTROL_BAR_WIDTH = w;
		// 65 * 1.5 = 97.5 truncates to 97, giving text sizes of 9.7, 12.125, 14.55, 19.4 and
		// 23.28.
		CONTROL_BAR_HEIGHT = (int) (65 * WIDTH_SCALE);
		CONTROL_BAR_TEENY_TEXT_SIZE = (float) CONTROL_BAR_HEIGHT * 0.100f;
		CONTROL_BAR_TINY_TEXT_SIZE = (float) CONTROL_BAR_HEIGHT * 0.125f;
		CONTROL_BAR_SMALL_TEXT_SIZE = (float) CONTROL_BAR_HEIGHT * 0.150f;
		CONTROL_BAR_MEDIUM_TEXT_SIZE = (float) CONTROL_BAR_HEIGHT * 0.200f;
		CONTROL_BAR_LARGE_TEXT_SIZE = (float) CONTROL_BAR_HEIGHT * 0.240f;
		// The control bar begins where the board ends: from y 547 (67 + 480) to 644.
		CONTROL_BAR_RECT = new Rect(0, SCORE_BAR_HEIGHT + BOARD_HEIGHT, CONTROL_BAR_WIDTH,
				SCORE_BAR_HEIGHT + BOARD_HEIGHT + CONTROL_BAR_HEIGHT);

		BOARD_BACKGROUND_RECT = new Rect(0, SCORE_BAR_HEIGHT, BOARD_WIDTH, BOARD_HEIGHT + SCORE_BAR_HEIGHT);

		// The inset is 480 * 3 / 10 = 144, giving a 192-pixel square from x 144 to 336 and y 211
		// to 403. Its centre at y 307 matches the centre of the board, which runs from 67 to 547.
		int spinnerInset = WIDTH * 3 / 10;
		BUSY_SPINNER_RECT.set(spinnerInset, spinnerInset + SCORE_BAR_HEIGHT, WIDTH - spinnerInset, WIDTH - spinnerInset + SCORE_BAR_HEIGHT);
	}

	/**
	 * Reads the board and score-bar sizes that configure sets, and the intrinsic sizes of the
	 * GameGraphics drawables; both must be ready before this call.
	 */
	public static void setup() {
		MAIN_LABELS_PAINT = new Paint();
		MAIN_LABELS_PAINT.setAntiAlias(true);
		MAIN_LABELS_PAINT.setTypeface(Typeface.MONOSPACE);
		MAIN_LABELS_PAINT.setTextSize(14 * WIDTH_SCALE);
		MAIN_LABELS_PAINT.setColor(Color.WHITE);
		MAIN_LABELS_PAINT.setStyle(Paint.Style.FILL);

		// The integer divisions truncate; at 480 this spans x 43 to 436 and y 88 (21 + 67) to 187
		// (120 + 67), because 11/44 of the board height is a quarter of it.
		HISCORE_TABLE_HEADING_RECT = new RectF(
				BOARD_WIDTH * 1 / 11, 	(BOARD_HEIGHT * 1 / 22) + SCORE_BAR_HEIGHT, 
				BOARD_WIDTH * 10 / 11, 	(BOARD_HEIGHT * 11 / 44) + SCORE_BAR_HEIGHT);
		// At 480 this spans y 241 (174 + 67) to 503 (436 + 67), below the title strip defined
		// further down.
		HISCORE_TABLE_RECT = new RectF(
				BOARD_WIDTH * 1 / 11, 	(BOARD_HEIGHT * 4 / 11) + SCORE_BAR_HEIGHT, 
				BOARD_WIDTH * 10 / 11, 	(BOARD_HEIGHT * 10 / 11) + SCORE_BAR_HEIGHT);
		HISCORE_TABLE_BACKGROUND_PAINT = new Paint();
		HISCORE_TABLE_BACKGROUND_PAINT.setAntiAlias(true);
		HISCORE_TABLE_BACKGROUND_PAINT.setColor(0xCC555555);
		HISCORE_TABLE_BACKGROUND_PAINT.setStyle(Paint.Style.FILL);
		HISCORE_TABLE_BORDER_PAINT = new Paint();
		HISCORE_TABLE_BORDER_PAINT.setAntiAlias(true);
		HISCORE_TABLE_BORDER_PAINT.setColor(0xCC999999);
		HISCORE_TABLE_BORDER_PAINT.setStyle(Paint.Style.STROKE);
		HISCORE_TABLE_BORDER_PAINT.setStrokeWidth(1.5f);

		// At 480 this runs from y 197 (130 + 67) to 230 (163 + 67), ending just above the table's
		// top at 241.
		HISCORE_TABLE_TITLE_RECT = new RectF(
				BOARD_WIDTH * 1 / 11, 	(BOARD_HEIGHT * 3 / 11) + SCORE_BAR_HEIGHT, 
				BOARD_WIDTH * 10 / 11, 	(BOARD_HEIGHT * 15 / 44) + SCORE_BAR_HEIGHT);
		HISCORE_TABLE_TITLE_BACKGROUND_PAINT = new Paint();
		HISCORE_TABLE_TITLE_BACKGROUND_PAINT.setAntiAlias(true);
		HISCORE_TABLE_TITLE_BACKGROUND_PAINT.setColor(0xCC333333);
		HISCORE_TABLE_TITLE_BACKGROUND_PAINT.setStyle(Paint.Style.FILL);
		HISCORE_TABLE_TITLE_BORDER_PAINT = new Paint();
		HISCORE_TABLE_TITLE_BORDER_PAINT.setAntiAlias(true);
		HISCORE_TABLE_TITLE_BORDER_PAINT.setColor(0xCC999999);
		HISCORE_TABLE_TITLE_BORDER_PAINT.setStyle(Paint.Style.STROKE);
		HISCORE_TABLE_TITLE_BORDER_PAINT.setStrokeWidth(1.5f);
		
		HISCORE_TABLE_LABELS_PAINT = new Paint();
		HISCORE_TABLE_LABELS_PAINT.setAntiAlias(true);
		HISCORE_TABLE_LABELS_PAINT.setTypeface(Typeface.MONOSPACE);
		HISCORE_TABLE_LABELS_PAINT.setTextSize(14 * WIDTH_SCALE);
		HISCORE_TABLE_LABELS_PAINT.setColor(0xFFCCCC99);
		HISCORE_TABLE_LABELS_PAINT.setStyle(Paint.Style.FILL);
		// Pads ranks to two digits and always shows the locale's decimal separator, because the
		// pattern has one but no fraction digits, e.g. 3 becomes "03.".
		HISCORE_RANK_DECIMAL_FORMAT = new DecimalFormat("00.");
		// Zero-pads to six digits, e.g. 42 becomes "000042"; larger values keep all their digits
		// and are not cut short.
		HISCORE_SCORE_DECIMAL_FORMAT = new DecimalFormat("000000");
		HISCORE_TIME_DECIMAL_FORMAT = new DecimalFormat("00");

		SCORE_LABELS_PAINT = new Paint();
		SCORE_LABELS_PAINT.setAntiAlias(true);
		SCORE_LABELS_PAINT.setTypeface(Typeface.MONOSPACE);
		SCORE_LABELS_PAINT.setTextSize(28 * WIDTH_SCALE);
		// The same colour as the high score labels.
		SCORE_LABELS_PAINT.setColor(0xFFCCCC99);
		SCORE_LABELS_PAINT.setStyle(Paint.Style.FILL);
		SCORE_PAINT = new Paint();
		SCORE_PAINT.setAntiAlias(true);
		SCORE_PAINT.setTypeface(Typeface.MONOSPACE);
		SCORE_PAINT.setTextSize(28 * WIDTH_SCALE);
		SCORE_PAINT.setColor(Color.WHITE);
		SCORE_PAINT.setStyle(Paint.Style.FILL);
		SCORE_MESSAGE_PAINT = new Paint();
		SCORE_MESSAGE_PAINT.setAntiAlias(true);
		SCORE_MESSAGE_PAINT.setTypeface(Typeface.MONOSPACE);
		SCORE_MESSAGE_PAINT.setTextSize(10 * WIDTH_SCALE);
		SCORE_MESSAGE_PAINT.setColor(Color.WHITE);
		SCORE_MESSAGE_PAINT.setStyle(Paint.Style.FILL);

		WORD_PARTICLE_PAINT = new Paint();
		WORD_PARTICLE_PAINT.setAntiAlias(true);
		WORD_PARTICLE_PAINT.setTypeface(Typeface.MONOSPACE);
		// Integer division before the size is set: 67 / 3 gives 22.
		WORD_PARTICLE_PAINT.setTextSize(SCORE_BAR_HEIGHT / 3);
		WORD_PARTICLE_PAINT.setColor(Color.WHITE);
		WORD_PARTICLE_PAINT.setStyle(Paint.Style.FILL);

		RANGE_CIRCLE_PAINT = new Paint();
		RANGE_CIRCLE_PAINT.setAntiAlias(true);
		// The low alpha of 0x33 lets the board show through the filled range circle.
		RANGE_CIRCLE_PAINT.setColor(0x33aaaaaa);
		RANGE_CIRCLE_PAINT.setStyle(Paint.Style.FILL);
		RANGE_CIRCLE_EDGE_PAINT = new Paint();
		RANGE_CIRCLE_EDGE_PAINT.setAntiAlias(true);
		RANGE_CIRCLE_EDGE_PAINT.setColor(0xAA333333);
		RANGE_CIRCLE_EDGE_PAINT.setStyle(Paint.Style.STROKE);

		// A fixed 2 pixels that is not scaled with WIDTH_SCALE.
		SCORE_BAR_INDENT = 2;
		SCORE_BAR_PAINT = new Paint();
		SCORE_BAR_PAINT.setAntiAlias(true);
		SCORE_BAR_PAINT.setTypeface(Typeface.MONOSPACE);
		SCORE_BAR_PAINT.setTextSize(SCORE_BAR_TEXT_SIZE);
		SCORE_BAR_PAINT.setColor(Color.WHITE);
		SCORE_BAR_PAINT.setStyle(Paint.Style.FILL);
		SCORE_BAR_LEADING_ZERO_PAINT = new Paint();
		SCORE_BAR_LEADING_ZERO_PAINT.setAntiAlias(true);
		SCORE_BAR_LEADING_ZERO_PAINT.setTypeface(Typeface.MONOSPACE);
		SCORE_BAR_LEADING_ZERO_PAINT.setTextSize(SCORE_BAR_TEXT_SIZE);
		// Dark grey, so the zero padding of a score shows more faintly than the white digits drawn
		// with SCORE_BAR_PAINT.
		SCORE_BAR_LEADING_ZERO_PAINT.setColor(0xFF333333);
		SCORE_BAR_LEADING_ZERO_PAINT.setStyle(Paint.Style.FILL);
		SCORE_BAR_WAVE_INDICATOR_PAINT = new Paint();
		SCORE_BAR_WAVE_INDICATOR_PAINT.setAntiAlias(true);
		SCORE_BAR_WAVE_INDICATOR_PAINT.setTypeface(Typeface.MONOSPACE);
		SCORE_BAR_WAVE_INDICATOR_PAINT.setTextSize(SCORE_BAR_HEIGHT / 4);
		SCORE_BAR_WAVE_INDICATOR_PAINT.setColor(Color.WHITE);
		SCORE_BAR_WAVE_INDICATOR_PAINT.setStyle(Paint.Style.FILL);
		SCORE_BAR_WAVE_INDICATOR_BACKGROUND_PAINT = new Paint();
		SCORE_BAR_WAVE_INDICATOR_BACKGROUND_PAINT.setAntiAlias(true);
		SCORE_BAR_WAVE_INDICATOR_BACKGROUND_PAINT.setColor(Color.BLACK);
		SCORE_BAR_WAVE_INDICATOR_BACKGROUND_PAINT.setStyle(Paint.Style.FILL);
		// Covers the middle third of the score bar, inset by SCORE_BAR_INDENT on each side; at 480
		// this is x 162 to 318 and y 2 to 65.
		SCORE_BAR_WAVE_INDICATOR_RECT.set(
				(SCORE_BAR_WIDTH / 3) + SCORE_BAR_INDENT, 
				SCORE_BAR_INDENT, 
				(SCORE_BAR_WIDTH * 2 / 3) - SCORE_BAR_INDENT, 
				SCORE_BAR_HEIGHT - SCORE_BAR_INDENT);
		
		// A square of side twice the half size, centred on the bar's midline; at 480 that is y 19
		// (33 - 14) to 47, and x 2 to 30.
		SCORE_BAR_SCORE_ICON_RECT.set(
				SCORE_BAR_INDENT, 
				(SCORE_BAR_HEIGHT / 2) - SCORE_BAR_HALF_ICON_SIZE, 
				SCORE_BAR_INDENT + SCORE_BAR_HALF_ICON_SIZE * 2, 
				(SCORE_BAR_HEIGHT / 2) + SCORE_BAR_HALF_ICON_SIZE);
		
		// Placed two indents to the right of the wave indicator; at 480 that is x 322 to 350.
		SCORE_BAR_LIVES_ICON_RECT.set(
				SCORE_BAR_WAVE_INDICATOR_RECT.right + SCORE_BAR_INDENT * 2, 
				(SCORE_BAR_HEIGHT / 2) - SCORE_BAR_HALF_ICON_SIZE, 
				SCORE_BAR_WAVE_INDICATOR_RECT.right + SCORE_BAR_INDENT * 2 + SCORE_BAR_HALF_ICON_SIZE * 2, 
				(SCORE_BAR_HEIGHT / 2) + SCORE_BAR_HALF_ICON_SIZE);
		
		// Left edge at 19/24 of the bar width; at 480 that is x 380 to 408.
		SCORE_BAR_CASH_ICON_RECT.set(
				SCORE_BAR_WIDTH * 19 / 24, 
				(SCORE_BAR_HEIGHT / 2) - SCORE_BAR_HALF_ICON_SIZE, 
				SCORE_BAR_WIDTH * 19 / 24 + SCORE_BAR_HALF_ICON_SIZE * 2, 
				(SCORE_BAR_HEIGHT / 2) + SCORE_BAR_HALF_ICON_SIZE);
		
		SCORE_BAR_FPS_PAINT = new Paint();
		SCORE_BAR_FPS_PAINT.setAntiAlias(true);
		SCORE_BAR_FPS_PAINT.setTypeface(Typeface.MONOSPACE);
		// SCORE_BAR_TEXT_SIZE is an int, so the halving truncates: 26 / 2 gives 13.
		SCORE_BAR_FPS_PAINT.setTextSize(SCORE_BAR_TEXT_SIZE / 2);
		SCORE_BAR_FPS_PAINT.setColor(Color.WHITE);
		SCORE_BAR_FPS_PAINT.setStyle(Paint.Style.FILL);

		// LightingColorFilter multiplies each RGB channel by the first colour and then adds the
		// second. Here each channel is scaled by 0x66/0xFF, about 40 percent, and then gets 0x66,
		// 0x66 and 0xAA added, so the result is darker and bluer.
		CREEP_SLOWED_COLOR_FILTER = new LightingColorFilter(0xFF666666, 0xFF6666AA);

		GRID_LINES_PAINT = new Paint();
		GRID_LINES_PAINT.setAntiAlias(true);
		GRID_LINES_PAINT.setColor(0xEE111111);
		GRID_LINES_PAINT.setStrokeWidth(1.0f);
		GRID_LINES_PAINT.setStyle(Paint.Style.STROKE);

		// Title and message image rects
		float titleScaleFactor = 0.75f;
		// Three quarters of WIDTH_SCALE; at 480 that gives 1.125.
		float titleScale = UIConstants.WIDTH_SCALE * titleScaleFactor;
		int titleWidth = (int) (GameGraphics.title.getIntrinsicWidth() * titleScale);
		int titleHeight = (int) (GameGraphics.title.getIntrinsicHeight() * titleScale);
		int titleMarginX = (UIConstants.WIDTH - titleWidth) / 2;
		// Centres the image vertically in the score bar; if the image is taller than the bar, the
		// margin turns negative and the image extends above the top of the screen.
		int titleMarginY = (SCORE_BAR_HEIGHT - titleHeight) / 2;
		TITLE_RECT.set(titleMarginX, titleMarginY, titleWidth + titleMarginX, titleHeight + titleMarginY);

		int savingGameWidth = (int) (GameGraphics.savingGame.getIntrinsicWidth() * titleScale);
		int savingGameHeight = (int) (GameGraphics.savingGame.getIntrinsicHeight() * titleScale);
		int savingGameMarginX = (UIConstants.WIDTH - savingGameWidth) / 2;
		int savingGameMarginY = (SCORE_BAR_HEIGHT - savingGameHeight) / 2;
		SAVING_GAME_RECT.set(savingGameMarginX, savingGameMarginY, savingGameWidth + savingGameMarginX, savingGameHeight + savingGameMarginY);

		int loadingGameWidth = (int) (GameGraphics.loadingGame.getIntrinsicWidth() * titleScale);
		int loadingGameHeight = (int) (GameGraphics.loadingGame.getIntrinsicHeight() * titleScale);
		int loadingGameMarginX = (UIConstants.WIDTH - loadingGameWidth) / 2;
		int loadingGameMarginY = (SCORE_BAR_HEIGHT - loadingGameHeight) / 2;
		LOADING_GAME_RECT.set(loadingGameMarginX, loadingGameMarginY, loadingGameWidth + loadingGameMarginX, loadingGameHeight + loadingGameMarginY);

		int gameOverWidthScale = (int) (GameGraphics.gameOver.getIntrinsicWidth() * titleScale);
		int gameOverHeightScale = (int) (GameGraphics.gameOver.getIntrinsicHeight() * titleScale);
		int gameOverMarginX = (UIConstants.WIDTH - gameOverWidthScale) / 2;
		int gameOverMarginY = (SCORE_BAR_HEIGHT - gameOverHeightScale) / 2;
		GAME_OVER_RECT.set(gameOverMarginX, gameOverMarginY, gameOverWidthScale + gameOverMarginX, gameOverHeightScale + gameOverMarginY);

		// The victory, defeat and high-score images use the full WIDTH_SCALE and are centred
		// across the width. Their top edge is set to the top of the high-score heading rect, y 88
		// at 480.
		int victoryWidthScale = (int) (GameGraphics.victory.getIntrinsicWidth() * UIConstants.WIDTH_SCALE);
		int victoryHeightScale = (int) (GameGraphics.victory.getIntrinsicHeight() * UIConstants.WIDTH_SCALE);
		int victoryMarginX = (UIConstants.WIDTH - victoryWidthScale) / 2;
		int victoryMarginY = (int) (UIConstants.HISCORE_TABLE_HEADING_RECT.top);
		VICTORY_RECT.set(victoryMarginX, victoryMarginY, victoryWidthScale + victoryMarginX, victoryHeightScale + victoryMarginY);

		int defeatWidthScale = (int) (GameGraphics.defeat.getIntrinsicWidth() * UIConstants.WIDTH_SCALE);
		int defeatHeightScale = (int) (GameGraphics.defeat.getIntrinsicHeight() * UIConstants.WIDTH_SCALE);
		int defeatMarginX = (UIConstants.WIDTH - defeatWidthScale) / 2;
		int defeatMarginY = (int) (UIConstants.HISCORE_TABLE_HEADING_RECT.top);
		DEFEAT_RECT.set(defeatMarginX, defeatMarginY, defeatWidthScale + defeatMarginX, defeatHeightScale + defeatMarginY);

		int highScoresWidthScale = (int) (GameGraphics.highscores.getIntrinsicWidth() * UIConstants.WIDTH_SCALE);
		int highScoresHeightScale = (int) (GameGraphics.highscores.getIntrinsicHeight() * UIConstants.WIDTH_SCALE);
		int highScoresMarginX = (UIConstants.WIDTH - highScoresWidthScale) / 2;
		int highScoresMarginY = (int) (UIConstants.HISCORE_TABLE_HEADING_RECT.top);
		HIGHSCORES_RECT.set(highScoresMarginX, highScoresMarginY, highScoresWidthScale + highScoresMarginX, highScoresHeightScale + highScoresMarginY);

		// Only anti-aliasing is set here; the colour is left at Paint's default.
		CREEP_HEALTH_BAR_PAINT = new Paint();
		CREEP_HEALTH_BAR_PAINT.setAntiAlias(true);
	}
}
