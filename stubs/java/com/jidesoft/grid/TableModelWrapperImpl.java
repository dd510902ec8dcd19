/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/** Passes every call to the model it wraps and repeats its events. */
public class TableModelWrapperImpl extends AbstractTableModel implements TableModelWrapper, TableModelListener {
    protected TableModel _model;

    public TableModelWrapperImpl(TableModel model) {
        _model = model;
        if (_model != null) {
            _model.addTableModelListener(this);
        }
    }

    public TableModel getActualModel() {
        return _model;
    }

    public int getRowCount() {
        return _model == null ? 0 : _model.getRowCount();
    }

    public int getColumnCount() {
        return _model == null ? 0 : _model.getColumnCount();
    }

    public String getColumnName(int column) {
        return _model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return _model.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        return _model.getValueAt(row, column);
    }

    public void setValueAt(Object value, int row, int column) {
        _model.setValueAt(value, row, column);
    }

    public boolean isCellEditable(int row, int column) {
        return _model.isCellEditable(row, column);
    }

    public void tableChanged(TableModelEvent e) {
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }
}
