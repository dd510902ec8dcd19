package ui.frmwork.undo;

/**
 * A component whose states an UndoDelegate saves and restores.
 */
public interface UndoableComponent {

    /** The component's state now, or null when it has nothing to save. */
    UndoInfo createUndoInfoForCurrentState();

    /** Puts the component back in a saved state. */
    void applyUndoInfo(UndoInfo undoInfo);
}
