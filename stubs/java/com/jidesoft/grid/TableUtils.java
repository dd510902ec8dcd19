/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Column sizing, saved column layouts, and selection helpers for tables. */
public class TableUtils {
    /** Fits the view column to its widest cell (and header); returns the new width. */
    public static int autoResizeColumn(JTable table, int column) {
        return autoResizeColumn(table, column, true, false);
    }

    public static int autoResizeColumn(JTable table, int column, boolean considerHeader, boolean visibleRowsOnly, int minimumWidth) {
        int width = autoResizeColumn(table, column, considerHeader, visibleRowsOnly);
        if (width >= 0 && width < minimumWidth) {
            TableColumn tc = table.getColumnModel().getColumn(column);
            tc.setPreferredWidth(minimumWidth);
            tc.setWidth(minimumWidth);
            width = minimumWidth;
        }
        return width;
    }

    public static int autoResizeColumn(JTable table, int column, boolean considerHeader, boolean visibleRowsOnly) {
        return fit(table, column, considerHeader, visibleRowsOnly, false, 0, false);
    }

    /** The width that fits the column, set on it unless it would shrink a wider-only column. */
    private static int fit(JTable table, int column, boolean considerHeader, boolean visibleRowsOnly, boolean selectedOnly,
            int extra, boolean widerOnly) {
        if (column < 0 || column >= table.getColumnCount()) {
            return -1;
        }
        int width = 0;
        TableColumn tc = table.getColumnModel().getColumn(column);
        if (considerHeader && table.getTableHeader() != null) {
            TableCellRenderer r = tc.getHeaderRenderer() != null ? tc.getHeaderRenderer() : table.getTableHeader().getDefaultRenderer();
            if (r != null) {
                Component c = r.getTableCellRendererComponent(table, tc.getHeaderValue(), false, false, -1, column);
                width = c.getPreferredSize().width;
            }
        }
        int first = 0;
        int last = table.getRowCount() - 1;
        if (visibleRowsOnly) {
            java.awt.Rectangle visible = table.getVisibleRect();
            first = Math.max(0, table.rowAtPoint(visible.getLocation()));
            int l = table.rowAtPoint(new java.awt.Point(visible.x, visible.y + visible.height - 1));
            last = l < 0 ? last : l;
        }
        for (int row = first; row <= last; row++) {
            if (selectedOnly && !table.isRowSelected(row)) {
                continue;
            }
            Component c = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
            width = Math.max(width, c.getPreferredSize().width);
        }
        width += table.getIntercellSpacing().width + 4 + extra;
        if (widerOnly && width < tc.getWidth()) {
            return tc.getWidth();
        }
        tc.setPreferredWidth(width);
        tc.setWidth(width);
        return width;
    }

    public static int[] autoResizeAllColumns(JTable table) {
        return autoResizeAllColumns(table, null, true, false);
    }

    public static int[] autoResizeAllColumns(JTable table, int[] minColumnWidths, boolean considerHeader, boolean visibleRowsOnly) {
        int[] widths = new int[table.getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = autoResizeColumn(table, i, considerHeader, visibleRowsOnly);
            if (minColumnWidths != null && i < minColumnWidths.length && widths[i] < minColumnWidths[i]) {
                TableColumn tc = table.getColumnModel().getColumn(i);
                tc.setPreferredWidth(minColumnWidths[i]);
                tc.setWidth(minColumnWidths[i]);
                widths[i] = minColumnWidths[i];
            }
        }
        return widths;
    }

    /**
     * Fits every column: at least its minimum width, plus its extra offset; with selectedOnly only
     * the selected rows count, and with widerOnly no column gets narrower.
     */
    public static int[] autoResizeAllColumns(JTable table, int[] minColumnWidths, int[] extraOffsets, boolean considerHeader,
            boolean visibleRowsOnly, boolean widerOnly, boolean selectedOnly) {
        int[] widths = new int[table.getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            int extra = extraOffsets != null && i < extraOffsets.length ? extraOffsets[i] : 0;
            widths[i] = fit(table, i, considerHeader, visibleRowsOnly, selectedOnly, extra, widerOnly);
            if (minColumnWidths != null && i < minColumnWidths.length && widths[i] < minColumnWidths[i]) {
                TableColumn tc = table.getColumnModel().getColumn(i);
                tc.setPreferredWidth(minColumnWidths[i]);
                tc.setWidth(minColumnWidths[i]);
                widths[i] = minColumnWidths[i];
            }
        }
        return widths;
    }

