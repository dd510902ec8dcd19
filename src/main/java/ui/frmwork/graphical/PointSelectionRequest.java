/*
 * Passes the Point as the selection, so getSelection returns that same object.
 */
package ui.frmwork.graphical;

import java.awt.Point;

/**
 * A request to select what lies at a point.
 */
public class PointSelectionRequest extends SelectionRequest {

    public PointSelectionRequest(Object source, boolean replaceSelection, Point point) {
        super(source, replaceSelection, point);
    }
}
