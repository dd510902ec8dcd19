/*
 * Cell renderer for the path tree table, built on IconCellRenderer. Numbers keep the base
 * formatting, with no forced fraction digits, and are right-aligned. Values that do not parse as a
 * float are shown as their raw text.
 */
package ui.views.designanalysis;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * Renders numeric data cells in the path tree table, as NumericCellRenderer does in the table
 */
public class NumericCellRenderer2 extends IconCellRenderer
{
    /** Owner of this dialog page */
    final PathTreeTablePanel owner;

    public NumericCellRenderer2(PathTreeTablePanel owner, AbstractSelectableTablePanel selectableTablePanel)
    {
        super(selectableTablePanel);
        this.owner = owner;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // A minimum of 0 means whole values show no trailing ".0".
        getNumberFormat().setMinimumFractionDigits(0);
        // The number format is set on every call, before super formats the value, so the setting
        // is in place for this cell.
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Null values and components that are not labels are returned exactly as super built them.
        if (component instanceof JLabel && value != null)
        {
            JLabel label = (JLabel) component;
            // Right alignment applies to numeric and raw text values alike.
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            try
            {
                // Only used as a test; the number formatting done by super is kept when parsing
                // succeeds.
                Float.parseFloat(value.toString());
            }
            catch (NumberFormatException e)
            {
                // Non-numeric raw text such as "NA" replaces the formatted text.
                label.setText(value.toString());
            }
        }
        return component;
    }
}
