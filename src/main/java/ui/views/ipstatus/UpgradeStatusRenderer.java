/*
 * Paints the status column as a label that is not a link, inside JIDE's hyperlink renderer/editor
 * framework, with rollover disabled for every cell. The text comes from the cell value's toString.
 * The background is the selection color for selected rows; otherwise it is the JIDE cell style
 * background when the table is a CellStyleTable with a style at that cell, and the table
 * background if not.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.CellStyleTable;
import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Table cell renderer/editor for the status column of the IP status table: shows the status
 * text of the IP, with the full text as tooltip.
 */
class UpgradeStatusRenderer extends HyperlinkTableCellEditorRenderer {

    UpgradeStatusRenderer(IpStatusTablePanel o) {
        owner = o;
    }

    /**
     * The status is plain text, so the cell is a non-focusable label.
     */
    public Component createTableCellEditorRendererComponent(JTable table, int row, int col) {
        final JLabel r = new JLabel("");
        r.setRequestFocusEnabled(false);
        r.setOpaque(true);
        r.setFocusable(false);
        return r;
    }

    public void configureTableCellEditorRendererComponent(final JTable table, final Component component, final boolean isRollover, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int col) {
        if (component instanceof JLabel) {
            // A null value gives an empty label and no tooltip, rather than the text null.
            final String text = value != null ? value.toString() : "";
            ((JLabel) component).setText(text);
            ((JLabel) component).setToolTipText(text.isEmpty() ? null : text);
        }
        component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        final CellStyleTable cst = table instanceof CellStyleTable ? (CellStyleTable) table : null;
        // A plain JTable has no cell styles, so cs stays null and the table background is used.
        final CellStyle cs = cst != null ? cst.getCellStyleAt(row, col) : null;

        Color bg = cs != null ? cs.getBackground() : table.getBackground();
        // Selected rows take the selection background whatever the cell style says.
        if (isSelected) {
            bg = table.getSelectionBackground();
        }

        component.setBackground(bg);
    }

    @Override
    public boolean isRollover(JTable table, MouseEvent event, int row, int col) {
        // Returning false keeps rows from showing hover link effects.
        return false;
    }

    final IpStatusTablePanel owner;
}
