/*
 * Immutable pair of flags fixed at construction, so a listener may keep it without it changing
 * later.
 */
package ui.frmwork.undo;

/**
 * What can be undone and redone after a change of an undo history.
 */
public class UndoStateChange {

    private final boolean canUndo;
    private final boolean canRedo;

    public UndoStateChange(boolean canUndo, boolean canRedo) {
        this.canUndo = canUndo;
        this.canRedo = canRedo;
    }

    public boolean canUndo() {
        return canUndo;
    }

    public boolean canRedo() {
        return canRedo;
    }
}
