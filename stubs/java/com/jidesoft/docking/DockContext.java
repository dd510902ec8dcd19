/*
 * Holds a frame's side, modes, index and floating bounds as plain fields, and the mode checks only
 * compare currentMode with the STATE constants.
 */
package com.jidesoft.docking;

import java.awt.Rectangle;

/*
 * Stand-in for com.jidesoft.docking.DockContext of the commercial component suite, which Maven Central
 * does not serve. Where and how a dockable frame is shown: its side, state, index and the bounds it
 * floats at.
 */
public class DockContext {
    public static final int DOCK_SIDE_NORTH = 1;
    public static final int DOCK_SIDE_SOUTH = 2;
    public static final int DOCK_SIDE_EAST = 4;
    public static final int DOCK_SIDE_WEST = 8;
    public static final int DOCK_SIDE_CENTER = 16;

    public static final int STATE_HIDDEN = 1;
    public static final int STATE_FLOATING = 2;
    public static final int STATE_AUTOHIDE = 4;
    public static final int STATE_FRAMEDOCKED = 8;
    public static final int STATE_AUTOHIDE_SHOWING = 16;

    private int initSide = DOCK_SIDE_EAST;
    private int initMode = STATE_FRAMEDOCKED;
    private int initIndex;
    private int currentMode = STATE_HIDDEN;
    private Rectangle undockedBounds;

    public int getInitSide() {
        return initSide;
    }

    public void setInitSide(int initSide) {
        this.initSide = initSide;
    }

    public int getInitMode() {
        return initMode;
    }

    public void setInitMode(int initMode) {
        this.initMode = initMode;
    }

    public int getInitIndex() {
        return initIndex;
    }

    public void setInitIndex(int initIndex) {
        this.initIndex = initIndex;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public Rectangle getUndockedBounds() {
        return undockedBounds;
    }

    public void setUndockedBounds(Rectangle undockedBounds) {
        this.undockedBounds = undockedBounds;
    }

    public boolean isHidden() {
        return currentMode == STATE_HIDDEN;
    }

    public boolean isFloated() {
        return currentMode == STATE_FLOATING;
    }

    public boolean isAutohide() {
        return currentMode == STATE_AUTOHIDE || currentMode == STATE_AUTOHIDE_SHOWING;
    }

    public boolean isDocked() {
        return currentMode == STATE_FRAMEDOCKED;
    }
}
