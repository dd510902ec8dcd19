package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.jide.table.editors.FormattedCellRenderer;

class IconCellRenderer extends FormattedCellRenderer {
    final RsbInterfacePinTablePanel outerPanel;

    IconCellRenderer(RsbInterfacePinTablePanel panel) {
        outerPanel = panel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The view row goes through the sorter to get the model row, so the icon still matches its
        // object when the table is sorted.
        setIcon(outerPanel.mainWindowContext.getIconForObject(outerPanel.getObject(outerPanel.sorter.getModelRow(row)), true));

        return this;
    }
}
