/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table whose model may join cells: the first cell of a span answers for the span's whole
 * rectangle.
 */
public class CellSpanTable extends CategorizedTable {
    private boolean _cellSpanOn = true;

    public CellSpanTable() {
        super();
    }

    public CellSpanTable(TableModel model) {
        super(model);
    }

    public CellSpanTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public CellSpanTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
    }

    public CellSpanTable(int rows, int columns) {
        super(rows, columns);
    }

    public CellSpanTable(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public CellSpanTable(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    public boolean isCellSpanOn() {
        if (!_cellSpanOn) {
            return false;
        }
        TableModel m = TableModelWrapperUtils.getActualTableModel(getModel(), SpanModel.class);
        return m != null && ((SpanModel) m).isCellSpanOn();
    }

    public void setCellSpanOn(boolean cellSpanOn) {
        _cellSpanOn = cellSpanOn;
        repaint();
    }

    /** The span of the cell in view rows and columns, or null when the cell spans nothing. */
    public CellSpan getCellSpanAt(int row, int column) {
        if (!isCellSpanOn()) {
            return null;
        }
        TableModel m = TableModelWrapperUtils.getActualTableModel(getModel(), SpanModel.class);
        int r = TableModelWrapperUtils.getActualRowAt(getModel(), row, m);
        if (r < 0) {
            return null;
        }
        CellSpan span = ((SpanModel) m).getCellSpanAt(r, convertColumnIndexToModel(column));
        if (span == null || (span.getRowSpan() <= 1 && span.getColumnSpan() <= 1)) {
            return null;
        }
        int firstRow = row - (r - span.getRow());
        int firstColumn = convertColumnIndexToView(span.getColumn());
        if (firstColumn < 0) {
            firstColumn = column;
        }
        return new CellSpan(firstRow, firstColumn, span.getRowSpan(), span.getColumnSpan());
    }

    /** The rectangle of the span the cell lies in. */
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        Rectangle rect = super.getCellRect(row, column, includeSpacing);
        if (getModel() == null || row < 0 || column < 0 || row >= getRowCount() || column >= getColumnCount()) {
            return rect;
        }
        CellSpan span = getCellSpanAt(row, column);
        if (span == null) {
            return rect;
        }
        Rectangle first = super.getCellRect(span.getRow(), span.getColumn(), includeSpacing);
        int lastRow = Math.min(getRowCount() - 1, span.getRow() + span.getRowSpan() - 1);
        int lastColumn = Math.min(getColumnCount() - 1, span.getColumn() + span.getColumnSpan() - 1);
        Rectangle last = super.getCellRect(lastRow, lastColumn, includeSpacing);
        return first.union(last);
    }

    /** Every cell of a span paints what the span's first cell holds, over the span's rectangle. */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        CellSpan span = getCellSpanAt(row, column);
        if (span != null && (span.getRow() != row || span.getColumn() != column) && span.getRow() >= 0
                && span.getColumn() >= 0 && span.getRow() < getRowCount() && span.getColumn() < getColumnCount()) {
            return super.prepareRenderer(getCellRenderer(span.getRow(), span.getColumn()), span.getRow(), span.getColumn());
        }
        return super.prepareRenderer(renderer, row, column);
    }
}
