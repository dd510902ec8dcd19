/*
 * Declares the hit tests, anchoring, grid snapping, moving and busy flag of a floorplan item, with
 * its selectable and type name.
 */
package ui.views.floorplan.tasks;

import java.awt.Point;

import ui.data.Selectable;

public interface FloorplanTarget {
    void setAnchor(Point pt);
    boolean isInside(Point pt);
    void setBusy(boolean val);
    boolean isOverHandle(Point pt);
    void moveTo(Point pt);
    Point snapToGrid(Point pt);
    Selectable getSelectable();
    String getTypeName();
}
