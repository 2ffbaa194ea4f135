/*
 * Plays sound resources through a bounded cache of MediaPlayer instances. Two lists hold the
 * resource id and the player at the same index, and every add or remove touches both, so the
 * indexes stay paired. play asks getMediaPlayer for an idle player of that id, which reuses,
 * rewinds or evicts as needed, then starts it at the music-stream volume. setPaused mutes all
 * cached players and blocks new plays, and halt releases every player and empties the cache.
 */
package com.almera.cyberdefense.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class SoundPlayer {
	private Context context;
	private int maxCacheSize;
	private boolean paused;
	private List cachedIdList;
	private List cachedMediaPlayerList;
	
	public SoundPlayer(Context context, int maxCacheSize) {
		this.context = context;
		this.maxCacheSize = maxCacheSize;
		cachedIdList = new ArrayList();
		cachedMediaPlayerList = new ArrayList();
	}
	
	public SoundPlayer(Context context, int maxCacheSize, int[] soundsToPrecache) {
		this(context, maxCacheSize);
		// Ids for which MediaPlayer.create returns null are not cached. Stops once the cache is full.
		for (int i = 0; i < soundsToPrecache.length && cachedIdList.size() < maxCacheSize; i++) {
			createAndCachePlayer(soundsToPrecache[i]);
		}
	}
	
	public void play(int soundId) {
		// While paused, play requests are dropped, not queued.
		if (!paused) {
			MediaPlayer player = getMediaPlayer(soundId);
			if (player != null) {
				float volume = getMusicStreamVolume(context);
				player.setVolume(volume, volume);
				player.start();
			}
		}
	}
	
	protected synchronized MediaPlayer getMediaPlayer(int soundId) {
		MediaPlayer mediaPlayer = null;
		MediaPlayer earliestSameSoundIdPlayer = null;
		
		int cacheSize = cachedIdList.size();
		// The first idle player with a matching id wins; otherwise the first busy one with that id
		// is remembered, which is the oldest because new players are appended.
		for (int i = 0; i < cacheSize; i++) {
			Integer id = (Integer) cachedIdList.get(i);
			if (id.intValue() == soundId) {
				MediaPlayer player = (MediaPlayer) cachedMediaPlayerList.get(i);
				if (!player.isPlaying()) {
					mediaPlayer = player;
					break;
				} else if (earliestSameSoundIdPlayer == null) {
					earliestSameSoundIdPlayer = player;
				}
			}
		}
		
		if (mediaPlayer == null) {
			// When the cache is full, the oldest busy player of the same sound is rewound rather
			// than adding another. Otherwise index 0, the oldest entry, is evicted whatever its
			// id: with a maximum of 2 and [A playing, B playing], a request for C stops and
			// releases A, giving [B, C].
			if (cacheSize >= maxCacheSize) {
				if (earliestSameSoundIdPlayer != null) {
					earliestSameSoundIdPlayer.pause();
					earliestSameSoundIdPlayer.seekTo(0);
					mediaPlayer = earliestSameSoundIdPlayer;
				} else {
					MediaPlayer player = (MediaPlayer) cachedMediaPlayerList.remove(0);
					if (player.isPlaying()) player.stop();
					player.release();
					cachedIdList.remove(0);
					mediaPlayer = createAndCachePlayer(soundId);
				}
			} else {
				// Below capacity, a new player is added even when other players of the same id are
				// busy, so one sound can overlap itself.
				mediaPlayer = createAndCachePlayer(soundId);
			}
		}
		
		return mediaPlayer;
	}
	
	protected MediaPlayer createAndCachePlayer(int soundId) {
		MediaPlayer player = MediaPlayer.create(context, soundId);
		// Only non-null players are appended, and they go into both lists together to keep the
		// indexes paired.
		if (player != null) {
			cachedIdList.add(Integer.valueOf(soundId));
			cachedMediaPlayerList.add(player);
		}
		return player;
	}
	
	public synchronized void setPaused(boolean paused) {
		this.paused = paused;
		
		int cacheSize = cachedIdList.size();
		for (int i = 0; i < cacheSize; i++) {
			MediaPlayer player = (MediaPlayer) cachedMediaPlayerList.get(i);
			// Pausing mutes players instead of stopping them, so sounds already playing run on
			// silently; unpausing applies the current music volume again.
			if (paused) {
				player.setVolume(0, 0);
			} else {
				float volume = getMusicStreamVolume(context);
				player.setVolume(volume, volume);
			}
		}
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	public synchronized void halt() {
		int cacheSize = cachedIdList.size();
		for (int i = 0; i < cacheSize; i++) {
			MediaPlayer player = (MediaPlayer) cachedMediaPlayerList.get(i);
			if (player.isPlaying()) player.stop();
			player.release();
		}
		// The lists are cleared only after every player is released, so the cache holds no
		// released player afterwards.
		cachedIdList.clear();
		cachedMediaPlayerList.clear();
	}
	
	public static float getMusicStreamVolume(Context context) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Gives the ratio of the current step to the maximum step of the music stream, e.g. 7 of
		// 15 is about 0.47, in the 0 to 1 range that setVolume takes.
		float volume = actualVolume / maxVolume;
		return volume;
	}
}
