/*
 * Implemented by UndoDelegate, whose undo and redo do nothing when canUndo or canRedo is false.
 */
package ui.frmwork.undo;

/**
 * Undoes and redoes the changes of a component.
 */
public interface UndoHandler {

    void undo();

    void redo();

    boolean canUndo();

    boolean canRedo();
}
