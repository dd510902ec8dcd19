/*
 * UndoDelegate calls undoStateChanged, passing itself, after every non-null save, every undo or
 * redo that runs, and every reset.
 */
package ui.frmwork.undo;

/**
 * Told by an UndoDelegate when what can be undone or redone changes.
 */
public interface UndoListener {

    void undoStateChanged(UndoDelegate source);
}
