/*
 * Renders each cell it is used for as an empty label that carries only the table's selected or
 * unselected colours, taken from the panel's createSelectionLabel.
 */
package ui.views.link.tree;

import java.awt.Component;

import javax.swing.JTable;

import ui.views.propertyeditor.LabelRenderer;

class StyledLabelRenderer extends LabelRenderer {
    final HardwareSioLinkTreePanel panel;

    StyledLabelRenderer(HardwareSioLinkTreePanel hardwareSioLinkTreePanel) {
        this.panel = hardwareSioLinkTreePanel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        return panel.createSelectionLabel(table, isSelected);
    }
}
