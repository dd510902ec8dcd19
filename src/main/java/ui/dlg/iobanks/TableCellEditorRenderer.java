/*
 * Uses one SelectionPanel as both renderer and editor for a nibble table column. Both paths
 * abbreviate the value to fit the cell, remove the text field border and paint the text red when
 * the row's NibbleGroupNode carries an error message. getCellEditorValue reads back the panel's
 * value.
 */
package ui.dlg.iobanks;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTable;

import ui.dlg.common.SelectionPanel;
import ui.frmwork.debug.Status;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.celleditor.BaseCellEditor;

public class TableCellEditorRenderer extends BaseCellEditor {
    /**
     * Shared by every row and by both paths, so each call resets the value, border and color it
     * sets.
     */
    private SelectionPanel rendererComponent;
    final NibblePlannerDialog table;

    public TableCellEditorRenderer(NibblePlannerDialog table, SelectionPanel component) {
        super();
        this.table = table;
        this.rendererComponent = component;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {

        if (value != null) {
            Rectangle r = table.getCellRect(row, column, false);
            // Keeps 30 pixels free on the right of the cell when fitting, and elides in the
            // middle, so a long name in a narrow cell keeps its start and end.
            Insets insets = new Insets(0, 0, 0, 30);
            ElideStyle popupDirection = ElideStyle.MIDDLE;
            String displayValue = HTableUtils
                    .getAbbreviatedString(table, value.toString(), r, insets, popupDirection);

            rendererComponent.setValue(displayValue);

        } else {
            // A null value is passed on as is.
            rendererComponent.setValue(value);
        }
        rendererComponent.getTextField().setBorder(null);

        // this.table is the NibblePlannerDialog, while the parameter table is the JTable being
        // painted; the cast expects a NibbleGroupNode at every row.
        NibbleGroupNode node = (NibbleGroupNode) this.table.m_treeTable
                .getRowAt(row);

        // Red is set for error rows and reset otherwise, since the component is shared between
        // rows.
        if (Strings.isValid(node.getMessage()) && (node.getGroup() == Status.ERROR)) {
            rendererComponent.getTextField().setForeground(Color.RED);
        } else {
            rendererComponent.getTextField().setForeground(table.getForeground());
        }
        return rendererComponent;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {

        if (value != null) {

            Rectangle r = table.getCellRect(row, column, false);
            Insets insets = new Insets(0, 0, 0, 30);
            ElideStyle popupDirection = ElideStyle.MIDDLE;
            String displayValue = HTableUtils
                    .getAbbreviatedString(table, value.toString(), r, insets, popupDirection);

            rendererComponent.setValue(displayValue);
        } else {
            rendererComponent.setValue(value);
        }
        rendererComponent.getTextField().setBorder(null);

        NibbleGroupNode node = (NibbleGroupNode) this.table.m_treeTable
                .getRowAt(row);

        // Same red-on-error rule as the renderer, reset for rows without an error.
        if (Strings.isValid(node.getMessage()) && (node.getGroup() == Status.ERROR)) {
            rendererComponent.getTextField().setForeground(Color.RED);
        } else {
            rendererComponent.getTextField().setForeground(table.getForeground());
        }
        return rendererComponent;
    }

    @Override
    public Object getCellEditorValue() {
        // Returns whatever the shared panel currently holds.
        return rendererComponent.getValue();
    }
}
