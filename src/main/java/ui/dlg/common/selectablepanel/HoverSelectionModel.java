package ui.dlg.common.selectablepanel;

import java.awt.MouseInfo;
import java.awt.Point;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.data.Selectable;

/**
 * <p/>
 * Selection model that allows for a single "hover" selection based on
 * mouse drag, to allow for drag and drop support.
 * 
 */
public class HoverSelectionModel
    extends SelectableListSelectionModel {

    /**
     * Reports a row as selected while it is the drop target under the pointer, so it is
     * highlighted during a drag.
     */
    final AbstractSelectableTablePanel panel;

    public HoverSelectionModel(AbstractSelectableTablePanel panel, JTable table) {
        super(panel, table);
        this.panel = panel;
    }

    /**
     * isSelectedIndex
     * @param row int
     * @return boolean
     */
    public boolean isSelectedIndex(int row) {
        // hovered drop target row, else the superclass selection check
        return isRowUnderPointer(row) || super.isSelectedIndex(row);
    }

    /**
     * isRowUnderPointer
     * @param row int
     * @return boolean
     */
    private boolean isRowUnderPointer(int row) {
        // get the table from the peer weak reference
        JTable table = (JTable) tableRef.get();

        // sanity check
        if (table == null || panel.dropTargetObject == null) {
            // Without a live table or a drop target nothing is hovered.
            return false;
        }

        // if we're dropping and the mouse is over this row and its object is
        // the drop position then we fake it and return true otherwise we have a
        // selection
        Point hoveredPoint = MouseInfo.getPointerInfo().getLocation();
        // The pointer is read in screen coordinates and must be turned into table coordinates
        // before rowAtPoint.
        SwingUtilities.convertPointFromScreen(hoveredPoint, table);
        int hoveredRow = table.rowAtPoint(hoveredPoint);
        if (hoveredRow == row) {
            Selectable selectable = panel.getObjectFromInnerModel(hoveredRow);
            // is the object we're hovering the drop target?
            return panel.dropTargetObject.equals(selectable);
        }

        return false;
    }

}
