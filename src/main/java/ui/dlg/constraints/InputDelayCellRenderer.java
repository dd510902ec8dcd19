/*
 * Draws a Boolean cell as a centered radio button, using one ResourceRadioButton for every cell.
 * Each call first sets the colors: selection colors for a selected cell and table colors
 * otherwise. A focused cell then gets the look-and-feel focus border, plus the focus colors if it
 * is editable and not selected. Because the component is shared, every call resets its colors,
 * border and checked state, so nothing carries over from the previous cell.
 */
package ui.dlg.constraints;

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

/**
 * A cell renderer using a resource radiobutton.
 * 
 */
class InputDelayCellRenderer implements TableCellRenderer {

    /** The Constant emptyBorder. */
    private final Border emptyBorder = SwingUtils.createEmptyBorder(1, 1, 1, 1);

    /** The component used to render the cell. */
    private ResourceRadioButton rendererComponent = new ResourceRadioButton((HResource) null);

    /**
     * Instantiates a new input delay cell renderer.
     */
    InputDelayCellRenderer() {
        // Centers the radio button within its cell.
        rendererComponent.setHorizontalAlignment(SwingConstants.CENTER);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     * java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (isSelected) {
            rendererComponent.setForeground(table.getSelectionForeground());
            rendererComponent.setBackground(table.getSelectionBackground());
        } else {
            rendererComponent.setForeground(table.getForeground());
            rendererComponent.setBackground(table.getBackground());
        }

        if (hasFocus) {
            rendererComponent.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            // Focus colors apply only to editable cells that are not selected, so the selection
            // colors win on a selected cell.
            if (!isSelected && table.isCellEditable(row, column)) {
                Color col;
                col = UIManager.getColor("Table.focusCellForeground");
                // UIManager gives null when the look and feel defines no such color, and in that
                // case the color set earlier stays.
                if (col != null) {
                    rendererComponent.setForeground(col);
                }

                col = UIManager.getColor("Table.focusCellBackground");
                if (col != null) {
                    rendererComponent.setBackground(col);
                }
            }
        } else {
            // The one-pixel empty border takes the place of the focus border when the cell has no
            // focus.
            rendererComponent.setBorder(emptyBorder);
        }

        // A null value shows as unselected.
        rendererComponent.setSelected(value == null ? false : (Boolean) value);

        return rendererComponent;
    }

}
