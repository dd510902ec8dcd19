/*
 * Receives a fixed UndoStateChange snapshot, whereas UndoListener receives the live UndoDelegate.
 */
package ui.frmwork.undo;

/**
 * Told when what can be undone or redone changes.
 */
public interface UndoStateListener {

    void onStateChanged(UndoStateChange state);
}
