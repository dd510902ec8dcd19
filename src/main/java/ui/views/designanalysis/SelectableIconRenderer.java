package ui.views.designanalysis;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

/**
 * Renderer for the row-object column that replaces the base icon with the view's icon for the
 * Selectable, when the cell value is one, and shows text inside parentheses in gray.
 */
public class SelectableIconRenderer extends IconCellRenderer {
    final DesignAnalysisTablePanel panel;

    public SelectableIconRenderer(DesignAnalysisTablePanel panel, AbstractSelectableTablePanel selectablePanel) {
        super(selectablePanel);
        this.panel = panel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if(value instanceof Selectable)
        {
            Selectable a = (Selectable) value;
            // Icons come from the panel's view, so the panel must have a view when cells are
            // painted.
            setIcon(panel.view.getIconForObject(a, true));
        }
        return this;
    }

    @Override
    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, col);
        SwingUtils.setTextInParensGray(this);
    }
}
