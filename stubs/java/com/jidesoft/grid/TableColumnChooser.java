/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Hides and shows the columns of a table by model index: a hidden column leaves the column model
 * and is kept on the table until it is shown again (also as the client property its callers read).
 */
public class TableColumnChooser {
    private static final String HIDDEN = "TableColumnChooser.hiddenColumns";

    private static Map<Integer, TableColumn> hidden(JTable table) {
        Object o = table.getClientProperty(HIDDEN);
        if (!(o instanceof Map)) {
            o = new HashMap<Integer, TableColumn>();
            table.putClientProperty(HIDDEN, o);
        }
        return (Map<Integer, TableColumn>) o;
    }

    private static TableColumn find(JTable table, int modelIndex) {
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.getColumn(i).getModelIndex() == modelIndex) {
                return model.getColumn(i);
            }
        }
        return null;
    }

    /** The client property under which the table also keeps a hidden column: its identifier in the model. */
    private static String key(JTable table, int modelIndex) {
        TableModel model = table.getModel();
        return "TableColumnIdentifier:" + (model instanceof ColumnIdentifierTableModel
            ? ((ColumnIdentifierTableModel) model).getColumnIdentifier(modelIndex) : model.getColumnName(modelIndex));
    }

    public static boolean isVisibleColumn(JTable table, int modelIndex) {
        return find(table, modelIndex) != null;
    }

    public static void hideColumn(JTable table, int modelIndex) {
        TableColumn column = find(table, modelIndex);
        if (column != null) {
            hidden(table).put(modelIndex, column);
            table.putClientProperty(key(table, modelIndex), column);
            table.getColumnModel().removeColumn(column);
        }
    }

    public static void hideColumns(JTable table, int[] modelIndices) {
        if (modelIndices != null) {
            for (int i : modelIndices) {
                hideColumn(table, i);
            }
        }
    }

    public static void hideColumns(JTable table, Object[] modelIndices) {
        if (modelIndices != null) {
            for (Object i : modelIndices) {
                hideColumn(table, ((Number) i).intValue());
            }
        }
    }

    /** Shows the hidden column at the view index (-1 puts it where its model index says). */
    public static void showColumn(JTable table, int modelIndex, int viewIndex) {
        if (find(table, modelIndex) != null) {
            return;
        }
        TableColumn column = hidden(table).remove(modelIndex);
        if (column != null) {
            table.putClientProperty(key(table, modelIndex), null);
        }
        else {
            if (modelIndex < 0 || modelIndex >= table.getModel().getColumnCount()) {
                return;
            }
            column = new TableColumn(modelIndex);
            column.setHeaderValue(table.getModel().getColumnName(modelIndex));
        }
        TableColumnModel model = table.getColumnModel();
        model.addColumn(column);
        int to = viewIndex;
        if (to < 0) {
            to = 0;
            while (to < model.getColumnCount() - 1 && model.getColumn(to).getModelIndex() < modelIndex) {
                to++;
            }
        }
        to = Math.min(to, model.getColumnCount() - 1);
        model.moveColumn(model.getColumnCount() - 1, to);
    }

    public static void showColumn(JTable table, int modelIndex, int viewIndex, int width) {
        showColumn(table, modelIndex, viewIndex);
        TableColumn column = find(table, modelIndex);
        if (column != null && width > 0) {
            column.setPreferredWidth(width);
        }
    }

    /** Shows the hidden column whose identifier is given. */
    public static void showColumn(JTable table, Object identifier, int viewIndex, int width) {
        for (Map.Entry<Integer, TableColumn> e : new ArrayList<>(hidden(table).entrySet())) {
            if (identifier != null && (identifier.equals(e.getValue().getIdentifier()) || identifier.equals(e.getValue().getHeaderValue()))) {
                showColumn(table, e.getKey().intValue(), viewIndex, width);
                return;
            }
        }
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            if (identifier != null && identifier.equals(table.getModel().getColumnName(i))) {
                showColumn(table, i, viewIndex, width);
                return;
            }
        }
    }

    public static void showColumns(JTable table, int[] modelIndices) {
        for (int i : modelIndices) {
            showColumn(table, i, -1);
        }
    }

    public static void showColumns(JTable table, Object[] modelIndices) {
        for (Object i : modelIndices) {
            showColumn(table, ((Number) i).intValue(), -1);
        }
    }

    public static void showAllColumns(JTable table) {
        for (Integer i : new TreeSet<>(hidden(table).keySet())) {
            showColumn(table, i, -1);
        }
    }

    /** Shows every column again in model order. */
    public static void resetColumnsToDefault(JTable table) {
        showAllColumns(table);
        TableColumnModel model = table.getColumnModel();
        List<TableColumn> columns = new ArrayList<>();
        for (int i = 0; i < model.getColumnCount(); i++) {
            columns.add(model.getColumn(i));
        }
        columns.sort(Comparator.comparingInt(TableColumn::getModelIndex));
        for (int to = 0; to < columns.size(); to++) {
            int from = -1;
            for (int i = 0; i < model.getColumnCount(); i++) {
                if (model.getColumn(i) == columns.get(to)) {
                    from = i;
                }
            }
            if (from != to && from >= 0) {
                model.moveColumn(from, to);
            }
        }
    }

    /** The model indices of the shown columns. */
    public static Set<Integer> getVisibleColumns(JTable table) {
        Set<Integer> set = new TreeSet<>();
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            set.add(model.getColumn(i).getModelIndex());
        }
        return set;
    }

    /** The model indices of the hidden columns. */
    public static int[] getAllHiddenColumns(JTable table) {
        return new TreeSet<>(hidden(table).keySet()).stream().mapToInt(Integer::intValue).toArray();
    }

    /** The table that shows the view column: the table itself. */
    public static JTable getActualTable(JTable table, int column) {
        return table;
    }

    /** The view index of the column whose model index is given, -1 when it is hidden. */
    public static int getColumnIndex(TableColumnModel model, int modelIndex) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.getColumn(i).getModelIndex() == modelIndex) {
                return i;
            }
        }
        return -1;
    }

    /** The view index of the column. */
    public static int getColumnIndex(TableColumnModel model, TableColumn column) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.getColumn(i) == column) {
                return i;
            }
        }
        return -1;
    }
}