/*
 * Adds no state; it differs from PointSelectionRequest only by its class.
 */
package ui.frmwork.graphical;

import java.awt.Point;

/**
 * The point selection a GraphicalText fires when the user clicks.
 */
public class PointSelectEvent extends PointSelectionRequest {

    public PointSelectEvent(Object source, boolean replaceSelection, Point point) {
        super(source, replaceSelection, point);
    }
}
