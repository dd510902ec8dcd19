/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** Walks a chain of table model wrappers down to the model that holds the data. */
public class TableModelWrapperUtils {
    /** The innermost model. */
    public static TableModel getActualTableModel(TableModel model) {
        while (model instanceof TableModelWrapper && ((TableModelWrapper) model).getActualModel() != null) {
            model = ((TableModelWrapper) model).getActualModel();
        }
        return model;
    }

    /** The first model of the chain that is an instance of the class, or null. */
    public static TableModel getActualTableModel(TableModel model, Class type) {
        while (model != null) {
            if (type.isInstance(model)) {
                return model;
            }
            model = model instanceof TableModelWrapper ? ((TableModelWrapper) model).getActualModel() : null;
        }
        return null;
    }

    /** The row of the innermost model shown at a row of the outer model. */
    public static int getActualRowAt(TableModel model, int row) {
        return getActualRowAt(model, row, (TableModel) null);
    }

    /** The row of the inner model (stop) shown at a row of the outer model. */
    public static int getActualRowAt(TableModel model, int row, TableModel stop) {
        while (model != null && model != stop && row >= 0) {
            if (model instanceof IndexedRowTableModelWrapper) {
                row = ((IndexedRowTableModelWrapper) model).getActualRowAt(row);
            }
            model = model instanceof TableModelWrapper ? ((TableModelWrapper) model).getActualModel() : null;
        }
        return row;
    }

    /** The row of the first model of the chain that is an instance of the class. */
    public static int getActualRowAt(TableModel model, int row, Class type) {
        return getActualRowAt(model, row, getActualTableModel(model, type));
    }

    public static int getActualColumnAt(TableModel model, int column, Class type) {
        return column;
    }

    public static int getActualColumnAt(TableModel model, int column) {
        return getActualColumnAt(model, column, (TableModel) null);
    }

    /** Wrappers keep the columns of their model, so the column index passes through. */
    public static int getActualColumnAt(TableModel model, int column, TableModel stop) {
        return column;
    }

    /** The row of the outer model that shows a row of the innermost model. */
    public static int getRowAt(TableModel model, int actualRow) {
        return getRowAt(model, null, actualRow);
    }

    /** The row of the outer model that shows a row of the inner model (stop). */
    public static int getRowAt(TableModel model, TableModel stop, int actualRow) {
        if (model == null || model == stop || actualRow < 0) {
            return actualRow;
        }
        if (!(model instanceof TableModelWrapper)) {
            return stop == null ? actualRow : -1;
        }
        int inner = getRowAt(((TableModelWrapper) model).getActualModel(), stop, actualRow);
        if (inner >= 0 && model instanceof IndexedRowTableModelWrapper) {
            inner = ((IndexedRowTableModelWrapper) model).getVisualRowAt(inner);
        }
        return inner;
    }

    public static int getColumnAt(TableModel model, int actualColumn) {
        return actualColumn;
    }

    public static int getColumnAt(TableModel model, TableModel stop, int actualColumn) {
        return actualColumn;
    }
}
