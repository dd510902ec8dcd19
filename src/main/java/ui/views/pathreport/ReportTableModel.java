package ui.views.pathreport;

import com.jidesoft.grid.AbstractSpanTableModel;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ui.utils.jide.popup.DelayInfo;
import ui.views.BaseTab;

/**
 * Model of report table
 */
@SuppressWarnings("serial")
abstract class ReportTableModel extends AbstractSpanTableModel {

    /**
     * @return the report section this model displays
     */
    public abstract PathRowType getViewMode();

    /**
     * Returns the link URL of the given cell, or null if it has none.
     *
     * @param row
     * @param column
     * @return
     */
    public abstract String getLinkUrl(int row, int column);

    /**
     * Creates the popup content for the given cell, or null if it has none.
     *
     * @param row
     * @param column
     * @return
     */
    public abstract DelayInfo createEditor(int row, int column, Component parentCompponent);

    /**
     * Returns the popup menu for the given cell, or null if it has none.
     *
     * @param rowIndex
     * @param colIndex
     * @param component
     * @param evt
     * @param view
     * @return
     */
    @SuppressWarnings("unused")
    public JPopupMenu getPopupMenu(int rowIndex, int colIndex, JTable component,
                                   @SuppressWarnings("unused") MouseEvent evt, BaseTab view) {
        // Default: no popup menu for any cell; subclasses override for cells that have one.
        return null;
    }

    /**
     * Returns <code>true</code> if the specified column is editable.
     *
     * @param column index of the column in the model
     * @return <code>true</code> if it is possible to edit all cells
     *         within the column, <code>false</code> otherwise
     */
    @SuppressWarnings("unused")
    public boolean isColumnEditable(int column) {
        // Default: no column is editable, which makes ReportCellEditor open its popup or link for
        // every column.
        return false;
    }
}
