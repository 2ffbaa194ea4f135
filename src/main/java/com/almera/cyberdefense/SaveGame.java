/*
 * Converts the running game's state to XML and back with XStream, holding the current level plus
 * the player's time, cash, lives and score as public fields. toXML first tells XStream to skip
 * each level's wave sequence and drawing helpers such as animators, backgrounds and particle
 * managers. It then applies the short names from setXStreamAliases before writing. fromXML applies
 * the same short names, so a save written by toXML is read back with matching element and
 * attribute names, and it limits which classes the XML may create. Both methods report failure by
 * returning null instead of throwing.
 */
package com.almera.cyberdefense;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;

import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.boards.CreepEntrance;
import com.almera.cyberdefense.creeps.BaseCreep;
import com.almera.cyberdefense.creeps.BaseCreepEffect;
import com.almera.cyberdefense.creeps.MutatorCreep;
import com.almera.cyberdefense.creeps.SlowingCreepEffect;
import com.almera.cyberdefense.creeps.TrojanCreep;
import com.almera.cyberdefense.creeps.VirusCreep;
import com.almera.cyberdefense.creeps.WormCreep;
import com.almera.cyberdefense.levels.BaseLevel;
import com.almera.cyberdefense.levels.BlackIceLevel;
import com.almera.cyberdefense.levels.CreepWave;
import com.almera.cyberdefense.levels.EasyLevel;
import com.almera.cyberdefense.levels.ForkedPathLevel;
import com.almera.cyberdefense.levels.HardLevel;
import com.almera.cyberdefense.levels.LastStandLevel;
import com.almera.cyberdefense.levels.Level;
import com.almera.cyberdefense.levels.LevelProgressTracker;
import com.almera.cyberdefense.levels.NormalLevel;
import com.almera.cyberdefense.levels.TrappedLevel;
import com.almera.cyberdefense.levels.TrojanSwarmLevel;
import com.almera.cyberdefense.map.BoardMapTile;
import com.almera.cyberdefense.towers.AimingTower;
import com.almera.cyberdefense.towers.BaseTower;
import com.almera.cyberdefense.towers.EMPTower;
import com.almera.cyberdefense.towers.FirewallTower;
import com.almera.cyberdefense.towers.HeuristicsTower;
import com.almera.cyberdefense.towers.RechargerTower;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.Map;

import org.newdawn.slick.util.pathfinding.Path.Step;

/**
 * Plain data holder: callers fill the five public fields before toXML and read them after fromXML,
 * and none of the five is omitted from the XML.
 */
public class SaveGame {
    /**
     * The level in play; XStream follows every reference from it, so everything reachable is
     * written too, except the fields omitted in toXML.
     */
    public Level level;
    public int totalGameTime;
    public int playerCash;
    public int playerLives;
    public int playerScore;