    public static int[] autoResizeAllColumns(JTable table, int minColumnWidth, boolean considerHeader, boolean visibleRowsOnly) {
        int[] mins = new int[table.getColumnCount()];
        java.util.Arrays.fill(mins, minColumnWidth);
        return autoResizeAllColumns(table, mins, considerHeader, visibleRowsOnly);
    }

    /**
     * The table's column layout as text: for each column shown, in view order, its model column
     * name and width; hidden columns are left out.
     */
    public static String getTablePreferenceByName(JTable table) {
        StringBuilder sb = new StringBuilder();
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn column = model.getColumn(i);
            if (sb.length() > 0) {
                sb.append('\t');
            }
            // a column made for the model before its columns changed keeps the name it was made with
            int index = column.getModelIndex();
            String name = index < table.getModel().getColumnCount() ? table.getModel().getColumnName(index) : String.valueOf(column.getIdentifier());
            sb.append(name).append('\t').append(column.getWidth());
        }
        return sb.toString();
    }

    /** Applies a layout from getTablePreferenceByName: order, widths, and which columns show. */
    public static boolean setTablePreferenceByName(JTable table, String preference) {
        if (preference == null || preference.isEmpty()) {
            return false;
        }
        String[] parts = preference.split("\t");
        Map<String, Integer> byName = new HashMap<>();
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            byName.putIfAbsent(table.getModel().getColumnName(i), i);
        }
        List<Integer> order = new ArrayList<>();
        List<Integer> widths = new ArrayList<>();
        for (int i = 0; i + 1 < parts.length; i += 2) {
            Integer index = byName.get(parts[i]);
            if (index != null && !order.contains(index)) {
                order.add(index);
                try {
                    widths.add(Integer.parseInt(parts[i + 1].trim()));
                }
                catch (NumberFormatException e) {
                    widths.add(-1);
                }
            }
        }
        if (order.isEmpty()) {
            return false;
        }
        TableColumnChooser.showAllColumns(table);
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            if (!order.contains(i)) {
                TableColumnChooser.hideColumn(table, i);
            }
        }
        TableColumnModel model = table.getColumnModel();
        for (int to = 0; to < order.size(); to++) {
            for (int from = 0; from < model.getColumnCount(); from++) {
                if (model.getColumn(from).getModelIndex() == order.get(to)) {
                    if (from != to && to < model.getColumnCount()) {
                        model.moveColumn(from, to);
                    }
                    break;
                }
            }
            if (to < model.getColumnCount() && widths.get(to) > 0) {
                model.getColumn(to).setPreferredWidth(widths.get(to));
                model.getColumn(to).setWidth(widths.get(to));
            }
        }
        return true;
    }

    /** The selected view rows. */
    public static int[] saveSelection(JTable table) {
        return table.getSelectedRows();
    }

    public static void loadSelection(JTable table, int[] selection) {
        if (selection == null) {
            return;
        }
        ListSelectionModel model = table.getSelectionModel();
        model.setValueIsAdjusting(true);
        try {
            table.clearSelection();
            for (int row : selection) {
                if (row >= 0 && row < table.getRowCount()) {
                    model.addSelectionInterval(row, row);
                }
            }
        }
        finally {
            model.setValueIsAdjusting(false);
        }
    }

    /** Makes the tables share one row selection. */
    public static void synchronizeTableRowSelection(JTable[] tables) {
        if (tables == null || tables.length == 0) {
            return;
        }
        ListSelectionModel shared = tables[0].getSelectionModel();
        for (int i = 1; i < tables.length; i++) {
            tables[i].setSelectionModel(shared);
        }
    }

    /** Keeps the row heights of the tables equal to those of the first. */
    public static void synchronizeRowHeights(JTable[] tables) {
        if (tables == null || tables.length < 2) {
            return;
        }
        Runnable sync = () -> {
            for (int i = 1; i < tables.length; i++) {
                if (tables[i].getRowHeight() != tables[0].getRowHeight()) {
                    tables[i].setRowHeight(tables[0].getRowHeight());
                }
                for (int row = 0; row < Math.min(tables[0].getRowCount(), tables[i].getRowCount()); row++) {
                    int h = tables[0].getRowHeight(row);
                    if (tables[i].getRowHeight(row) != h) {
                        tables[i].setRowHeight(row, h);
                    }
                }
            }
        };
        tables[0].addPropertyChangeListener("rowHeight", e -> sync.run());
        tables[0].getModel().addTableModelListener(e -> javax.swing.SwingUtilities.invokeLater(sync));
        sync.run();
    }
}