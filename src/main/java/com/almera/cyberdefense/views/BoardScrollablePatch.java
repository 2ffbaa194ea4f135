/*
 * Renders the level board and handles board touches: picking an existing tower, and steering where
 * a new tower will go. The board is drawn with a per-tile pixel size, and zoomIn/zoomOut change
 * that size. While a tower is being placed, handleTouchEvent turns each touch into a snapped
 * top-left tile in cursorPosition and a fractional ghost position. drawContent uses both to draw a
 * translucent ghost, its range circle and optional buildable/blocked hints. stepContent watches
 * the parent's game state and clears the cursor and placing flags whenever that state changes.
 * placeTower then adds the placing tower to the board at the snapped tile.
 */
package com.almera.cyberdefense.views;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.towers.Tower;
import com.almera.cyberdefense.towers.Towers;
import com.almera.cyberdefense.util.PointFPool;
import com.almera.cyberdefense.util.VectorUtils;

import java.util.List;

public class BoardScrollablePatch extends CyberDefenseScrollablePatch {

    /**
     * Pixels per board tile at the current zoom; every tile-to-pixel conversion in this class
     * multiplies by it.
     */
    protected float tileSize;
    /**
     * Number of tiles that fit across the patch width; ranges from 1 to the board width.
     */
    protected int visibleTileCount;
    /**
     * Whether the animated cursor is drawn and stepped; stepContent sets it for the selected-tower
     * state and clears it on any state change.
     */
    protected boolean showingCursor;
    /**
     * Top-left tile of the 2x2 area the cursor, brackets and placed tower occupy.
     */
    protected Point cursorPosition = new Point();
    /**
     * Game state seen on the last step, so a state change can be detected once.
     */
    protected int previousState;
    /**
     * Ghost tower's top-left in fractional tile units: it follows the finger exactly while
     * dragging and snaps to cursorPosition on release.
     */
    protected PointF placingTowerCursorPosition = new PointF();
    protected boolean placingTowerDragInProgress;
    protected boolean placingTowerPositioningStarted;
    // animators
    private DrawableAnimator cursorAnimator;
    // we define this here to avoid constant allocation (gc!)
    private transient Rect towerRect = new Rect();

    public BoardScrollablePatch(CyberDefenseThread parent) {
        super(parent);
    }

    /**
     * Starts fully zoomed out, so the whole board width fits the patch. The int/int division
     * truncates: for example, a 490-pixel patch over a 20-tile board gives a 24-pixel tile and
     * leaves 10 pixels unused.
     */
    public void initForNewLevel() {
        Board board = parent.getLevel().getBoard();
        visibleTileCount = board.getWidth();
        setContentSize(patchRect.width(), patchRect.height());
        tileSize = patchRect.width() / visibleTileCount;
    }

    @Override
    public void stepContent(int milliseconds) {
        int state = parent.getGameState();
        // Any state change drops the cursor and any half-finished placement, so nothing stale is
        // drawn in the new state.
        if (state != previousState) {
            showingCursor = false;
            placingTowerDragInProgress = false;
            placingTowerPositioningStarted = false;
        }
        if (state == CyberDefenseThread.STATE_SHOWING_SELECTED_TOWER) {
            showingCursor = true;
        }
        // Entering the placing state without a tower to place hides the cursor.
        if (state == CyberDefenseThread.STATE_PLACING_TOWER && parent.getPlacingTower() == null) {
            showingCursor = false;
        }
        if (showingCursor) {
            getCursorAnimator().step(milliseconds);
        }
        // Must be stored last so that the next step compares against this frame's state.
        previousState = state;
    }