    /**
     * Serialises this object to compact XML, or returns null if XStream throws. Fields omitted
     * below are never written; fromXML builds each object through its no-argument constructor,
     * which sets them up again.
     */
    public String toXML() {
        // A new XStream is built on each call, so all the omit and alias setup below runs again
        // every time; CompactXppDriver is the driver that writes the text.
        XStream xstream = new XStream(new CompactXppDriver());

		// omit the CreepWave sequence fields from the levels. This data should
		// never change during the lifetime of the level.
        xstream.omitField(EasyLevel.class, "creepWaveSequence");
        // omitField takes the class as part of its key, so each level class is named on its own
        // line, and a level class added later needs its own line here.
        xstream.omitField(NormalLevel.class, "creepWaveSequence");
        xstream.omitField(HardLevel.class, "creepWaveSequence");
        xstream.omitField(TrojanSwarmLevel.class, "creepWaveSequence");
        xstream.omitField(TrappedLevel.class, "creepWaveSequence");
        xstream.omitField(ForkedPathLevel.class, "creepWaveSequence");
        xstream.omitField(BlackIceLevel.class, "creepWaveSequence");
        xstream.omitField(LastStandLevel.class, "creepWaveSequence");

		// omit the Board background - this is not needed to save the state of
		// the game to disk.
        xstream.omitField(Board.class, "background");
        // Only these drawing helpers are skipped for Board; all its other fields are still written
        // with the rest of the level.
        xstream.omitField(Board.class, "cursorAnimator");
        xstream.omitField(Board.class, "particleManager");
        xstream.omitField(Board.class, "cpuDrawable");

		// omit the creep animators - these are not needed to save the state of
		// the game to disk.
        xstream.omitField(BaseCreep.class, "faceAnimator");
		// bounds is skipped along with the animators, so a loaded creep starts with whatever
		// bounds its constructor gives it.
		xstream.omitField(BaseCreep.class, "bounds");
		xstream.omitField(WormCreep.class, "turtleAnimator");
		xstream.omitField(WormCreep.class, "unturtleAnimator");
		xstream.omitField(MutatorCreep.class, "mutateAnimator");
		xstream.omitField(MutatorCreep.class, "unmutateAnimator");

		// omit the tower animators for the base tower - these are not needed to
		// save the state of the game to disk.
		xstream.omitField(BaseTower.class, "baseReadyAnimator");
		xstream.omitField(BaseTower.class, "baseUpgradingAnimator");
		xstream.omitField(BaseTower.class, "baseMaxLevelAnimator");

		// omit the tower animators for all the individual tower types - these
		// are not needed to save the game state.
		xstream.omitField(HeuristicsTower.class, "turretReloadingAnimator");
		xstream.omitField(HeuristicsTower.class, "turretFiringAnimator");
		xstream.omitField(FirewallTower.class, "turretFiringAnimator");
		xstream.omitField(RechargerTower.class, "turretAnimator");
		// wordParticle is left out with the animators even though its name does not say animator.
		xstream.omitField(RechargerTower.class, "wordParticle");
		xstream.omitField(EMPTower.class, "topBubblesAnimator");
		xstream.omitField(EMPTower.class, "lowerBubblesAnimator");

        // Aliases are registered after the omissions; fromXML makes the same call, which keeps the
        // names used for writing and reading in step.
        setXStreamAliases(xstream);

        String xml = null;
        try {
            xml = xstream.toXML(this);
        }
        catch (Exception e) {
            // catch any error during serialisation and return null so the
            // client can validate the returned XML.
        }

        return xml;

    }

    /**
     * Rebuilds a SaveGame from text written by toXML. It logs and returns null when the text
     * cannot be parsed, when it names a class outside the allowed set, or when its root is not a
     * SaveGame, since the cast also sits inside the try.
     */
    public static SaveGame fromXML(String xml) {
        // Each object is made through its no-argument constructor, so omitted and transient
        // fields get their constructed values; classes without one are made by serialization.
        XStream xstream = new XStream(new PureJavaReflectionProvider());
        // Without the same aliases the short element and attribute names written by toXML would
        // not map back to classes and fields.
        setXStreamAliases(xstream);

        // only the game's own classes and the basic types they are built from
        // may be created when a save game is read back.
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.addPermission(ArrayTypePermission.ARRAYS);
        // Hierarchy grants let any Collection or Map implementation found in the saved objects,
        // such as ArrayList or HashMap, be recreated.
        xstream.allowTypeHierarchy(Collection.class);
        xstream.allowTypeHierarchy(Map.class);
        // Point and PointF are Android classes outside both wildcard packages, so they are allowed
        // by name.
        xstream.allowTypes(new Class[] { String.class, Point.class, PointF.class });
        // A double star matches the package and all its subpackages, covering every game class and
        // the pathfinding Step objects aliased below.
        xstream.allowTypesByWildcard(new String[] {
                "com.almera.cyberdefense.**",
                "org.newdawn.slick.util.pathfinding.**"
        });

        SaveGame saveGame = null;
        try {
            // A class outside the allowed set makes XStream throw a ForbiddenClassException, which
            // is caught below like any other error.
            saveGame = (SaveGame)xstream.fromXML(xml);
        }
        catch (Exception e) {
            // catch any error during deserialisation and return null so the
            // client can validate the returned SaveGame object.
			Log.e("", "Couldn't create SaveGame from XML", e);
        }

        return saveGame;

    }

