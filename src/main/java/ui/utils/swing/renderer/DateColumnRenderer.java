/*
 * Table cell renderer that lets the IconCellRenderer base configure the cell, then shows Date
 * values as right-aligned text built by TimeUtils.getDateTimeAsString. Any other value leaves the
 * cell text blank.
 */
package ui.utils.swing.renderer;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.TimeUtils;

public class DateColumnRenderer extends IconCellRenderer {

    // ========================================================
    // Constructors

    public DateColumnRenderer(AbstractSelectableTablePanel owner) {
        super(owner);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        this.setHorizontalAlignment(SwingConstants.RIGHT);
        // Clears any text left by the superclass call, so a null or non-Date value renders as an
        // empty cell.
        this.setText("");
        if (value instanceof Date) {
            String text = TimeUtils.getDateTimeAsString((Date) value, 3, 3);
            this.setText(text);
        }
        this.setHorizontalAlignment(SwingConstants.RIGHT);
        return this;
    }

}
