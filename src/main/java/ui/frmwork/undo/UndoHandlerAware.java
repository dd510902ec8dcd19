/*
 * Has one setter; an UndoDelegate can be passed to it, since it implements UndoHandler.
 */
package ui.frmwork.undo;

/**
 * A component that is given the UndoHandler that undoes its changes.
 */
public interface UndoHandlerAware {

    void setUndoHandler(UndoHandler handler);
}
