/*
 * Keeps the base cell formatting and adds an icon for the row's object, looked up through the
 * owning panel's view.
 */
package ui.views.blockdesign;

import java.awt.Component;

import javax.swing.JTable;

import com.jidesoft.grid.TableModelWrapperUtils;

import ui.utils.jide.table.editors.FormattedCellRenderer;

class IconCellRenderer extends FormattedCellRenderer {
    final RsbInterfacePinTablePanel outerPanel;

    IconCellRenderer(RsbInterfacePinTablePanel panel) {
        outerPanel = panel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // getActualRowAt maps the view row through any wrapping models to the underlying row
        // before the object is fetched.
        setIcon(outerPanel.view.getIconForObject(outerPanel.getObject(TableModelWrapperUtils.getActualRowAt(outerPanel.table.getModel(), row)), true));

        return this;
    }
}
