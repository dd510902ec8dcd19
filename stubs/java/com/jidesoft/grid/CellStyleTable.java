/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/** A table that paints each cell with the style its model or its cell style provider gives. */
public class CellStyleTable extends JideTable {
    private CellStyleProvider _cellStyleProvider;
    private boolean _fillsGrids = true;

    public CellStyleTable() {
        super();
    }

    public CellStyleTable(TableModel model) {
        super(model);
    }

    public CellStyleTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public CellStyleTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
    }

    public CellStyleTable(int rows, int columns) {
        super(rows, columns);
    }

    public CellStyleTable(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public CellStyleTable(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    public CellStyleProvider getCellStyleProvider() {
        return _cellStyleProvider;
    }

    public void setCellStyleProvider(CellStyleProvider provider) {
        _cellStyleProvider = provider;
        repaint();
    }

    public boolean isFillsGrids() {
        return _fillsGrids;
    }

    public void setFillsGrids(boolean fillsGrids) {
        // This stub only stores the flag: nothing here reads it and the setter does not repaint,
        // so it changes no painting, unlike the library's table, where it decides whether grid
        // lines are also drawn in the empty area below the last row.
        _fillsGrids = fillsGrids;
    }

    /** The style of the cell from the style model behind the table's model, or the provider. */
    public CellStyle getCellStyleAt(int row, int column) {
        int modelColumn = convertColumnIndexToModel(column);
        TableModel model = getModel();
        TableModel styleModel = TableModelWrapperUtils.getActualTableModel(model, StyleModel.class);
        if (styleModel != null && ((StyleModel) styleModel).isCellStyleOn()) {
            int r = TableModelWrapperUtils.getActualRowAt(model, row, styleModel);
            if (r >= 0) {
                CellStyle style = ((StyleModel) styleModel).getCellStyleAt(r, modelColumn);
                if (style != null) {
                    return style;
                }
            }
        }
        if (_cellStyleProvider != null) {
            TableModel actual = TableModelWrapperUtils.getActualTableModel(model);
            int r = TableModelWrapperUtils.getActualRowAt(model, row);
            return r < 0 ? null : _cellStyleProvider.getCellStyleAt(actual, r, modelColumn);
        }
        return null;
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        customizeRendererComponent(row, column, c, getCellStyleAt(row, column));
        return c;
    }

    /** Applies the style (may be null) of the cell to its renderer component; a selected cell keeps its background. */
    protected void customizeRendererComponent(int row, int column, Component rendererComponent, CellStyle style) {
        if (style == null) {
            return;
        }
        if (isRowSelected(row) && isColumnSelected(column)) {
            java.awt.Color background = rendererComponent.getBackground();
            style.applyTo(rendererComponent);
            rendererComponent.setBackground(background);
        }
        else {
            style.applyTo(rendererComponent);
        }
    }
}
