/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** Keeps the column widths by column name. */
public class DefaultTableColumnWidthKeeper implements TableColumnWidthKeeper {
    public Object saveTableColumnWidth(JTable table) {
        Map<String, Integer> widths = new HashMap<>();
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn column = model.getColumn(i);
            if (column.getModelIndex() < table.getModel().getColumnCount()) {
                widths.put(table.getModel().getColumnName(column.getModelIndex()), column.getWidth());
            }
        }
        return widths;
    }

    public void restoreTableColumnWidth(JTable table, Object saved) {
        if (!(saved instanceof Map)) {
            return;
        }
        Map widths = (Map) saved;
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn column = model.getColumn(i);
            if (column.getModelIndex() >= table.getModel().getColumnCount()) {
                continue;
            }
            Object w = widths.get(table.getModel().getColumnName(column.getModelIndex()));
            if (w instanceof Integer && (Integer) w > 0) {
                column.setPreferredWidth((Integer) w);
                column.setWidth((Integer) w);
            }
        }
    }
}