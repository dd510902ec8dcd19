package ui.views.designanalysis;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.SwingUtils;

/**
 * Cell renderer for the first column of the path table; shows the icon of the row object.
 */
public class PathIconCellRenderer extends ui.dlg.common.selectablepanel.IconCellRenderer {
    final PathTablePanel panel;

   public PathIconCellRenderer(PathTablePanel target, AbstractSelectableTablePanel targetTable) {
        super(targetTable);
        this.panel = target;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
        // first, let the base class do its customizations
        super.getTableCellRendererComponent(table, value, isSelected,
            hasFocus, row, column);

        // because this is called only if this is the first column, the value will be a Selectable
        // if we want to add an icon.
        if (value instanceof Selectable) {
            Selectable sel = (Selectable)value;
            setIcon(panel.view.getIconForObject(sel, true));
        }
        return this;
    }

    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
        // Text inside parentheses is shown gray after the base styling is applied.
        SwingUtils.setTextInParensGray(this);
    }
}
