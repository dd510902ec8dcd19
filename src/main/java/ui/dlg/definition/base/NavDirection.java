/*
 * Defines the three wizard navigation directions and maps each to a wizard action. toAction maps
 * FORWARD to NEXT, BACKWARD to PREV and CANCEL to CANCEL, and PackagerContext.toDirection maps
 * each of these back to the same direction. The static predicates compare by identity, so a null
 * argument gives false.
 */
package ui.dlg.definition.base;

/**
 * Direction of wizard navigation between pages
 */
public enum NavDirection {

    FORWARD,
    BACKWARD,
    CANCEL;

    /**
     * Returns the corresponding PackagerContext for this direction
     */
    public PackagerContext toAction() {
        switch (this) {
            case FORWARD:
                return PackagerContext.NEXT;
            case BACKWARD:
                return PackagerContext.PREV;
            case CANCEL:
                return PackagerContext.CANCEL;
        }
        // Reached only if a constant lacks a case; each present constant has one.
        return null;
    }

    // -- static helpers --

    public static boolean isForward(NavDirection dir) {
        return dir == FORWARD;
    }

    public static boolean isBackward(NavDirection dir) {
        return dir == BACKWARD;
    }

    public static boolean isCancel(NavDirection dir) {
        return dir == CANCEL;
    }

    public static boolean isForwardOrBackward(NavDirection dir) {
        return dir == FORWARD || dir == BACKWARD;
    }

    public static boolean isBackwardOrCancel(NavDirection dir) {
        return dir == BACKWARD || dir == CANCEL;
    }
}
