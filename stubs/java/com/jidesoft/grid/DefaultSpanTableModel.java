/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/** A table model holding its data and a list of cell spans. */
public class DefaultSpanTableModel extends DefaultTableModel implements SpanModel {
    private final List<CellSpan> _spans = new ArrayList<>();
    private boolean _spanOn = true;

    public DefaultSpanTableModel() {
    }

    public DefaultSpanTableModel(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }

    public DefaultSpanTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public DefaultSpanTableModel(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    public DefaultSpanTableModel(Object[] columnNames, int rowCount) {
        super(columnNames, rowCount);
    }

    public void addCellSpan(CellSpan span) {
        _spans.add(span);
    }

    public void removeCellSpan(CellSpan span) {
        _spans.remove(span);
    }

    public void removeAllCellSpans() {
        _spans.clear();
    }

    public CellSpan getCellSpanAt(int rowIndex, int columnIndex) {
        for (CellSpan span : _spans) {
            if (span.contains(rowIndex, columnIndex)) {
                return span;
            }
        }
        return null;
    }

    public boolean isCellSpanOn() {
        return _spanOn && !_spans.isEmpty();
    }

    public void setCellSpanOn(boolean spanOn) {
        _spanOn = spanOn;
    }
}
