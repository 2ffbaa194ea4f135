/*
 * Maps level names to descriptions and level classes through three lists that the static block
 * fills in the same order, so one index found in the name list selects the matching entry in the
 * other two. Both lookups fall back to index 0, the EASY level, for a name that is not listed.
 * getLevelByName creates a new instance by reflection and returns null on any failure.
 */
package com.almera.cyberdefense.levels;

import java.util.ArrayList;
import java.util.List;

/**
 * Unique identifiers for each level are held here
 */
public class Levels {
	public static final String EASY_LEVEL_NAME = "EASY";
	public static final String NORMAL_LEVEL_NAME = "NORMAL";
	public static final String HARD_LEVEL_NAME = "HARD";
	public static final String TROJAN_SWARM_LEVEL_NAME = "TROJAN SWARM";
	public static final String TRAPPED_LEVEL_NAME = "TRAPPED!";
	public static final String FORKED_PATH_LEVEL_NAME = "FORKED PATH";
	/**
	 * The quotes are part of the name, so callers must include them to match.
	 */
	public static final String BLACK_ICE_LEVEL_NAME = "\"BLACK ICE\"";
	public static final String LAST_STAND_LEVEL_NAME = "LAST STAND";
	public static final String DRIP_FEED_LEVEL_NAME = "DRIP FEED";
	
	/**
	 * The three lists are parallel: an entry added to one must go to the other two at the same
	 * position, or a name gets paired with the wrong class or description.
	 */
	private static List<String> LEVEL_NAMES_LIST = new ArrayList<String>();
	private static List<String> LEVEL_DESCRIPTIONS_LIST = new ArrayList<String>();
	private static List<Class> LEVEL_CLASSES_LIST = new ArrayList<Class>();
	
	static {
		LEVEL_NAMES_LIST.add(EASY_LEVEL_NAME);
		LEVEL_DESCRIPTIONS_LIST.add("One entrance; 50% virus\nhealth; power bonus.");
		LEVEL_CLASSES_LIST.add(EasyLevel.class);
		
		LEVEL_NAMES_LIST.add(NORMAL_LEVEL_NAME);
		LEVEL_DESCRIPTIONS_LIST.add("Two entrances, viruses\nhave normal health.");
		LEVEL_CLASSES_LIST.add(NormalLevel.class);
		
		LEVEL_NAMES_LIST.add(HARD_LEVEL_NAME);
		LEVEL_DESCRIPTIONS_LIST.add("Two entrances, viruses\nhave 150% health.");
		LEVEL_CLASSES_LIST.add(HardLevel.class);
		
		LEVEL_NAMES_LIST.add(TROJAN_SWARM_LEVEL_NAME);
		LEVEL_DESCRIPTIONS_LIST.add("Two entrances, a tide\nof trojans!");
		LEVEL_CLASSES_LIST.add(TrojanSwarmLevel.class);
		
		LEVEL_NAMES_LIST.add(TRAPPED_LEVEL_NAME);
		LEVEL_DESCRIPTIONS_LIST.add("Four corner entrances,\nCPU trapped in the middle.");
		LEVEL_CLASSES_LIST.add(TrappedLevel.class);
		
		LEVEL_NAMES_LIST.add(FORKED_PATH_LEVEL_NAME);
		LEVEL_DESCRIPTIONS_LIST.add("A fried microchip makes\na fork in the path.");
		LEVEL_CLASSES_LIST.add(ForkedPathLevel.class);
		
		LEVEL_NAMES_LIST.add(BLACK_ICE_LEVEL_NAME);
		LEVEL_DESCRIPTIONS_LIST.add("Helped by a military-\ngrade \"Black Ice\" tower...");
		LEVEL_CLASSES_LIST.add(BlackIceLevel.class);
		
		LEVEL_NAMES_LIST.add(LAST_STAND_LEVEL_NAME);
		LEVEL_DESCRIPTIONS_LIST.add("Hold them off as long\nas you can...");
		LEVEL_CLASSES_LIST.add(LastStandLevel.class);
		
		LEVEL_NAMES_LIST.add(DRIP_FEED_LEVEL_NAME);
		LEVEL_DESCRIPTIONS_LIST.add("They just keep coming.");
		LEVEL_CLASSES_LIST.add(DripFeedLevel.class);
	}
	
	/**
	 * 
	 * @param name
	 * @return
	 * Level constructed by name. Unknown names fall back to the first level; returns null if the level cannot be constructed
	 */
	public static Level getLevelByName(String name) {
		Level level = null;
		try {
			// indexOf compares with equals, so matching is exact and case-sensitive; a null name
			// finds nothing and falls back like any unknown name.
			int index = LEVEL_NAMES_LIST.indexOf(name);
			if(index == -1) {//if name DNE
				index = 0;//fall back to the first level
			}
			Class c = LEVEL_CLASSES_LIST.get(index);
			
			// newInstance needs an accessible no-argument constructor; any exception, including
			// one thrown by that constructor or a failed cast, is discarded and null is returned.
			level = (Level)c.newInstance();
		} catch(Exception e) {}
		
		return level;
	}
	
	public static String getLevelDescriptionByName(String name) {
		int index = LEVEL_NAMES_LIST.indexOf(name);
		if(index == -1) {//if name DNE
			index = 0;//fall back to the first level
		}
		 // Unlike getLevelByName this needs no try block, because the fallback index 0 always has
		 // a description.
		 return LEVEL_DESCRIPTIONS_LIST.get(index);
	}
}
