package ui.views.designanalysis;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * Renderer that keeps a design analysis panel reference but draws each cell exactly as
 * IconCellRenderer does.
 */
public class SelectableRenderer extends IconCellRenderer {
    final AbstractDesignAnalysisPanel owner;

    public SelectableRenderer(AbstractDesignAnalysisPanel owner, AbstractSelectableTablePanel selectablePanel) {
        super(selectablePanel);
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                row, column);
    }

}
