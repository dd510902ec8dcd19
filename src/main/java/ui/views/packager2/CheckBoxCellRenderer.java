/*
 * Table cell renderer that draws a centered, non-focusable check box. Each call copies the table's
 * colors, font and border for the cell and enables the box only for editable cells. A null value
 * or the Integer 2 gets the three-state icon. Any other value shows as checked when it is Boolean
 * true or a String that parses as true.
 */
package ui.views.packager2;

import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.icons.CheckBoxIcon;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class CheckBoxCellRenderer extends ResourceCheckBox implements TableCellRenderer {

    public CheckBoxCellRenderer(BaseTreeTable owner) {
        super("", (HResource) null);
        this.setHorizontalAlignment(JCheckBox.CENTER);
        setFocusable(false);
        setBorder(ContextSensitiveCellRenderer.getNoFocusBorder());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        ContextSensitiveCellRenderer.installColorFontAndBorder(table, this, isSelected, hasFocus, row, column);
        setEnabled(table.isCellEditable(row, column));
        // 2 marks a half-checked group
        if (value == null || (value != null && (value instanceof Integer) && (Integer) value == 2)) {
            CheckBoxIcon icon = new CheckBoxIcon();
            icon.setState(2);
            this.setIcon(icon);
        } else {
            // Clearing the icon restores the normal check box look after a half-checked cell has
            // used this same shared component.
            this.setSelected(Boolean.TRUE.equals(value)
                    || (value instanceof String && Boolean.parseBoolean((String) value)));
            this.setIcon(null);
        }
        setBorderPainted(true);
        setOpaque(true);

        return this;
    }
}
