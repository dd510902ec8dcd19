/*
 * An ordered list of LayoutComponent cells plus a row flag fixed at construction; getComponents
 * returns the list itself, which LayoutColumn and LayoutGroup iterate.
 */
package ui.data.coregen.editor;

import java.util.Vector;

public class LayoutRow {

    // Holds objects of type LayoutComponent.
    private Vector cells = new Vector();
    private boolean row;

    public LayoutRow(boolean row) {
        this.row = row;
    }

    public void addCell(LayoutComponent layoutComponent) {
        cells.add(layoutComponent);
    }

    public Vector getComponents() {
        return cells;
    }

    public boolean isRow() {
        return row;
    }
}
