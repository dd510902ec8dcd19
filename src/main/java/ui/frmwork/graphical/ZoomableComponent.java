/*
 * Declares the geometry of a zooming view and its undo hook as abstract methods. It gives defaults
 * for everything else: window lookups go through getBaseTab, and the cursor, status, popup,
 * selection and mouse callbacks do nothing. Implementers override only the handling they need.
 */
package ui.frmwork.graphical;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import ui.MainDockableBarHolder;
import ui.views.BaseTab;

/**
 * A view that zooms and scrolls over a drawing larger than its window: the viewable area is the
 * part of the drawing shown, the viewport area the window, in window coordinates. Its interaction
 * handler (GraphicalText) passes it the mouse events it does not use itself.
 */
public interface ZoomableComponent {

    /**
     * The view's own tab, used by the window defaults below; it may return null.
     */
    BaseTab getActiveBaseTab();

    BaseTab getBaseTab();

    Point getCenterLogPoint();

    Point getCenterWinPoint();

    int getViewDiagonalLength();

    Rectangle getViewableArea();

    Rectangle getViewportArea();

    /** Records the view's state before a change, for undo. */
    void saveUndoInfo();

    /** The main window of the view's tab, or null. */
    default MainDockableBarHolder getMainWindow() {
        BaseTab tab = getBaseTab();
        // A null tab yields null instead of an exception, so callers must test the result.
        return tab != null ? tab.getMainWindow() : null;
    }

    /** The window of the view's tab, or null. */
    default Window getTopLevelFrame() {
        BaseTab tab = getBaseTab();
        return tab != null ? tab.getTopLevelFrame() : null;
    }

    /** Sets the cursor for the current mode; views that show no mode cursor keep theirs. */
    default void updateCursorShape(MouseEvent event) {
    }

    /** Shows what lies under the mouse in the status bar; views that show nothing skip it. */
    default void updateStatusInfo(MouseEvent event) {
    }

    /** Shows the view's popup menu; views without one skip it. */
    default void showPopupMenu(MouseEvent event) {
    }

    /** Selects the object under the mouse; views with nothing to select skip it. */
    default void selectObject(MouseEvent event) {
    }

    /**
     * The mouse callbacks do nothing by default, so a view that ignores a kind of event need not
     * declare it.
     */
    default void processMouseEntered(MouseEvent event) {
    }

    default void processMouseExited(MouseEvent event) {
    }

    default void processMousePressed(MouseEvent event) {
    }

    default void processMouseMoved(MouseEvent event) {
    }

    default void processMouseDragged(MouseEvent event) {
    }

    default void processMouseReleased(MouseEvent event) {
    }

    default void processMouseClicked(MouseEvent event) {
    }
}
