/*
 * Wraps a table in a scroll pane inside a one-cell grid panel, and sets the table to single
 * selection with one-click editing of Integer cells.
 */
package ui.utils.swing.dock;

import java.awt.GridLayout;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

import ui.utils.swing.HScrollPane;

public class TableScrollUtils {

    /**
     * Builds the part of the table panel which contains the entry table
     */
    public static JPanel createTablePanel(JTable table, boolean cellSelection) {
        // Same as the configured variant, with enabled set to true.
        return createConfiguredTablePanel(table, cellSelection, true);
    }

    /**
     * Builds the part of the table panel which contains the entry table
     */

    public static JPanel createConfiguredTablePanel(JTable table, boolean cellSelection, boolean enabled) {
        final JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, 1, 5, 5));

        final JScrollPane scrollPane = new HScrollPane(table, false, enabled);
        // Matching the viewport to the table background gives the area below the last row the same
        // colour as the rows.
        scrollPane.getViewport().setBackground(table.getBackground());
        panel.add(scrollPane);

        table.setCellSelectionEnabled(cellSelection);
        // Both the row and the column selection models are restricted, so with cellSelection true
        // at most one cell can be selected.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        final TableCellEditor tce = table.getDefaultEditor(Integer.class);
        // Only a DefaultCellEditor exposes the click count, so any other editor type keeps its own
        // behaviour.
        if (tce instanceof DefaultCellEditor) {
            ((DefaultCellEditor) tce).setClickCountToStart(1);
        }

        return panel;
    }
}
