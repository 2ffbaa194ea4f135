package com.almera.cyberdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.almera.cyberdefense.levels.Level;
import com.almera.cyberdefense.levels.NormalLevel;
import com.almera.cyberdefense.towers.AntivirusTower;
import com.almera.cyberdefense.towers.Tower;

import org.junit.Test;

public class SaveGameTest extends LoadedTest {

    @Test
    public void fromXmlReadsTheGamesOwnClassesOnly() {
        Level level = new NormalLevel();
        Tower tower = new AntivirusTower();
        tower.setParent(level.getBoard());
        tower.setPosition(5, 5);
        level.getBoard().addTower(tower);
        SaveGame save = new SaveGame();
        save.level = level;
        save.playerCash = 42;
        SaveGame read = SaveGame.fromXML(save.toXML());
        assertEquals(42, read.playerCash);
        assertEquals("NORMAL", read.level.getName());
        assertEquals(1, read.level.getBoard().getTowerCount("Antivirus"));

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