    @Override
    public void drawContent(Canvas canvas) {
        Board board = parent.getLevel().getBoard();
        board.draw(canvas, tileSize);
        Tower selectedTower = parent.getSelectedTower();
        Tower placingTower = parent.getPlacingTower();
        if (parent.getGameState() == CyberDefenseThread.STATE_SHOWING_SELECTED_TOWER && selectedTower != null) {
            int x = (int) (selectedTower.getCentrePoint().x * tileSize);
            int y = (int) (selectedTower.getCentrePoint().y * tileSize);
            float range = selectedTower.getRange() * tileSize;
            if (range > 0) {
                canvas.drawCircle(x, y, range, UIConstants.RANGE_CIRCLE_PAINT);
                canvas.drawCircle(x, y, range, UIConstants.RANGE_CIRCLE_EDGE_PAINT);
            }
        } else if (parent.getGameState() == CyberDefenseThread.STATE_PLACING_TOWER && placingTower != null && placingTowerPositioningStarted) {
            // A tower covers 2x2 tiles, so its centre lies one tile right of and below its
            // top-left; for a top-left of (3, 4) at 24 pixels per tile the centre is (96, 120).
            int x = (int) ((placingTowerCursorPosition.x + 1) * tileSize);
            int y = (int) ((placingTowerCursorPosition.y + 1) * tileSize);
            if (Preferences.isCursorMovementFeedbackEnabled()) {
                PointF ghostCentre = PointFPool.getFromPool();
                PointF tileCentre = PointFPool.getFromPool();
                // Hint tiles are scanned from two tiles before the snapped position to three after
                // it, clamped to the board. This window covers the 2x2 footprint plus a two-tile
                // border.
                int xxMin = cursorPosition.x - 2;
                if (xxMin < 0) {
                    xxMin = 0;
                }
                int xxMax = cursorPosition.x + 3;
                if (xxMax > parent.getLevel().getBoard().getWidth() - 1) {
                    xxMax = parent.getLevel().getBoard().getWidth() - 1;
                }
                int yyMin = cursorPosition.y - 2;
                if (yyMin < 0) {
                    yyMin = 0;
                }
                int yyMax = cursorPosition.y + 3;
                if (yyMax > parent.getLevel().getBoard().getHeight() - 1) {
                    yyMax = parent.getLevel().getBoard().getHeight() - 1;
                }
                for (int yy = yyMin; yy <= yyMax; yy++) {
                    for (int xx = xxMin; xx <= xxMax; xx++) {
                        // The fade is measured from the unsnapped ghost centre, so the hints shift
                        // smoothly while the window itself moves in whole tiles.
                        ghostCentre.set(placingTowerCursorPosition.x + 1, placingTowerCursorPosition.y + 1);
                        tileCentre.set(xx + 0.5f, yy + 0.5f);
                        // Opacity falls by a quarter for each tile of distance. A tile under the
                        // ghost, 0.71 tiles from its centre, gets 0.9 - 0.18 = 0.72, which is 184
                        // of 255. Tiles 3.6 or more tiles away come out at zero or below and are
                        // skipped.
                        float alpha = 0.9f - VectorUtils.distanceBetween(ghostCentre, tileCentre) / 4;
                        int alphaInt = (int) (alpha * 255);
                        if (alphaInt > 0) {
                            if (alphaInt > 255) {
                                alphaInt = 255;
                            }
                            Drawable feedback = GameGraphics.cursorMovementFeedbackBlocked;
                            if (parent.getLevel().getBoard().isTileBuildable(xx, yy)) {
                                feedback = GameGraphics.cursorMovementFeedbackUnblocked;
                            }
                            feedback.setBounds((int) (xx * tileSize), (int) (yy * tileSize), (int) ((xx + 1) * tileSize), (int) ((yy + 1) * tileSize));
                            feedback.setAlpha(alphaInt);
                            feedback.draw(canvas);
                        }
                    }
                }
                // Both pooled points go back after the loop so drawing each frame allocates
                // nothing new.
                PointFPool.returnToPool(ghostCentre);
                PointFPool.returnToPool(tileCentre);
            }
            // The ghost image spans one tile either side of the centre (the 2x2 footprint) and is
            // drawn at half opacity.
            Drawable placingDrawable = Towers.getPlacing(Towers.indexOf(placingTower.getName()));
            placingDrawable.setBounds((int) (x - tileSize), (int) (y - tileSize),
                    (int) (x + tileSize), (int) (y + tileSize));
            placingDrawable.setAlpha(128);
            placingDrawable.draw(canvas);
            float range = placingTower.getRange() * tileSize;
            if (range > 0) {
                canvas.drawCircle(x, y, range, UIConstants.RANGE_CIRCLE_PAINT);
                canvas.drawCircle(x, y, range, UIConstants.RANGE_CIRCLE_EDGE_PAINT);
            }
            // Brackets mark the snapped cell only while the finger is still down, so the player
            // can see where a release would put the tower.
            if (Preferences.isCursorMovementFeedbackEnabled() && placingTowerDragInProgress) {
                GameGraphics.brackets.setBounds((int) (cursorPosition.x * tileSize), (int) (cursorPosition.y * tileSize),
                        (int) ((cursorPosition.x + 2) * tileSize), (int) ((cursorPosition.y + 2) * tileSize));
                GameGraphics.brackets.draw(canvas);
            }
        }
        if (showingCursor) {
            // The cursor image is sized like the ghost: 2x2 tiles around the centre of
            // cursorPosition.
            int x = (int) ((cursorPosition.x + 1) * tileSize);
            int y = (int) ((cursorPosition.y + 1) * tileSize);
            int xMin = x - (int) tileSize;
            int yMin = y - (int) tileSize;
            int xMax = x + (int) tileSize;
            int yMax = y + (int) tileSize;
            Drawable cursor = getCursorAnimator().getDrawable();
            cursor.setBounds(xMin, yMin, xMax, yMax);
            cursor.draw(canvas);
        }
    }

