/*
 * Loads the game's images from Android resources into public static fields, assembles many of them
 * into DrawableAnimation frame sequences, and hands out animator objects over those sequences.
 * initLoad fills only the initial background and the busy frames, and load fills every other
 * field; neither method calls the other. Each getter reads an animation field that load sets, so
 * load must have run before any getter is used, or the getter wraps null. Every animation holds
 * references to the same Drawable objects stored in the fields, and each getter call wraps the
 * shared animation in a new animator. Calling load again replaces the single fields and the face
 * arrays with new objects, but refills busy, letters and the turret arrays in place.
 */
package com.almera.cyberdefense;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.animation.DrawableAnimation;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.animation.OneFrameDrawableAnimator;
import com.almera.cyberdefense.animation.RandomNextFrameDrawableAnimator;
import com.almera.cyberdefense.views.UIConstants;

/**
 * Declares no instance fields or constructors of its own, and every member is static, so the whole
 * program shares one set of images. Any change made to a Drawable here, such as its bounds or
 * alpha, is seen by every caller and every animation that references it.
 */
public class GameGraphics {
	/**
	 * Thirty-six busy frames, where index i holds the resource busy_ followed by 10 times i: index
	 * 17 holds busy_170 and index 35 holds busy_350. The array exists from class initialization,
	 * but each slot stays null until initLoad writes it.
	 */
	public static Drawable[] busy = new Drawable[36];
	/**
	 * One image per letter, a to z: index 0 holds R.drawable.a and index 25 holds R.drawable.z. A
	 * lowercase char c therefore maps to index c - 'a'; for 'c' that is 99 - 97 = 2. The slots are
	 * null until load runs, and load refills this same array instead of replacing it.
	 */
	public static Drawable[] letters = new Drawable[26];
	public static Drawable wisp;
	public static Drawable initBackground;
	public static Drawable paused;
	public static Drawable background;
	public static Drawable loadingGame;
	public static Drawable gameOver;
	public static Drawable savingGame;
	public static Drawable victory;
	public static Drawable defeat;
	/**
	 * Half-transparent once load has run, because load sets its alpha to 128 right after loading
	 * it.
	 */
	public static Drawable hash;
	public static Drawable waveIndicatorOverlay;
	public static Drawable title;
	public static Drawable highscores;
	public static Drawable boardBackground2;
	public static Drawable boardBackground1;
	public static Drawable boardBackground3;
	public static Drawable boardBackground4;
	public static Drawable boardBackground5;
	public static Drawable boardBackground6;
	public static Drawable boardBackground7;
	/**
	 * The plain cpu image and its ten damage images are held as separate fields, not as an array.
	 * Code that picks one of them by a number needs its own mapping from that number to the field.
	 */
	public static Drawable cpu;
	public static Drawable cpuDamage1;
	public static Drawable cpuDamage2;
	public static Drawable cpuDamage3;
	public static Drawable cpuDamage4;
	public static Drawable cpuDamage5;
	public static Drawable cpuDamage6;
	public static Drawable cpuDamage7;
	public static Drawable cpuDamage8;
	public static Drawable cpuDamage9;
	public static Drawable cpuDamage10;
	public static Drawable brackets;
	public static Drawable cursor1;
	public static Drawable cursor2;
	public static Drawable cursor3;
	public static Drawable cursor4;
	/**
	 * Built by load from cursor1 to cursor4 in that order. getCursorAnimator returns a new
	 * animator over this one shared object on each call.
	 */
	public static DrawableAnimation cursorAnimation;
	public static Drawable cursorMovementFeedbackBlocked;
	public static Drawable cursorMovementFeedbackUnblocked;
	public static Drawable star;
	public static Drawable newHiscoreInitialsOverlay;
	public static Drawable heart;
	public static Drawable coins;
	
	public static Drawable creep1;
	public static Drawable creep2;
	public static Drawable creep3;
	/**
	 * The seven creep4 frames are loaded once and shared by two animations, so both sequences show
	 * the very same Drawable objects.
	 */
	public static Drawable creep4Frame1;
	public static Drawable creep4Frame2;
	public static Drawable creep4Frame3;
	public static Drawable creep4Frame4;
	public static Drawable creep4Frame5;
	public static Drawable creep4Frame6;
	public static Drawable creep4Frame7;
	/**
	 * Plays creep4Frame1 through creep4Frame7. creep4ReverseAnimation on the next line plays the
	 * same seven Drawables from 7 back to 1. getWormTurtleAnimator wraps the forward sequence and
	 * getWormUnturtleAnimator wraps the reverse one.
	 */
	public static DrawableAnimation creep4Animation;
	public static DrawableAnimation creep4ReverseAnimation;
	/**
	 * The one image that every creep5 forward animation starts on and every creep5 reverse
	 * animation ends on. The three animations therefore meet at a common frame.
	 */
	public static Drawable creep5BaseFrame;
	public static Drawable creep5Anim1Frame1;
	public static Drawable creep5Anim1Frame2;
	public static Drawable creep5Anim1Frame3;
	public static Drawable creep5Anim2Frame1;
	public static Drawable creep5Anim2Frame2;
	public static Drawable creep5Anim2Frame3;
	public static Drawable creep5Anim3Frame1;
	public static Drawable creep5Anim3Frame2;
	public static Drawable creep5Anim3Frame3;
	/**
	 * Three forward and three reverse creep5 sequences, one pair per frame set. Each pair reuses
	 * the same three Drawables in opposite orders.
	 */
	public static DrawableAnimation creep5Animation1;
	public static DrawableAnimation creep5Animation2;
	public static DrawableAnimation creep5Animation3;
	public static DrawableAnimation creep5ReverseAnimation1;
	public static DrawableAnimation creep5ReverseAnimation2;
	public static DrawableAnimation creep5ReverseAnimation3;
	public static Drawable creep1Indicator;
	public static Drawable creep2Indicator;
	public static Drawable creep3Indicator;
	public static Drawable creep4Indicator;
	public static Drawable creep5Indicator;
	/**
	 * Each faceN array is created inside load with its own length: face1 8, face2 8, face3 7,
	 * face4 10, face5 8, face6 7, face7 9, face8 8, face9 7 and face10 8 frames, 80 in all. The
	 * arrays are null before load and are replaced by new arrays on each call. Code that walks
	 * them must use length rather than a fixed count.
	 */
	public static Drawable[] face1;
	public static Drawable[] face2;
	public static Drawable[] face3;
	public static Drawable[] face4;
	public static Drawable[] face5;
	public static Drawable[] face6;
	public static Drawable[] face7;
	public static Drawable[] face8;
	public static Drawable[] face9;
	public static Drawable[] face10;
	
	/**
	 * Slot k holds the animation built from face number k + 1; for example, faceAnimation[3] plays
	 * the ten face4 frames. The ten-slot array exists from class initialization, but each slot is
	 * null until load fills it.
	 */
	public static DrawableAnimation[] faceAnimation = new DrawableAnimation[10];
	
	public static Drawable zap1;
	public static Drawable zap2;
	public static Drawable zap3;
	public static Drawable zap4;
	public static Drawable zap5;
	public static Drawable zap6;
	public static Drawable zap7;
	public static Drawable zap8;
	public static Drawable zap9;
	public static Drawable zap10;
	/**
	 * Ten zap frames in order, each added with the same per-frame value of 100. getZapAnimator
	 * wraps this animation.
	 */
	public static DrawableAnimation zapAnimation;
	
	public static Drawable pop1;
	public static Drawable pop2;
	public static Drawable pop3;
	public static Drawable pop4;
	public static Drawable pop5;
	public static Drawable pop6;
	public static Drawable pop7;
	public static Drawable pop8;
	public static Drawable pop9;
	public static Drawable pop10;
	/**
	 * Ten pop frames in order, each added with the per-frame value 50, half the value the zap
	 * frames use.
	 */
	public static DrawableAnimation popAnimation;
	
	public static Drawable scrollLeft;
	public static Drawable scrollRight;
	public static Drawable scrollUp;
	public static Drawable scrollDown;
	public static Drawable scoreBarBackground;
	
	
	/**
	 * Each clicked animation below places the highlighted or flash image between two copies of the
	 * plain button. The sequence therefore both opens and closes on the unpressed image.
	 */
	public static Drawable controlButton;
	public static Drawable controlButtonHighlighted;
	public static DrawableAnimation controlButtonClickedAnimation;
	public static Drawable controlButton2;
	public static Drawable controlButton2Flash1;
	public static Drawable controlButton2Flash2;
	public static Drawable controlButton2Flash3;
	public static DrawableAnimation controlButton2FlashingAnimation;
	public static DrawableAnimation controlButton2ClickedAnimation;
	public static Drawable controlButton3;
	public static Drawable controlButton3Highlighted;
	public static DrawableAnimation controlButton3ClickedAnimation;
	public static Drawable controlButton4;
	
