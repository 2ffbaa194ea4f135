/*
 * Checks that SaveGame.fromXML reads XML whose element names are the game's class and field names,
 * and returns null, rather than throwing, for a foreign class inside, a root that is not SaveGame
 * or a field value that does not parse.
 */
package com.almera.cyberdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SaveGameTest extends LoadedTest {

    @Test
    public void fromXmlReadsTheGamesOwnClassesOnly() {
        String root = "com.almera.cyberdefense.SaveGame";
        assertEquals(7, SaveGame.fromXML("<" + root + "><playerCash>7</playerCash></" + root + ">").playerCash);
        // A class from any other package is refused, as is a root that is no SaveGame.
        String start = "<" + root + "><level class=\"com.almera.cyberdefense.levels.NormalLevel\"><creepAddList>";
        String end = "</creepAddList></level></" + root + ">";
        assertEquals("NORMAL", SaveGame.fromXML(start + "<string>ok</string>" + end).level.getName());
        assertNull(SaveGame.fromXML(start + "<java.net.URL>http://x</java.net.URL>" + end));
        assertNull(SaveGame.fromXML("<string>NORMAL</string>"));
        assertNull(SaveGame.fromXML("<" + root + "><playerCash>seven</playerCash></" + root + ">"));
    }
}