    /**
     * Registers the names shared by writing and reading: alias gives a class a short element name,
     * aliasField renames a field, and useAttributeFor writes a field as an attribute of its
     * owner's element instead of as a child element. Reading looks classes and fields up by these
     * names, so renaming any of them stops saves made earlier from loading.
     */
    private static void setXStreamAliases(XStream xstream) {

		// Shorter aliases for commonly used classes

		xstream.useAttributeFor(BaseCreep.class, "level");
		xstream.aliasField("l", BaseCreep.class, "level");
		xstream.useAttributeFor(BaseCreep.class, "state");
		xstream.aliasField("s", BaseCreep.class, "state");
		xstream.useAttributeFor(BaseCreep.class, "maxLife");
		xstream.aliasField("ml", BaseCreep.class, "maxLife");
		xstream.useAttributeFor(BaseCreep.class, "currentLife");
		xstream.aliasField("cl", BaseCreep.class, "currentLife");
		xstream.useAttributeFor(BaseCreep.class, "maxSpeed");
		xstream.aliasField("ms", BaseCreep.class, "maxSpeed");
		xstream.useAttributeFor(BaseCreep.class, "armour");
		xstream.aliasField("a", BaseCreep.class, "armour");
		xstream.useAttributeFor(BaseCreep.class, "healRate");
		xstream.aliasField("h", BaseCreep.class, "healRate");
		xstream.useAttributeFor(BaseCreep.class, "scale");
		xstream.aliasField("sc", BaseCreep.class, "scale");
		xstream.useAttributeFor(BaseCreep.class, "currentPathStepIndex");
		xstream.aliasField("cpsi", BaseCreep.class, "currentPathStepIndex");
		xstream.useAttributeFor(BaseCreep.class, "atDestination");
		xstream.aliasField("ad", BaseCreep.class, "atDestination");
		xstream.useAttributeFor(BaseCreep.class, "cashBounty");
		xstream.aliasField("cb", BaseCreep.class, "cashBounty");
		xstream.useAttributeFor(BaseCreep.class, "scoreBounty");
		xstream.aliasField("sb", BaseCreep.class, "scoreBounty");
		xstream.useAttributeFor(BaseCreep.class, "maxLifeMultiplier");
		xstream.aliasField("mlm", BaseCreep.class, "maxLifeMultiplier");
		xstream.useAttributeFor(BaseCreep.class, "cashBountyMultiplier");
		xstream.aliasField("cbm", BaseCreep.class, "cashBountyMultiplier");

		// Concrete creep classes get short element names in place of their fully qualified class
		// names.
		xstream.alias("virus", VirusCreep.class);
		xstream.alias("trojan", TrojanCreep.class);
		xstream.alias("mutator", MutatorCreep.class);
		xstream.useAttributeFor(MutatorCreep.class, "mutating");
		xstream.aliasField("m", MutatorCreep.class, "mutating");
		xstream.useAttributeFor(MutatorCreep.class, "currentMutation");
		xstream.aliasField("cm", MutatorCreep.class, "currentMutation");
		xstream.useAttributeFor(MutatorCreep.class, "millis");
		xstream.aliasField("mi", MutatorCreep.class, "millis");
		xstream.useAttributeFor(MutatorCreep.class, "mutateIntervalMillis");
		xstream.aliasField("mim", MutatorCreep.class, "mutateIntervalMillis");

		xstream.alias("worm", WormCreep.class);
		xstream.useAttributeFor(WormCreep.class, "turtled");
		xstream.aliasField("t", WormCreep.class, "turtled");
		xstream.useAttributeFor(WormCreep.class, "millis");
		xstream.aliasField("mi", WormCreep.class, "millis");
		xstream.useAttributeFor(WormCreep.class, "turtleIntervalMillis");
		xstream.aliasField("tim", WormCreep.class, "turtleIntervalMillis");
		xstream.useAttributeFor(WormCreep.class, "unturtleIntervalMillis");
		xstream.aliasField("uim", WormCreep.class, "unturtleIntervalMillis");

		// Wave and progress tracker state is kept as attributes, so a saved wave resumes at its
		// next creep index and interval progress.
		xstream.alias("entrance", CreepEntrance.class);
		xstream.alias("wave", CreepWave.class);
		xstream.useAttributeFor(CreepWave.class, "name");
		xstream.aliasField("n", CreepWave.class, "name");
		xstream.useAttributeFor(CreepWave.class, "nextCreepIndex");
		xstream.aliasField("nci", CreepWave.class, "nextCreepIndex");
		xstream.useAttributeFor(CreepWave.class, "intervalProgress");
		xstream.aliasField("ip", CreepWave.class, "intervalProgress");
		xstream.useAttributeFor(CreepWave.class, "indicatorDrawableIndex");
		xstream.aliasField("idi", CreepWave.class, "indicatorDrawableIndex");
		xstream.alias("progress", LevelProgressTracker.class);
		xstream.useAttributeFor(LevelProgressTracker.class, "nextCreepWaveIndex");
		xstream.aliasField("ncwi", LevelProgressTracker.class, "nextCreepWaveIndex");
		xstream.useAttributeFor(LevelProgressTracker.class, "intervalProgress");
		xstream.aliasField("ip", LevelProgressTracker.class, "intervalProgress");

		// BaseLevel's name and startingCash become attributes but keep their full field names.
		xstream.useAttributeFor(BaseLevel.class, "name");
		xstream.useAttributeFor(BaseLevel.class, "startingCash");

		// Step, Point and PointF keep x and y as attributes, so a Point with x 3 and y 4 becomes
		// one point element carrying two attributes rather than three nested elements.
		xstream.alias("step", Step.class);
		xstream.useAttributeFor(Step.class, "x");
		xstream.useAttributeFor(Step.class, "y");

		xstream.alias("point", Point.class);
		xstream.useAttributeFor(Point.class, "x");
		xstream.useAttributeFor(Point.class, "y");

		xstream.alias("pointf", PointF.class);
		xstream.useAttributeFor(PointF.class, "x");
		xstream.useAttributeFor(PointF.class, "y");

		// A tile keeps only its blocked flag as an attribute; any other tile fields stay child
		// elements.
		xstream.alias("tile", BoardMapTile.class);
		xstream.useAttributeFor(BoardMapTile.class, "blocked");

		// Tower level, kills, state and state timer become short attributes, alongside the aiming
		// angle and recharge timer of the two subclasses below.
		xstream.useAttributeFor(BaseTower.class, "level");
		xstream.aliasField("l", BaseTower.class, "level");
		xstream.useAttributeFor(BaseTower.class, "kills");
		xstream.aliasField("k", BaseTower.class, "kills");
		xstream.useAttributeFor(BaseTower.class, "state");
		xstream.aliasField("s", BaseTower.class, "state");
		xstream.useAttributeFor(BaseTower.class, "stateMillis");
		xstream.aliasField("sm", BaseTower.class, "stateMillis");
		xstream.useAttributeFor(AimingTower.class, "aimingAngleDegrees");
		xstream.aliasField("aad", AimingTower.class, "aimingAngleDegrees");
		xstream.useAttributeFor(RechargerTower.class, "reloadStateMillis");
		xstream.aliasField("rsm", RechargerTower.class, "reloadStateMillis");
		xstream.useAttributeFor(BaseCreepEffect.class, "maxAge");
		xstream.aliasField("ma", RechargerTower.class, "maxAge");
		xstream.useAttributeFor(BaseCreepEffect.class, "age");
		xstream.aliasField("a", RechargerTower.class, "age");
		xstream.useAttributeFor(BaseCreepEffect.class, "alive");
		xstream.aliasField("al", RechargerTower.class, "alive");

		// Slowing effects on creeps are saved under a short element with their speed factor as an
		// attribute.
		xstream.alias("slow", SlowingCreepEffect.class);
		xstream.useAttributeFor(SlowingCreepEffect.class, "speedFactor");
		xstream.aliasField("sf", SlowingCreepEffect.class, "speedFactor");

    }
}
