/*
 * Draws a Boolean table cell as a centered radio button. One button is reused for every cell. Each
 * call resets its colors, border and checked state from the table's selection or normal colors and
 * from the look-and-feel focus settings.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

class CheckCellRenderer implements TableCellRenderer {

    private final Border emptyBorder = SwingUtils.createEmptyBorder(1, 1, 1, 1);
    /**
     * This single instance is returned for every cell. Each call sets the foreground, background,
     * border and selected state, so no state carries over from the previously painted cell.
     */
    private ResourceRadioButton renderer = new ResourceRadioButton((HResource) null);

    public CheckCellRenderer() {
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        if (isSelected) {
            // A selected cell uses the table's selection colors.
            renderer.setForeground(table.getSelectionForeground());
            renderer.setBackground(table.getSelectionBackground());
        } else {
            renderer.setForeground(table.getForeground());
            renderer.setBackground(table.getBackground());
        }

        // A focused cell gets the look-and-feel focus border, and every other cell gets the
        // one-pixel empty border.
        if (hasFocus) {
            renderer.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            // The focus colors apply only to an unselected, editable cell, and only when the look
            // and feel defines them. A null lookup keeps the colors chosen above.
            if (!isSelected && table.isCellEditable(row, column)) {
                Color col;
                if ((col = UIManager.getColor("Table.focusCellForeground")) != null) {
                    renderer.setForeground(col);
                }
                if ((col = UIManager.getColor("Table.focusCellBackground")) != null) {
                    renderer.setBackground(col);
                }
            }
        } else {
            renderer.setBorder(emptyBorder);
        }

        // A null value shows as unchecked, and any other value must be a Boolean for the cast to
        // succeed.
        renderer.setSelected((value == null ? false : ((Boolean) value).booleanValue()));
        return renderer;
    }
}
