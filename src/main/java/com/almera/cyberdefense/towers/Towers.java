/*
 * Keeps a catalogue of tower types as parallel arrays: one index names a type in NAMES, holds its
 * template in TEMPLATES, and selects its icon and placement graphic. Lookups go from a name to an
 * index by exact string match.
 */
package com.almera.cyberdefense.towers;

import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;

public class Towers {

	/**
	 * NAMES[i] has to equal the getName() of the tower at TEMPLATES[i] for getIcon(Tower) to find
	 * it; e.g. "MD5 Hash" matches MD5HashTower.NAME.
	 */
	public static final String[] NAMES = {"Antivirus", "Heuristics", 
											"Firewall", "Adaptive", 
											"MD5 Hash", "Recharger", 
											"EMP", "\"Black Ice\""};
	public static final Tower[] TEMPLATES = {
		new AntivirusTower(), new HeuristicsTower(),
		new FirewallTower(), new AdaptiveTower(), new MD5HashTower(), 
		new RechargerTower(), new EMPTower(), new BlackIceTower()
	};

	/**
	 * Same order as NAMES without the last entry, so indices stay aligned for the buyable types.
	 */
	public static final String[] NAMES_BUYABLE = {"Antivirus", "Heuristics", 
													"Firewall", "Adaptive", 
													"MD5 Hash", "Recharger", 
													"EMP"};

	/**
	 * Finds the first name equal to the tower's name and returns that index's icon; returns null
	 * if no name matches.
	 */
	public static Drawable getIcon(Tower tower) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(tower.getName())) {
				return getIcon(i);
			}
		}
		return null;
	}

	/**
	 * Only indices 0 to 6 have an icon; 7 and any other index give null.
	 */
	public static Drawable getIcon(int index) {
		switch (index) {
			case 0:
				return GameGraphics.turretGun1[0];
			case 1:
				return GameGraphics.turretGun2Icon;
			case 2:
				return GameGraphics.turretGun4[0];
			case 3:
				return GameGraphics.turretGun6[0];
			case 4: 
				return GameGraphics.turretGun3[0];
			case 5:
				return GameGraphics.turretGun5Reloading11;
		 	case 6:
		 		return GameGraphics.turretGun8;
		}
		return null;
	}

	/**
	 * As with getIcon, only indices 0 to 6 have a placement graphic; any other index gives null.
	 */
	public static Drawable getPlacing(int index) {
		switch (index) {
			case 0:
				return GameGraphics.gun1Placing;
			case 1:
				return GameGraphics.gun2Placing;
			case 2:
				return GameGraphics.gun4Placing;
			case 3:
				return GameGraphics.gun6Placing;
			case 4: 
				return GameGraphics.gun3Placing;
			case 5:
				return GameGraphics.gun5Placing;
		 	case 6:
		 		return GameGraphics.gun8Placing;
		}
		return null;
	}

	/**
	 * Returns the first matching index, or -1 when no name matches; e.g. "MD5 Hash" gives 4.
	 */
	public static int indexOf(String towerName) {
		int index = -1;
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(towerName)) {
				index = i;
				break;
			}
		}
		return index;
	}


}