    @Override
    public void handleTouchEvent(MotionEvent e) {
        if (parent.getGameState() == CyberDefenseThread.STATE_PLACING_TOWER) {
            // Converts screen coordinates to board content pixels by removing the patch origin and
            // the scroller position.
            float x = e.getX() - patchRect.left - scroller.getCurrX();
            float y = e.getY() - patchRect.top - scroller.getCurrY();
            // Raises the touch point by four tiles so the finger does not hide the ghost. The lift
            // is capped just under the control bar height: at 24-pixel tiles it would be 96, so
            // with an 80-pixel bar it becomes 79.
            if (Preferences.isCursorOffset()) {
                int cursorOffset = (int) (tileSize * 4);
                if (cursorOffset >= UIConstants.CONTROL_BAR_HEIGHT) {
                    cursorOffset = UIConstants.CONTROL_BAR_HEIGHT - 1;
                }
                y -= cursorOffset;
            }
            // Rounding to the nearest grid corner and stepping back one tile picks the 2x2
            // footprint centred on that corner. For example, x = 100 at 24 pixels per tile gives
            // round(4.17) - 1 = 3, so the tower covers tiles 3 and 4.
            int snapX = Math.round((x / tileSize)) - 1;
            int snapY = Math.round((y / tileSize)) - 1;
            // The upper limit is board size minus two so both footprint columns and rows stay on
            // the board.
            if (snapX < 0) {
                snapX = 0;
            } else if(snapX > parent.getLevel().getBoard().getWidth() - 2) {
                snapX = parent.getLevel().getBoard().getWidth() - 2;
            }
            if (snapY < 0) {
                snapY = 0;
            } else if(snapY > parent.getLevel().getBoard().getHeight() - 2) {
                snapY = parent.getLevel().getBoard().getHeight() - 2;
            }
            cursorPosition.set(snapX, snapY);
            // On release the ghost snaps to the cell. In drag-and-drop mode the release itself
            // asks the parent to place the tower.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                placingTowerDragInProgress = false;
                placingTowerCursorPosition.set(cursorPosition.x, cursorPosition.y);
                if (Preferences.isDragNDrop()) {
                    parent.placeTower();
                }
            } else {
                placingTowerPositioningStarted = true;
                placingTowerDragInProgress = true;
                // While the finger moves, the ghost keeps the fractional offset; the flags let
                // drawContent show it and the brackets.
                placingTowerCursorPosition.set(x / tileSize - 1, y / tileSize - 1);
            }
        } else {
            // With scrolling off, the board uses only touch-down as a tap to pick a tower; other
            // actions are ignored.
            if (scrollAxes == SCROLL_AXES_NONE) {
                if (parent.getGameState() == CyberDefenseThread.STATE_PLACING_TOWER || e.getAction() != MotionEvent.ACTION_DOWN) {
                    return;
                }
                Board board = parent.getLevel().getBoard();
                int contentX = (int) (e.getX() - patchRect.left - scroller.getCurrX());
                int contentY = (int) (e.getY() - patchRect.top - scroller.getCurrY());
                Tower selectedTower = null;
                List<Tower> towerList = board.getTowerList();
                // Hit-tests each tower's 2x2 pixel rectangle in list order; the first match wins.
                for (int i = 0; i < towerList.size(); i++) {
                    Tower tower = towerList.get(i);
                    towerRect.set((int) (tower.getPosition().x * tileSize),
                            (int) (tower.getPosition().y * tileSize),
                            (int) ((tower.getPosition().x + 2) * tileSize),
                            (int) ((tower.getPosition().y + 2) * tileSize));
                    if (towerRect.contains(contentX, contentY)) {
                        selectedTower = tower;
                        break;
                    }
                }
                if (selectedTower != null) {
                    parent.setSelectedTower(selectedTower);
                    parent.setGameState(CyberDefenseThread.STATE_SHOWING_SELECTED_TOWER);
                    cursorPosition.set(selectedTower.getPosition().x, selectedTower.getPosition().y);
                } else {
                    parent.setGameState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
                }
                return; // we're not interested in scrolling, only clicks atm
            } else {
                // If the board can scroll, the superclass takes the gesture and no tower is picked
                // here.
                super.handleTouchEvent(e);
            }
        }
    }

    public boolean zoomIn() {
        boolean zoomed = false;
        // Content sizes of -1 mean the content size has not been set yet, so zooming is refused
        // until then.
        if (patchRect != null && contentWidth != -1 && contentHeight != -1) {
            Board board = parent.getLevel().getBoard();
            if (visibleTileCount > 1) {
                visibleTileCount--;
                // One fewer visible tile means larger tiles. The content grows to tile size times
                // board size, so it can be scrolled: at 480 pixels, going from 20 to 19 tiles
                // gives 25-pixel tiles and 500-pixel-wide content.
                tileSize = patchRect.width() / visibleTileCount;
                int newSizeX = (int) tileSize * board.getWidth();
                int newSizeY = (int) tileSize * board.getHeight();
                setContentSize(newSizeX, newSizeY);
                zoomed = true;
            }
        }
        return zoomed;
    }

    /**
     * Shows one tile more, up to the whole board width of the level start. Returns whether anything
     * changed.
     */
    public boolean zoomOut() {
        boolean zoomed = false;
        if (patchRect != null && contentWidth != -1 && contentHeight != -1) {
            Board board = parent.getLevel().getBoard();
            if (visibleTileCount < board.getWidth()) {
                visibleTileCount++;
                // At the upper bound the tile size returns to the initForNewLevel value. The
                // content height, though, becomes tile size times board height instead of the
                // patch height.
                tileSize = patchRect.width() / visibleTileCount;
                int newSizeX = (int) tileSize * board.getWidth();
                int newSizeY = (int) tileSize * board.getHeight();
                setContentSize(newSizeX, newSizeY);
                zoomed = true;
            }
        }
        return zoomed;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (parent.getGameState() == CyberDefenseThread.STATE_PLACING_TOWER) {
            return false;
        }
        Board board = parent.getLevel().getBoard();
        int contentX = (int) (e.getX() - patchRect.left - scroller.getCurrX());
        int contentY = (int) (e.getY() - patchRect.top - scroller.getCurrY());
        Tower selectedTower = null;
        List<Tower> towerList = board.getTowerList();
        for (int i = 0; i < towerList.size(); i++) {
            Tower tower = towerList.get(i);
            towerRect.set((int) (tower.getPosition().x * tileSize),
                    (int) (tower.getPosition().y * tileSize),
                    (int) ((tower.getPosition().x + 2) * tileSize),
                    (int) ((tower.getPosition().y + 2) * tileSize));
            if (towerRect.contains(contentX, contentY)) {
                selectedTower = tower;
                break;
            }
        }
        if (selectedTower != null) {
            parent.setSelectedTower(selectedTower);
            parent.setGameState(CyberDefenseThread.STATE_SHOWING_SELECTED_TOWER);
            cursorPosition.set(selectedTower.getPosition().x, selectedTower.getPosition().y);
        } else {
            parent.setGameState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        }
        return false;
    }

    /**
     * Uses the snapped cursorPosition and hands the tower to the board. It returns the board's
     * accept/reject result, or false when no tower is being placed.
     */
    public boolean placeTower() {
        Tower placingTower = parent.getPlacingTower();
        if (placingTower != null) {
            placingTower.setParent(parent.getLevel().getBoard());
            placingTower.setPosition(cursorPosition.x, cursorPosition.y);
            return parent.getLevel().getBoard().addTower(placingTower);
        }
        return false;
    }

    public Point getCursorPosition() {
        return cursorPosition;
    }

    public boolean isShowingCursor() {
        return showingCursor;
    }

    public boolean isPlacingTowerPositioningStarted() {
        return placingTowerPositioningStarted;
    }

    public boolean isPlacingTowerDragInProgress() {
        return placingTowerDragInProgress;
    }

    /**
     * Fetches the cursor animation on first use and keeps it for all later steps and draws.
     */
    protected DrawableAnimator getCursorAnimator() {
        if (cursorAnimator == null) {
            cursorAnimator = GameGraphics.getCursorAnimator();
        }
        return cursorAnimator;
    }
}
