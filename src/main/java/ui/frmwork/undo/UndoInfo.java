package ui.frmwork.undo;

/**
 * A saved state of an UndoableComponent, which the component can go back to.
 */
public interface UndoInfo {

    /**
     * The room the state takes, counted against the undo buffer size of the UndoDelegate.
     */
    int getSize();
}
