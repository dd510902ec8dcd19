/*
 * The methods mirror the seven mouse callbacks, and pan notifications carry the item being panned.
 */
package ui.frmwork.graphical;

import java.awt.event.MouseEvent;

/**
 * A view to which its interaction handler passes the mouse events it does not use itself, and
 * tells about pan gestures.
 */
public interface MouseEventTarget {

    void processMouseEntered(MouseEvent event);

    void processMouseExited(MouseEvent event);

    void processMousePressed(MouseEvent event);

    void processMouseMoved(MouseEvent event);

    void processMouseDragged(MouseEvent event);

    void processMouseReleased(MouseEvent event);

    void processMouseClicked(MouseEvent event);

    /**
     * The pan callbacks do nothing by default, so only targets that react to panning override
     * them.
     */
    default void panStarted(GraphicalItem item) {
    }

    default void panDragged(GraphicalItem item) {
    }

    default void panEnded(GraphicalItem item) {
    }
}
