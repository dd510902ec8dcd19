/*
 * Renders the name cell of the protocol-instance tree table. The base name renderer configures the
 * component first. The text is then shortened from the left to fit the cell width that remains
 * after the icon allowance and the border insets. The displayed value is replaced only when
 * shortening actually changed the text.
 */
package ui.views.protoinsttree;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.utils.ElideStyle;
import ui.utils.jide.table.HTableUtils;
import ui.views.simobjects.ObjectNameRenderer;
import ui.views.simobjects.ObjectTreeView;

class ProtoInstCellRenderer extends ObjectNameRenderer {
    final ProtoInstTable table;

    ProtoInstCellRenderer(ProtoInstTable table, ObjectTreeView controller) {
        super(table.owner, controller);
        this.table = table;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (table == null) {
            return c;
        }
        Rectangle rect = table.getCellRect(row, column, false);
        Icon icon = getIcon();
        if (icon != null) {
            // Reserves twice the icon width plus 4 pixels. For example, a 16-pixel icon in a
            // 100-pixel cell leaves 100 - (32 + 4) = 64 pixels for text.
            rect.width -= 2 * icon.getIconWidth() + 4;
        }
        Insets ins = getBorder().getBorderInsets(c);
        // The value must be non-null here, or toString throws a NullPointerException.
        String src = value.toString();
        String abr = HTableUtils
                .getAbbreviatedString(table, src, rect, ins, ElideStyle.LEFT);
        // When the text already fits, the value set by the superclass is left untouched.
        if (!abr.equals(src)) {
            setValue(abr);
        }
        return this;
    }
}
