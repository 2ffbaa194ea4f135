package com.almera.cyberdefense.map;

/**
 * One tile of a BoardMap. A new tile is unblocked and buildable.
 */
public class BoardMapTile {

    protected boolean blocked = false;

    protected boolean buildable = true;

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isBuildable() {
        return buildable;
    }

    public void setBuildable(boolean buildable) {
        this.buildable = buildable;
    }
}