	public static Drawable settingsIcon;
	public static Drawable pageIcon;
	public static Drawable playIcon;
	public static Drawable plusIcon;
	public static Drawable zoomIcon;
	public static Drawable moveIcon;
	public static Drawable placeIcon;
	public static Drawable dragAndDropIcon;
	public static Drawable levelsIcon;
	public static Drawable highscoresIcon;
	public static Drawable detonateIcon;
	
	
	/**
	 * Indexed by level, following the resource names: slot i holds turret_gunN_levelI for i from 0
	 * to 5. These arrays are created at class initialization and refilled in place by load, so
	 * references taken before a reload stay valid.
	 */
	public static Drawable turretGun1[] = new Drawable[6];
	/**
	 * Parallel to turretGun1: the same index selects the firing image for the same level, from
	 * turret_gun1_level0_firing to turret_gun1_level5_firing.
	 */
	public static Drawable turretGun1Firing[] = new Drawable[6];
	public static Drawable turretGun2[] = new Drawable[6];
	public static Drawable turretGun3[] = new Drawable[6];
	public static Drawable turretGun4[] = new Drawable[6];
	/**
	 * Has seven slots, not six, because it holds the firing frames turret_gun4_firing_1 to _7 at
	 * indices 0 to 6 rather than per-level images. turretGun4FiringAnimation takes them in index
	 * order.
	 */
	public static Drawable turretGun4Firing[] = new Drawable[7];
	public static Drawable turretGun6[] = new Drawable[6];
	public static Drawable turretGun7[] = new Drawable[6];
	/**
	 * Fourteen bubble frames, bubbles1 to bubbles14 at indices 0 to 13. The loop in load that
	 * builds turretGun8BubblesAnimation uses a literal bound of 14, so changing this length needs
	 * that bound changed with it.
	 */
	public static Drawable turretGun8Bubbles[] = new Drawable[14];
	public static Drawable turretGun2Icon;
	public static Drawable turretGun2Reloading1;
	public static Drawable turretGun2Reloading2;
	public static Drawable turretGun2Reloading3;
	public static Drawable turretGun2Reloading4;
	public static Drawable turretGun2Reloading5;
	public static Drawable turretGun2Reloading6;
	public static Drawable turretGun2Reloading7;
	public static Drawable turretGun2Reloading8;
	/**
	 * The reloading and firing animations both reference the same eight turretGun2Reloading
	 * Drawables, in opposite orders and with different per-frame values.
	 */
	public static DrawableAnimation turretGun2ReloadingAnimation;
	public static DrawableAnimation turretGun2FiringAnimation;
	public static Drawable laserBeam1;
	public static Drawable laserBeam1Splash;
	public static Drawable arc1;
	public static Drawable arc2;
	public static Drawable arc3;
	public static Drawable arc4;
	public static Drawable arc5;
	public static Drawable arc6;
	public static Drawable arc7;
	public static Drawable arc8;
	public static Drawable arc9;
	public static Drawable arc10;
	public static Drawable arc11;
	/**
	 * Eleven arc frames. getArcAnimator hands them out through RandomNextFrameDrawableAnimator
	 * instead of the plain DrawableAnimator.
	 */
	public static DrawableAnimation arcAnimation;
	public static DrawableAnimation turretGun4FiringAnimation;
	public static Drawable turretGun5Reloading1;
	public static Drawable turretGun5Reloading2;
	public static Drawable turretGun5Reloading3;
	public static Drawable turretGun5Reloading4;
	public static Drawable turretGun5Reloading5;
	public static Drawable turretGun5Reloading6;
	public static Drawable turretGun5Reloading7;
	public static Drawable turretGun5Reloading8;
	public static Drawable turretGun5Reloading9;
	public static Drawable turretGun5Reloading10;
	public static Drawable turretGun5Reloading11;
	/**
	 * Built from the eleven turretGun5Reloading frames in order. getTurretGun5ReloadingAnimator
	 * wraps it.
	 */
	public static DrawableAnimation turretGun5ReloadingAnimation;
	public static Drawable laserBeam2;
	public static Drawable laserBeam2Splash;
	public static Drawable laserBeam3;
	public static Drawable laserBeam3Splash;
	public static Drawable turretGun8;
	public static Drawable turretGun8Glow;
	public static Drawable turretGun8Shockwave;
	/**
	 * Plays the fourteen turretGun8Bubbles entries in index order.
	 */
	public static DrawableAnimation turretGun8BubblesAnimation;
	
	public static Drawable towerBase;
	public static Drawable towerBaseUpgrading1;
	public static Drawable towerBaseUpgrading2;
	public static Drawable towerBaseMaxLevel;
	/**
	 * Placing images exist for guns 1 to 6 and 8; no gun7 placing field is declared.
	 */
	public static Drawable gun1Placing;
	public static Drawable gun2Placing;
	public static Drawable gun3Placing;
	public static Drawable gun4Placing;
	public static Drawable gun5Placing;
	public static Drawable gun6Placing;
	public static Drawable gun8Placing;
	
	/**
	 * busyAnimation is set by initLoad. The three tower base animations below it are set by load.
	 */
	public static DrawableAnimation busyAnimation;
	public static DrawableAnimation towerBaseAnimation;
	public static DrawableAnimation towerBaseUpgradingAnimation;
	public static DrawableAnimation towerBaseMaxLevelAnimation;
	
	/**
	 * Nine of the ten select images have a Highlighted partner, declared below and loaded beside
	 * them. selectMystery is loaded on its own.
	 */
	public static Drawable selectMystery;
	public static Drawable selectEasy;
	public static Drawable selectNormal;
	public static Drawable selectHard;
	public static Drawable selectTrojanSwarm;
	public static Drawable selectSurrounded;
	public static Drawable selectForkedPath;
	public static Drawable selectBlackIce;
	public static Drawable selectLastStand;
	public static Drawable selectDripFeed;

	public static Drawable selectEasyHighlighted;
	public static Drawable selectNormalHighlighted;
	public static Drawable selectHardHighlighted;
	public static Drawable selectTrojanSwarmHighlighted;
	public static Drawable selectSurroundedHighlighted;
	public static Drawable selectForkedPathHighlighted;
	public static Drawable selectBlackIceHighlighted;
	public static Drawable selectLastStandHighlighted;
	public static Drawable selectDripFeedHighlighted;
	public static Drawable shoppingCartIcon;
	public static Drawable shoppingCartIconNotAllowed;
	public static Drawable backIcon;
	public static Drawable upgradeIcon;
	
	/**
	 * Loads the small set of images that load does not touch: the init background and the 36 busy
	 * frames, 37 resources in all. The busy animation is ready as soon as this returns, whether or
	 * not load has run. The context must be non-null; it is used only for getResources().
	 */
	public static void initLoad(Context context) {
		// Resources.getDrawable throws Resources.NotFoundException if an id has no drawable. A
		// missing image stops initLoad at that line and leaves every later field unset.
		initBackground = context.getResources().getDrawable(R.drawable.init_background);
		
		// Each slot is written with the resource whose suffix is ten times its index, from busy_0
		// in slot 0 up to busy_350 in slot 35. The animation built below depends on this order.
		busy[0] = context.getResources().getDrawable(R.drawable.busy_0);
		busy[1] = context.getResources().getDrawable(R.drawable.busy_10);
		busy[2] = context.getResources().getDrawable(R.drawable.busy_20);
		busy[3] = context.getResources().getDrawable(R.drawable.busy_30);
		busy[4] = context.getResources().getDrawable(R.drawable.busy_40);
		busy[5] = context.getResources().getDrawable(R.drawable.busy_50);
		busy[6] = context.getResources().getDrawable(R.drawable.busy_60);
		busy[7] = context.getResources().getDrawable(R.drawable.busy_70);
		busy[8] = context.getResources().getDrawable(R.drawable.busy_80);
		busy[9] = context.getResources().getDrawable(R.drawable.busy_90);
		busy[10] = context.getResources().getDrawable(R.drawable.busy_100);
		busy[11] = context.getResources().getDrawable(R.drawable.busy_110);
		busy[12] = context.getResources().getDrawable(R.drawable.busy_120);
		busy[13] = context.getResources().getDrawable(R.drawable.busy_130);
		busy[14] = context.getResources().getDrawable(R.drawable.busy_140);
		busy[15] = context.getResources().getDrawable(R.drawable.busy_150);
		busy[16] = context.getResources().getDrawable(R.drawable.busy_160);
		busy[17] = context.getResources().getDrawable(R.drawable.busy_170);
		busy[18] = context.getResources().getDrawable(R.drawable.busy_180);
		busy[19] = context.getResources().getDrawable(R.drawable.busy_190);
		busy[20] = context.getResources().getDrawable(R.drawable.busy_200);
		busy[21] = context.getResources().getDrawable(R.drawable.busy_210);
		busy[22] = context.getResources().getDrawable(R.drawable.busy_220);
		busy[23] = context.getResources().getDrawable(R.drawable.busy_230);
		busy[24] = context.getResources().getDrawable(R.drawable.busy_240);
		busy[25] = context.getResources().getDrawable(R.drawable.busy_250);
		busy[26] = context.getResources().getDrawable(R.drawable.busy_260);
		busy[27] = context.getResources().getDrawable(R.drawable.busy_270);
		busy[28] = context.getResources().getDrawable(R.drawable.busy_280);
		busy[29] = context.getResources().getDrawable(R.drawable.busy_290);
		busy[30] = context.getResources().getDrawable(R.drawable.busy_300);
		busy[31] = context.getResources().getDrawable(R.drawable.busy_310);
		busy[32] = context.getResources().getDrawable(R.drawable.busy_320);
		busy[33] = context.getResources().getDrawable(R.drawable.busy_330);
		busy[34] = context.getResources().getDrawable(R.drawable.busy_340);
		busy[35] = context.getResources().getDrawable(R.drawable.busy_350);
		// A new DrawableAnimation is made on each call, so any earlier reference to busyAnimation
		// keeps the old object. The loop bound of 36 matches the busy array length and adds every
		// frame with the value 33, a total of 36 × 33 = 1188 across one pass.
		busyAnimation = new DrawableAnimation();
		for (int i=0; i < 36; i++) busyAnimation.addFrame(busy[i], 33);
	}
	
