/*
 * Editable table model for pblock rectangles, held as FloorplanEvent objects with a name and four
 * coordinates. setRects loads each rectangle as the design's cached instance, getValueAt exposes
 * coordinates as Integer values, and setValueAt checks an edited number, then passes all four
 * coordinates, with one replaced, to the owning panel's updateRect instead of changing the
 * rectangle itself.
 */
package ui.dlg.netview;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

class RectTableModel extends AbstractTableModel {
    private static final int COL_NAME = 0;
    private static final int COL_X_LO = 1;
    private static final int COL_Y_LO = 2;
    private static final int COL_X_HI = 3;
    private static final int COL_Y_HI = 4;
    private static final int COL_COUNT = 5;

    ArrayList rows = new ArrayList();
    
    final PblockRectTablePanel owner;
    
    public RectTableModel(PblockRectTablePanel owner) {
        super();
        this.owner = owner;
    }

    public int getRowCount() {
        return rows.size();
    }

    public String getColumnName(int column) {
        switch (column) {
        // Any index outside the five columns, including COL_COUNT, gets a blank header.
        case COL_COUNT:
        default:
            return " ";
        case COL_NAME:
            return "Name";
        case COL_X_LO:
            return "X Lo";
        case COL_Y_LO:
            return "Y Lo";
        case COL_X_HI:
            return "X Hi";
        case COL_Y_HI:
            return "Y Hi";
        }
    }

    /**
     * Only the coordinate columns accept edits; the name is fixed.
     */
    public boolean isCellEditable(int row, int column) {
        return column != COL_NAME;
    }

    public Class getColumnClass(int column) {
        switch (column) {
        case COL_X_LO:
        case COL_Y_LO:
        case COL_X_HI:
        case COL_Y_HI:
            return Integer.class;
        }
        return String.class;
    }

    public int getColumnCount() {
        return COL_COUNT;
    }

    public Object getValueAt(int row, int column) {
        FloorplanEvent rect = (FloorplanEvent) rows.get(row);
        switch (column) {
        case COL_X_LO:
            // Coordinates are widened to int so the returned boxed value is an Integer, matching
            // getColumnClass.
            return (int) rect.getLowX();
        case COL_Y_LO:
            return (int) rect.getLowY();
        case COL_X_HI:
            return (int) rect.getHighX();
        case COL_Y_HI:
            return (int) rect.getHighY();
        case COL_NAME:
            return rect.getName();
        }
        return null;
    }

    public void setValueAt(Object value, int row, int column) {
        FloorplanEvent rect = (FloorplanEvent) rows.get(row);
        // A null edit is ignored and the rectangle is left unchanged.
        if (value == null) {
            return;
        }
        Integer intObj = (Integer) value;
        // The value is narrowed to short, so large inputs wrap: 40000 becomes -25536 and is
        // rejected below, while 70000 becomes 4464 and is accepted. Zero passes the check.
        short number = (short) intObj.intValue();
        if (number < 0) {
            String titleStr = "Invalid Number";
            String msg = number + " must be a positive number";
            MessageDialogs.showError(owner.view.getTopLevelFrame(), msg,
                    titleStr, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Current coordinates are read first so the one edited column replaces a single value
        // while the other three are sent unchanged.
        short lowX = rect.getLowX();
        short lowY = rect.getLowY();
        short highX = rect.getHighX();
        short highY = rect.getHighY();
        switch (column) {
        case COL_X_LO:
            lowX = number;
            break;
        case COL_Y_LO:
            lowY = number;
            break;
        case COL_X_HI:
            highX = number;
            break;
        case COL_Y_HI:
            highY = number;
            break;
        }
        owner.updateRect(rect, lowX, lowY, highX, highY);
    }

    public Selectable getRowObject(int row) {
        return (Selectable) rows.get(row);
    }

    public void setRects(Iterator iter) {
        rows.clear();
        while (iter.hasNext()) {
            FloorplanEvent pRect = (FloorplanEvent) iter.next();
            if (pRect == null) {
                HSystem.throwException("null pRect");
            }

            // Rows hold the design's cached object for each rectangle rather than the instance
            // from the iterator; a null element or a missing cached object is reported through
            // HSystem.throwException.
            FloorplanEvent pRectReal = (FloorplanEvent) owner.design.getCachedSelectable(pRect);
            if (pRectReal == null) {
                HSystem.throwException("null oneTrue pRect");
            }
            rows.add(pRectReal);
        }
        fireTableDataChanged();
    }

    public void removeRect(FloorplanEvent rect) {
        // The owner's row index is used directly as the list position, without a view-to-model
        // mapping.
        Integer rowIndex = owner.getRowIndex(rect);
        if (rowIndex != null) {
            rows.remove(rowIndex.intValue());
            fireTableRowsDeleted(rowIndex, rowIndex);
        }
    }
}
