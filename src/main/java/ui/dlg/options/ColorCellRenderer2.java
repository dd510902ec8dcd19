/*
 * Table cell renderer for a ColorTreePanel that chooses by value type: Color values go to the
 * owner's colorRenderer, while anything else, such as the empty string that header rows yield, is
 * drawn as a plain label.
 */
package ui.dlg.options;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

//Pick from the right heterogeneous renderer/editor
class ColorCellRenderer2 extends DefaultTableCellRenderer {
    final ColorTreePanel owner;

    ColorCellRenderer2(ColorTreePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The check is made per cell, so one column can mix color swatches and text.
        if (value instanceof Color) {
            Color c = (Color)value;
            return owner.colorRenderer.getTableCellRendererComponent(table, c,
                    isSelected, hasFocus, row, column);
        } else
            return (JLabel) super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
    }
}