	/**
	 * Fills every image and animation field except initBackground, busy and busyAnimation. The
	 * getters below depend on it. Each animation is assembled only after the Drawables it uses
	 * have been assigned earlier in the same call. Moving an addFrame block above its getDrawable
	 * lines would add the previous call's objects, or null on the first call. The context must be
	 * non-null, and a missing resource id throws Resources.NotFoundException, leaving the later
	 * fields unset.
	 */
	public static void load(Context context) {
		wisp = context.getResources().getDrawable(R.drawable.wisp);
		background = context.getResources().getDrawable(R.drawable.background);
		
		paused = context.getResources().getDrawable(R.drawable.paused);
		hash = context.getResources().getDrawable(R.drawable.hash);
		// 128 on Drawable's 0 to 255 alpha scale, about half opacity. No mutate() call is made, so
		// the alpha sits in state that Android may share with other Drawables loaded from the same
		// resource id.
		hash.setAlpha(128);
		waveIndicatorOverlay = context.getResources().getDrawable(R.drawable.wave_indicator);
		// Written in alphabetical order, so the index of a letter is its position in the alphabet
		// counted from 0: h, the eighth letter, is slot 7.
		letters[0] = context.getResources().getDrawable(R.drawable.a);
		letters[1] = context.getResources().getDrawable(R.drawable.b);
		letters[2] = context.getResources().getDrawable(R.drawable.c);
		letters[3] = context.getResources().getDrawable(R.drawable.d);
		letters[4] = context.getResources().getDrawable(R.drawable.e);
		letters[5] = context.getResources().getDrawable(R.drawable.f);
		letters[6] = context.getResources().getDrawable(R.drawable.g);
		letters[7] = context.getResources().getDrawable(R.drawable.h);
		letters[8] = context.getResources().getDrawable(R.drawable.i);
		letters[9] = context.getResources().getDrawable(R.drawable.j);
		letters[10] = context.getResources().getDrawable(R.drawable.k);
		letters[11] = context.getResources().getDrawable(R.drawable.l);
		letters[12] = context.getResources().getDrawable(R.drawable.m);
		letters[13] = context.getResources().getDrawable(R.drawable.n);
		letters[14] = context.getResources().getDrawable(R.drawable.o);
		letters[15] = context.getResources().getDrawable(R.drawable.p);
		letters[16] = context.getResources().getDrawable(R.drawable.q);
		letters[17] = context.getResources().getDrawable(R.drawable.r);
		letters[18] = context.getResources().getDrawable(R.drawable.s);
		letters[19] = context.getResources().getDrawable(R.drawable.t);
		letters[20] = context.getResources().getDrawable(R.drawable.u);
		letters[21] = context.getResources().getDrawable(R.drawable.v);
		letters[22] = context.getResources().getDrawable(R.drawable.w);
		letters[23] = context.getResources().getDrawable(R.drawable.x);
		letters[24] = context.getResources().getDrawable(R.drawable.y);
		letters[25] = context.getResources().getDrawable(R.drawable.z);
		title = context.getResources().getDrawable(R.drawable.title);
		gameOver = context.getResources().getDrawable(R.drawable.game_over);
		savingGame = context.getResources().getDrawable(R.drawable.saving_game);
		loadingGame = context.getResources().getDrawable(R.drawable.loading_game);
		victory = context.getResources().getDrawable(R.drawable.victory);
		defeat = context.getResources().getDrawable(R.drawable.defeat);
		highscores = context.getResources().getDrawable(R.drawable.highscores);
		brackets = context.getResources().getDrawable(R.drawable.brackets);
		cursorMovementFeedbackBlocked = context.getResources().getDrawable(R.drawable.cursor_movement_feedback_blocked);
		cursorMovementFeedbackUnblocked = context.getResources().getDrawable(R.drawable.cursor_movement_feedback_unblocked);
		star = context.getResources().getDrawable(R.drawable.star);
		heart = context.getResources().getDrawable(R.drawable.heart);
		coins = context.getResources().getDrawable(R.drawable.coins);
		
		// The seven board backgrounds go into separate fields, each numbered to match its resource
		// name.
		boardBackground1 = context.getResources().getDrawable(R.drawable.board_background_1);
		boardBackground2 = context.getResources().getDrawable(R.drawable.board_background_2);
		boardBackground3 = context.getResources().getDrawable(R.drawable.board_background_3);
		boardBackground4 = context.getResources().getDrawable(R.drawable.board_background_4);
		boardBackground5 = context.getResources().getDrawable(R.drawable.board_background_5);
		boardBackground6 = context.getResources().getDrawable(R.drawable.board_background_6);
		boardBackground7 = context.getResources().getDrawable(R.drawable.board_background_7);
		
		// Ten cpu damage images follow the plain cpu image, cpu_damage_1 to cpu_damage_10, each in
		// the field with the same number.
		cpu = context.getResources().getDrawable(R.drawable.cpu);
		cpuDamage1 = context.getResources().getDrawable(R.drawable.cpu_damage_1);
		cpuDamage2 = context.getResources().getDrawable(R.drawable.cpu_damage_2);
		cpuDamage3 = context.getResources().getDrawable(R.drawable.cpu_damage_3);
		cpuDamage4 = context.getResources().getDrawable(R.drawable.cpu_damage_4);
		cpuDamage5 = context.getResources().getDrawable(R.drawable.cpu_damage_5);
		cpuDamage6 = context.getResources().getDrawable(R.drawable.cpu_damage_6);
		cpuDamage7 = context.getResources().getDrawable(R.drawable.cpu_damage_7);
		cpuDamage8 = context.getResources().getDrawable(R.drawable.cpu_damage_8);
		cpuDamage9 = context.getResources().getDrawable(R.drawable.cpu_damage_9);
		cpuDamage10 = context.getResources().getDrawable(R.drawable.cpu_damage_10);
		
		cursor1 = context.getResources().getDrawable(R.drawable.cursor1);
		cursor2 = context.getResources().getDrawable(R.drawable.cursor2);
		cursor3 = context.getResources().getDrawable(R.drawable.cursor3);
		cursor4 = context.getResources().getDrawable(R.drawable.cursor4);
		// Four frames with the value 100 each, 400 in total, in the order cursor1 to cursor4.
		cursorAnimation = new DrawableAnimation();
		cursorAnimation.addFrame(cursor1, 100);
		cursorAnimation.addFrame(cursor2, 100);
		cursorAnimation.addFrame(cursor3, 100);
		cursorAnimation.addFrame(cursor4, 100);
		
		newHiscoreInitialsOverlay = context.getResources().getDrawable(R.drawable.new_hiscore_initials_overlay);
		
		creep1 = context.getResources().getDrawable(R.drawable.creep1);
		creep1Indicator = context.getResources().getDrawable(R.drawable.creep1_indicator);
		
		creep2 = context.getResources().getDrawable(R.drawable.creep2);
		creep2Indicator = context.getResources().getDrawable(R.drawable.creep2_indicator);
		
		creep3 = context.getResources().getDrawable(R.drawable.creep3);
		creep3Indicator = context.getResources().getDrawable(R.drawable.creep3_indicator);
		
		creep4Frame1 = context.getResources().getDrawable(R.drawable.creep4_1);
		creep4Frame2 = context.getResources().getDrawable(R.drawable.creep4_2);
		creep4Frame3 = context.getResources().getDrawable(R.drawable.creep4_3);
		creep4Frame4 = context.getResources().getDrawable(R.drawable.creep4_4);
		creep4Frame5 = context.getResources().getDrawable(R.drawable.creep4_5);
		creep4Frame6 = context.getResources().getDrawable(R.drawable.creep4_6);
		creep4Frame7 = context.getResources().getDrawable(R.drawable.creep4_7);
		// The forward sequence adds frames 1 to 7 with 100 each, 700 in total. The reverse
		// sequence below adds the same objects from 7 to 1 with the same values, so the two take
		// equal totals.
		creep4Animation = new DrawableAnimation();
		creep4Animation.addFrame(creep4Frame1, 100);
		creep4Animation.addFrame(creep4Frame2, 100);
		creep4Animation.addFrame(creep4Frame3, 100);
		creep4Animation.addFrame(creep4Frame4, 100);
		creep4Animation.addFrame(creep4Frame5, 100);
		creep4Animation.addFrame(creep4Frame6, 100);
		creep4Animation.addFrame(creep4Frame7, 100);
		creep4ReverseAnimation = new DrawableAnimation();
		creep4ReverseAnimation.addFrame(creep4Frame7, 100);
		creep4ReverseAnimation.addFrame(creep4Frame6, 100);
		creep4ReverseAnimation.addFrame(creep4Frame5, 100);
		creep4ReverseAnimation.addFrame(creep4Frame4, 100);
		creep4ReverseAnimation.addFrame(creep4Frame3, 100);
		creep4ReverseAnimation.addFrame(creep4Frame2, 100);
		creep4ReverseAnimation.addFrame(creep4Frame1, 100);
		creep4Indicator = context.getResources().getDrawable(R.drawable.creep4_indicator);
		
		// Loaded before the nine numbered creep5 frames because all six creep5 animations include
		// it.
		creep5BaseFrame = context.getResources().getDrawable(R.drawable.creep5);
		
		creep5Anim1Frame1 = context.getResources().getDrawable(R.drawable.creep5_1_1);
		creep5Anim1Frame2 = context.getResources().getDrawable(R.drawable.creep5_1_2);
		creep5Anim1Frame3 = context.getResources().getDrawable(R.drawable.creep5_1_3);
		
		creep5Anim2Frame1 = context.getResources().getDrawable(R.drawable.creep5_2_1);
		creep5Anim2Frame2 = context.getResources().getDrawable(R.drawable.creep5_2_2);
		creep5Anim2Frame3 = context.getResources().getDrawable(R.drawable.creep5_2_3);
		
		creep5Anim3Frame1 = context.getResources().getDrawable(R.drawable.creep5_3_1);
		creep5Anim3Frame2 = context.getResources().getDrawable(R.drawable.creep5_3_2);
		creep5Anim3Frame3 = context.getResources().getDrawable(R.drawable.creep5_3_3);
		
		// Opens on the base frame with 50, then the three frames of set 1 with 200 each: 50 + 3 ×
		// 200 = 650.
		creep5Animation1 = new DrawableAnimation();
		creep5Animation1.addFrame(creep5BaseFrame, 50);
		creep5Animation1.addFrame(creep5Anim1Frame1, 200);
		creep5Animation1.addFrame(creep5Anim1Frame2, 200);
		creep5Animation1.addFrame(creep5Anim1Frame3, 200);
		
		// Plays set 1 backwards with 100 per frame and closes on the base frame with 50: 3 × 100 +
		// 50 = 350. This is shorter than the 650 of the forward sequence because of the smaller
		// per-frame value.
		creep5ReverseAnimation1 = new DrawableAnimation();
		creep5ReverseAnimation1.addFrame(creep5Anim1Frame3, 100);
		creep5ReverseAnimation1.addFrame(creep5Anim1Frame2, 100);
		creep5ReverseAnimation1.addFrame(creep5Anim1Frame1, 100);
		creep5ReverseAnimation1.addFrame(creep5BaseFrame, 50);
		
		// The same shape as creep5Animation1 for frame set 2: base 50, then 200 three times, 650
		// in total.
		creep5Animation2 = new DrawableAnimation();
		creep5Animation2.addFrame(creep5BaseFrame, 50);
		creep5Animation2.addFrame(creep5Anim2Frame1, 200);
		creep5Animation2.addFrame(creep5Anim2Frame2, 200);
		creep5Animation2.addFrame(creep5Anim2Frame3, 200);
		
		// Set 2 backwards with 100 each, ending on the base frame with 50: 350 in total.
		creep5ReverseAnimation2 = new DrawableAnimation();
		creep5ReverseAnimation2.addFrame(creep5Anim2Frame3, 100);
		creep5ReverseAnimation2.addFrame(creep5Anim2Frame2, 100);
		creep5ReverseAnimation2.addFrame(creep5Anim2Frame1, 100);
		creep5ReverseAnimation2.addFrame(creep5BaseFrame, 50);
		
		// The same shape for frame set 3: 650 forward here, 350 in the reverse sequence below.
		creep5Animation3 = new DrawableAnimation();
		creep5Animation3.addFrame(creep5BaseFrame, 50);
		creep5Animation3.addFrame(creep5Anim3Frame1, 200);
		creep5Animation3.addFrame(creep5Anim3Frame2, 200);
		creep5Animation3.addFrame(creep5Anim3Frame3, 200);
		
		creep5ReverseAnimation3 = new DrawableAnimation();
		creep5ReverseAnimation3.addFrame(creep5Anim3Frame3, 100);
		creep5ReverseAnimation3.addFrame(creep5Anim3Frame2, 100);
		creep5ReverseAnimation3.addFrame(creep5Anim3Frame1, 100);
		creep5ReverseAnimation3.addFrame(creep5BaseFrame, 50);
		
		creep5Indicator = context.getResources().getDrawable(R.drawable.creep5_indicator);
		
		// Each face block allocates its array with the exact number of frames it loads, then adds
		// every frame in index order with the value 100. An animation's total is therefore 100
		// times the array length, for example 800 for face1.
		face1 = new Drawable[8];
		face1[0] = context.getResources().getDrawable(R.drawable.face_1_1);
		face1[1] = context.getResources().getDrawable(R.drawable.face_1_2);
		face1[2] = context.getResources().getDrawable(R.drawable.face_1_3);
		face1[3] = context.getResources().getDrawable(R.drawable.face_1_4);
		face1[4] = context.getResources().getDrawable(R.drawable.face_1_5);
		face1[5] = context.getResources().getDrawable(R.drawable.face_1_6);
		face1[6] = context.getResources().getDrawable(R.drawable.face_1_7);
		face1[7] = context.getResources().getDrawable(R.drawable.face_1_8);
		// faceAnimation slots are numbered from 0 while the face arrays are numbered from 1, so
		// slot 0 pairs with face1.
		faceAnimation[0] = new DrawableAnimation();
		faceAnimation[0].addFrame(face1[0], 100);
		faceAnimation[0].addFrame(face1[1], 100);
		faceAnimation[0].addFrame(face1[2], 100);
		faceAnimation[0].addFrame(face1[3], 100);
		faceAnimation[0].addFrame(face1[4], 100);
		faceAnimation[0].addFrame(face1[5], 100);
		faceAnimation[0].addFrame(face1[6], 100);
		faceAnimation[0].addFrame(face1[7], 100);
		
		face2 = new Drawable[8];
		face2[0] = context.getResources().getDrawable(R.drawable.face_2_1);
		face2[1] = context.getResources().getDrawable(R.drawable.face_2_2);
		face2[2] = context.getResources().getDrawable(R.drawable.face_2_3);
		face2[3] = context.getResources().getDrawable(R.drawable.face_2_4);
		face2[4] = context.getResources().getDrawable(R.drawable.face_2_5);
		face2[5] = context.getResources().getDrawable(R.drawable.face_2_6);
		face2[6] = context.getResources().getDrawable(R.drawable.face_2_7);
		face2[7] = context.getResources().getDrawable(R.drawable.face_2_8);
		faceAnimation[1] = new DrawableAnimation();
		faceAnimation[1].addFrame(face2[0], 100);
		faceAnimation[1].addFrame(face2[1], 100);
		faceAnimation[1].addFrame(face2[2], 100);
		faceAnimation[1].addFrame(face2[3], 100);
		faceAnimation[1].addFrame(face2[4], 100);
		faceAnimation[1].addFrame(face2[5], 100);
		faceAnimation[1].addFrame(face2[6], 100);
		faceAnimation[1].addFrame(face2[7], 100);
		
		face3 = new Drawable[7];
		face3[0] = context.getResources().getDrawable(R.drawable.face_3_1);
		face3[1] = context.getResources().getDrawable(R.drawable.face_3_2);
		face3[2] = context.getResources().getDrawable(R.drawable.face_3_3);
		face3[3] = context.getResources().getDrawable(R.drawable.face_3_4);
		face3[4] = context.getResources().getDrawable(R.drawable.face_3_5);
		face3[5] = context.getResources().getDrawable(R.drawable.face_3_6);
		face3[6] = context.getResources().getDrawable(R.drawable.face_3_7);
		faceAnimation[2] = new DrawableAnimation();
		faceAnimation[2].addFrame(face3[0], 100);
		faceAnimation[2].addFrame(face3[1], 100);
		faceAnimation[2].addFrame(face3[2], 100);
		faceAnimation[2].addFrame(face3[3], 100);
		faceAnimation[2].addFrame(face3[4], 100);
		faceAnimation[2].addFrame(face3[5], 100);
		faceAnimation[2].addFrame(face3[6], 100);
		
		// face4 is the longest face set at ten frames, stored in slots 0 to 9, so faceAnimation[3]
		// totals 10 × 100 = 1000.
		face4 = new Drawable[10];
		face4[0] = context.getResources().getDrawable(R.drawable.face_4_1);
		face4[1] = context.getResources().getDrawable(R.drawable.face_4_2);
		face4[2] = context.getResources().getDrawable(R.drawable.face_4_3);
		face4[3] = context.getResources().getDrawable(R.drawable.face_4_4);
		face4[4] = context.getResources().getDrawable(R.drawable.face_4_5);
		face4[5] = context.getResources().getDrawable(R.drawable.face_4_6);
		face4[6] = context.getResources().getDrawable(R.drawable.face_4_7);
		face4[7] = context.getResources().getDrawable(R.drawable.face_4_8);
		face4[8] = context.getResources().getDrawable(R.drawable.face_4_9);
		face4[9] = context.getResources().getDrawable(R.drawable.face_4_10);
		faceAnimation[3] = new DrawableAnimation();
		faceAnimation[3].addFrame(face4[0], 100);
		faceAnimation[3].addFrame(face4[1], 100);
		faceAnimation[3].addFrame(face4[2], 100);
		faceAnimation[3].addFrame(face4[3], 100);
		faceAnimation[3].addFrame(face4[4], 100);
		faceAnimation[3].addFrame(face4[5], 100);
		faceAnimation[3].addFrame(face4[6], 100);
		faceAnimation[3].addFrame(face4[7], 100);
		faceAnimation[3].addFrame(face4[8], 100);
		faceAnimation[3].addFrame(face4[9], 100);
		
		face5 = new Drawable[8];
		face5[0] = context.getResources().getDrawable(R.drawable.face_5_1);
		face5[1] = context.getResources().getDrawable(R.drawable.face_5_2);
		face5[2] = context.getResources().getDrawable(R.drawable.face_5_3);
		face5[3] = context.getResources().getDrawable(R.drawable.face_5_4);
		face5[4] = context.getResources().getDrawable(R.drawable.face_5_5);
		face5[5] = context.getResources().getDrawable(R.drawable.face_5_6);
		face5[6] = context.getResources().getDrawable(R.drawable.face_5_7);
		face5[7] = context.getResources().getDrawable(R.drawable.face_5_8);
		faceAnimation[4] = new DrawableAnimation();
		faceAnimation[4].addFrame(face5[0], 100);
		faceAnimation[4].addFrame(face5[1], 100);
		faceAnimation[4].addFrame(face5[2], 100);
		faceAnimation[4].addFrame(face5[3], 100);
		faceAnimation[4].addFrame(face5[4], 100);
		faceAnimation[4].addFrame(face5[5], 100);
		faceAnimation[4].addFrame(face5[6], 100);
		faceAnimation[4].addFrame(face5[7], 100);
		
		face6 = new Drawable[7];
		face6[0] = context.getResources().getDrawable(R.drawable.face_6_1);
		face6[1] = context.getResources().getDrawable(R.drawable.face_6_2);
		face6[2] = context.getResources().getDrawable(R.drawable.face_6_3);
		face6[3] = context.getResources().getDrawable(R.drawable.face_6_4);
		face6[4] = context.getResources().getDrawable(R.drawable.face_6_5);
		face6[5] = context.getResources().getDrawable(R.drawable.face_6_6);
		face6[6] = context.getResources().getDrawable(R.drawable.face_6_7);
		faceAnimation[5] = new DrawableAnimation();
		faceAnimation[5].addFrame(face6[0], 100);
		faceAnimation[5].addFrame(face6[1], 100);
		faceAnimation[5].addFrame(face6[2], 100);
		faceAnimation[5].addFrame(face6[3], 100);
		faceAnimation[5].addFrame(face6[4], 100);
		faceAnimation[5].addFrame(face6[5], 100);
		faceAnimation[5].addFrame(face6[6], 100);
		
		// Nine frames, so faceAnimation[6] totals 900.
		face7 = new Drawable[9];
		face7[0] = context.getResources().getDrawable(R.drawable.face_7_1);
		face7[1] = context.getResources().getDrawable(R.drawable.face_7_2);
		face7[2] = context.getResources().getDrawable(R.drawable.face_7_3);
		face7[3] = context.getResources().getDrawable(R.drawable.face_7_4);
		face7[4] = context.getResources().getDrawable(R.drawable.face_7_5);
		face7[5] = context.getResources().getDrawable(R.drawable.face_7_6);
		face7[6] = context.getResources().getDrawable(R.drawable.face_7_7);
		face7[7] = context.getResources().getDrawable(R.drawable.face_7_8);
		face7[8] = context.getResources().getDrawable(R.drawable.face_7_9);
		faceAnimation[6] = new DrawableAnimation();
		faceAnimation[6].addFrame(face7[0], 100);
		faceAnimation[6].addFrame(face7[1], 100);
		faceAnimation[6].addFrame(face7[2], 100);
		faceAnimation[6].addFrame(face7[3], 100);
		faceAnimation[6].addFrame(face7[4], 100);
		faceAnimation[6].addFrame(face7[5], 100);
		faceAnimation[6].addFrame(face7[6], 100);
		faceAnimation[6].addFrame(face7[7], 100);
		faceAnimation[6].addFrame(face7[8], 100);
		
		face8 = new Drawable[8];
		face8[0] = context.getResources().getDrawable(R.drawable.face_8_1);
		face8[1] = context.getResources().getDrawable(R.drawable.face_8_2);
		face8[2] = context.getResources().getDrawable(R.drawable.face_8_3);
		face8[3] = context.getResources().getDrawable(R.drawable.face_8_4);
		face8[4] = context.getResources().getDrawable(R.drawable.face_8_5);
		face8[5] = context.getResources().getDrawable(R.drawable.face_8_6);
		face8[6] = context.getResources().getDrawable(R.drawable.face_8_7);
		face8[7] = context.getResources().getDrawable(R.drawable.face_8_8);
		faceAnimation[7] = new DrawableAnimation();
		faceAnimation[7].addFrame(face8[0], 100);
		faceAnimation[7].addFrame(face8[1], 100);
		faceAnimation[7].addFrame(face8[2], 100);
		faceAnimation[7].addFrame(face8[3], 100);
		faceAnimation[7].addFrame(face8[4], 100);
		faceAnimation[7].addFrame(face8[5], 100);
		faceAnimation[7].addFrame(face8[6], 100);
		faceAnimation[7].addFrame(face8[7], 100);
		
		face9 = new Drawable[7];
		face9[0] = context.getResources().getDrawable(R.drawable.face_9_1);
		face9[1] = context.getResources().getDrawable(R.drawable.face_9_2);
		face9[2] = context.getResources().getDrawable(R.drawable.face_9_3);
		face9[3] = context.getResources().getDrawable(R.drawable.face_9_4);
		face9[4] = context.getResources().getDrawable(R.drawable.face_9_5);
		face9[5] = context.getResources().getDrawable(R.drawable.face_9_6);
		face9[6] = context.getResources().getDrawable(R.drawable.face_9_7);
		faceAnimation[8] = new DrawableAnimation();
		faceAnimation[8].addFrame(face9[0], 100);
		faceAnimation[8].addFrame(face9[1], 100);
		faceAnimation[8].addFrame(face9[2], 100);
		faceAnimation[8].addFrame(face9[3], 100);
		faceAnimation[8].addFrame(face9[4], 100);
		faceAnimation[8].addFrame(face9[5], 100);
		faceAnimation[8].addFrame(face9[6], 100);
		
		face10 = new Drawable[8];
		face10[0] = context.getResources().getDrawable(R.drawable.face_10_1);
		face10[1] = context.getResources().getDrawable(R.drawable.face_10_2);
		face10[2] = context.getResources().getDrawable(R.drawable.face_10_3);
		face10[3] = context.getResources().getDrawable(R.drawable.face_10_4);
		face10[4] = context.getResources().getDrawable(R.drawable.face_10_5);
		face10[5] = context.getResources().getDrawable(R.drawable.face_10_6);
		face10[6] = context.getResources().getDrawable(R.drawable.face_10_7);
		face10[7] = context.getResources().getDrawable(R.drawable.face_10_8);
		faceAnimation[9] = new DrawableAnimation();
		faceAnimation[9].addFrame(face10[0], 100);
		faceAnimation[9].addFrame(face10[1], 100);
		faceAnimation[9].addFrame(face10[2], 100);
		faceAnimation[9].addFrame(face10[3], 100);
		faceAnimation[9].addFrame(face10[4], 100);
		faceAnimation[9].addFrame(face10[5], 100);
		faceAnimation[9].addFrame(face10[6], 100);
		faceAnimation[9].addFrame(face10[7], 100);
		
		// The ten zap frames are loaded into separate fields, zap1 to zap10, before the animation
		// that lists them.
		zap1 = context.getResources().getDrawable(R.drawable.zap1);
		zap2 = context.getResources().getDrawable(R.drawable.zap2);
		zap3 = context.getResources().getDrawable(R.drawable.zap3);
		zap4 = context.getResources().getDrawable(R.drawable.zap4);
		zap5 = context.getResources().getDrawable(R.drawable.zap5);
		zap6 = context.getResources().getDrawable(R.drawable.zap6);
		zap7 = context.getResources().getDrawable(R.drawable.zap7);
		zap8 = context.getResources().getDrawable(R.drawable.zap8);
		zap9 = context.getResources().getDrawable(R.drawable.zap9);
		zap10 = context.getResources().getDrawable(R.drawable.zap10);
		// 10 frames × 100 = 1000 in total, in the order zap1 to zap10.
		zapAnimation = new DrawableAnimation();
		zapAnimation.addFrame(zap1, 100);
		zapAnimation.addFrame(zap2, 100);
		zapAnimation.addFrame(zap3, 100);
		zapAnimation.addFrame(zap4, 100);
		zapAnimation.addFrame(zap5, 100);
		zapAnimation.addFrame(zap6, 100);
		zapAnimation.addFrame(zap7, 100);
		zapAnimation.addFrame(zap8, 100);
		zapAnimation.addFrame(zap9, 100);
		zapAnimation.addFrame(zap10, 100);
		
		pop1 = context.getResources().getDrawable(R.drawable.pop1);
		pop2 = context.getResources().getDrawable(R.drawable.pop2);
		pop3 = context.getResources().getDrawable(R.drawable.pop3);
		pop4 = context.getResources().getDrawable(R.drawable.pop4);
		pop5 = context.getResources().getDrawable(R.drawable.pop5);
		pop6 = context.getResources().getDrawable(R.drawable.pop6);
		pop7 = context.getResources().getDrawable(R.drawable.pop7);
		pop8 = context.getResources().getDrawable(R.drawable.pop8);
		pop9 = context.getResources().getDrawable(R.drawable.pop9);
		pop10 = context.getResources().getDrawable(R.drawable.pop10);
		// 10 frames × 50 = 500 in total, in the order pop1 to pop10.
		popAnimation = new DrawableAnimation();
		popAnimation.addFrame(pop1, 50);
		popAnimation.addFrame(pop2, 50);
		popAnimation.addFrame(pop3, 50);
		popAnimation.addFrame(pop4, 50);
		popAnimation.addFrame(pop5, 50);
		popAnimation.addFrame(pop6, 50);
		popAnimation.addFrame(pop7, 50);
		popAnimation.addFrame(pop8, 50);
		popAnimation.addFrame(pop9, 50);
		popAnimation.addFrame(pop10, 50);
		
		// The plain tower base and the max-level base are each wrapped in a one-frame animation
		// with the value 1. This lets them be handled through the same DrawableAnimation type as
		// the multi-frame sequences.
		towerBase = context.getResources().getDrawable(R.drawable.tower_base);
		towerBaseAnimation = new DrawableAnimation();
		towerBaseAnimation.addFrame(towerBase, 1);
		towerBaseUpgrading1 = context.getResources().getDrawable(R.drawable.tower_base_upgrading_1);
		towerBaseUpgrading2 = context.getResources().getDrawable(R.drawable.tower_base_upgrading_2);
		// Alternates the two upgrading images with 500 each, 1000 per pass.
		// getTowerBaseUpgradingAnimator uses the one-argument animator constructor for it.
		towerBaseUpgradingAnimation = new DrawableAnimation();
		towerBaseUpgradingAnimation.addFrame(towerBaseUpgrading1, 500);
		towerBaseUpgradingAnimation.addFrame(towerBaseUpgrading2, 500);
		towerBaseMaxLevel = context.getResources().getDrawable(R.drawable.tower_base_max_level);
		// A single frame with the value 1, like towerBaseAnimation.
		towerBaseMaxLevelAnimation = new DrawableAnimation();
		towerBaseMaxLevelAnimation.addFrame(towerBaseMaxLevel, 1);
		
		// Seven placing images for guns 1 to 6 and 8.
		gun1Placing = context.getResources().getDrawable(R.drawable.gun1_placing);
		gun2Placing = context.getResources().getDrawable(R.drawable.gun2_placing);
		gun3Placing = context.getResources().getDrawable(R.drawable.gun3_placing);
		gun4Placing = context.getResources().getDrawable(R.drawable.gun4_placing);
		gun5Placing = context.getResources().getDrawable(R.drawable.gun5_placing);
		gun6Placing = context.getResources().getDrawable(R.drawable.gun6_placing);
		gun8Placing = context.getResources().getDrawable(R.drawable.gun8_placing);
		
		// Level images go into slots 0 to 5 in level order, so the slot number equals the level in
		// the resource name.
		turretGun1[0] = context.getResources().getDrawable(R.drawable.turret_gun1_level0);
		turretGun1[1] = context.getResources().getDrawable(R.drawable.turret_gun1_level1);
		turretGun1[2] = context.getResources().getDrawable(R.drawable.turret_gun1_level2);
		turretGun1[3] = context.getResources().getDrawable(R.drawable.turret_gun1_level3);
		turretGun1[4] = context.getResources().getDrawable(R.drawable.turret_gun1_level4);
		turretGun1[5] = context.getResources().getDrawable(R.drawable.turret_gun1_level5);
		
		// Firing images use the same slot-to-level mapping as turretGun1, so a turret of a given
		// level indexes both arrays with one number.
		turretGun1Firing[0] = context.getResources().getDrawable(R.drawable.turret_gun1_level0_firing);
		turretGun1Firing[1] = context.getResources().getDrawable(R.drawable.turret_gun1_level1_firing);
		turretGun1Firing[2] = context.getResources().getDrawable(R.drawable.turret_gun1_level2_firing);
		turretGun1Firing[3] = context.getResources().getDrawable(R.drawable.turret_gun1_level3_firing);
		turretGun1Firing[4] = context.getResources().getDrawable(R.drawable.turret_gun1_level4_firing);
		turretGun1Firing[5] = context.getResources().getDrawable(R.drawable.turret_gun1_level5_firing);
		
		turretGun2[0] = context.getResources().getDrawable(R.drawable.turret_gun2_level0);
		turretGun2[1] = context.getResources().getDrawable(R.drawable.turret_gun2_level1);
		turretGun2[2] = context.getResources().getDrawable(R.drawable.turret_gun2_level2);
		turretGun2[3] = context.getResources().getDrawable(R.drawable.turret_gun2_level3);
		turretGun2[4] = context.getResources().getDrawable(R.drawable.turret_gun2_level4);
		turretGun2[5] = context.getResources().getDrawable(R.drawable.turret_gun2_level5);
		
		// The icon and the eight reloading frames are single fields rather than array entries.
		turretGun2Icon = context.getResources().getDrawable(R.drawable.turret_gun2_icon);
		turretGun2Reloading1 = context.getResources().getDrawable(R.drawable.turret_gun2_reloading_1);
		turretGun2Reloading2 = context.getResources().getDrawable(R.drawable.turret_gun2_reloading_2);
		turretGun2Reloading3 = context.getResources().getDrawable(R.drawable.turret_gun2_reloading_3);
		turretGun2Reloading4 = context.getResources().getDrawable(R.drawable.turret_gun2_reloading_4);
		turretGun2Reloading5 = context.getResources().getDrawable(R.drawable.turret_gun2_reloading_5);
		turretGun2Reloading6 = context.getResources().getDrawable(R.drawable.turret_gun2_reloading_6);
		turretGun2Reloading7 = context.getResources().getDrawable(R.drawable.turret_gun2_reloading_7);
		turretGun2Reloading8 = context.getResources().getDrawable(R.drawable.turret_gun2_reloading_8);
		// Frame 1 takes 320, frames 2 to 7 take 280 each and frame 8 takes 1: 320 + 6 × 280 + 1 =
		// 2001.
		turretGun2ReloadingAnimation = new DrawableAnimation();
		turretGun2ReloadingAnimation.addFrame(turretGun2Reloading1, 320);
		turretGun2ReloadingAnimation.addFrame(turretGun2Reloading2, 280);
		turretGun2ReloadingAnimation.addFrame(turretGun2Reloading3, 280);
		turretGun2ReloadingAnimation.addFrame(turretGun2Reloading4, 280);
		turretGun2ReloadingAnimation.addFrame(turretGun2Reloading5, 280);
		turretGun2ReloadingAnimation.addFrame(turretGun2Reloading6, 280);
		turretGun2ReloadingAnimation.addFrame(turretGun2Reloading7, 280);
		turretGun2ReloadingAnimation.addFrame(turretGun2Reloading8, 1);
		
		// Reuses the reloading images from 8 back to 1, with values that grow by 25 per frame from
		// 25 to 175, then 300 on frame 1. That gives 25 + 50 + … + 175 = 700, plus 300, so 1000 in
		// total.
		turretGun2FiringAnimation = new DrawableAnimation();
		turretGun2FiringAnimation.addFrame(turretGun2Reloading8, 25);
		turretGun2FiringAnimation.addFrame(turretGun2Reloading7, 50);
		turretGun2FiringAnimation.addFrame(turretGun2Reloading6, 75);
		turretGun2FiringAnimation.addFrame(turretGun2Reloading5, 100);
		turretGun2FiringAnimation.addFrame(turretGun2Reloading4, 125);
		turretGun2FiringAnimation.addFrame(turretGun2Reloading3, 150);
		turretGun2FiringAnimation.addFrame(turretGun2Reloading2, 175);
		turretGun2FiringAnimation.addFrame(turretGun2Reloading1, 300);
		
		// Beam and splash images are loaded as a pair; turretGun6 and turretGun7 below each load
		// their own pair the same way.
		laserBeam1 = context.getResources().getDrawable(R.drawable.laser_beam_1);
		laserBeam1Splash = context.getResources().getDrawable(R.drawable.laser_beam_1_splash);
		
		turretGun3[0] = context.getResources().getDrawable(R.drawable.turret_gun3_level0);
		turretGun3[1] = context.getResources().getDrawable(R.drawable.turret_gun3_level1);
		turretGun3[2] = context.getResources().getDrawable(R.drawable.turret_gun3_level2);
		turretGun3[3] = context.getResources().getDrawable(R.drawable.turret_gun3_level3);
		turretGun3[4] = context.getResources().getDrawable(R.drawable.turret_gun3_level4);
		turretGun3[5] = context.getResources().getDrawable(R.drawable.turret_gun3_level5);
		
		arc1 = context.getResources().getDrawable(R.drawable.arc_1);
		arc2 = context.getResources().getDrawable(R.drawable.arc_2);
		arc3 = context.getResources().getDrawable(R.drawable.arc_3);
		arc4 = context.getResources().getDrawable(R.drawable.arc_4);
		arc5 = context.getResources().getDrawable(R.drawable.arc_5);
		arc6 = context.getResources().getDrawable(R.drawable.arc_6);
		arc7 = context.getResources().getDrawable(R.drawable.arc_7);
		arc8 = context.getResources().getDrawable(R.drawable.arc_8);
		arc9 = context.getResources().getDrawable(R.drawable.arc_9);
		arc10 = context.getResources().getDrawable(R.drawable.arc_10);
		arc11 = context.getResources().getDrawable(R.drawable.arc_11);
		// Eleven frames × 50 = 550. The order given here is what getArcAnimator's
		// RandomNextFrameDrawableAnimator receives.
		arcAnimation = new DrawableAnimation();
		arcAnimation.addFrame(arc1, 50);
		arcAnimation.addFrame(arc2, 50);
		arcAnimation.addFrame(arc3, 50);
		arcAnimation.addFrame(arc4, 50);
		arcAnimation.addFrame(arc5, 50);
		arcAnimation.addFrame(arc6, 50);
		arcAnimation.addFrame(arc7, 50);
		arcAnimation.addFrame(arc8, 50);
		arcAnimation.addFrame(arc9, 50);
		arcAnimation.addFrame(arc10, 50);
		arcAnimation.addFrame(arc11, 50);
		
		turretGun4[0] = context.getResources().getDrawable(R.drawable.turret_gun4_level0);
		turretGun4[1] = context.getResources().getDrawable(R.drawable.turret_gun4_level1);
		turretGun4[2] = context.getResources().getDrawable(R.drawable.turret_gun4_level2);
		turretGun4[3] = context.getResources().getDrawable(R.drawable.turret_gun4_level3);
		turretGun4[4] = context.getResources().getDrawable(R.drawable.turret_gun4_level4);
		turretGun4[5] = context.getResources().getDrawable(R.drawable.turret_gun4_level5);
		
		// Seven firing frames go into slots 0 to 6, matching the array's length of 7.
		turretGun4Firing[0] = context.getResources().getDrawable(R.drawable.turret_gun4_firing_1);
		turretGun4Firing[1] = context.getResources().getDrawable(R.drawable.turret_gun4_firing_2);
		turretGun4Firing[2] = context.getResources().getDrawable(R.drawable.turret_gun4_firing_3);
		turretGun4Firing[3] = context.getResources().getDrawable(R.drawable.turret_gun4_firing_4);
		turretGun4Firing[4] = context.getResources().getDrawable(R.drawable.turret_gun4_firing_5);
		turretGun4Firing[5] = context.getResources().getDrawable(R.drawable.turret_gun4_firing_6);
		turretGun4Firing[6] = context.getResources().getDrawable(R.drawable.turret_gun4_firing_7);
		
		// Seven frames × 100 = 700, taken from turretGun4Firing in index order.
		turretGun4FiringAnimation = new DrawableAnimation();
		turretGun4FiringAnimation.addFrame(turretGun4Firing[0], 100);
		turretGun4FiringAnimation.addFrame(turretGun4Firing[1], 100);
		turretGun4FiringAnimation.addFrame(turretGun4Firing[2], 100);
		turretGun4FiringAnimation.addFrame(turretGun4Firing[3], 100);
		turretGun4FiringAnimation.addFrame(turretGun4Firing[4], 100);
		turretGun4FiringAnimation.addFrame(turretGun4Firing[5], 100);
		turretGun4FiringAnimation.addFrame(turretGun4Firing[6], 100);
		
		// Eleven reloading frames as single fields, in the order their numbers give.
		turretGun5Reloading1 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_1);
		turretGun5Reloading2 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_2);
		turretGun5Reloading3 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_3);
		turretGun5Reloading4 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_4);
		turretGun5Reloading5 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_5);
		turretGun5Reloading6 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_6);
		turretGun5Reloading7 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_7);
		turretGun5Reloading8 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_8);
		turretGun5Reloading9 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_9);
		turretGun5Reloading10 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_10);
		turretGun5Reloading11 = context.getResources().getDrawable(R.drawable.turret_gun5_reloading_11);
		
		// Ten frames with 180 each, then the last with 200: 10 × 180 + 200 = 2000.
		turretGun5ReloadingAnimation = new DrawableAnimation();
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading1, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading2, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading3, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading4, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading5, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading6, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading7, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading8, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading9, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading10, 180);
		turretGun5ReloadingAnimation.addFrame(turretGun5Reloading11, 200);
		
		turretGun6[0] = context.getResources().getDrawable(R.drawable.turret_gun6_level0);
		turretGun6[1] = context.getResources().getDrawable(R.drawable.turret_gun6_level1);
		turretGun6[2] = context.getResources().getDrawable(R.drawable.turret_gun6_level2);
		turretGun6[3] = context.getResources().getDrawable(R.drawable.turret_gun6_level3);
		turretGun6[4] = context.getResources().getDrawable(R.drawable.turret_gun6_level4);
		turretGun6[5] = context.getResources().getDrawable(R.drawable.turret_gun6_level5);
		// The second beam and its splash are loaded right after turretGun6's level images.
		laserBeam2 = context.getResources().getDrawable(R.drawable.laser_beam_2);
		laserBeam2Splash = context.getResources().getDrawable(R.drawable.laser_beam_2_splash);
		
		turretGun7[0] = context.getResources().getDrawable(R.drawable.turret_gun7_level0);
		turretGun7[1] = context.getResources().getDrawable(R.drawable.turret_gun7_level1);
		turretGun7[2] = context.getResources().getDrawable(R.drawable.turret_gun7_level2);
		turretGun7[3] = context.getResources().getDrawable(R.drawable.turret_gun7_level3);
		turretGun7[4] = context.getResources().getDrawable(R.drawable.turret_gun7_level4);
		turretGun7[5] = context.getResources().getDrawable(R.drawable.turret_gun7_level5);
		// The third beam and its splash follow turretGun7's level images.
		laserBeam3 = context.getResources().getDrawable(R.drawable.laser_beam_3);
		laserBeam3Splash = context.getResources().getDrawable(R.drawable.laser_beam_3_splash);
		
		// turretGun8 is a single image, with no per-level array like turretGun1 to turretGun4,
		// turretGun6 and turretGun7.
		turretGun8 = context.getResources().getDrawable(R.drawable.turret_gun8);
		
		turretGun8Bubbles[0] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles1);
		turretGun8Bubbles[1] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles2);
		turretGun8Bubbles[2] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles3);
		turretGun8Bubbles[3] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles4);
		turretGun8Bubbles[4] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles5);
		turretGun8Bubbles[5] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles6);
		turretGun8Bubbles[6] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles7);
		turretGun8Bubbles[7] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles8);
		turretGun8Bubbles[8] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles9);
		turretGun8Bubbles[9] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles10);
		turretGun8Bubbles[10] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles11);
		turretGun8Bubbles[11] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles12);
		turretGun8Bubbles[12] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles13);
		turretGun8Bubbles[13] = context.getResources().getDrawable(R.drawable.turret_gun8_bubbles14);
		// Fourteen frames × 100 = 1400. The loop bound of 14 must match the bubbles array length.
		turretGun8BubblesAnimation = new DrawableAnimation();
		for (int i=0; i < 14; i++) turretGun8BubblesAnimation.addFrame(turretGun8Bubbles[i], 100);
		
		turretGun8Glow = context.getResources().getDrawable(R.drawable.turret_gun8_glow);
		turretGun8Shockwave = context.getResources().getDrawable(R.drawable.turret_gun8_shockwave);
		
		// Four scroll images, one per direction.
		scrollLeft = context.getResources().getDrawable(R.drawable.scroll_left);
		scrollRight = context.getResources().getDrawable(R.drawable.scroll_right);
		scrollUp = context.getResources().getDrawable(R.drawable.scroll_up);
		scrollDown = context.getResources().getDrawable(R.drawable.scroll_down);
		
		scoreBarBackground = context.getResources().getDrawable(R.drawable.score_bar);

		// Each select image is loaded directly beside its highlighted partner, except
		// selectMystery, which has none.
		selectMystery = context.getResources().getDrawable(R.drawable.select_mystery);
		selectEasy = context.getResources().getDrawable(R.drawable.select_easy);
		selectEasyHighlighted = context.getResources().getDrawable(R.drawable.select_easy_highlighted);
		selectNormal = context.getResources().getDrawable(R.drawable.select_normal);
		selectNormalHighlighted = context.getResources().getDrawable(R.drawable.select_normal_highlighted);
		selectHard = context.getResources().getDrawable(R.drawable.select_hard);
		selectHardHighlighted = context.getResources().getDrawable(R.drawable.select_hard_highlighted);
		selectTrojanSwarm = context.getResources().getDrawable(R.drawable.select_trojan_swarm);
		selectTrojanSwarmHighlighted = context.getResources().getDrawable(R.drawable.select_trojan_swarm_highlighted);
		selectSurrounded = context.getResources().getDrawable(R.drawable.select_surrounded);
		selectSurroundedHighlighted = context.getResources().getDrawable(R.drawable.select_surrounded_highlighted);
		selectForkedPath = context.getResources().getDrawable(R.drawable.select_forked_path);
		selectForkedPathHighlighted = context.getResources().getDrawable(R.drawable.select_forked_path_highlighted);
		selectBlackIce = context.getResources().getDrawable(R.drawable.select_black_ice);
		selectBlackIceHighlighted = context.getResources().getDrawable(R.drawable.select_black_ice_highlighted);
		selectLastStand = context.getResources().getDrawable(R.drawable.select_last_stand);
		selectLastStandHighlighted = context.getResources().getDrawable(R.drawable.select_last_stand_highlighted);	
		selectDripFeed = context.getResources().getDrawable(R.drawable.select_drip_feed);
		selectDripFeedHighlighted = context.getResources().getDrawable(R.drawable.select_drip_feed_highlighted);	
		
		controlButton = context.getResources().getDrawable(R.drawable.control_button);
		controlButtonHighlighted = context.getResources().getDrawable(R.drawable.control_button_highlighted);
		// Plain for 1, highlighted for 150, plain for 1: 152 in total. This sequence opens and
		// closes on the unpressed image.
		controlButtonClickedAnimation = new DrawableAnimation();
		controlButtonClickedAnimation.addFrame(controlButton, 1);
		controlButtonClickedAnimation.addFrame(controlButtonHighlighted, 150);
		controlButtonClickedAnimation.addFrame(controlButton, 1);
		controlButton2 = context.getResources().getDrawable(R.drawable.control_button_2);
		controlButton2Flash1 = context.getResources().getDrawable(R.drawable.control_button_2_flash_1);
		controlButton2Flash2 = context.getResources().getDrawable(R.drawable.control_button_2_flash_2);
		controlButton2Flash3 = context.getResources().getDrawable(R.drawable.control_button_2_flash_3);
		// Rises from the plain button through flash 1, 2 and 3, then falls back through 2 and 1:
		// six frames × 100 = 600. If it starts again from its first frame, the step from flash 1
		// back to the plain button mirrors the opening step.
		controlButton2FlashingAnimation = new DrawableAnimation();
		controlButton2FlashingAnimation.addFrame(controlButton2, 100);
		controlButton2FlashingAnimation.addFrame(controlButton2Flash1, 100);
		controlButton2FlashingAnimation.addFrame(controlButton2Flash2, 100);
		controlButton2FlashingAnimation.addFrame(controlButton2Flash3, 100);
		controlButton2FlashingAnimation.addFrame(controlButton2Flash2, 100);
		controlButton2FlashingAnimation.addFrame(controlButton2Flash1, 100);
		// The same 1, 150, 1 shape as controlButtonClickedAnimation, 152 in total, with flash 3 as
		// the pressed image.
		controlButton2ClickedAnimation = new DrawableAnimation();
		controlButton2ClickedAnimation.addFrame(controlButton2, 1);
		controlButton2ClickedAnimation.addFrame(controlButton2Flash3, 150);
		controlButton2ClickedAnimation.addFrame(controlButton2, 1);
		controlButton3 = context.getResources().getDrawable(R.drawable.control_button_3);
		controlButton3Highlighted = context.getResources().getDrawable(R.drawable.control_button_3_highlighted);
		// The same 1, 150, 1 shape for the third button and its highlighted image.
		controlButton3ClickedAnimation = new DrawableAnimation();
		controlButton3ClickedAnimation.addFrame(controlButton3, 1);
		controlButton3ClickedAnimation.addFrame(controlButton3Highlighted, 150);
		controlButton3ClickedAnimation.addFrame(controlButton3, 1);
		// controlButton4 gets no animation here.
		controlButton4 = context.getResources().getDrawable(R.drawable.control_button_4);
		// Fifteen icons each get the same alpha, UIConstants.BUTTON_ICON_ALPHA, right after
		// loading. As with hash, no mutate() call is made first.
		settingsIcon = context.getResources().getDrawable(R.drawable.settings_icon);
		settingsIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		pageIcon = context.getResources().getDrawable(R.drawable.page_icon);
		pageIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		playIcon = context.getResources().getDrawable(R.drawable.play_icon);
		playIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		plusIcon = context.getResources().getDrawable(R.drawable.plus_icon);
		plusIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		zoomIcon = context.getResources().getDrawable(R.drawable.zoom_icon);
		zoomIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		shoppingCartIcon = context.getResources().getDrawable(R.drawable.shoppingcart_icon);
		shoppingCartIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		shoppingCartIconNotAllowed = context.getResources().getDrawable(R.drawable.shoppingcart_icon_not_allowed);
		shoppingCartIconNotAllowed.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		backIcon = context.getResources().getDrawable(R.drawable.back_icon);
		backIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		upgradeIcon = context.getResources().getDrawable(R.drawable.upgrade_icon);
		upgradeIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		placeIcon = context.getResources().getDrawable(R.drawable.place_icon);
		placeIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		moveIcon = context.getResources().getDrawable(R.drawable.move_icon);
		moveIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		dragAndDropIcon = context.getResources().getDrawable(R.drawable.drag_and_drop_icon);
		dragAndDropIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		levelsIcon = context.getResources().getDrawable(R.drawable.levels_icon);
		levelsIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		highscoresIcon = context.getResources().getDrawable(R.drawable.highscores_icon);
		highscoresIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
		detonateIcon = context.getResources().getDrawable(R.drawable.detonate_icon);
		detonateIcon.setAlpha(UIConstants.BUTTON_ICON_ALPHA);
	}
	
	/**
	 * Uses the one-argument constructor, as do getControlButton2FlashingAnimator and
	 * getTowerBaseUpgradingAnimator. Every other getter here except the tower base and arc getters
	 * passes 1 as a second argument. Each call makes a new animator over the single shared
	 * cursorAnimation.
	 */
	public static DrawableAnimator getCursorAnimator() {
		return new DrawableAnimator(cursorAnimation);
	}
	
	/**
	 * Passes 1 as the second constructor argument, as the other clicked, reloading, firing,
	 * creep4, zap and pop getters do.
	 */
	public static DrawableAnimator getControlButtonClickedAnimator() {
		return new DrawableAnimator(controlButtonClickedAnimation, 1);
	}
	
	public static DrawableAnimator getControlButton2ClickedAnimator() {
		return new DrawableAnimator(controlButton2ClickedAnimation, 1);
	}
	
	/**
	 * One-argument constructor, unlike the clicked animator for the same button, which passes 1.
	 */
	public static DrawableAnimator getControlButton2FlashingAnimator() {
		return new DrawableAnimator(controlButton2FlashingAnimation);
	}
	
	public static DrawableAnimator getControlButton3ClickedAnimator() {
		return new DrawableAnimator(controlButton3ClickedAnimation, 1);
	}
	
	/**
	 * Wraps the single-frame towerBaseAnimation in OneFrameDrawableAnimator.
	 * towerBaseMaxLevelAnimation is built the same way, but no getter here returns it.
	 */
	public static DrawableAnimator getTowerBaseReadyAnimator() {
		return new OneFrameDrawableAnimator(towerBaseAnimation);
	}
	
	/**
	 * One-argument constructor over the two 500-value upgrading frames.
	 */
	public static DrawableAnimator getTowerBaseUpgradingAnimator() {
		return new DrawableAnimator(towerBaseUpgradingAnimation);
	}
	
	/**
	 * Passes 1 as the second argument; the animation it wraps totals 2001.
	 */
	public static DrawableAnimator getTurretGun2ReloadingAnimator() {
		return new DrawableAnimator(turretGun2ReloadingAnimation, 1);
	}
	
	/**
	 * Passes 1 as the second argument; the animation it wraps totals 1000 and shares its Drawables
	 * with the reloading animation.
	 */
	public static DrawableAnimator getTurretGun2FiringAnimator() {
		return new DrawableAnimator(turretGun2FiringAnimation, 1);
	}
	
	/**
	 * The only getter that uses RandomNextFrameDrawableAnimator. It wraps the 550-total arc
	 * sequence.
	 */
	public static DrawableAnimator getArcAnimator() {
		return new RandomNextFrameDrawableAnimator(arcAnimation);
	}
	
	/**
	 * Passes 1 as the second argument over the 2000-total turretGun5 reloading sequence.
	 */
	public static DrawableAnimator getTurretGun5ReloadingAnimator() {
		return new DrawableAnimator(turretGun5ReloadingAnimation, 1);
	}
	
	/**
	 * Wraps creep4Animation, frames 1 to 7, passing 1 as the second argument.
	 */
	public static DrawableAnimator getWormTurtleAnimator() {
		return new DrawableAnimator(creep4Animation, 1);
	}
	
	/**
	 * Wraps creep4ReverseAnimation, frames 7 to 1, the mirror of getWormTurtleAnimator's sequence.
	 */
	public static DrawableAnimator getWormUnturtleAnimator() {
		return new DrawableAnimator(creep4ReverseAnimation, 1);
	}
	
	/**
	 * Passes 1 as the second argument over the ten zap frames.
	 */
	public static DrawableAnimator getZapAnimator() {
		return new DrawableAnimator(zapAnimation, 1);
	}
	
	/**
	 * Passes 1 as the second argument over the ten pop frames, whose 500 total is half the zap
	 * total.
	 */
	public static DrawableAnimator getPopAnimator() {
		return new DrawableAnimator(popAnimation, 1);
	}
}
