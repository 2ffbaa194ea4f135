/*
 * Keeps player settings in static fields backed by an Android SharedPreferences file: init() loads
 * every field with its default, and each setter updates the field and commits the new value at
 * once. Getters only read the cached fields, so init() must run first, and the setters, hiscore
 * and save-game calls need the context it stores. Hiscore tables are kept per level name as
 * XStream XML, with an older ";"-joined text form read as a fallback and a default table used when
 * neither parses. The save game is stored as XML produced by SaveGame, with a separate flag
 * recording that one exists.
 */
package com.almera.cyberdefense;

import android.content.Context;
import android.content.SharedPreferences;

import com.thoughtworks.xstream.XStream;

import java.io.Serializable;

/**
 * Static class for storing player preferences for the game.
 */
public class Preferences implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final int GRAPHICS_DETAIL_LOW = 0;
	public static final int GRAPHICS_DETAIL_MEDIUM = 1;
	public static final int GRAPHICS_DETAIL_HIGH = 2;

	private static Context context;
	private static XStream xstream;
	/**
	 * Name of the SharedPreferences file every method here reads and writes.
	 */
	private static String PREFERENCES_FILE = "CyberDefensePreferences";
	private static int graphicsDetail;
	private static boolean muteSound;
	private static String previousInitials;
	private static boolean firstRun;
	private static String selectedLevelName;
	private static boolean
		cursorOffset,
		dragNDrop,
		cursorMovementFeedbackEnabled,
		fpsShowing;
	private static boolean gridShowing;
	private static boolean saveGamePresent;
	
	public static void init(Context context) {
		Preferences.context = context;
		
		xstream = new XStream();
		// XStream's default security reads back only the classes it is told of: the hiscore
		// table's two.
		xstream.allowTypes(new Class[] { HiscoreTable.class, HiscoreScore.class });
		
		// Mode 0 is MODE_PRIVATE; each key's second argument is the value used when nothing has
		// been stored yet, such as medium detail, initials "AAA" and level "NORMAL" on a first
		// launch.
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		graphicsDetail = prefs.getInt("graphicsDetail", GRAPHICS_DETAIL_MEDIUM);
		muteSound = prefs.getBoolean("muteSound", false);
		previousInitials = prefs.getString("previousInitials", "AAA");
		firstRun = prefs.getBoolean("firstRun", true);
		selectedLevelName = prefs.getString("selectedLevelName", "NORMAL");
		cursorOffset = prefs.getBoolean("cursorOffset", true);
		dragNDrop = prefs.getBoolean("dragNDrop", true);
		fpsShowing = prefs.getBoolean("fpsShowing", false);
		gridShowing = prefs.getBoolean("gridShowing", false);
		saveGamePresent = prefs.getBoolean("saveGamePresent", false);
		cursorMovementFeedbackEnabled = prefs.getBoolean("cursorMovementFeedbackEnabled", true);
	}

	public static int getGraphicsDetail() {
		return graphicsDetail;
	}

	/**
	 * Like every setter here, changes the cached field first and then commits, so the value
	 * survives a restart.
	 */
	public static void setGraphicsDetail(int detail) {
		Preferences.graphicsDetail = detail;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("graphicsDetail", detail);
		// commit() writes to storage synchronously before returning.
		editor.commit();		
	}

	public static boolean isMuteSound() {
		return muteSound;
	}

	public static void setMuteSound(boolean muteSound) {
		Preferences.muteSound = muteSound;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("muteSound", muteSound);
		editor.commit();
	}
	
	public static HiscoreTable getHiscoreTable(String levelName) {
		HiscoreTable hiscoreTable = null;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		try {
			// The XML key is read first; the older text key is tried only when no XML has been
			// stored for this level.
			String hiscoreTableXML = prefs.getString(levelName + ".hiscoreTableXML", null);
			if (hiscoreTableXML != null) {
				hiscoreTable = (HiscoreTable) xstream.fromXML(hiscoreTableXML);
			} else {
				String s = prefs.getString(levelName + ".hiscoreTable", null);
				if (s != null) {
					hiscoreTable = HiscoreTable.fromString(s);
				}
			}
		} catch (Exception ignored) {
		}
		// Any read or parse failure ends here with the default table.
		if (hiscoreTable == null) {
			hiscoreTable = HiscoreTable.getEmptyHiscoreTable();
		}
		// The title is always rebuilt from the level name, overwriting any title read back.
		hiscoreTable.setTitle("HIGHSCORES (" + levelName + ")");
		return hiscoreTable;
	}
	
	public static void setHiscoreTable(String levelName, HiscoreTable hiscoreTable) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		// Writes only the XML key, so from then on the older text entry for the level is no longer
		// read.
		editor.putString(levelName + ".hiscoreTableXML", xstream.toXML(hiscoreTable));
		editor.commit();
	}

	public static String getPreviousInitials() {
		return previousInitials;
	}

	public static void setPreviousInitials(String previousInitials) {
		Preferences.previousInitials = previousInitials;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("previousInitials", previousInitials);
		editor.commit();
	}

	public static boolean isFirstRun() {
		return firstRun;
	}

	public static void setFirstRun(boolean firstRun) {
		Preferences.firstRun = firstRun;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("firstRun", firstRun);
		editor.commit();
	}

	public static String getSelectedLevelName() {
		return selectedLevelName;
	}

	public static void setSelectedLevelName(String selectedLevelName) {
		Preferences.selectedLevelName = selectedLevelName;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("selectedLevelName", selectedLevelName);
		editor.commit();
	}

	public static boolean isCursorOffset() {
		return cursorOffset;
	}

	public static void setCursorOffset(boolean cursorOffset) {
		Preferences.cursorOffset = cursorOffset;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("cursorOffset", cursorOffset);
		editor.commit();
	}

	public static boolean isDragNDrop() {
		return dragNDrop;
	}

	public static void setDragNDrop(boolean dragNDrop) {
		Preferences.dragNDrop = dragNDrop;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("dragNDrop", dragNDrop);
		editor.commit();
	}

	public static boolean isFPSShowing() {
		return fpsShowing;
	}

	public static void setFPSShowing(boolean fpsShowing) {
		Preferences.fpsShowing = fpsShowing;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("fpsShowing", fpsShowing);
		editor.commit();
	}

	public static boolean isGridShowing() {
		return gridShowing;
	}

	public static void setGridShowing(boolean gridShowing) {
		Preferences.gridShowing = gridShowing;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("gridShowing", gridShowing);
		editor.commit();
	}

	public static SaveGame getSaveGame() {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		// A missing key passes null on to SaveGame.fromXML; any exception it throws is swallowed
		// and null is returned.
		String saveGameXML = prefs.getString("saveGame", null);
		SaveGame saveGame = null;
		try {
			saveGame = SaveGame.fromXML(saveGameXML);
		} catch (Exception ignored) {
		}
		return saveGame;
	}

	public static boolean setSaveGame(SaveGame saveGame) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		boolean result = false;
		String xml = saveGame.toXML();
		// When toXML gives null nothing is written, the empty edit is still committed,
		// saveGamePresent is left unchanged and false is returned.
		if (xml != null) {
			editor.putString("saveGame", xml);
			editor.putBoolean("saveGamePresent", true);
			Preferences.saveGamePresent = true;
			result = true;
			editor.commit();
		} else {
			editor.commit();
		}
		return result;
	}

	/**
	 * Only setSaveGame sets this to true; no method of this class sets it back to false.
	 */
	public static boolean isSaveGamePresent() {
		return saveGamePresent;
	}

	public static boolean isCursorMovementFeedbackEnabled() {
		return cursorMovementFeedbackEnabled;
	}

	/**
	 * init() defaults this setting to true when it has never been stored.
	 */
	public static void setCursorMovementFeedbackEnabled(boolean cursorMovementFeedbackEnabled) {
		Preferences.cursorMovementFeedbackEnabled = cursorMovementFeedbackEnabled;
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("cursorMovementFeedbackEnabled", cursorMovementFeedbackEnabled);
		editor.commit();
	}

}
