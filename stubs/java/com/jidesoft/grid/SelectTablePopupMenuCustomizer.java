/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/** Adds items that select the clicked column or the whole table. */
public class SelectTablePopupMenuCustomizer implements TableHeaderPopupMenuCustomizer {
    public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int clickingColumn) {
        final JTable table = header.getTable();
        if (table == null) {
            return;
        }
        if (popup.getComponentCount() > 0) {
            popup.addSeparator();
        }
        if (clickingColumn >= 0 && table.getColumnSelectionAllowed()) {
            JMenuItem column = new JMenuItem("Select Column");
            column.addActionListener(e -> {
                table.setColumnSelectionInterval(clickingColumn, clickingColumn);
                if (table.getRowCount() > 0) {
                    table.setRowSelectionInterval(0, table.getRowCount() - 1);
                }
            });
            popup.add(column);
        }
        JMenuItem all = new JMenuItem("Select All");
        all.addActionListener(e -> table.selectAll());
        popup.add(all);
    }
}