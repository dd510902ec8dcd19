/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/** A tree table of properties: category rows and, under them, a name and a value per row. */
public class PropertyTable extends TreeTable {
    private boolean _hideMargin;
    private TableCellRenderer _marginRenderer;
    private boolean _useTableRendererForCategoryRow;

    public PropertyTable() {
        super(new PropertyTableModel()); // no properties yet: its name and value columns
    }

    public PropertyTable(TableModel model) {
        super(model);
    }

    public PropertyTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public PropertyTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
    }

    public PropertyTable(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public PropertyTable(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    public PropertyTableModel getPropertyTableModel() {
        return (PropertyTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), PropertyTableModel.class);
    }

    /** The property shown at the view row. */
    public Property getPropertyAt(int row) {
        Row r = getRowAt(row);
        return r instanceof Property ? (Property) r : null;
    }

    public Property getSelectedProperty() {
        int row = getSelectedRow();
        return row < 0 ? null : getPropertyAt(row);
    }

    public boolean isHideMargin() {
        return _hideMargin;
    }

    public void setHideMargin(boolean hideMargin) {
        _hideMargin = hideMargin;
        repaint();
    }

    public TableCellRenderer getMarginRenderer() {
        return _marginRenderer;
    }

    public void setMarginRenderer(TableCellRenderer marginRenderer) {
        _marginRenderer = marginRenderer;
    }

    public boolean isUseTableRendererForCategoryRow() {
        return _useTableRendererForCategoryRow;
    }

    public void setUseTableRendererForCategoryRow(boolean use) {
        _useTableRendererForCategoryRow = use;
    }

    /** The editor of the property at the row, when it has its own. */
    public javax.swing.table.TableCellEditor getCellEditor(int row, int column) {
        Property p = getPropertyAt(row);
        if (p != null && convertColumnIndexToModel(column) == Property.COLUMN_VALUE
                && p.getCellEditor() instanceof javax.swing.table.TableCellEditor) {
            return (javax.swing.table.TableCellEditor) p.getCellEditor();
        }
        return super.getCellEditor(row, column);
    }

    protected TableCellRenderer createCellRenderer() {
        return new PropertyTableCellRenderer();
    }
}