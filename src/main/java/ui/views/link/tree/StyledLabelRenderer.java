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
    public Component getTableCellRendererComponent(JTable jTable, Object object, boolean bl, boolean bl2, int n, int n2) {
        return panel.createSelectionLabel(jTable, bl);
    }
}
