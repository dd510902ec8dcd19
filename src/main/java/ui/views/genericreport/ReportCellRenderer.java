/*
 * Draws report table cells through IconCellRenderer first. When the value is a ReportRowModel, it
 * then swaps in the icon the panel gives for that row's Selectable target, and keeps the inherited
 * icon when the panel returns none. For styled labels, SwingUtils also greys any text in
 * parentheses. The renderer returns itself as the component.
 */
package ui.views.genericreport;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

public class ReportCellRenderer extends IconCellRenderer {
    final GenericReportTablePanel panel;

    public ReportCellRenderer(GenericReportTablePanel genericReportTablePanel, AbstractSelectableTablePanel abstractSelectableTablePanel) {
        super(abstractSelectableTablePanel);
        panel = genericReportTablePanel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof ReportRowModel) {
            Icon icon = panel.getIconForObject(((ReportRowModel) value).getSelectable());
            if (icon != null)
                setIcon(icon);
        }
        return this;
    }

    @Override
    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
        SwingUtils.setTextInParensGray(this);
    }
}
