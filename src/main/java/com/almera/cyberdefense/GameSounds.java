/*
 * Plays game sound effects through one shared SoundPlayer, but defers them: each play method only
 * sets a pending flag, and step() plays every flagged sound and clears its flag. Because the flags
 * are booleans, several requests for the same sound between two steps give a single playback.
 * load() must run before the first step() that finds a flag set, since step() uses soundPlayer
 * without a null check, while setPaused, isPaused and halt do nothing or return false before
 * loading. While sound is muted, requests are ignored and step() plays nothing, leaving flags set
 * earlier pending until sound is unmuted.
 */
package com.almera.cyberdefense;

import android.content.Context;

import com.almera.cyberdefense.util.Rand;
import com.almera.cyberdefense.util.SoundPlayer;

/**
 * Static class for playing game sounds
 * Queues up certain sounds and plays them at the step() command.
 *
 */
public class GameSounds {
	private static Context context;
	private static SoundPlayer soundPlayer;
	/**
	 * The zap variants; step() rotates through them by index so a zap can differ from the one
	 * before it.
	 */
	private static int[] zaps = new int[] {R.raw.zap1, R.raw.zap2, R.raw.zap3};
	private static int lastZapIndex = 0;
	private static boolean
		playCreepDeath = false,
		playLaser1 = false,
		playLaser2 = false,
		playPop = false,
		playZap = false,
		playDefeat = false,
		playVictory = false;

	public static void load(Context context) {
		GameSounds.context = context;
		// Registers every sound id that step() plays, including all entries of zaps.
		soundPlayer = new SoundPlayer(context,
				12,
				new int[] {R.raw.pop1, R.raw.laser1, R.raw.laser2, R.raw.blood_splat, R.raw.zap1, R.raw.zap2, R.raw.zap3, R.raw.defeat, R.raw.victory});
	}
	
	public static void playCreepDeath() {
		if (!Preferences.isMuteSound()) {
			playCreepDeath = true;
		}
	}
	
	public static void playLaser1() {
		if (!Preferences.isMuteSound()) {
			playLaser1 = true;
		}
	}
	
	public static void playLaser2() {
		if (!Preferences.isMuteSound()) {
			playLaser2 = true;
		}
	}

	public static void playPop() {
		if (!Preferences.isMuteSound()) {
			playPop = true;
		}
	}
	
	public static void playZap() {
		if (!Preferences.isMuteSound()) {
			playZap = true;
		}
	}
	
	public static void playDefeat() {
		if (!Preferences.isMuteSound()) {
			playDefeat = true;
		}
	}
	
	public static void playVictory() {
		if (!Preferences.isMuteSound()) {
			playVictory = true;
		}
	}
	
	public static void step() {
		// Checked again here because mute may have been switched on after a sound was requested.
		if (!Preferences.isMuteSound()) {
			if (playCreepDeath) {
				soundPlayer.play(R.raw.blood_splat);
				playCreepDeath = false;
			}
			if (playLaser1) {
				soundPlayer.play(R.raw.laser1);
				playLaser1 = false;
			}
			if (playLaser2) {
				soundPlayer.play(R.raw.laser2);
				playLaser2 = false;
			}
			if (playPop) {
				soundPlayer.play(R.raw.pop1);
				playPop = false;
			}
			if (playZap) {
				int index;
				// Steps ahead of the last zap by Rand.nextInt(2) + 1 and wraps by subtracting the
				// array length; with lastZapIndex 2 and a step of 2, the index is 4, then 1, so a
				// step of 1 or 2 never repeats the previous zap.
				for (index = lastZapIndex + Rand.nextInt(2) + 1; index >= zaps.length; index -= zaps.length);
				soundPlayer.play(zaps[index]);
				lastZapIndex = index;
				playZap = false;
			}
			if (playDefeat) {
				soundPlayer.play(R.raw.defeat);
				playDefeat = false;
			}
			if (playVictory) {
				soundPlayer.play(R.raw.victory);
				playVictory = false;
			}
		}
	}
	
	public static void setPaused(boolean paused) {
		if (soundPlayer != null) {
			soundPlayer.setPaused(paused);
		}
	}
	
	public static boolean isPaused() {
		if (soundPlayer != null) {
			return soundPlayer.isPaused();
		} else {
			return false;
		}
	}
	
	public static void halt() {
		if (soundPlayer != null) {
			soundPlayer.halt();
		}
	}
}
