/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table that picks the renderer and editor of each cell by the cell's class and editor context,
 * from the renderer and editor managers.
 */
public class ContextSensitiveTable extends CellStyleTable {
    private boolean _cellRendererManagerDisabled;

    public boolean isCellRendererManagerEnabled() {
        return !_cellRendererManagerDisabled;
    }

    /** Whether the renderer manager picks the renderers of cells; when off the table's own defaults do. */
    public void setCellRendererManagerEnabled(boolean enabled) {
        _cellRendererManagerDisabled = !enabled;
    }

    public ContextSensitiveTable() {
        super();
    }

    public ContextSensitiveTable(TableModel model) {
        super(model);
    }

    public ContextSensitiveTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public ContextSensitiveTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
    }

    public ContextSensitiveTable(int rows, int columns) {
        super(rows, columns);
    }

    public ContextSensitiveTable(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public ContextSensitiveTable(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    private ContextSensitiveTableModel contextModel() {
        TableModel m = TableModelWrapperUtils.getActualTableModel(getModel(), ContextSensitiveTableModel.class);
        return (ContextSensitiveTableModel) m;
    }

    /** The class of the value in the cell. */
    public Class getCellClassAt(int row, int column) {
        ContextSensitiveTableModel m = contextModel();
        int modelColumn = convertColumnIndexToModel(column);
        if (m != null) {
            int r = TableModelWrapperUtils.getActualRowAt(getModel(), row, m);
            if (r >= 0) {
                Class c = m.getCellClassAt(r, modelColumn);
                if (c != null) {
                    return c;
                }
            }
        }
        return getColumnClass(column);
    }

    /** The editor context of the cell. */
    public EditorContext getEditorContextAt(int row, int column) {
        ContextSensitiveTableModel m = contextModel();
        if (m != null) {
            int r = TableModelWrapperUtils.getActualRowAt(getModel(), row, m);
            if (r >= 0) {
                return m.getEditorContextAt(r, convertColumnIndexToModel(column));
            }
        }
        return null;
    }

    /** The converter context of the cell. */
    public ConverterContext getConverterContextAt(int row, int column) {
        ContextSensitiveTableModel m = contextModel();
        if (m != null) {
            int r = TableModelWrapperUtils.getActualRowAt(getModel(), row, m);
            if (r >= 0) {
                return m.getConverterContextAt(r, convertColumnIndexToModel(column));
            }
        }
        return null;
    }

    /** The editor the editor manager gives the cell. */
    protected TableCellEditor getCellEditorFromManager(int row, int column) {
        Object editor = CellEditorManager.getEditor(getCellClassAt(row, column), getEditorContextAt(row, column));
        return editor instanceof TableCellEditor ? (TableCellEditor) editor : null;
    }

    /** The renderer the renderer manager gives the cell, or the table's default for its class. */
    protected TableCellRenderer getCellRendererFromManager(int row, int column) {
        TableCellRenderer r = CellRendererManager.getRenderer(getCellClassAt(row, column), getEditorContextAt(row, column));
        return r != null ? r : getDefaultRenderer(getCellClassAt(row, column));
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableColumn tableColumn = getColumnModel().getColumn(column);
        if (tableColumn.getCellRenderer() != null) {
            return tableColumn.getCellRenderer();
        }
        if (contextModel() != null && isCellRendererManagerEnabled()) {
            TableCellRenderer r = CellRendererManager.getRenderer(getCellClassAt(row, column), getEditorContextAt(row, column));
            if (r != null) {
                return r;
            }
            return getDefaultRenderer(getCellClassAt(row, column));
        }
        return super.getCellRenderer(row, column);
    }

    public TableCellEditor getCellEditor(int row, int column) {
        TableColumn tableColumn = getColumnModel().getColumn(column);
        if (tableColumn.getCellEditor() != null) {
            return tableColumn.getCellEditor();
        }
        if (contextModel() != null) {
            Object editor = CellEditorManager.getEditor(getCellClassAt(row, column), getEditorContextAt(row, column));
            if (editor instanceof TableCellEditor) {
                return (TableCellEditor) editor;
            }
        }
        return super.getCellEditor(row, column);
    }
}
