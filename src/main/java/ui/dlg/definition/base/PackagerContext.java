/*
 * Defines five wizard actions and maps them onto NavDirection. toDirection folds NEXT and FINISH
 * into FORWARD, and CANCEL and EXIT into CANCEL, so the direction alone cannot tell which action
 * of a pair was used. The static checks compare by identity and give false for null.
 */
package ui.dlg.definition.base;

/**
 * Wizard actions that drive page transitions
 */
public enum PackagerContext {

    PREV,
    NEXT,
    FINISH,
    CANCEL,
    EXIT;

    /**
     * Returns the navigation direction this action implies
     */
    public NavDirection toDirection() {
        switch (this) {
            case PREV:
                return NavDirection.BACKWARD;
            case NEXT:
            case FINISH:
                return NavDirection.FORWARD;
            case CANCEL:
            case EXIT:
                return NavDirection.CANCEL;
        }
        return null;
    }

    // -- static helpers --

    public static boolean isCancelOrExit(PackagerContext action) {
        return action == CANCEL || action == EXIT;
    }

    /**
     * Despite the name, CANCEL also yields true here, as do EXIT and PREV.
     */
    public static boolean isExitOrPrev(PackagerContext action) {
        return action == CANCEL || action == EXIT || action == PREV;
    }

    public static boolean isNextOrFinish(PackagerContext action) {
        return action == NEXT || action == FINISH;
    }

    public static boolean isNextOrPrev(PackagerContext action) {
        return action == NEXT || action == PREV;
    }
}
