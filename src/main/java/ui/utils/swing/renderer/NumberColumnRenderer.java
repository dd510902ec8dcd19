/*
 * Table cell renderer that lets the IconCellRenderer base configure the cell, then replaces its
 * text with the value formatted by the NumberFormat given at construction, right-aligned.
 */
package ui.utils.swing.renderer;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

public class NumberColumnRenderer extends IconCellRenderer {

    /**
     * Caller-supplied formatter, used for every non-null value; NumberFormat.format rejects
     * anything that is not a Number.
     */
    private NumberFormat format;

    // ========================================================
    // Constructors

    public NumberColumnRenderer(AbstractSelectableTablePanel owner, NumberFormat format) {
        super(owner);
        this.format = format;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        this.setHorizontalAlignment(SwingConstants.RIGHT);
        // Null cells render empty instead of reaching the formatter.
        if (value == null) {
            this.setText("");
        } else {
            this.setText(format.format(value));
        }
        return this;
    }
}
