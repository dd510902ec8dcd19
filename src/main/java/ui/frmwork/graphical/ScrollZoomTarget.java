package ui.frmwork.graphical;

import java.awt.Point;

import javax.swing.JScrollBar;

/**
 * Simple interface for interacting with a component with scroll bars that can
 * also be zoomed.
 */
public interface ScrollZoomTarget {
    /**
     * The point is in window coordinates of the target component.
     */
    void zoomIn(Point point);

    void zoomOut(Point point);

    JScrollBar getHorizontalScrollBar();

    JScrollBar getVerticalScrollBar();

    boolean okToScrollVertically();

    boolean okToScrollHorizontallly();

}
